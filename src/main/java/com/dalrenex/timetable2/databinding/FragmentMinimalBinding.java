/*
 * Holds typed, final references to the views of the fragment_minimal layout, so code can use each
 * widget directly with no lookups or casts. A concrete subclass fills every field through the
 * protected constructor. Callers get an instance from the static inflate factories, which inflate
 * R.layout.fragment_minimal, or from bind for an already inflated root. No data variables or
 * nested bindings are declared, so the class only exposes views.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;

/**
 * Abstract with a protected constructor, so only a subclass that supplies every view can create an
 * instance.
 */
public abstract class FragmentMinimalBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGoToSignUpButton;

  @NonNull
  public final ConstraintLayout clLavHourglass;

  @NonNull
  public final ConstraintLayout clLockscreenCash;

  @NonNull
  public final ConstraintLayout clRemainingTime;

  @NonNull
  public final ConstraintLayout clRemainingTimeTooltip;

  @NonNull
  public final ConstraintLayout clTopTooltip;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBoxCash;

  @NonNull
  public final ImageView ivCloseRemainingTimeTooltip;

  @NonNull
  public final ImageView ivGoToSignUpArrow;

  @NonNull
  public final ImageView ivLockScreenCash;

  @NonNull
  public final ImageView ivRemainingTimeTooltipIcon;

  @NonNull
  public final ImageView ivRemainingTimeTooltipTail;

  /**
   * The three Lottie fields expose the animation view API, such as play and progress control,
   * without casts.
   */
  @NonNull
  public final LottieAnimationView lavFallingSand;

  @NonNull
  public final LottieAnimationView lavHourglass;

  @NonNull
  public final LottieAnimationView lavMinus10Seconds;

  @NonNull
  public final LinearLayout llRemainingTimeTooltip;

  @NonNull
  public final LinearLayout llSlide;

  @NonNull
  public final TextView tvAvailableCash;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGoToSignUp;

  @NonNull
  public final TextView tvLockscreenCash;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvRemainingTimeTitle;

  @NonNull
  public final TextView tvRemainingTimeTooltip;

  @NonNull
  public final TextView tvSlide;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as a plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View viewBanner;

  /**
   * _localFieldCount goes to the library's observer table; every other argument is stored once in
   * its final field.
   */
  protected FragmentMinimalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGoToSignUpButton, ConstraintLayout clLavHourglass,
      ConstraintLayout clLockscreenCash, ConstraintLayout clRemainingTime,
      ConstraintLayout clRemainingTimeTooltip, ConstraintLayout clTopTooltip, ImageView ivArrow,
      ImageView ivBoxCash, ImageView ivCloseRemainingTimeTooltip, ImageView ivGoToSignUpArrow,
      ImageView ivLockScreenCash, ImageView ivRemainingTimeTooltipIcon,
      ImageView ivRemainingTimeTooltipTail, LottieAnimationView lavFallingSand,
      LottieAnimationView lavHourglass, LottieAnimationView lavMinus10Seconds,
      LinearLayout llRemainingTimeTooltip, LinearLayout llSlide, TextView tvAvailableCash,
      TextView tvDate, TextView tvGoToSignUp, TextView tvLockscreenCash, TextView tvRemainingTime,
      TextView tvRemainingTimeTitle, TextView tvRemainingTimeTooltip, TextView tvSlide,
      TextView tvTime, View viewBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGoToSignUpButton = clGoToSignUpButton;
    this.clLavHourglass = clLavHourglass;
    this.clLockscreenCash = clLockscreenCash;
    this.clRemainingTime = clRemainingTime;
    this.clRemainingTimeTooltip = clRemainingTimeTooltip;
    this.clTopTooltip = clTopTooltip;
    this.ivArrow = ivArrow;
    this.ivBoxCash = ivBoxCash;
    this.ivCloseRemainingTimeTooltip = ivCloseRemainingTimeTooltip;
    this.ivGoToSignUpArrow = ivGoToSignUpArrow;
    this.ivLockScreenCash = ivLockScreenCash;
    this.ivRemainingTimeTooltipIcon = ivRemainingTimeTooltipIcon;
    this.ivRemainingTimeTooltipTail = ivRemainingTimeTooltipTail;
    this.lavFallingSand = lavFallingSand;
    this.lavHourglass = lavHourglass;
    this.lavMinus10Seconds = lavMinus10Seconds;
    this.llRemainingTimeTooltip = llRemainingTimeTooltip;
    this.llSlide = llSlide;
    this.tvAvailableCash = tvAvailableCash;
    this.tvDate = tvDate;
    this.tvGoToSignUp = tvGoToSignUp;
    this.tvLockscreenCash = tvLockscreenCash;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRemainingTimeTitle = tvRemainingTimeTitle;
    this.tvRemainingTimeTooltip = tvRemainingTimeTooltip;
    this.tvSlide = tvSlide;
    this.tvTime = tvTime;
    this.viewBanner = viewBanner;
  }

  /**
   * With attachToRoot true the root is added to the parent; otherwise the parent, if any, only
   * supplies layout params. Uses the default binding component.
   */
  @NonNull
  public static FragmentMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, typed by the explicit
    // generic argument.
    return ViewDataBinding.<FragmentMinimalBinding>inflateInternal(inflater, R.layout.fragment_minimal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentMinimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false matches the one-argument inflate: detached root, no parent layout
    // params.
    return ViewDataBinding.<FragmentMinimalBinding>inflateInternal(inflater, R.layout.fragment_minimal, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_minimal layout, because the layout id below
   * selects the binding class that gets built.
   */
  public static FragmentMinimalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMinimalBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this type.
    return (FragmentMinimalBinding)bind(component, view, R.layout.fragment_minimal);
  }
}
