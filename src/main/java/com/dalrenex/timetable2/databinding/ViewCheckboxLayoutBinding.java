/*
 * Gives typed access to the CheckBox and TextView of the view_checkbox_layout layout, and offers
 * static factories that either inflate that layout or bind a view already inflated from it. Every
 * factory ends in ViewDataBinding with R.layout.view_checkbox_layout, and the overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

@SuppressWarnings("unchecked")
public abstract class ViewCheckboxLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkMain;

  @NonNull
  public final TextView tvText;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * the two views are only stored.
   */
  protected ViewCheckboxLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkMain, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkMain = chkMain;
    this.tvText = tvText;
  }

  @NonNull
  public static ViewCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters; with
    // true, the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCheckboxLayoutBinding>inflateInternal(inflater, R.layout.view_checkbox_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the inflated view detached.
    return ViewDataBinding.<ViewCheckboxLayoutBinding>inflateInternal(inflater, R.layout.view_checkbox_layout, null, false, component);
  }

  public static ViewCheckboxLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCheckboxLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for this view is a ViewCheckboxLayoutBinding.
    return (ViewCheckboxLayoutBinding)bind(component, view, R.layout.view_checkbox_layout);
  }
}
