/*
 * Holds typed references to the four views of the dialog_phone_auth layout: title, confirm and
 * cancel TextViews and a close ImageView. Instances come only through the static inflate methods
 * or bind, since the class is abstract, and each passes the layout id to the data binding library.
 * The library builds the binding and sets the final fields. Overloads that don't take a component
 * use DataBindingUtil's default component.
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

public abstract class DialogPhoneAuthBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtPhoneAuthCancel;

  /**
   * Despite the txt prefix, txtPhoneAuthClose is an ImageView, so TextView methods such as setText
   * aren't available on it.
   */
  @NonNull
  public final ImageView txtPhoneAuthClose;

  @NonNull
  public final TextView txtPhoneAuthConfirm;

  @NonNull
  public final TextView txtPhoneAuthTitle;

  protected DialogPhoneAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtPhoneAuthCancel, ImageView txtPhoneAuthClose, TextView txtPhoneAuthConfirm,
      TextView txtPhoneAuthTitle) {
    // ViewDataBinding receives the root and local field count first; three parameters share the
    // TextView type, so their order must match the declaration exactly.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtPhoneAuthCancel = txtPhoneAuthCancel;
    this.txtPhoneAuthClose = txtPhoneAuthClose;
    this.txtPhoneAuthConfirm = txtPhoneAuthConfirm;
    this.txtPhoneAuthTitle = txtPhoneAuthTitle;
  }

  @NonNull
  public static DialogPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the layout is added under root; if false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogPhoneAuthBinding>inflateInternal(inflater, R.layout.dialog_phone_auth, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, leaving placement to the caller.
    return ViewDataBinding.<DialogPhoneAuthBinding>inflateInternal(inflater, R.layout.dialog_phone_auth, null, false, component);
  }

  public static DialogPhoneAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhoneAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_phone_auth hierarchy; the cast narrows the returned
    // base binding.
    return (DialogPhoneAuthBinding)bind(component, view, R.layout.dialog_phone_auth);
  }
}
