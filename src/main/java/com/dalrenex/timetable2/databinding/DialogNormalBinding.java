/*
 * Gives typed access to the views of the dialog_normal layout: a LinearLayout, TextViews for
 * title, content, confirm and cancel, and a separate View. Its six fields match
 * DialogNarrowMarginBinding exactly, yet each factory names dialog_normal, so code that handles
 * both layouts still has to pick the right binding type. The static inflate and bind methods are
 * the only way to get an instance, since the class is abstract. Shorter overloads supply
 * DataBindingUtil's default component and forward to the versions that accept one.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogNormalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  protected DialogNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loginLayout, TextView tvCancel, TextView tvConfirm, TextView tvContent,
      TextView tvTitle, View viewLine) {
    // The root view and local field count go to ViewDataBinding before the view fields are set;
    // four arguments share the TextView type, so their order matters and a mix-up would not be
    // caught at compile time.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginLayout = loginLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the layout becomes a child of root; if false, root only contributes
    // layout parameters, and passing null skips them.
    return ViewDataBinding.<DialogNormalBinding>inflateInternal(inflater, R.layout.dialog_normal, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the caller receives a detached view.
    return ViewDataBinding.<DialogNormalBinding>inflateInternal(inflater, R.layout.dialog_normal, null, false, component);
  }

  public static DialogNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view should be the root of a dialog_normal hierarchy; the cast narrows the
    // library's ViewDataBinding result.
    return (DialogNormalBinding)bind(component, view, R.layout.dialog_normal);
  }
}
