/*
 * Holds typed references to the views of the quiz help screen, plus a nullable view model slot.
 * The views are a top bar included as its own binding, one ConstraintLayout, four images and ten
 * text views. Callers get an instance from an inflate overload, which inflates
 * R.layout.activity_quiz_help, or from bind on a view that is already inflated. The concrete
 * subclass fills every field once in its constructor. setViewModel is abstract so the subclass
 * decides how a new view model affects bindings, while getViewModel only returns the stored field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityQuizHelpBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctMain;

  /**
   * A nested binding object rather than a View; the top bar's own views and setters are reached
   * through it.
   */
  @NonNull
  public final ViewCommonTopBarBinding incTop;

  @NonNull
  public final ImageView ivAlliance;

  @NonNull
  public final ImageView ivQuizAlliance;

  @NonNull
  public final ImageView ivQuizBanner;

  @NonNull
  public final ImageView ivQuizDigi;

  @NonNull
  public final TextView tvQuizAlliance;

  @NonNull
  public final TextView tvQuizAllianceDesc;

  @NonNull
  public final TextView tvQuizCash;

  @NonNull
  public final TextView tvQuizCashDesc;

  @NonNull
  public final TextView tvQuizCaution;

  @NonNull
  public final TextView tvQuizCautionDesc1;

  @NonNull
  public final TextView tvQuizCautionDesc2;

  @NonNull
  public final TextView tvQuizCautionDesc3;

  @NonNull
  public final TextView tvQuizDesc;

  @NonNull
  public final TextView tvTodayQuiz;

  /**
   * Written only by the subclass's setViewModel, so it stays null until that setter is called.
   */
  @Bindable
  protected BaseKotlinViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Each view argument
   * is stored as passed, so the subclass must supply views in exactly this parameter order or
   * fields end up holding the wrong views.
   */
  protected ActivityQuizHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctMain, ViewCommonTopBarBinding incTop, ImageView ivAlliance,
      ImageView ivQuizAlliance, ImageView ivQuizBanner, ImageView ivQuizDigi, TextView tvQuizAlliance,
      TextView tvQuizAllianceDesc, TextView tvQuizCash, TextView tvQuizCashDesc, TextView tvQuizCaution,
      TextView tvQuizCautionDesc1, TextView tvQuizCautionDesc2, TextView tvQuizCautionDesc3,
      TextView tvQuizDesc, TextView tvTodayQuiz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.incTop = incTop;
    this.ivAlliance = ivAlliance;
    this.ivQuizAlliance = ivQuizAlliance;
    this.ivQuizBanner = ivQuizBanner;
    this.ivQuizDigi = ivQuizDigi;
    this.tvQuizAlliance = tvQuizAlliance;
    this.tvQuizAllianceDesc = tvQuizAllianceDesc;
    this.tvQuizCash = tvQuizCash;
    this.tvQuizCashDesc = tvQuizCashDesc;
    this.tvQuizCaution = tvQuizCaution;
    this.tvQuizCautionDesc1 = tvQuizCautionDesc1;
    this.tvQuizCautionDesc2 = tvQuizCautionDesc2;
    this.tvQuizCautionDesc3 = tvQuizCautionDesc3;
    this.tvQuizDesc = tvQuizDesc;
    this.tvTodayQuiz = tvTodayQuiz;
  }

  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuizHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default binding component, then delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQuizHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<ActivityQuizHelpBinding>inflateInternal(inflater, R.layout.activity_quiz_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQuizHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached to any hierarchy.
    return ViewDataBinding.<ActivityQuizHelpBinding>inflateInternal(inflater, R.layout.activity_quiz_help, null, false, component);
  }

  public static ActivityQuizHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityQuizHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_quiz_help.
    return (ActivityQuizHelpBinding)bind(component, view, R.layout.activity_quiz_help);
  }
}
