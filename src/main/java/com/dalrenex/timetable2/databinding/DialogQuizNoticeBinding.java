/*
 * Exposes the views of the dialog_quiz_notice layout as final fields: the notice image, the button
 * row, and the close and not-remind text views. New trees come from the inflate overloads and
 * existing trees are wrapped by the bind overloads. Every overload without a component argument
 * fills in DataBindingUtil's default component and calls the overload that takes one. The
 * component-taking overloads then hand the layout id to ViewDataBinding's inflateInternal or bind
 * helpers.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogQuizNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQuizNoticeImg;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvQuizNoticeClose;

  @NonNull
  public final TextView tvQuizNoticeNotRemind;

  /**
   * The argument order here is the contract with the subclass that builds this binding: each view
   * must arrive in the slot of its field. Swapped arguments of the same type would compile but
   * point fields at the wrong views.
   */
  protected DialogQuizNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQuizNoticeImg, LinearLayout llButtons, TextView tvQuizNoticeClose,
      TextView tvQuizNoticeNotRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuizNoticeImg = ivQuizNoticeImg;
    this.llButtons = llButtons;
    this.tvQuizNoticeClose = tvQuizNoticeClose;
    this.tvQuizNoticeNotRemind = tvQuizNoticeNotRemind;
  }

  @NonNull
  public static DialogQuizNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuizNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new tree joins root depends on attachToRoot; when false, root only shapes the
    // layout parameters.
    return ViewDataBinding.<DialogQuizNoticeBinding>inflateInternal(inflater, R.layout.dialog_quiz_notice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQuizNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuizNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and left unattached.
    return ViewDataBinding.<DialogQuizNoticeBinding>inflateInternal(inflater, R.layout.dialog_quiz_notice, null, false, component);
  }

  public static DialogQuizNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuizNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base helper's ViewDataBinding result to this layout's binding type.
    return (DialogQuizNoticeBinding)bind(component, view, R.layout.dialog_quiz_notice);
  }
}
