/*
 * Exposes the views of the user_withdrawal layout as final typed fields: a ScrollView section and
 * a LinearLayout section, info and success texts, five reason checkboxes and a completion checkbox
 * each paired with its own LinearLayout, and the withdrawal, go-to-login and back controls. Static
 * factories either inflate R.layout.user_withdrawal or bind a view already inflated from it
 * through ViewDataBinding, and the concrete binding fills every field through the protected
 * constructor. Overloads without a component argument fall back to DataBindingUtil's default
 * component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

@SuppressWarnings("unchecked")
public abstract class UserWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout afterWithdrawalLayout;

  @NonNull
  public final ScrollView beforeWithdrawalLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnGoToLogin;

  @NonNull
  public final Button btnWithdrawal;

  @NonNull
  public final LinearLayout btnWithdrawalLayout;

  @NonNull
  public final CheckBox chkComplete;

  @NonNull
  public final LinearLayout chkCompleteLayout;

  /**
   * Each CheckBox field has a matching LinearLayout field named after it, so code can reach both
   * the box and that layout; chkComplete follows the same pairing.
   */
  @NonNull
  public final CheckBox chkReason1;

  @NonNull
  public final LinearLayout chkReason1Layout;

  @NonNull
  public final CheckBox chkReason2;

  @NonNull
  public final LinearLayout chkReason2Layout;

  @NonNull
  public final CheckBox chkReason3;

  @NonNull
  public final LinearLayout chkReason3Layout;

  @NonNull
  public final CheckBox chkReason4;

  @NonNull
  public final LinearLayout chkReason4Layout;

  @NonNull
  public final CheckBox chkReason5;

  @NonNull
  public final LinearLayout chkReason5Layout;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView txtWithdrawalSuccess;

  @NonNull
  public final TextView txtWithdrawalSuccessDesc;

  @NonNull
  public final TextView withdrawalPoint;

  /**
   * Parameters follow the alphabetical order of the field names. Several share a type (eight
   * LinearLayouts, six CheckBoxes, six TextViews), so passing two of them in swapped order still
   * compiles and silently stores each view in the other's field.
   */
  protected UserWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout afterWithdrawalLayout, ScrollView beforeWithdrawalLayout, ImageView btnBack,
      Button btnGoToLogin, Button btnWithdrawal, LinearLayout btnWithdrawalLayout,
      CheckBox chkComplete, LinearLayout chkCompleteLayout, CheckBox chkReason1,
      LinearLayout chkReason1Layout, CheckBox chkReason2, LinearLayout chkReason2Layout,
      CheckBox chkReason3, LinearLayout chkReason3Layout, CheckBox chkReason4,
      LinearLayout chkReason4Layout, CheckBox chkReason5, LinearLayout chkReason5Layout,
      RelativeLayout layoutTop, TextView tvInfo1, TextView tvInfo2, TextView tvInfo3,
      TextView txtWithdrawalSuccess, TextView txtWithdrawalSuccessDesc, TextView withdrawalPoint) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.afterWithdrawalLayout = afterWithdrawalLayout;
    this.beforeWithdrawalLayout = beforeWithdrawalLayout;
    this.btnBack = btnBack;
    this.btnGoToLogin = btnGoToLogin;
    this.btnWithdrawal = btnWithdrawal;
    this.btnWithdrawalLayout = btnWithdrawalLayout;
    this.chkComplete = chkComplete;
    this.chkCompleteLayout = chkCompleteLayout;
    this.chkReason1 = chkReason1;
    this.chkReason1Layout = chkReason1Layout;
    this.chkReason2 = chkReason2;
    this.chkReason2Layout = chkReason2Layout;
    this.chkReason3 = chkReason3;
    this.chkReason3Layout = chkReason3Layout;
    this.chkReason4 = chkReason4;
    this.chkReason4Layout = chkReason4Layout;
    this.chkReason5 = chkReason5;
    this.chkReason5Layout = chkReason5Layout;
    this.layoutTop = layoutTop;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.txtWithdrawalSuccess = txtWithdrawalSuccess;
    this.txtWithdrawalSuccessDesc = txtWithdrawalSuccessDesc;
    this.withdrawalPoint = withdrawalPoint;
  }

  @NonNull
  public static UserWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters for
    // the inflated view; with true, the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserWithdrawalBinding>inflateInternal(inflater, R.layout.user_withdrawal, root, attachToRoot, component);
  }

  @NonNull
  public static UserWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root detached and without layout parameters
    // from any container.
    return ViewDataBinding.<UserWithdrawalBinding>inflateInternal(inflater, R.layout.user_withdrawal, null, false, component);
  }

  public static UserWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding created for this view and layout id is a
    // UserWithdrawalBinding.
    return (UserWithdrawalBinding)bind(component, view, R.layout.user_withdrawal);
  }
}
