/*
 * Provides final, typed fields for the views of the dialog_comment_limit layout: a LinearLayout
 * and four TextViews. Callers build an instance through the inflate overloads, which inflate via
 * ViewDataBinding.inflateInternal, or through bind, which wraps an already inflated tree. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward,
 * so every path uses the dialog_comment_limit layout id.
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

public abstract class DialogCommentLimitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvReason;

  /**
   * Copies in the views a subclass resolved. The four TextViews share a type, so a subclass must
   * keep this parameter order or they are silently mismatched with their fields.
   */
  protected DialogCommentLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loginLayout, TextView tvConfirm, TextView tvContent, TextView tvPeriod,
      TextView tvReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginLayout = loginLayout;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvPeriod = tvPeriod;
    this.tvReason = tvReason;
  }

  /**
   * When attachToRoot is true the tree joins root; otherwise root contributes only layout
   * parameters.
   */
  @NonNull
  public static DialogCommentLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_comment_limit, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogCommentLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommentLimitBinding>inflateInternal(inflater, R.layout.dialog_comment_limit, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, delegating with the default component.
   */
  @NonNull
  public static DialogCommentLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_comment_limit, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogCommentLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommentLimitBinding>inflateInternal(inflater, R.layout.dialog_comment_limit, null, false, component);
  }

  /**
   * Binds an existing dialog_comment_limit view using the default component.
   */
  public static DialogCommentLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogCommentLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, so this cast holds only for views
    // inflated from dialog_comment_limit.
    return (DialogCommentLimitBinding)bind(component, view, R.layout.dialog_comment_limit);
  }
}
