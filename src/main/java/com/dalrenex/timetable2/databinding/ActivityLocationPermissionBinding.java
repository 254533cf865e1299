/*
 * Declares the view fields and a bindable view model for the location permission screen, and
 * builds instances from the activity_location_permission layout. Each inflate overload without a
 * component fills in the default one and forwards to its component-taking twin, which calls
 * inflateInternal with the layout id. bind does the same for a view that is already inflated. The
 * constructor only stores the views passed to it, so a subclass must pass them in the declared
 * parameter order.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSetting;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDigi;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtLocationContent1;

  @NonNull
  public final TextView txtLocationContent2;

  @NonNull
  public final TextView txtLocationTitle;

  /**
   * Null until a model is stored through setViewModel in the implementing class.
   */
  @Bindable
  protected BaseKotlinViewModel mViewModel;

  protected ActivityLocationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSetting, ImageView imgClose, ImageView imgDigi,
      Toolbar toolbar, TextView toolbarTitle, TextView txtLocationContent1,
      TextView txtLocationContent2, TextView txtLocationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetting = btnSetting;
    this.imgClose = imgClose;
    this.imgDigi = imgDigi;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtLocationContent1 = txtLocationContent1;
    this.txtLocationContent2 = txtLocationContent2;
    this.txtLocationTitle = txtLocationTitle;
  }

  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when it is true the inflated tree is added to
    // root, and when it is false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationPermissionBinding>inflateInternal(inflater, R.layout.activity_location_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout_ attributes have nothing to size against.
    return ViewDataBinding.<ActivityLocationPermissionBinding>inflateInternal(inflater, R.layout.activity_location_permission, null, false, component);
  }

  public static ActivityLocationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflated activity_location_permission layout, and the cast
    // assumes that layout id resolves to this binding type.
    return (ActivityLocationPermissionBinding)bind(component, view, R.layout.activity_location_permission);
  }
}
