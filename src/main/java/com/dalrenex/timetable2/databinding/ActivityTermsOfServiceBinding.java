/*
 * Exposes typed, non-null references to the terms screen: a confirm button, title and subtitle
 * texts, a divider, two constraint layouts and five included bindings (four checkbox rows and one
 * top bar). Each factory overload ends in inflateInternal or bind with
 * R.layout.activity_terms_of_service, and the short forms supply the default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

@SuppressWarnings("unused")
public abstract class ActivityTermsOfServiceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  /**
   * All four checkbox rows come from one include layout, so each field is a separate binding of
   * view_checkbox_layout; they differ only in which slot the subclass maps to them.
   */
  @NonNull
  public final ViewCheckboxLayoutBinding ctAll;

  @NonNull
  public final ConstraintLayout ctContent;

  @NonNull
  public final ViewCheckboxLayoutBinding ctMarketing;

  @NonNull
  public final ViewCheckboxLayoutBinding ctPrivate;

  @NonNull
  public final ViewCheckboxLayoutBinding ctTerm;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvsubTitle;

  @NonNull
  public final ViewCommonTopBarBinding viewTopBar;

  @NonNull
  public final View vwDivider;

  /**
   * Four parameters share the ViewCheckboxLayoutBinding type, so a swapped argument still compiles
   * but wires a row to the wrong field; the order must match the slot casts in the subclass.
   */
  protected ActivityTermsOfServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Button btnConfirm, ViewCheckboxLayoutBinding ctAll, ConstraintLayout ctContent,
                                          ViewCheckboxLayoutBinding ctMarketing, ViewCheckboxLayoutBinding ctPrivate,
                                          ViewCheckboxLayoutBinding ctTerm, ConstraintLayout rootLayout, TextView tvTitle,
                                          TextView tvsubTitle, ViewCommonTopBarBinding viewTopBar, View vwDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ctAll = ctAll;
    this.ctContent = ctContent;
    this.ctMarketing = ctMarketing;
    this.ctPrivate = ctPrivate;
    this.ctTerm = ctTerm;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.tvsubTitle = tvsubTitle;
    this.viewTopBar = viewTopBar;
    this.vwDivider = vwDivider;
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the overload that takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTermsOfServiceBinding>inflateInternal(inflater, R.layout.activity_terms_of_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTermsOfServiceBinding>inflateInternal(inflater, R.layout.activity_terms_of_service, null, false, component);
  }

  public static ActivityTermsOfServiceBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout rather than building a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermsOfServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTermsOfServiceBinding)bind(component, view, R.layout.activity_terms_of_service);
  }
}
