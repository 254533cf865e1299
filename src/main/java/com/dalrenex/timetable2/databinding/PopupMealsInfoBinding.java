/*
 * Exposes the RecyclerView rvInfo from the popup_meals_info layout as a typed, non-null field. The
 * inflate overloads create the layout and the bind overloads wrap an existing tree. Each one calls
 * ViewDataBinding with R.layout.popup_meals_info, using the default component unless one is given.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class PopupMealsInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvInfo;

  /**
   * Only a subclass calls this, passing the RecyclerView it found in the tree.
   */
  protected PopupMealsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvInfo = rvInfo;
  }

  @NonNull
  public static PopupMealsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupMealsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot unchanged to inflateInternal, which inflates popup_meals_info
    // and returns its binding.
    return ViewDataBinding.<PopupMealsInfoBinding>inflateInternal(inflater, R.layout.popup_meals_info, root, attachToRoot, component);
  }

  @NonNull
  public static PopupMealsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupMealsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<PopupMealsInfoBinding>inflateInternal(inflater, R.layout.popup_meals_info, null, false, component);
  }

  public static PopupMealsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMealsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed to popup_meals_info, so a view from any other layout does not yield this
    // binding.
    return (PopupMealsInfoBinding)bind(component, view, R.layout.popup_meals_info);
  }
}
