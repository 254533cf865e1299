/*
 * Holds the views of the luckybox_bottom_sheet_dialog layout: the ImageView ivLuckybox and the
 * TextViews tvTitle, tvMessage, tvBtnLeft and tvBtnRight. Callers inflate the layout with one of
 * the inflate overloads, or wrap an already inflated tree with bind. Then they set content and
 * click handling directly on these fields. Every path reaches ViewDataBinding with the same layout
 * resource.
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

public abstract class LuckyboxBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLuckybox;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the five views from a subclass. Four of them are TextViews, so the argument order is
   * the only thing that keeps title, message and the two buttons apart.
   */
  protected LuckyboxBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLuckybox, TextView tvBtnLeft, TextView tvBtnRight,
      TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLuckybox = ivLuckybox;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LuckyboxBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LuckyboxBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates luckybox_bottom_sheet_dialog, adding the view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LuckyboxBottomSheetDialogBinding>inflateInternal(inflater, R.layout.luckybox_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LuckyboxBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LuckyboxBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the returned view has no parent and no layout
    // parameters from one.
    return ViewDataBinding.<LuckyboxBottomSheetDialogBinding>inflateInternal(inflater, R.layout.luckybox_bottom_sheet_dialog, null, false, component);
  }

  /**
   * Uses the default component. The view must be the root of a tree inflated from
   * luckybox_bottom_sheet_dialog.
   */
  public static LuckyboxBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LuckyboxBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LuckyboxBottomSheetDialogBinding)bind(component, view, R.layout.luckybox_bottom_sheet_dialog);
  }
}
