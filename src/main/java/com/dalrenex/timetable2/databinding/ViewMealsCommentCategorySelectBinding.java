/*
 * Abstract binding for the view_meals_comment_category_select layout that holds a single
 * RecyclerView, rvItems, and declares no bindable variables. All the inflate and bind overloads
 * resolve to ViewDataBinding.inflateInternal or bind with that layout id, and the shorter
 * overloads supply DataBindingUtil's default component.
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

public abstract class ViewMealsCommentCategorySelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItems;

  protected ViewMealsCommentCategorySelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItems = rvItems;
  }

  @NonNull
  public static ViewMealsCommentCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a DataBindingComponent set through
    // DataBindingUtil.setDefaultComponent is used without the caller passing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewMealsCommentCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, so root must not be null in
    // that case.
    return ViewDataBinding.<ViewMealsCommentCategorySelectBinding>inflateInternal(inflater, R.layout.view_meals_comment_category_select, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMealsCommentCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewMealsCommentCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller decides where to attach the returned root and
    // supplies its layout parameters.
    return ViewDataBinding.<ViewMealsCommentCategorySelectBinding>inflateInternal(inflater, R.layout.view_meals_comment_category_select, null, false, component);
  }

  public static ViewMealsCommentCategorySelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ViewMealsCommentCategorySelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (ViewMealsCommentCategorySelectBinding)bind(component, view, R.layout.view_meals_comment_category_select);
  }
}
