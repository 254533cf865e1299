/*
 * Binds R.layout.item_meals_comment and exposes only its RecyclerView, through the same inflate
 * and bind overloads that forward to ViewDataBinding with the default component when none is
 * given. This class sets no adapter or data on the list, so rows appear only after a caller
 * supplies them.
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

public abstract class ItemMealsCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItems;

  /**
   * The subclass passes the RecyclerView found in the inflated tree, and it is kept for the life
   * of the binding.
   */
  protected ItemMealsCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItems = rvItems;
  }

  @NonNull
  public static ItemMealsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMealsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the caller must add the
    // returned view itself.
    return ViewDataBinding.<ItemMealsCommentBinding>inflateInternal(inflater, R.layout.item_meals_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMealsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMealsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemMealsCommentBinding>inflateInternal(inflater, R.layout.item_meals_comment, null, false, component);
  }

  public static ItemMealsCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMealsCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of item_meals_comment, because the lookup is keyed by that
    // layout id.
    return (ItemMealsCommentBinding)bind(component, view, R.layout.item_meals_comment);
  }
}
