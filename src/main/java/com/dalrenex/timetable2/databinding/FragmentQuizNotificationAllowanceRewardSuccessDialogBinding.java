/*
 * Gives typed access to the four views of the
 * fragment_quiz_notification_allowance_reward_success_dialog layout, one image and three text
 * views, and has no bindable variables. The overloads without a component pass DataBindingUtil's
 * default component on. The overloads that take a component inflate or bind using this layout id.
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
 * It shares its field set with the bottom-sheet binding but is bound to the dialog layout id, so
 * the two types are not interchangeable.
 */
public abstract class FragmentQuizNotificationAllowanceRewardSuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQuizCash;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTittle;

  /**
   * Each view lands in its final field once; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentQuizNotificationAllowanceRewardSuccessDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivQuizCash, TextView tvConfirm,
      TextView tvDescription, TextView tvTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuizCash = ivQuizCash;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvTittle = tvTittle;
  }

  @NonNull
  public static FragmentQuizNotificationAllowanceRewardSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizNotificationAllowanceRewardSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuizNotificationAllowanceRewardSuccessDialogBinding>inflateInternal(inflater, R.layout.fragment_quiz_notification_allowance_reward_success_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuizNotificationAllowanceRewardSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizNotificationAllowanceRewardSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is detached, and the caller places getRoot() in the dialog
    // itself.
    return ViewDataBinding.<FragmentQuizNotificationAllowanceRewardSuccessDialogBinding>inflateInternal(inflater, R.layout.fragment_quiz_notification_allowance_reward_success_dialog, null, false, component);
  }

  public static FragmentQuizNotificationAllowanceRewardSuccessDialogBinding bind(
      @NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuizNotificationAllowanceRewardSuccessDialogBinding bind(
      @NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from the dialog layout.
    return (FragmentQuizNotificationAllowanceRewardSuccessDialogBinding)bind(component, view, R.layout.fragment_quiz_notification_allowance_reward_success_dialog);
  }
}
