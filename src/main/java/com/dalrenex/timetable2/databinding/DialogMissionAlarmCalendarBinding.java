/*
 * Holds typed references to the two views of the dialog_mission_alarm_calendar layout, a
 * ConstraintLayout container and a CalendarView. The class is abstract, so callers get an instance
 * only through the static inflate or bind factories, which pass the layout id to the data binding
 * library. The library then builds the binding and fills these fields. Each overload without a
 * component argument supplies DataBindingUtil's default component and forwards to the matching
 * overload that takes one.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogMissionAlarmCalendarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerDialogMissionAlarmCalendar;

  @NonNull
  public final CalendarView cvCalendar;

  protected DialogMissionAlarmCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerDialogMissionAlarmCalendar,
      CalendarView cvCalendar) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
    // observable variables; the two views are then stored in final fields, so they stay fixed for
    // the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDialogMissionAlarmCalendar = containerDialogMissionAlarmCalendar;
    this.cvCalendar = cvCalendar;
  }

  @NonNull
  public static DialogMissionAlarmCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMissionAlarmCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<DialogMissionAlarmCalendarBinding>inflateInternal(inflater, R.layout.dialog_mission_alarm_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMissionAlarmCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMissionAlarmCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned view has no parent, so the caller must add it to a
    // dialog or container itself.
    return ViewDataBinding.<DialogMissionAlarmCalendarBinding>inflateInternal(inflater, R.layout.dialog_mission_alarm_calendar, null, false, component);
  }

  public static DialogMissionAlarmCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMissionAlarmCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a hierarchy inflated from
    // dialog_mission_alarm_calendar. The base bind returns a plain ViewDataBinding, so the cast
    // narrows it to this type.
    return (DialogMissionAlarmCalendarBinding)bind(component, view, R.layout.dialog_mission_alarm_calendar);
  }
}
