/*
 * Gives typed access to the check background and the two image views of the time stamp template
 * item, and builds the binding by inflating item_time_stamp_template or wrapping an existing view
 * from that layout. The root itself is not kept as a field; callers reach it through the base
 * class. The non-deprecated factories fetch the default component from DataBindingUtil and
 * delegate to the deprecated ones, which give the layout id to ViewDataBinding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemTimeStampTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivTemplateCheck;

  @NonNull
  public final View vCheckBg;

  /**
   * Zero or more observable fields are declared by the subclass through _localFieldCount; the
   * three views are stored as passed.
   */
  protected ItemTimeStampTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTemplate, ImageView ivTemplateCheck, View vCheckBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTemplate = ivTemplate;
    this.ivTemplateCheck = ivTemplateCheck;
    this.vCheckBg = vCheckBg;
  }

  @NonNull
  public static ItemTimeStampTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeStampTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the view joins root only if attachToRoot is true.
    return ViewDataBinding.<ItemTimeStampTemplateBinding>inflateInternal(inflater, R.layout.item_time_stamp_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimeStampTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeStampTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is returned detached and without parent layout params.
    return ViewDataBinding.<ItemTimeStampTemplateBinding>inflateInternal(inflater, R.layout.item_time_stamp_template, null, false, component);
  }

  public static ItemTimeStampTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeStampTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_time_stamp_template, since the result is cast to
    // this type.
    return (ItemTimeStampTemplateBinding)bind(component, view, R.layout.item_time_stamp_template);
  }
}
