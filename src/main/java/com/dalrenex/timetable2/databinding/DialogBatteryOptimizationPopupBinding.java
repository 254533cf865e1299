/*
 * Collects typed, final references to the views of the dialog_battery_optimization_popup layout:
 * an ImageView, a RelativeLayout and two TextViews. Callers obtain an instance in one of two ways.
 * The inflate overloads create the tree with ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a tree inflated elsewhere. Every overload lacking a component argument
 * substitutes DataBindingUtil.getDefaultComponent() and delegates, so each route ends in one
 * library call carrying this layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogBatteryOptimizationPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDialog;

  @NonNull
  public final RelativeLayout layoutDialog;

  @NonNull
  public final TextView tvDialogCloseBtn;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Saves the views a subclass resolved and forwards _localFieldCount, the observed-field count,
   * to ViewDataBinding. The two TextView parameters must arrive in this order, because the
   * compiler cannot tell them apart.
   */
  protected DialogBatteryOptimizationPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDialog, RelativeLayout layoutDialog,
      TextView tvDialogCloseBtn, TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDialog = imgDialog;
    this.layoutDialog = layoutDialog;
    this.tvDialogCloseBtn = tvDialogCloseBtn;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * Inflating with attachToRoot true makes root the parent immediately. With false, root only
   * shapes the layout parameters.
   */
  @NonNull
  public static DialogBatteryOptimizationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_battery_optimization_popup, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogBatteryOptimizationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBatteryOptimizationPopupBinding>inflateInternal(inflater, R.layout.dialog_battery_optimization_popup, root, attachToRoot, component);
  }

  /**
   * Uses no parent at all, so the popup's root stays detached until the caller adds or shows it.
   */
  @NonNull
  public static DialogBatteryOptimizationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_battery_optimization_popup, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogBatteryOptimizationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBatteryOptimizationPopupBinding>inflateInternal(inflater, R.layout.dialog_battery_optimization_popup, null, false, component);
  }

  /**
   * Wraps an already inflated view through the default component.
   */
  public static DialogBatteryOptimizationPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogBatteryOptimizationPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id handed to the library chooses the binding class returned, so view must come
    // from dialog_battery_optimization_popup for this cast to hold.
    return (DialogBatteryOptimizationPopupBinding)bind(component, view, R.layout.dialog_battery_optimization_popup);
  }
}
