/*
 * Gives typed access to the four views of the
 * fragment_quiz_notification_allowance_reward_success_bottom_sheet layout: one image and three
 * text views. The layout has no bindable variables. The static inflate and bind overloads without
 * a component pass DataBindingUtil's default component to the overloads that take one, and those
 * call inflateInternal or bind with this layout id.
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

/**
 * The field names and types match the dialog binding, but each class is tied to its own layout id,
 * so a view inflated for one cannot be bound as the other.
 */
public abstract class FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQuizCash;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTittle;

  /**
   * Views are stored once in final fields; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivQuizCash, TextView tvConfirm,
      TextView tvDescription, TextView tvTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuizCash = ivQuizCash;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvTittle = tvTittle;
  }

  @NonNull
  public static FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_quiz_notification_allowance_reward_success_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot(), for example as the content of a
    // bottom sheet, itself.
    return ViewDataBinding.<FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_quiz_notification_allowance_reward_success_bottom_sheet, null, false, component);
  }

  public static FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding bind(
      @NonNull View view, @Nullable Object component) {
    // view must be the root of this bottom-sheet layout for the cast to hold.
    return (FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBinding)bind(component, view, R.layout.fragment_quiz_notification_allowance_reward_success_bottom_sheet);
  }
}
