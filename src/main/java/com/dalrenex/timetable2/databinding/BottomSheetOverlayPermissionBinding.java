/*
 * Binds the views of the bottom_sheet_overlay_permission layout: an icon, a Lottie switch
 * animation, name and title text views, and a divider. A caller gets the binding by inflating the
 * layout through one of the inflate overloads, or wraps an inflated view with bind. Overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated
 * overloads that take one. ViewDataBinding then inflates R.layout.bottom_sheet_overlay_permission
 * and calls the protected constructor with the found views.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;

public abstract class BottomSheetOverlayPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * Lottie view for the switch animation; playback is driven by the caller, since nothing here
   * starts it.
   */
  @NonNull
  public final LottieAnimationView lavSwitch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View used as a divider, so only View methods are available without a cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * The constructor stores the five views as final fields.
   */
  protected BottomSheetOverlayPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, LottieAnimationView lavSwitch, TextView tvName,
      TextView tvTitle, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.lavSwitch = lavSwitch;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @NonNull
  public static BottomSheetOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetOverlayPermissionBinding>inflateInternal(inflater, R.layout.bottom_sheet_overlay_permission, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller supplies the container.
    return ViewDataBinding.<BottomSheetOverlayPermissionBinding>inflateInternal(inflater, R.layout.bottom_sheet_overlay_permission, null, false, component);
  }

  public static BottomSheetOverlayPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetOverlayPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from bottom_sheet_overlay_permission, or the cast to this type fails.
    return (BottomSheetOverlayPermissionBinding)bind(component, view, R.layout.bottom_sheet_overlay_permission);
  }
}
