/*
 * Gives typed access to the views of the dialog_quiz_login layout: its close and type images,
 * content container, and confirm and title text views. The inflate overloads build a new view tree
 * from that layout, and the bind overloads wrap a tree that already exists. Each overload without
 * a component argument forwards DataBindingUtil's default component to the overload that takes
 * one. Both paths therefore end in the same ViewDataBinding helpers and return an instance of this
 * abstract type.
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

public abstract class DialogQuizLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSnsType;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the views that a concrete subclass located in the inflated tree. _localFieldCount tells
   * the base class how many observable fields that subclass tracks.
   */
  protected DialogQuizLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivSnsType, LinearLayout llContent, TextView tvConfirm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivSnsType = ivSnsType;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogQuizLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuizLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it; the annotation allows root to be null.
    return ViewDataBinding.<DialogQuizLoginBinding>inflateInternal(inflater, R.layout.dialog_quiz_login, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQuizLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuizLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false yields a detached tree that gets no layout parameters from
    // any parent.
    return ViewDataBinding.<DialogQuizLoginBinding>inflateInternal(inflater, R.layout.dialog_quiz_login, null, false, component);
  }

  public static DialogQuizLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuizLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper is typed to ViewDataBinding, so its result is cast to this layout's binding
    // type.
    return (DialogQuizLoginBinding)bind(component, view, R.layout.dialog_quiz_login);
  }
}
