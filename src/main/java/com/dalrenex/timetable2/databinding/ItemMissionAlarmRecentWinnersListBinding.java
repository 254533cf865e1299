/*
 * Holds the three views of the item_mission_alarm_recent_winners_list row: a container and two
 * text views. It has no bindable variables, so it only gives typed access to those views. The
 * static inflate overloads create the row, with or without a parent, and bind attaches to a row
 * that was already inflated.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemMissionAlarmRecentWinnersListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerBoard;

  @NonNull
  public final TextView tvBoardMsg;

  @NonNull
  public final TextView tvBoardTime;

  /**
   * All three view references are final and are set only here.
   */
  protected ItemMissionAlarmRecentWinnersListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerBoard, TextView tvBoardMsg,
      TextView tvBoardTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBoard = containerBoard;
    this.tvBoardMsg = tvBoardMsg;
    this.tvBoardTime = tvBoardTime;
  }

  @NonNull
  public static ItemMissionAlarmRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the shared default component to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root as it is inflated.
    return ViewDataBinding.<ItemMissionAlarmRecentWinnersListBinding>inflateInternal(inflater, R.layout.item_mission_alarm_recent_winners_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMissionAlarmRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the caller must add the view itself.
    return ViewDataBinding.<ItemMissionAlarmRecentWinnersListBinding>inflateInternal(inflater, R.layout.item_mission_alarm_recent_winners_list, null, false, component);
  }

  @NonNull
  public static ItemMissionAlarmRecentWinnersListBinding bind(@NonNull View view) {
    // Uses the default component when wrapping a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmRecentWinnersListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_mission_alarm_recent_winners_list.
    return (ItemMissionAlarmRecentWinnersListBinding)bind(component, view, R.layout.item_mission_alarm_recent_winners_list);
  }
}
