/*
 * Declares the typed view holder for the home menu row layout item_home_menu. It exposes nine
 * views as final fields and one bindable HomeMenuItem. Static factories either inflate the layout
 * or wrap a view that is already inflated, and each one ends in the data binding library's
 * inflateInternal or bind with this layout id, so the object returned is the concrete class that
 * library maps to the id. Callers supply the item through setItem, and the implementing class
 * decides when the views refresh.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.home.HomeMenuItem;

public abstract class ItemHomeMenuBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLuckyBoxAdTimer;

  @NonNull
  public final TextView tvLuckyBoxBadgeCount;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  /**
   * The current item, returned by getItem and read by the implementing class during each binding
   * pass; being bindable lets property-change listeners observe it under the id that setItem
   * notifies.
   */
  @Bindable
  protected HomeMenuItem mItem;

  /**
   * Receives views that the implementing class has already located; _localFieldCount is the number
   * of observable fields it tracks, which is zero for this layout.
   */
  protected ItemHomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, ImageView ivIcon, ImageView ivNew, ImageView ivSub,
      TextView tvDescription, TextView tvLuckyBoxAdTimer, TextView tvLuckyBoxBadgeCount,
      TextView tvSub, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivIcon = ivIcon;
    this.ivNew = ivNew;
    this.ivSub = ivSub;
    this.tvDescription = tvDescription;
    this.tvLuckyBoxAdTimer = tvLuckyBoxAdTimer;
    this.tvLuckyBoxBadgeCount = tvLuckyBoxBadgeCount;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable HomeMenuItem Item);

  @Nullable
  public HomeMenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeMenuBinding>inflateInternal(inflater, R.layout.item_home_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent layout params until the caller
    // attaches it.
    return ViewDataBinding.<ItemHomeMenuBinding>inflateInternal(inflater, R.layout.item_home_menu, null, false, component);
  }

  /**
   * Wraps a view that is the root of an item_home_menu inflation, using the default component.
   */
  public static ItemHomeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeMenuBinding)bind(component, view, R.layout.item_home_menu);
  }
}
