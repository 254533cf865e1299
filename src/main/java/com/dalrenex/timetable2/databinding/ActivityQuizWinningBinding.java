/*
 * Holds typed references to the quiz winning screen, plus a nullable view model. The views are a
 * root ConstraintLayout, two LottieAnimationView instances and four text views. An instance is
 * obtained either by inflating R.layout.activity_quiz_winning through one of the inflate overloads
 * or by binding an existing view through bind. The subclass constructor sets each field once.
 * setViewModel is left abstract, and getViewModel returns the stored value, which is null until a
 * view model is set.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityQuizWinningBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final LottieAnimationView lottieSpinner;

  @NonNull
  public final LottieAnimationView lottieWinning;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvWinningCash;

  @NonNull
  public final TextView tvWinningDesc;

  /**
   * Written only by the subclass setter.
   */
  @Bindable
  protected BaseKotlinViewModel mViewModel;

  /**
   * Each field takes its argument unchanged, so the subclass must order views to match these
   * parameters.
   */
  protected ActivityQuizWinningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctMain, LottieAnimationView lottieSpinner, LottieAnimationView lottieWinning,
      TextView tvLabel1, TextView tvLabel2, TextView tvWinningCash, TextView tvWinningDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.lottieSpinner = lottieSpinner;
    this.lottieWinning = lottieWinning;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvWinningCash = tvWinningCash;
    this.tvWinningDesc = tvWinningDesc;
  }

  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuizWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQuizWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only contributes layout parameters and the caller must
    // attach the view.
    return ViewDataBinding.<ActivityQuizWinningBinding>inflateInternal(inflater, R.layout.activity_quiz_winning, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizWinningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQuizWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated view is left detached.
    return ViewDataBinding.<ActivityQuizWinningBinding>inflateInternal(inflater, R.layout.activity_quiz_winning, null, false, component);
  }

  public static ActivityQuizWinningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityQuizWinningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_quiz_winning.
    return (ActivityQuizWinningBinding)bind(component, view, R.layout.activity_quiz_winning);
  }
}
