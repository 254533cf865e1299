/*
 * Gives typed access to the views of the listitem_permission_bottom_sheet layout: the ImageView
 * ivIcon and the TextViews tvPermissionTitle, tvPermissionDesc and tvPermissionRequired. The
 * inflate overloads create the layout, optionally inside a parent. The bind overloads wrap an
 * existing tree built from it. All of them pass the same layout resource to ViewDataBinding, with
 * the default component unless one is given.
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

import com.dalrenex.timetable2.R;

public abstract class ListitemPermissionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final TextView tvPermissionRequired;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * Takes the four views in a fixed order. Three of them are TextViews, so swapping two arguments
   * would compile but would show text in the wrong view.
   */
  protected ListitemPermissionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvPermissionDesc,
      TextView tvPermissionRequired, TextView tvPermissionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionRequired = tvPermissionRequired;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @NonNull
  public static ListitemPermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is null unless one was set. root and attachToRoot
    // pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemPermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates listitem_permission_bottom_sheet through DataBindingUtil and
    // returns the typed binding.
    return ViewDataBinding.<ListitemPermissionBottomSheetBinding>inflateInternal(inflater, R.layout.listitem_permission_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemPermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attach; the caller adds the returned view where it
    // is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemPermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListitemPermissionBottomSheetBinding>inflateInternal(inflater, R.layout.listitem_permission_bottom_sheet, null, false, component);
  }

  public static ListitemPermissionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemPermissionBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from listitem_permission_bottom_sheet, since
    // the lookup is keyed to that layout id.
    return (ListitemPermissionBottomSheetBinding)bind(component, view, R.layout.listitem_permission_bottom_sheet);
  }
}
