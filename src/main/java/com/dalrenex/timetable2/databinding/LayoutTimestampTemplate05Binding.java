/*
 * Exposes the views of the fifth timestamp template layout as final fields. These are separate
 * date and time containers, each with its own icon, plus a date text view, a time text view, a
 * main icon and top and bottom guidelines. Inflate overloads without a component add the default
 * one and end in inflateInternal with this layout resource. The bind overloads wrap an already
 * inflated view looked up by that resource. LayoutTimestampTemplate05BindingImpl fills the
 * constructor from its bindings array.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class LayoutTimestampTemplate05Binding extends ViewDataBinding {
  /**
   * Typed as ConstraintLayout, so callers can reach layout-specific methods without casting.
   */
  @NonNull
  public final ConstraintLayout containerDate;

  @NonNull
  public final ConstraintLayout containerTime;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideTop;

  /**
   * The main icon, separate from iconDate and iconTime.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconDate;

  @NonNull
  public final AppCompatImageView iconTime;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Stores the nine views in parameter order. Three arguments share the AppCompatImageView type,
   * so swapping icon, iconDate and iconTime would compile but misbind.
   */
  protected LayoutTimestampTemplate05Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerDate, ConstraintLayout containerTime,
      AppCompatTextView date, Guideline guideBottom, Guideline guideTop, AppCompatImageView icon,
      AppCompatImageView iconDate, AppCompatImageView iconTime, AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDate = containerDate;
    this.containerTime = containerTime;
    this.date = date;
    this.guideBottom = guideBottom;
    this.guideTop = guideTop;
    this.icon = icon;
    this.iconDate = iconDate;
    this.iconTime = iconTime;
    this.time = time;
  }

  @NonNull
  public static LayoutTimestampTemplate05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the overload that reaches
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added under root; otherwise root only shapes the
    // layout parameters.
    return ViewDataBinding.<LayoutTimestampTemplate05Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_05, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimestampTemplate05Binding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the default component to the parent-less overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimestampTemplate05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has no container-supplied layout
    // parameters.
    return ViewDataBinding.<LayoutTimestampTemplate05Binding>inflateInternal(inflater, R.layout.layout_timestamp_template_05, null, false, component);
  }

  public static LayoutTimestampTemplate05Binding bind(@NonNull View view) {
    // Fills in the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimestampTemplate05Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from layout_timestamp_template_05, the resource the
    // lookup is keyed on.
    return (LayoutTimestampTemplate05Binding)bind(component, view, R.layout.layout_timestamp_template_05);
  }
}
