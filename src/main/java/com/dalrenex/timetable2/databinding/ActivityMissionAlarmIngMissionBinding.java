/*
 * Gives typed access to the twenty-four views of activity_mission_alarm_ing_mission, plus a
 * bindable view model, using the same inflate and bind factories as the other layout bindings. A
 * concrete subclass passes every view into the constructor once; the fields are final, so they
 * stay tied to that inflated tree for the binding's lifetime. The overloads without a component
 * argument delegate to the deprecated ones, passing DataBindingUtil's default component.
 * getViewModel returns the protected mViewModel, which only the subclass's setViewModel assigns.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityMissionAlarmIngMissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBreakIce;

  /**
   * clIceBreak and clRoot are both ConstraintLayouts, so code that changes constraints at runtime
   * must use the right one of the two.
   */
  @NonNull
  public final ConstraintLayout clIceBreak;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout containerCount;

  /**
   * cvCount1 to cvCount3 and tvCount1 to tvCount3 are separate fields with matching numbers.
   * Changing one CardView does not touch the TextView with the same number.
   */
  @NonNull
  public final CardView cvCount1;

  @NonNull
  public final CardView cvCount2;

  @NonNull
  public final CardView cvCount3;

  /**
   * Typed as a plain View, not a nested binding, so only its root view is reachable here.
   */
  @NonNull
  public final View incPreviewFinish;

  /**
   * Seven fields are LottieAnimationView: ivBreakIce0 to ivBreakIce3 and the three ivRaiseCoin
   * fields. Their playback is driven through that library's API on these references.
   */
  @NonNull
  public final LottieAnimationView ivBreakIce0;

  @NonNull
  public final LottieAnimationView ivBreakIce1;

  @NonNull
  public final LottieAnimationView ivBreakIce2;

  @NonNull
  public final LottieAnimationView ivBreakIce3;

  @NonNull
  public final ImageView ivFingerPoint;

  @NonNull
  public final ImageView ivHeaderBackground;

  @NonNull
  public final LottieAnimationView ivRaiseCoin;

  @NonNull
  public final LottieAnimationView ivRaiseCoin1;

  @NonNull
  public final LottieAnimationView ivRaiseCoin2;

  /**
   * Shows no items until the caller attaches an adapter.
   */
  @NonNull
  public final RecyclerView rvRecentWinnersList;

  @NonNull
  public final TextView tvBoardNoReward;

  @NonNull
  public final TextView tvCount1;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvCount3;

  @NonNull
  public final TextView tvDescSuccessCount;

  @NonNull
  public final TextView tvMissionTime;

  @Bindable
  protected BaseKotlinViewModel mViewModel;

  /**
   * Twenty-four views are passed by position, including seven LottieAnimationViews, six TextViews
   * and three CardViews. Swapping two of the same type still compiles but exposes the wrong view
   * under each name, so a subclass must match this order exactly.
   */
  protected ActivityMissionAlarmIngMissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBreakIce, ConstraintLayout clIceBreak,
      ConstraintLayout clRoot, LinearLayout containerCount, CardView cvCount1, CardView cvCount2,
      CardView cvCount3, View incPreviewFinish, LottieAnimationView ivBreakIce0,
      LottieAnimationView ivBreakIce1, LottieAnimationView ivBreakIce2,
      LottieAnimationView ivBreakIce3, ImageView ivFingerPoint, ImageView ivHeaderBackground,
      LottieAnimationView ivRaiseCoin, LottieAnimationView ivRaiseCoin1,
      LottieAnimationView ivRaiseCoin2, RecyclerView rvRecentWinnersList, TextView tvBoardNoReward,
      TextView tvCount1, TextView tvCount2, TextView tvCount3, TextView tvDescSuccessCount,
      TextView tvMissionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBreakIce = btnBreakIce;
    this.clIceBreak = clIceBreak;
    this.clRoot = clRoot;
    this.containerCount = containerCount;
    this.cvCount1 = cvCount1;
    this.cvCount2 = cvCount2;
    this.cvCount3 = cvCount3;
    this.incPreviewFinish = incPreviewFinish;
    this.ivBreakIce0 = ivBreakIce0;
    this.ivBreakIce1 = ivBreakIce1;
    this.ivBreakIce2 = ivBreakIce2;
    this.ivBreakIce3 = ivBreakIce3;
    this.ivFingerPoint = ivFingerPoint;
    this.ivHeaderBackground = ivHeaderBackground;
    this.ivRaiseCoin = ivRaiseCoin;
    this.ivRaiseCoin1 = ivRaiseCoin1;
    this.ivRaiseCoin2 = ivRaiseCoin2;
    this.rvRecentWinnersList = rvRecentWinnersList;
    this.tvBoardNoReward = tvBoardNoReward;
    this.tvCount1 = tvCount1;
    this.tvCount2 = tvCount2;
    this.tvCount3 = tvCount3;
    this.tvDescSuccessCount = tvDescSuccessCount;
    this.tvMissionTime = tvMissionTime;
  }

  /**
   * Implemented by the concrete subclass. getViewModel only returns what this method stored.
   */
  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMissionAlarmIngMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so this is the deprecated overload below with
    // that argument supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmIngMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: with attachToRoot false, root only supplies
    // layout parameters and the tree is returned detached.
    return ViewDataBinding.<ActivityMissionAlarmIngMissionBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_ing_mission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMissionAlarmIngMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmIngMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree whose root has no parent-derived layout
    // parameters.
    return ViewDataBinding.<ActivityMissionAlarmIngMissionBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_ing_mission, null, false, component);
  }

  public static ActivityMissionAlarmIngMissionBinding bind(@NonNull View view) {
    // Uses the default component, like the one-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMissionAlarmIngMissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding by this layout's id. The cast assumes the view was inflated from
    // activity_mission_alarm_ing_mission.
    return (ActivityMissionAlarmIngMissionBinding)bind(component, view, R.layout.activity_mission_alarm_ing_mission);
  }
}
