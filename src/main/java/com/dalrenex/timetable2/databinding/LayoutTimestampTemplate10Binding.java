/*
 * Binds the views of the layout_timestamp_template_10 layout to typed, non-null fields: a date
 * container and a time container with their lines, text views for date, year, time and meridiem,
 * an icon, and five guidelines. The static inflate overloads build that view tree and return its
 * binding. The bind overloads wrap a tree that already exists. Every overload ends in
 * ViewDataBinding with the same layout resource. The fields are set once by the constructor, which
 * only a subclass can call, and they stay fixed for the life of the binding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class LayoutTimestampTemplate10Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerDate;

  @NonNull
  public final ConstraintLayout containerTime;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideImageRight;

  @NonNull
  public final Guideline guideImageTop;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View lineDate;

  @NonNull
  public final View lineTime;

  @NonNull
  public final AppCompatTextView meridiem;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView year;

  /**
   * Stores each view that a subclass found in the inflated tree. Several parameters share a type,
   * so a swapped argument would still compile but would bind the wrong view. The order here must
   * match what the subclass passes.
   */
  protected LayoutTimestampTemplate10Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerDate, ConstraintLayout containerTime,
      AppCompatTextView date, Guideline guideBottom, Guideline guideImageRight,
      Guideline guideImageTop, Guideline guideLeft, Guideline guideRight, AppCompatImageView icon,
      View lineDate, View lineTime, AppCompatTextView meridiem, AppCompatTextView time,
      AppCompatTextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDate = containerDate;
    this.containerTime = containerTime;
    this.date = date;
    this.guideBottom = guideBottom;
    this.guideImageRight = guideImageRight;
    this.guideImageTop = guideImageTop;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.icon = icon;
    this.lineDate = lineDate;
    this.lineTime = lineTime;
    this.meridiem = meridiem;
    this.time = time;
    this.year = year;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one has been set. Passes
   * root and attachToRoot straight on; with attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static LayoutTimestampTemplate10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_timestamp_template_10 through DataBindingUtil and
    // returns the binding that the data binding mapper creates for that layout.
    return ViewDataBinding.<LayoutTimestampTemplate10Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_10, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the view that comes back is detached and
   * gets no layout parameters from a parent.
   */
  @NonNull
  public static LayoutTimestampTemplate10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTimestampTemplate10Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_10, null, false, component);
  }

  /**
   * The view passed in must be the root of a tree inflated from layout_timestamp_template_10,
   * because the lookup is keyed to that layout resource.
   */
  public static LayoutTimestampTemplate10Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimestampTemplate10Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutTimestampTemplate10Binding)bind(component, view, R.layout.layout_timestamp_template_10);
  }
}
