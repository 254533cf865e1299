/*
 * Exposes the views of the fourth timestamp template layout as final fields. These are separate
 * hour and minute text views, a meridiem text view, a date text view, an icon image view, and top
 * and bottom guidelines. The inflate overloads supply the default binding component when none is
 * given and end in inflateInternal with this layout resource. The bind overloads look up the
 * binding for an existing view by the same resource. A concrete subclass passes the seven views
 * through the protected constructor.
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

public abstract class LayoutTimestampTemplate04Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView meridiem;

  @NonNull
  public final AppCompatTextView timeHour;

  @NonNull
  public final AppCompatTextView timeMin;

  /**
   * Stores each view as given. The four text views share a type, so their argument order decides
   * which field holds which view.
   */
  protected LayoutTimestampTemplate04Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView date, Guideline guideBottom, Guideline guideTop,
      AppCompatImageView icon, AppCompatTextView meridiem, AppCompatTextView timeHour,
      AppCompatTextView timeMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.guideBottom = guideBottom;
    this.guideTop = guideTop;
    this.icon = icon;
    this.meridiem = meridiem;
    this.timeHour = timeHour;
    this.timeMin = timeMin;
  }

  @NonNull
  public static LayoutTimestampTemplate04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree becomes a child of root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutTimestampTemplate04Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_04, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimestampTemplate04Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards through the default component to the overload that uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the root gets no container-supplied layout parameters.
    return ViewDataBinding.<LayoutTimestampTemplate04Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_04, null, false, component);
  }

  public static LayoutTimestampTemplate04Binding bind(@NonNull View view) {
    // Supplies the default component on the caller's behalf.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimestampTemplate04Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only if view was inflated from layout_timestamp_template_04, since the
    // lookup uses that resource.
    return (LayoutTimestampTemplate04Binding)bind(component, view, R.layout.layout_timestamp_template_04);
  }
}
