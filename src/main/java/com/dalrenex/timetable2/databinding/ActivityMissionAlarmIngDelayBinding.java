/*
 * Exposes typed references to the four TextViews of activity_mission_alarm_ing_delay, plus a
 * bindable view-model slot and static factories that inflate the layout or attach to existing
 * views. The subclass assigns the final fields once, in its constructor, and implements
 * setViewModel. getViewModel returns the last stored reference, or null before one is set.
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

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityMissionAlarmIngDelayBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancelDelayAlarm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReAlarm;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected BaseKotlinViewModel mViewModel;

  /**
   * All four view arguments are TextViews taken by position, so a subclass that passes them out of
   * order still compiles but mislabels each field.
   */
  protected ActivityMissionAlarmIngDelayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancelDelayAlarm, TextView tvDate, TextView tvReAlarm,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancelDelayAlarm = tvCancelDelayAlarm;
    this.tvDate = tvDate;
    this.tvReAlarm = tvReAlarm;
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
  public static ActivityMissionAlarmIngDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so this is the deprecated overload below with
    // that argument supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmIngDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityMissionAlarmIngDelayBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_ing_delay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMissionAlarmIngDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmIngDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the tree detached from any parent.
    return ViewDataBinding.<ActivityMissionAlarmIngDelayBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_ing_delay, null, false, component);
  }

  public static ActivityMissionAlarmIngDelayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMissionAlarmIngDelayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_mission_alarm_ing_delay.
    return (ActivityMissionAlarmIngDelayBinding)bind(component, view, R.layout.activity_mission_alarm_ing_delay);
  }
}
