/*
 * Exposes the 11 views of the appwidget_configure_horizontal layout as final fields: relative
 * layouts, radio buttons and a radio group, text views and an image button. There is no binding
 * variable, so only views are held. Every static inflate and bind method ends in ViewDataBinding,
 * which inflates R.layout.appwidget_configure_horizontal or wraps a view already inflated from it,
 * and returns the concrete subclass. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class AppwidgetConfigureHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnWidgetHorizontal;

  @NonNull
  public final RelativeLayout btnWidgetHorizontalTransparent;

  /**
   * Root of the layout: the subclass fills it from slot 0, so it is the view that carries the
   * binding tag.
   */
  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * The three color radio buttons are declared alphabetically, which differs from their slot order
   * in the subclass, where black is 8, white 9 and gray 10.
   */
  @NonNull
  public final RadioButton rbTextWidgetHorizontalColorBlack;

  @NonNull
  public final RadioButton rbTextWidgetHorizontalColorGray;

  @NonNull
  public final RadioButton rbTextWidgetHorizontalColorWhite;

  @NonNull
  public final RadioGroup rgTextWidgetHorizontalColorGroup;

  @NonNull
  public final TextView txtWidgetHorizontal;

  @NonNull
  public final TextView txtWidgetHorizontalTransparent;

  @NonNull
  public final ImageButton widgetHorizontalButtonOk;

  /**
   * Parameters follow field-name order; several share a type, so a swap would still compile and
   * bind the wrong view, for example the gray and white radio buttons.
   */
  protected AppwidgetConfigureHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout btnWidgetHorizontal,
      RelativeLayout btnWidgetHorizontalTransparent, RelativeLayout layoutAd,
      RelativeLayout layoutTop, RadioButton rbTextWidgetHorizontalColorBlack,
      RadioButton rbTextWidgetHorizontalColorGray, RadioButton rbTextWidgetHorizontalColorWhite,
      RadioGroup rgTextWidgetHorizontalColorGroup, TextView txtWidgetHorizontal,
      TextView txtWidgetHorizontalTransparent, ImageButton widgetHorizontalButtonOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWidgetHorizontal = btnWidgetHorizontal;
    this.btnWidgetHorizontalTransparent = btnWidgetHorizontalTransparent;
    this.layoutAd = layoutAd;
    this.layoutTop = layoutTop;
    this.rbTextWidgetHorizontalColorBlack = rbTextWidgetHorizontalColorBlack;
    this.rbTextWidgetHorizontalColorGray = rbTextWidgetHorizontalColorGray;
    this.rbTextWidgetHorizontalColorWhite = rbTextWidgetHorizontalColorWhite;
    this.rgTextWidgetHorizontalColorGroup = rgTextWidgetHorizontalColorGroup;
    this.txtWidgetHorizontal = txtWidgetHorizontal;
    this.txtWidgetHorizontalTransparent = txtWidgetHorizontalTransparent;
    this.widgetHorizontalButtonOk = widgetHorizontalButtonOk;
  }

  @NonNull
  public static AppwidgetConfigureHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; a null root leaves the returned root view
    // without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppwidgetConfigureHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppwidgetConfigureHorizontalBinding>inflateInternal(inflater, R.layout.appwidget_configure_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static AppwidgetConfigureHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller must add binding.getRoot() to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppwidgetConfigureHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppwidgetConfigureHorizontalBinding>inflateInternal(inflater, R.layout.appwidget_configure_horizontal, null, false, component);
  }

  public static AppwidgetConfigureHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppwidgetConfigureHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.appwidget_configure_horizontal.
    return (AppwidgetConfigureHorizontalBinding)bind(component, view, R.layout.appwidget_configure_horizontal);
  }
}
