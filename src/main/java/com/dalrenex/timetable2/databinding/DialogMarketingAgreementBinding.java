/*
 * Base binding for the marketing agreement dialog layout. It holds the disagree checkbox, the
 * content container, and the confirm-button, description and title text views, all assigned once
 * by the constructor. Static factories either inflate the layout or bind an existing view. The
 * factories without a component argument fill in DataBindingUtil's default component and delegate
 * to the overloads that take one. Those overloads resolve the binding by this layout's id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogMarketingAgreementBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbDisagree;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvConfirmButton;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view parameters arrive in the order a subclass unpacks them, and each is stored in the
   * field of the same name.
   */
  protected DialogMarketingAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbDisagree, ConstraintLayout layoutContent,
      TextView tvConfirmButton, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDisagree = cbDisagree;
    this.layoutContent = layoutContent;
    this.tvConfirmButton = tvConfirmButton;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogMarketingAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMarketingAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is left unattached.
    return ViewDataBinding.<DialogMarketingAgreementBinding>inflateInternal(inflater, R.layout.dialog_marketing_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMarketingAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMarketingAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout parameters are not resolved against
    // any container.
    return ViewDataBinding.<DialogMarketingAgreementBinding>inflateInternal(inflater, R.layout.dialog_marketing_agreement, null, false, component);
  }

  public static DialogMarketingAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMarketingAgreementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding registered for this layout id on the given view and casts it
    // to this type.
    return (DialogMarketingAgreementBinding)bind(component, view, R.layout.dialog_marketing_agreement);
  }
}
