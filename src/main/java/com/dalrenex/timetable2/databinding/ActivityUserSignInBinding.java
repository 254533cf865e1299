package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nhn.android.naverlogin.ui.view.OAuthLoginButton;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_user_sign_in, with the views that its callers reach.
 */
public abstract class ActivityUserSignInBinding extends ViewDataBinding {
  @NonNull
  public final Button btnKakaoLogin;

  @NonNull
  public final OAuthLoginButton btnNaverHidden;

  @NonNull
  public final Button btnNaverLogin;

  @NonNull
  public final Button btnNonMember;

  @NonNull
  public final Button btnStartEmail;

  @NonNull
  public final ConstraintLayout clNaverPayRouletteLoginTooltip;

  @NonNull
  public final ImageView ivNaverPayRouletteLoginTooltipClose;

  @NonNull
  public final TextView tvNaverPayRouletteLoginTooltip;

  @NonNull
  public final TextView tvNoticePrivacyPolicy;

  protected ActivityUserSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnKakaoLogin,
      OAuthLoginButton btnNaverHidden,
      Button btnNaverLogin,
      Button btnNonMember,
      Button btnStartEmail,
      ConstraintLayout clNaverPayRouletteLoginTooltip,
      ImageView ivNaverPayRouletteLoginTooltipClose,
      TextView tvNaverPayRouletteLoginTooltip,
      TextView tvNoticePrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKakaoLogin = btnKakaoLogin;
    this.btnNaverHidden = btnNaverHidden;
    this.btnNaverLogin = btnNaverLogin;
    this.btnNonMember = btnNonMember;
    this.btnStartEmail = btnStartEmail;
    this.clNaverPayRouletteLoginTooltip = clNaverPayRouletteLoginTooltip;
    this.ivNaverPayRouletteLoginTooltipClose = ivNaverPayRouletteLoginTooltipClose;
    this.tvNaverPayRouletteLoginTooltip = tvNaverPayRouletteLoginTooltip;
    this.tvNoticePrivacyPolicy = tvNoticePrivacyPolicy;
  }

  @NonNull
  public static ActivityUserSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityUserSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserSignInBinding>inflateInternal(inflater, R.layout.activity_user_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityUserSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserSignInBinding>inflateInternal(inflater, R.layout.activity_user_sign_in, null, false, component);
  }

  public static ActivityUserSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityUserSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserSignInBinding)bind(component, view, R.layout.activity_user_sign_in);
  }
}
