/*
 * Binds the view_sns_login_selector layout to typed fields: two Buttons, two TextViews, and an
 * OAuthLoginButton from the Naver login library. The OAuthLoginButton is held in btnNaverHidden,
 * next to a separate btnNaverLogin Button. Instances are obtained from the static factories, which
 * inflate the layout through ViewDataBinding.inflateInternal or attach to an already inflated tree
 * through the inherited bind, both keyed by R.layout.view_sns_login_selector. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() before delegating to the deprecated
 * forms.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nhn.android.naverlogin.ui.view.OAuthLoginButton;
import com.dalrenex.timetable2.R;

public abstract class ViewSnsLoginSelectorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnKakaoLogin;

  @NonNull
  public final OAuthLoginButton btnNaverHidden;

  @NonNull
  public final Button btnNaverLogin;

  @NonNull
  public final TextView tvKakaoName;

  @NonNull
  public final TextView tvNaverName;

  /**
   * Each view argument is stored in a final field of the same name, so a binding keeps referring
   * to the views of the tree it was created for.
   */
  protected ViewSnsLoginSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnKakaoLogin, OAuthLoginButton btnNaverHidden,
      Button btnNaverLogin, TextView tvKakaoName, TextView tvNaverName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKakaoLogin = btnKakaoLogin;
    this.btnNaverHidden = btnNaverHidden;
    this.btnNaverLogin = btnNaverLogin;
    this.tvKakaoName = tvKakaoName;
    this.tvNaverName = tvNaverName;
  }

  @NonNull
  public static ViewSnsLoginSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSnsLoginSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSnsLoginSelectorBinding>inflateInternal(inflater, R.layout.view_sns_login_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSnsLoginSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSnsLoginSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the returned root is detached and must be added to a container
    // by the caller.
    return ViewDataBinding.<ViewSnsLoginSelectorBinding>inflateInternal(inflater, R.layout.view_sns_login_selector, null, false, component);
  }

  public static ViewSnsLoginSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSnsLoginSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSnsLoginSelectorBinding)bind(component, view, R.layout.view_sns_login_selector);
  }
}
