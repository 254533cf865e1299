package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_mission_alarm_tutorial, with the views that its callers reach.
 */
public abstract class ActivityMissionAlarmTutorialBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAlarmNeverOpen;

  @NonNull
  public final TextView tvAlarmSave;

  @NonNull
  public final TextView tvTopContent;

  protected ActivityMissionAlarmTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAlarmNeverOpen,
      TextView tvAlarmSave,
      TextView tvTopContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlarmNeverOpen = tvAlarmNeverOpen;
    this.tvAlarmSave = tvAlarmSave;
    this.tvTopContent = tvTopContent;
  }

  @NonNull
  public static ActivityMissionAlarmTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMissionAlarmTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMissionAlarmTutorialBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMissionAlarmTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMissionAlarmTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMissionAlarmTutorialBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_tutorial, null, false, component);
  }

  public static ActivityMissionAlarmTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMissionAlarmTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMissionAlarmTutorialBinding)bind(component, view, R.layout.activity_mission_alarm_tutorial);
  }
}
