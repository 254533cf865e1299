/*
 * Gives dialog code typed access to the dialog_todo_calendar views: a CalendarView, year and day
 * text views, a one-day check box with its row, and cancel and OK TextView fields. inflate builds
 * the layout and bind wraps an existing tree. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and the concrete subclass passes each view to the
 * protected constructor, which keeps it in a final field.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogTodoCalendarBinding extends ViewDataBinding {
  @NonNull
  public final TextView calendarCancelButton;

  @NonNull
  public final TextView calendarOkButton;

  @NonNull
  public final LinearLayout calendarOneDayCheckLayout;

  @NonNull
  public final CheckBox calendarOneDayCheckbox;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView calendarYearTextView;

  /**
   * The spelling calendatDayTextView matches R.id.calendatDayTextView, which the subclass uses to
   * find this view.
   */
  @NonNull
  public final TextView calendatDayTextView;

  /**
   * Views arrive by position from the subclass, so this order must match its casts; four of the
   * seven are TextView, so a swap among them would still compile.
   */
  protected DialogTodoCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calendarCancelButton, TextView calendarOkButton,
      LinearLayout calendarOneDayCheckLayout, CheckBox calendarOneDayCheckbox,
      CalendarView calendarView, TextView calendarYearTextView, TextView calendatDayTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarCancelButton = calendarCancelButton;
    this.calendarOkButton = calendarOkButton;
    this.calendarOneDayCheckLayout = calendarOneDayCheckLayout;
    this.calendarOneDayCheckbox = calendarOneDayCheckbox;
    this.calendarView = calendarView;
    this.calendarYearTextView = calendarYearTextView;
    this.calendatDayTextView = calendatDayTextView;
  }

  @NonNull
  public static DialogTodoCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTodoCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in a deprecated overload that passes R.layout.dialog_todo_calendar,
    // which is what makes the result castable to this class.
    return ViewDataBinding.<DialogTodoCalendarBinding>inflateInternal(inflater, R.layout.dialog_todo_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTodoCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTodoCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTodoCalendarBinding>inflateInternal(inflater, R.layout.dialog_todo_calendar, null, false, component);
  }

  public static DialogTodoCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTodoCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a dialog_todo_calendar tree.
    return (DialogTodoCalendarBinding)bind(component, view, R.layout.dialog_todo_calendar);
  }
}
