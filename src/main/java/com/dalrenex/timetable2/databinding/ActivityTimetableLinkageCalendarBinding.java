/*
 * Typed holder for the activity_timetable_linkage_calendar layout, with two views, an ImageButton
 * and a ViewPager, and no bound variable. All of its static inflate and bind methods route through
 * ViewDataBinding with this layout id. The three-argument inflate can attach to a parent; the
 * one-argument form inflates detached.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalrenex.timetable2.R;

public abstract class ActivityTimetableLinkageCalendarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ViewPager pager;

  /**
   * Stores the two views a concrete subclass finds in the layout, in this parameter order.
   */
  protected ActivityTimetableLinkageCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.pager = pager;
  }

  /**
   * root supplies layout params; when attachToRoot is true, the new views are also added to it.
   */
  @NonNull
  public static ActivityTimetableLinkageCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimetableLinkageCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimetableLinkageCalendarBinding>inflateInternal(inflater, R.layout.activity_timetable_linkage_calendar, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityTimetableLinkageCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimetableLinkageCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimetableLinkageCalendarBinding>inflateInternal(inflater, R.layout.activity_timetable_linkage_calendar, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating; the cast assumes the layout maps
   * to this binding type.
   */
  public static ActivityTimetableLinkageCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed straight through and may be null.
   */
  @Deprecated
  public static ActivityTimetableLinkageCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTimetableLinkageCalendarBinding)bind(component, view, R.layout.activity_timetable_linkage_calendar);
  }
}
