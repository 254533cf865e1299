/*
 * Exposes the views of the second timestamp template layout as final fields: date and time text
 * views, an icon image view and one bottom guideline. Inflate overloads without a component add
 * the default one and end in inflateInternal with this layout resource. The bind overloads wrap a
 * view that is already inflated. A concrete subclass must pass the four views in the constructor's
 * parameter order.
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

public abstract class LayoutTimestampTemplate02Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Keeps the passed views as they are. _localFieldCount is handed on so the base class knows how
   * many observable fields it tracks.
   */
  protected LayoutTimestampTemplate02Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView date, Guideline guideBottom, AppCompatImageView icon,
      AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.guideBottom = guideBottom;
    this.icon = icon;
    this.time = time;
  }

  @NonNull
  public static LayoutTimestampTemplate02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root as a child; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<LayoutTimestampTemplate02Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_02, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimestampTemplate02Binding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated root detached and without parent-supplied layout
    // parameters.
    return ViewDataBinding.<LayoutTimestampTemplate02Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_02, null, false, component);
  }

  public static LayoutTimestampTemplate02Binding bind(@NonNull View view) {
    // Adds the default component before the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimestampTemplate02Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from layout_timestamp_template_02, because the
    // lookup uses that resource.
    return (LayoutTimestampTemplate02Binding)bind(component, view, R.layout.layout_timestamp_template_02);
  }
}
