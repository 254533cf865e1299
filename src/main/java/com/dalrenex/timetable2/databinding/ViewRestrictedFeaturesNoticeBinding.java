/*
 * Gives typed access to the views of the view_restricted_features_notice layout: three
 * ConstraintLayout containers and three ImageViews. Static factories either inflate that layout or
 * attach to a view tree already inflated from it. All inflate overloads lead to
 * ViewDataBinding.inflateInternal, and both bind overloads lead to the inherited bind, each keyed
 * by R.layout.view_restricted_features_notice, so the object returned is the subclass the data
 * binding library maps to that layout id. Overloads without a component argument read
 * DataBindingUtil.getDefaultComponent() at call time, so a default component registered later does
 * not reach bindings already made.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewRestrictedFeaturesNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctNoCouponLayout;

  @NonNull
  public final ConstraintLayout ctNoDataSaveLayout;

  @NonNull
  public final ConstraintLayout ctNoFeaturesLayout;

  @NonNull
  public final ImageView ivNoCoupon;

  @NonNull
  public final ImageView ivNoDataSave;

  @NonNull
  public final ImageView ivNoFeatures;

  /**
   * Subclasses pass in the views already found in the inflated tree; the fields are final, so
   * these references stay fixed for the life of the binding.
   */
  protected ViewRestrictedFeaturesNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctNoCouponLayout, ConstraintLayout ctNoDataSaveLayout,
      ConstraintLayout ctNoFeaturesLayout, ImageView ivNoCoupon, ImageView ivNoDataSave,
      ImageView ivNoFeatures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctNoCouponLayout = ctNoCouponLayout;
    this.ctNoDataSaveLayout = ctNoDataSaveLayout;
    this.ctNoFeaturesLayout = ctNoFeaturesLayout;
    this.ivNoCoupon = ivNoCoupon;
    this.ivNoDataSave = ivNoDataSave;
    this.ivNoFeatures = ivNoFeatures;
  }

  @NonNull
  public static ViewRestrictedFeaturesNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default component, which is null
    // if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRestrictedFeaturesNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRestrictedFeaturesNoticeBinding>inflateInternal(inflater, R.layout.view_restricted_features_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRestrictedFeaturesNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRestrictedFeaturesNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root's layout params are not
    // generated for any container and the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ViewRestrictedFeaturesNoticeBinding>inflateInternal(inflater, R.layout.view_restricted_features_notice, null, false, component);
  }

  public static ViewRestrictedFeaturesNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRestrictedFeaturesNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewRestrictedFeaturesNoticeBinding)bind(component, view, R.layout.view_restricted_features_notice);
  }
}
