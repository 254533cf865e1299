/*
 * Exposes typed references to the eight views of activity_mission_alarm_ing_alarm, plus a bindable
 * view-model slot and static factories that inflate the layout or attach to existing views. The
 * subclass assigns every final field once, in its constructor, and supplies setViewModel.
 * getViewModel returns whatever was last stored there. The inflate and bind overloads without a
 * component argument delegate to the deprecated ones, passing DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityMissionAlarmIngAlarmBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, not a nested binding, so only its root view is reachable from here.
   */
  @NonNull
  public final View incPreviewFinish;

  @NonNull
  public final LottieAnimationView ivAlarmRing;

  @NonNull
  public final TextView tvCloseAlarm;

  @NonNull
  public final TextView tvCountReAlarm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelayAlarm;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected BaseKotlinViewModel mViewModel;

  /**
   * Six of the view arguments are TextViews passed by position. A subclass that swaps two of them
   * still compiles but exposes the wrong view under each name.
   */
  protected ActivityMissionAlarmIngAlarmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View incPreviewFinish, LottieAnimationView ivAlarmRing,
      TextView tvCloseAlarm, TextView tvCountReAlarm, TextView tvDate, TextView tvDelayAlarm,
      TextView tvLabel, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incPreviewFinish = incPreviewFinish;
    this.ivAlarmRing = ivAlarmRing;
    this.tvCloseAlarm = tvCloseAlarm;
    this.tvCountReAlarm = tvCountReAlarm;
    this.tvDate = tvDate;
    this.tvDelayAlarm = tvDelayAlarm;
    this.tvLabel = tvLabel;
    this.tvTime = tvTime;
  }

  /**
   * The subclass implements this and routes the matching variable id from setVariable to it.
   */
  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMissionAlarmIngAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmIngAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: with attachToRoot false, root only supplies
    // layout parameters and the returned tree stays detached.
    return ViewDataBinding.<ActivityMissionAlarmIngAlarmBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_ing_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMissionAlarmIngAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmIngAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree whose root has no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityMissionAlarmIngAlarmBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_ing_alarm, null, false, component);
  }

  public static ActivityMissionAlarmIngAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMissionAlarmIngAlarmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding by this layout's id. The cast assumes the view was inflated from
    // activity_mission_alarm_ing_alarm.
    return (ActivityMissionAlarmIngAlarmBinding)bind(component, view, R.layout.activity_mission_alarm_ing_alarm);
  }
}
