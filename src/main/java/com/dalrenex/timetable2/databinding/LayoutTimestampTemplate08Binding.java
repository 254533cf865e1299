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
 * Base binding for layout_timestamp_template_08, with the views that its callers reach.
 */
public abstract class LayoutTimestampTemplate08Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView time;

  protected LayoutTimestampTemplate08Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView date,
      AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.time = time;
  }

  @NonNull
  public static LayoutTimestampTemplate08Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate08Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTimestampTemplate08Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_08, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimestampTemplate08Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate08Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTimestampTemplate08Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_08, null, false, component);
  }

  public static LayoutTimestampTemplate08Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutTimestampTemplate08Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTimestampTemplate08Binding)bind(component, view, R.layout.layout_timestamp_template_08);
  }
}
