/*
 * Exposes the permission bottom sheet's views as final fields: a title, a message, a RecyclerView
 * of permissions with a dimming image under the list, and a location block. The location block
 * holds a description container, a checkbox, a text button and its own divider, and a footer
 * divider closes the sheet. Inflate and bind overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated overloads. ViewDataBinding creates the concrete
 * binding for R.layout.bottom_sheet_permission, whose constructor passes the found views to the
 * protected constructor here. Filling rvPermission with items is left to the caller.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class BottomSheetPermissionBinding extends ViewDataBinding {
  /**
   * Checkbox in the location block; its checked state is read and written by callers, since no
   * binding expression drives it.
   */
  @NonNull
  public final AppCompatCheckBox cbLocation;

  @NonNull
  public final ConstraintLayout clLocationDescription;

  /**
   * Image placed with the permission list; the layout decides where it overlaps.
   */
  @NonNull
  public final ImageView ivListBottomDim;

  /**
   * The permission list; it needs an adapter and layout manager set by the caller before it shows
   * rows.
   */
  @NonNull
  public final RecyclerView rvPermission;

  /**
   * AppCompat text view used as a tappable control in the location block.
   */
  @NonNull
  public final AppCompatTextView tvLocationTextButton;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vFooterDivider;

  @NonNull
  public final View vLocationDivider;

  /**
   * The constructor parameters follow the alphabetical field order, not the position of views in
   * the layout.
   */
  protected BottomSheetPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox cbLocation, ConstraintLayout clLocationDescription,
      ImageView ivListBottomDim, RecyclerView rvPermission, AppCompatTextView tvLocationTextButton,
      TextView tvMessage, TextView tvTitle, View vFooterDivider, View vLocationDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLocation = cbLocation;
    this.clLocationDescription = clLocationDescription;
    this.ivListBottomDim = ivListBottomDim;
    this.rvPermission = rvPermission;
    this.tvLocationTextButton = tvLocationTextButton;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vFooterDivider = vFooterDivider;
    this.vLocationDivider = vLocationDivider;
  }

  @NonNull
  public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent handling follows LayoutInflater: attach only when attachToRoot is true.
    return ViewDataBinding.<BottomSheetPermissionBinding>inflateInternal(inflater, R.layout.bottom_sheet_permission, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ViewDataBinding.<BottomSheetPermissionBinding>inflateInternal(inflater, R.layout.bottom_sheet_permission, null, false, component);
  }

  public static BottomSheetPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from bottom_sheet_permission for the cast to succeed.
    return (BottomSheetPermissionBinding)bind(component, view, R.layout.bottom_sheet_permission);
  }
}
