/*
 * Holds references to the views of the dialog_gamble_result_offerwall layout, which has a success
 * group and a fail group of controls, plus a GambleResultOfferwallViewModel field marked
 * @Bindable. Static inflate and bind methods create or attach the binding, filling in
 * DataBindingUtil.getDefaultComponent() where no component is given, before reaching
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Setting the view model is left
 * abstract, so the concrete subclass decides how a new model is stored and when the views are
 * refreshed.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel;

public abstract class DialogGambleResultOfferwallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnFailInvite;

  @NonNull
  public final AppCompatTextView btnFailRetry;

  @NonNull
  public final AppCompatTextView btnSuccessInvite;

  @NonNull
  public final AppCompatTextView btnSuccessReview;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LottieAnimationView ivCongratulation;

  @NonNull
  public final LinearLayout llOfferwall;

  @NonNull
  public final AppCompatTextView reviewConfirm;

  @NonNull
  public final AppCompatEditText successReview;

  @NonNull
  public final ConstraintLayout successReviewForm;

  @NonNull
  public final AppCompatTextView tvCashStation;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvSuccessCoupon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected GambleResultOfferwallViewModel mViewModel;

  /**
   * The view arguments arrive in a fixed order that the subclass must follow. Most of them share
   * the type AppCompatTextView, so a swapped pair would still compile but attach the wrong view.
   */
  protected DialogGambleResultOfferwallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnFailInvite, AppCompatTextView btnFailRetry,
      AppCompatTextView btnSuccessInvite, AppCompatTextView btnSuccessReview,
      ConstraintLayout clFail, ConstraintLayout clSuccess, AppCompatImageView ivClose,
      LottieAnimationView ivCongratulation, LinearLayout llOfferwall,
      AppCompatTextView reviewConfirm, AppCompatEditText successReview,
      ConstraintLayout successReviewForm, AppCompatTextView tvCashStation,
      AppCompatTextView tvResult, AppCompatTextView tvSuccessCoupon, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFailInvite = btnFailInvite;
    this.btnFailRetry = btnFailRetry;
    this.btnSuccessInvite = btnSuccessInvite;
    this.btnSuccessReview = btnSuccessReview;
    this.clFail = clFail;
    this.clSuccess = clSuccess;
    this.ivClose = ivClose;
    this.ivCongratulation = ivCongratulation;
    this.llOfferwall = llOfferwall;
    this.reviewConfirm = reviewConfirm;
    this.successReview = successReview;
    this.successReviewForm = successReviewForm;
    this.tvCashStation = tvCashStation;
    this.tvResult = tvResult;
    this.tvSuccessCoupon = tvSuccessCoupon;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared abstract here, so the concrete binding supplies how the model is kept and applied to
   * the views.
   */
  public abstract void setViewModel(@Nullable GambleResultOfferwallViewModel viewModel);

  @Nullable
  public GambleResultOfferwallViewModel getViewModel() {
    // Returns null until a model has been stored in mViewModel.
    return mViewModel;
  }

  @NonNull
  public static DialogGambleResultOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component on each call, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGambleResultOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGambleResultOfferwallBinding>inflateInternal(inflater, R.layout.dialog_gamble_result_offerwall, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGambleResultOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGambleResultOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<DialogGambleResultOfferwallBinding>inflateInternal(inflater, R.layout.dialog_gamble_result_offerwall, null, false, component);
  }

  public static DialogGambleResultOfferwallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGambleResultOfferwallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of dialog_gamble_result_offerwall, because that
    // layout id selects the binding class.
    return (DialogGambleResultOfferwallBinding)bind(component, view, R.layout.dialog_gamble_result_offerwall);
  }
}
