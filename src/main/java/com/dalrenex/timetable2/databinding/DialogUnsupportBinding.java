/*
 * Inflates or binds R.layout.dialog_unsupport and keeps two of its views, a RelativeLayout and a
 * TextView. The parameterless overloads supply DataBindingUtil's default component and call the
 * deprecated overloads, which give ViewDataBinding the layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogUnsupportBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final TextView unsupportComplete;

  /**
   * The concrete subclass supplies both views once. The final fields never change afterwards.
   */
  protected DialogUnsupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout textLayout, TextView unsupportComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLayout = textLayout;
    this.unsupportComplete = unsupportComplete;
  }

  /**
   * Passing attachToRoot false keeps the view out of root while still using root for layout
   * params.
   */
  @NonNull
  public static DialogUnsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUnsupportBinding>inflateInternal(inflater, R.layout.dialog_unsupport, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnsupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used, so the returned root view is unattached until the caller adds it.
   */
  @Deprecated
  @NonNull
  public static DialogUnsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUnsupportBinding>inflateInternal(inflater, R.layout.dialog_unsupport, null, false, component);
  }

  /**
   * Wraps an already inflated dialog_unsupport view, so no new hierarchy is created.
   */
  public static DialogUnsupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnsupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from dialog_unsupport, the layout id given here.
    return (DialogUnsupportBinding)bind(component, view, R.layout.dialog_unsupport);
  }
}
