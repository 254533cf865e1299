/*
 * Declares typed references to the views of the phone number verification layout and the static
 * entry points that inflate or bind that layout. Each public field is final and set once in the
 * protected constructor, which a concrete subclass calls with views already found in the tree. The
 * inflate and bind overloads that take no component fill in the default component from
 * DataBindingUtil and delegate to the deprecated overloads that take one.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ActivityPhoneNumberVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etValidNumber;

  /**
   * The included top bar is held as its own binding object rather than as a plain view, so its
   * bound values can be set through it.
   */
  @NonNull
  public final ViewCommonTopBarBinding incToolBar;

  @NonNull
  public final TextView tvAuthDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPhoneNumberVerify;

  @NonNull
  public final TextView tvSuccessVerifyingPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidNumberConfirm;

  /**
   * _localFieldCount goes to the superclass to size its table of observed fields; the view
   * arguments are stored unchanged.
   */
  protected ActivityPhoneNumberVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctMain, EditText etPhoneNumber, EditText etValidNumber,
      ViewCommonTopBarBinding incToolBar, TextView tvAuthDescription, TextView tvDescription,
      TextView tvPhoneNumberVerify, TextView tvSuccessVerifyingPhone, TextView tvTitle,
      TextView tvValidNumberConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.etPhoneNumber = etPhoneNumber;
    this.etValidNumber = etValidNumber;
    this.incToolBar = incToolBar;
    this.tvAuthDescription = tvAuthDescription;
    this.tvDescription = tvDescription;
    this.tvPhoneNumberVerify = tvPhoneNumberVerify;
    this.tvSuccessVerifyingPhone = tvSuccessVerifyingPhone;
    this.tvTitle = tvTitle;
    this.tvValidNumberConfirm = tvValidNumberConfirm;
  }

  public static ActivityPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_phone_number_verification under root, attaches it
    // only when attachToRoot is true, and returns the binding created for the result.
    return ViewDataBinding.<ActivityPhoneNumberVerificationBinding>inflateInternal(inflater, R.layout.activity_phone_number_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated on its own and the caller
    // must attach getRoot() itself.
    return ViewDataBinding.<ActivityPhoneNumberVerificationBinding>inflateInternal(inflater, R.layout.activity_phone_number_verification, null, false, component);
  }

  public static ActivityPhoneNumberVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneNumberVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already have been inflated from this layout, because the cast assumes the
    // lookup by layout id yields this binding type.
    return (ActivityPhoneNumberVerificationBinding)bind(component, view, R.layout.activity_phone_number_verification);
  }
}
