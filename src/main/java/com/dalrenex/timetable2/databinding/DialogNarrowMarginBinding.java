/*
 * Exposes the views of the dialog_narrow_margin layout: a LinearLayout, title, content, confirm
 * and cancel TextViews, and a divider-like View. Its field set is the same as
 * DialogNormalBinding's, but every factory here names dialog_narrow_margin, so a binding of one
 * type can't be obtained from the other layout. Instances come only from the static inflate and
 * bind methods, which hand the layout id to the data binding library. The overloads that take no
 * component add DataBindingUtil's default component before delegating.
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

public abstract class DialogNarrowMarginBinding extends ViewDataBinding {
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

  /**
   * viewLine is typed as a plain View, so only generic View members are reachable without a cast.
   */
  @NonNull
  public final View viewLine;

  protected DialogNarrowMarginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loginLayout, TextView tvCancel, TextView tvConfirm, TextView tvContent,
      TextView tvTitle, View viewLine) {
    // The base constructor runs first and receives the root view, then each final field is
    // assigned once; the argument order must match the declared parameters, since several share
    // the TextView type and a swap would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginLayout = loginLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogNarrowMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNarrowMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated hierarchy is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<DialogNarrowMarginBinding>inflateInternal(inflater, R.layout.dialog_narrow_margin, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNarrowMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNarrowMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the view detached until the caller places
    // it.
    return ViewDataBinding.<DialogNarrowMarginBinding>inflateInternal(inflater, R.layout.dialog_narrow_margin, null, false, component);
  }

  public static DialogNarrowMarginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNarrowMarginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_narrow_margin; the cast turns the base ViewDataBinding into
    // this type.
    return (DialogNarrowMarginBinding)bind(component, view, R.layout.dialog_narrow_margin);
  }
}
