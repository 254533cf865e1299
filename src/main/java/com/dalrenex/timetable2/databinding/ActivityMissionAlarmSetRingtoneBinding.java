package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_mission_alarm_set_ringtone, with the views that its callers reach.
 */
public abstract class ActivityMissionAlarmSetRingtoneBinding extends ViewDataBinding {
  @NonNull
  public final ViewCommonTopBarBinding incToolbar;

  @NonNull
  public final View incUseRingtone;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvSave;

  protected ActivityMissionAlarmSetRingtoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCommonTopBarBinding incToolbar,
      View incUseRingtone,
      ImageView ivVolume,
      RecyclerView rvContent,
      SeekBar sbVolume,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incToolbar = incToolbar;
    this.incUseRingtone = incUseRingtone;
    this.ivVolume = ivVolume;
    this.rvContent = rvContent;
    this.sbVolume = sbVolume;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityMissionAlarmSetRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMissionAlarmSetRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMissionAlarmSetRingtoneBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_set_ringtone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMissionAlarmSetRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMissionAlarmSetRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMissionAlarmSetRingtoneBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_set_ringtone, null, false, component);
  }

  public static ActivityMissionAlarmSetRingtoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMissionAlarmSetRingtoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMissionAlarmSetRingtoneBinding)bind(component, view, R.layout.activity_mission_alarm_set_ringtone);
  }
}
