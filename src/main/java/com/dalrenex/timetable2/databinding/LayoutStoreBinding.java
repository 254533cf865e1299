/*
 * Gives typed access to the store screen layout: a banner image, a tab layout, a frame layout and
 * the NestedScrollView root. viewProfileStore is a nested ViewProfileBinding for an included
 * profile layout, not a plain view, so it has its own bindings. Callers inflate layout_store or
 * wrap an existing view from it; the non-deprecated factories fetch DataBindingUtil's default
 * component and forward to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.dalrenex.timetable2.R;

public abstract class LayoutStoreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewProfileBinding viewProfileStore;

  /**
   * _localFieldCount covers observable fields such as a nested binding the subclass watches; the
   * views and the included binding are stored as passed.
   */
  protected LayoutStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView imgBanner, NestedScrollView nestedScrollView,
      TabLayout tabLayout, ViewProfileBinding viewProfileStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imgBanner = imgBanner;
    this.nestedScrollView = nestedScrollView;
    this.tabLayout = tabLayout;
    this.viewProfileStore = viewProfileStore;
  }

  @NonNull
  public static LayoutStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<LayoutStoreBinding>inflateInternal(inflater, R.layout.layout_store, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the view detached, without parent layout params.
    return ViewDataBinding.<LayoutStoreBinding>inflateInternal(inflater, R.layout.layout_store, null, false, component);
  }

  public static LayoutStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of a layout_store layout, since the result is cast to this
    // type.
    return (LayoutStoreBinding)bind(component, view, R.layout.layout_store);
  }
}
