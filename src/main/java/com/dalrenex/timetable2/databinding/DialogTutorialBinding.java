/*
 * Binds the layout R.layout.dialog_tutorial and exposes 31 of its views as non-null final fields:
 * four ConstraintLayout sections, two constraint Groups, five ImageViews, seven Lottie animation
 * views and thirteen TextViews. The class is abstract. DialogTutorialBindingImpl finds the views
 * and passes them in through the protected constructor. Callers obtain instances only through the
 * static inflate and bind methods. The short overloads add DataBindingUtil's default component and
 * delegate to the deprecated ones, which give ViewDataBinding the layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;

public abstract class DialogTutorialBinding extends ViewDataBinding {
  /**
   * The four ConstraintLayout fields are separate sections of the same layout. Showing or hiding
   * them is left to whoever holds the binding.
   */
  @NonNull
  public final ConstraintLayout clTutorialFirst;

  @NonNull
  public final ConstraintLayout clTutorialLast;

  @NonNull
  public final ConstraintLayout clTutorialSecond;

  @NonNull
  public final ConstraintLayout clTutorialThird;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Changing
   * groupCashFirst therefore shows or hides all of those views together.
   */
  @NonNull
  public final Group groupCashFirst;

  @NonNull
  public final Group groupCashSecond;

  @NonNull
  public final ImageView ivBoxQuizFirst;

  @NonNull
  public final ImageView ivBoxQuizSecond;

  @NonNull
  public final ImageView ivBoxThird;

  @NonNull
  public final ImageView ivBrands;

  @NonNull
  public final ImageView ivHourglassDone;

  /**
   * The seven LottieAnimationView fields are plain view references. Starting, stopping or swapping
   * an animation happens in the code that uses the binding.
   */
  @NonNull
  public final LottieAnimationView lavClickCoinBox;

  @NonNull
  public final LottieAnimationView lavEarnCash;

  @NonNull
  public final LottieAnimationView lavFallingSandFirst;

  @NonNull
  public final LottieAnimationView lavFallingSandSecond;

  @NonNull
  public final LottieAnimationView lavMinus10Seconds;

  @NonNull
  public final LottieAnimationView lavTutorialFirst;

  @NonNull
  public final LottieAnimationView lavTutorialSecond;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFirstTutorialMessage;

  @NonNull
  public final TextView tvLastTutorialMessage;

  @NonNull
  public final TextView tvNextToSecondTutorial;

  @NonNull
  public final TextView tvNextToThirdTutorial;

  @NonNull
  public final TextView tvOneCash;

  @NonNull
  public final TextView tvOneCashSecond;

  @NonNull
  public final TextView tvOneCashThird;

  @NonNull
  public final TextView tvSecondTutorialMessage;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStartDalreNex;

  @NonNull
  public final TextView tvThirdTutorialMessage;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow alphabetical field order, not the order of the views in the layout.
   * DialogTutorialBindingImpl reorders its bindings array to match. A new view needs its parameter
   * inserted at the same position here and in that subclass's super call.
   */
  protected DialogTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTutorialFirst, ConstraintLayout clTutorialLast,
      ConstraintLayout clTutorialSecond, ConstraintLayout clTutorialThird, Group groupCashFirst,
      Group groupCashSecond, ImageView ivBoxQuizFirst, ImageView ivBoxQuizSecond,
      ImageView ivBoxThird, ImageView ivBrands, ImageView ivHourglassDone,
      LottieAnimationView lavClickCoinBox, LottieAnimationView lavEarnCash,
      LottieAnimationView lavFallingSandFirst, LottieAnimationView lavFallingSandSecond,
      LottieAnimationView lavMinus10Seconds, LottieAnimationView lavTutorialFirst,
      LottieAnimationView lavTutorialSecond, TextView tvDate, TextView tvFirstTutorialMessage,
      TextView tvLastTutorialMessage, TextView tvNextToSecondTutorial,
      TextView tvNextToThirdTutorial, TextView tvOneCash, TextView tvOneCashSecond,
      TextView tvOneCashThird, TextView tvSecondTutorialMessage, TextView tvSkip,
      TextView tvStartDalreNex, TextView tvThirdTutorialMessage, TextView tvTime) {
    // _localFieldCount is the number of observable fields the base class tracks.
    // DialogTutorialBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTutorialFirst = clTutorialFirst;
    this.clTutorialLast = clTutorialLast;
    this.clTutorialSecond = clTutorialSecond;
    this.clTutorialThird = clTutorialThird;
    this.groupCashFirst = groupCashFirst;
    this.groupCashSecond = groupCashSecond;
    this.ivBoxQuizFirst = ivBoxQuizFirst;
    this.ivBoxQuizSecond = ivBoxQuizSecond;
    this.ivBoxThird = ivBoxThird;
    this.ivBrands = ivBrands;
    this.ivHourglassDone = ivHourglassDone;
    this.lavClickCoinBox = lavClickCoinBox;
    this.lavEarnCash = lavEarnCash;
    this.lavFallingSandFirst = lavFallingSandFirst;
    this.lavFallingSandSecond = lavFallingSandSecond;
    this.lavMinus10Seconds = lavMinus10Seconds;
    this.lavTutorialFirst = lavTutorialFirst;
    this.lavTutorialSecond = lavTutorialSecond;
    this.tvDate = tvDate;
    this.tvFirstTutorialMessage = tvFirstTutorialMessage;
    this.tvLastTutorialMessage = tvLastTutorialMessage;
    this.tvNextToSecondTutorial = tvNextToSecondTutorial;
    this.tvNextToThirdTutorial = tvNextToThirdTutorial;
    this.tvOneCash = tvOneCash;
    this.tvOneCashSecond = tvOneCashSecond;
    this.tvOneCashThird = tvOneCashThird;
    this.tvSecondTutorialMessage = tvSecondTutorialMessage;
    this.tvSkip = tvSkip;
    this.tvStartDalreNex = tvStartDalreNex;
    this.tvThirdTutorialMessage = tvThirdTutorialMessage;
    this.tvTime = tvTime;
  }

  /**
   * Uses the default component registered with DataBindingUtil, which is null unless one was set.
   * Pass attachToRoot false when a dialog adds the view itself.
   */
  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates dialog_tutorial, attaches it to root only when
    // attachToRoot is true, and returns the binding for its root view.
    return ViewDataBinding.<DialogTutorialBinding>inflateInternal(inflater, R.layout.dialog_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view has no layout params from a parent and is not
    // attached anywhere.
    return ViewDataBinding.<DialogTutorialBinding>inflateInternal(inflater, R.layout.dialog_tutorial, null, false, component);
  }

  /**
   * For a view already inflated from dialog_tutorial. No new view hierarchy is created.
   */
  public static DialogTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_tutorial, the layout id passed
    // with it.
    return (DialogTutorialBinding)bind(component, view, R.layout.dialog_tutorial);
  }
}
