package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Base binding for layout_timestamp_template_07, with the views that its callers reach.
 */
public abstract class LayoutTimestampTemplate07Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView time;

  protected LayoutTimestampTemplate07Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView date,
      AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.time = time;
  }

  @NonNull
  public static LayoutTimestampTemplate07Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate07Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTimestampTemplate07Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_07, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimestampTemplate07Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate07Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTimestampTemplate07Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_07, null, false, component);
  }

  public static LayoutTimestampTemplate07Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutTimestampTemplate07Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTimestampTemplate07Binding)bind(component, view, R.layout.layout_timestamp_template_07);
  }
}
