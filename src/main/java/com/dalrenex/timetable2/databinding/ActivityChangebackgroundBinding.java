/*
 * Holds typed references to the change-background screen's cancel button, list and text view.
 * Static factories either inflate the activity_changebackground layout or bind an existing view to
 * it. Each shorter overload fills in DataBindingUtil's default component and forwards to the
 * deprecated overload that takes a component explicitly.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ActivityChangebackgroundBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final RecyclerView changeBackgroundList;

  @NonNull
  public final TextView changeBackgroundText;

  /**
   * The concrete subclass locates the views and passes them in. This class only keeps them in
   * final fields, so they cannot be replaced after construction.
   */
  protected ActivityChangebackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cancelButton, RecyclerView changeBackgroundList, TextView changeBackgroundText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.changeBackgroundList = changeBackgroundList;
    this.changeBackgroundText = changeBackgroundText;
  }

  @NonNull
  public static ActivityChangebackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityChangebackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityChangebackgroundBinding>inflateInternal(inflater, R.layout.activity_changebackground, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangebackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityChangebackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false inflates the layout detached, with no parent to supply layout
    // parameters.
    return ViewDataBinding.<ActivityChangebackgroundBinding>inflateInternal(inflater, R.layout.activity_changebackground, null, false, component);
  }

  /**
   * Same as the deprecated overload, with DataBindingUtil's default component filled in.
   */
  public static ActivityChangebackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityChangebackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_changebackground layout. A
    // binding of another layout's class makes it throw ClassCastException.
    return (ActivityChangebackgroundBinding)bind(component, view, R.layout.activity_changebackground);
  }
}
