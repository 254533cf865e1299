package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_timestamp_cert, with the views that its callers reach.
 */
public abstract class ActivityTimestampCertBinding extends ViewDataBinding {
  @NonNull
  public final ViewCommonTopBarBinding incToolBar;

  @NonNull
  public final TextView tvDate;

  protected ActivityTimestampCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCommonTopBarBinding incToolBar,
      TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incToolBar = incToolBar;
    this.tvDate = tvDate;
  }

  @NonNull
  public static ActivityTimestampCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityTimestampCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimestampCertBinding>inflateInternal(inflater, R.layout.activity_timestamp_cert, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimestampCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityTimestampCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimestampCertBinding>inflateInternal(inflater, R.layout.activity_timestamp_cert, null, false, component);
  }

  public static ActivityTimestampCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityTimestampCertBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTimestampCertBinding)bind(component, view, R.layout.activity_timestamp_cert);
  }
}
