/*
 * Exposes the views of the first timestamp template layout as final fields: date and time text
 * views, an icon image view and three guidelines. Each inflate overload ends in inflateInternal
 * with this layout resource, and the shorter ones fill in the default binding component. The bind
 * overloads attach to a view that is already inflated, using the same resource. A concrete
 * subclass supplies the views through the protected constructor in its parameter order.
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

public abstract class LayoutTimestampTemplate01Binding extends ViewDataBinding {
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

  @NonNull
  public final AppCompatTextView time;

  /**
   * Stores each view exactly as passed. _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected LayoutTimestampTemplate01Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView date, Guideline guideBottom, Guideline guideLeft, Guideline guideTop,
      AppCompatImageView icon, AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.guideBottom = guideBottom;
    this.guideLeft = guideLeft;
    this.guideTop = guideTop;
    this.icon = icon;
    this.time = time;
  }

  @NonNull
  public static LayoutTimestampTemplate01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component, so this path and the four-argument one both reach
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters. When attachToRoot is true, the inflated tree is also added
    // to root as a child.
    return ViewDataBinding.<LayoutTimestampTemplate01Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_01, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimestampTemplate01Binding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and defers to the parent-less overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<LayoutTimestampTemplate01Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_01, null, false, component);
  }

  public static LayoutTimestampTemplate01Binding bind(@NonNull View view) {
    // Uses the default component so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimestampTemplate01Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from layout_timestamp_template_01, since the
    // lookup is keyed by that layout resource.
    return (LayoutTimestampTemplate01Binding)bind(component, view, R.layout.layout_timestamp_template_01);
  }
}
