/*
 * Exposes the views of the third timestamp template layout as final fields. These are four text
 * views for date, time, meridiem and year, two plain line views, an icon image view and three
 * guidelines. The inflate overloads route through the default component when none is given and end
 * in inflateInternal with this layout resource. The bind overloads look up the binding for an
 * existing view by the same resource. LayoutTimestampTemplate03BindingImpl fills the constructor
 * from its bindings array.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class LayoutTimestampTemplate03Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Typed as plain View because only its base view behaviour is exposed.
   */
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
   * Stores the ten views in the given order. A subclass that swaps two same-typed arguments, such
   * as guideLeft and guideTop, would compile but bind the wrong views.
   */
  protected LayoutTimestampTemplate03Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView date, Guideline guideBottom, Guideline guideLeft,
      Guideline guideTop, AppCompatImageView icon, View lineDate, View lineTime,
      AppCompatTextView meridiem, AppCompatTextView time, AppCompatTextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.guideBottom = guideBottom;
    this.guideLeft = guideLeft;
    this.guideTop = guideTop;
    this.icon = icon;
    this.lineDate = lineDate;
    this.lineTime = lineTime;
    this.meridiem = meridiem;
    this.time = time;
    this.year = year;
  }

  @NonNull
  public static LayoutTimestampTemplate03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the overload that reaches
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added under root; when false, root only
    // shapes the layout parameters.
    return ViewDataBinding.<LayoutTimestampTemplate03Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_03, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimestampTemplate03Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parent-less overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no layout parameters come from a container.
    return ViewDataBinding.<LayoutTimestampTemplate03Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_03, null, false, component);
  }

  public static LayoutTimestampTemplate03Binding bind(@NonNull View view) {
    // Fills in the default component for callers.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimestampTemplate03Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view coming from layout_timestamp_template_03, the resource the
    // lookup is keyed on.
    return (LayoutTimestampTemplate03Binding)bind(component, view, R.layout.layout_timestamp_template_03);
  }
}
