/*
 * Keeps final, typed references to the views of the dialog_common layout: one LinearLayout and
 * three TextViews. An instance comes from an inflate overload, which uses
 * ViewDataBinding.inflateInternal, or from bind for a tree already inflated. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts,
 * so each one finishes in a single library call with this layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBlock;

  @NonNull
  public final TextView tvNegativeButton;

  @NonNull
  public final TextView tvPositiveButton;

  @NonNull
  public final TextView tvUnderlinedText;

  /**
   * Stores each view supplied by a subclass. The three TextViews must keep this order, since a
   * swap compiles yet points a field at the wrong view.
   */
  protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBlock, TextView tvNegativeButton, TextView tvPositiveButton,
      TextView tvUnderlinedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBlock = llBlock;
    this.tvNegativeButton = tvNegativeButton;
    this.tvPositiveButton = tvPositiveButton;
    this.tvUnderlinedText = tvUnderlinedText;
  }

  /**
   * attachToRoot true adds the inflated tree to root right away; false leaves it unattached, with
   * root used only for layout parameters.
   */
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_common, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment through the default component.
   */
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_common, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_common, using the default component.
   */
  public static DialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for dialog_common, which the
    // layout id passed here selects.
    return (DialogCommonBinding)bind(component, view, R.layout.dialog_common);
  }
}
