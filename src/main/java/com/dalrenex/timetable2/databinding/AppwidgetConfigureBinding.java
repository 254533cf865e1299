/*
 * Exposes the 27 views of the appwidget_configure layout as final fields: plain and image buttons,
 * radio buttons with their radio groups, text views and relative layouts. The layout carries no
 * binding variables, so the class holds only views and has no data getter or setter. Each static
 * inflate and bind method ends in ViewDataBinding, which either inflates
 * R.layout.appwidget_configure or wraps a view already inflated from it, and returns the concrete
 * subclass. Overloads without a component pass DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class AppwidgetConfigureBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEMinus;

  @NonNull
  public final Button btnEPlus;

  @NonNull
  public final Button btnSMinus;

  @NonNull
  public final Button btnSPlus;

  @NonNull
  public final ImageButton buttonOk;

  /**
   * Root of the layout: the subclass fills it from slot 0 of its mapped views, and it is the view
   * whose tag is cleared before the binding is stored on it.
   */
  @NonNull
  public final RelativeLayout ctMain;

  @NonNull
  public final RadioButton endday0;

  @NonNull
  public final RadioButton endday1;

  @NonNull
  public final RadioButton endday2;

  @NonNull
  public final RadioGroup enddayGroup;

  @NonNull
  public final RelativeLayout layoutEndhour;

  @NonNull
  public final RelativeLayout layoutStarthour;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RadioButton startday0;

  @NonNull
  public final RadioButton startday1;

  @NonNull
  public final RadioButton startday2;

  @NonNull
  public final RadioGroup startdayGroup;

  @NonNull
  public final TextView txtEHour;

  @NonNull
  public final TextView txtEndday;

  @NonNull
  public final TextView txtEndhour;

  @NonNull
  public final TextView txtSHour;

  @NonNull
  public final TextView txtStartday;

  @NonNull
  public final TextView txtStarthour;

  @NonNull
  public final RelativeLayout widgetTimetableButton;

  @NonNull
  public final TextView widgetTimetableTitle;

  @NonNull
  public final TextView widgetTransparent;

  @NonNull
  public final RelativeLayout widgetTransparentButton;

  /**
   * Parameters follow field-name order, not layout order; since many share a type, passing two in
   * swapped positions would still compile and silently bind the wrong views.
   */
  protected AppwidgetConfigureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEMinus, Button btnEPlus, Button btnSMinus, Button btnSPlus, ImageButton buttonOk,
      RelativeLayout ctMain, RadioButton endday0, RadioButton endday1, RadioButton endday2,
      RadioGroup enddayGroup, RelativeLayout layoutEndhour, RelativeLayout layoutStarthour,
      RelativeLayout layoutTop, RadioButton startday0, RadioButton startday1, RadioButton startday2,
      RadioGroup startdayGroup, TextView txtEHour, TextView txtEndday, TextView txtEndhour,
      TextView txtSHour, TextView txtStartday, TextView txtStarthour,
      RelativeLayout widgetTimetableButton, TextView widgetTimetableTitle,
      TextView widgetTransparent, RelativeLayout widgetTransparentButton) {
    // _localFieldCount goes straight to ViewDataBinding; the subclass passes 0, as nothing
    // observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEMinus = btnEMinus;
    this.btnEPlus = btnEPlus;
    this.btnSMinus = btnSMinus;
    this.btnSPlus = btnSPlus;
    this.buttonOk = buttonOk;
    this.ctMain = ctMain;
    this.endday0 = endday0;
    this.endday1 = endday1;
    this.endday2 = endday2;
    this.enddayGroup = enddayGroup;
    this.layoutEndhour = layoutEndhour;
    this.layoutStarthour = layoutStarthour;
    this.layoutTop = layoutTop;
    this.startday0 = startday0;
    this.startday1 = startday1;
    this.startday2 = startday2;
    this.startdayGroup = startdayGroup;
    this.txtEHour = txtEHour;
    this.txtEndday = txtEndday;
    this.txtEndhour = txtEndhour;
    this.txtSHour = txtSHour;
    this.txtStartday = txtStartday;
    this.txtStarthour = txtStarthour;
    this.widgetTimetableButton = widgetTimetableButton;
    this.widgetTimetableTitle = widgetTimetableTitle;
    this.widgetTransparent = widgetTransparent;
    this.widgetTransparentButton = widgetTransparentButton;
  }

  @NonNull
  public static AppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout under root, attaching only when attachToRoot is true; root may be null,
    // which leaves the returned root view without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppwidgetConfigureBinding>inflateInternal(inflater, R.layout.appwidget_configure, root, attachToRoot, component);
  }

  @NonNull
  public static AppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place binding.getRoot() into a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated form of the one-argument overload that lets the caller choose the component.
    return ViewDataBinding.<AppwidgetConfigureBinding>inflateInternal(inflater, R.layout.appwidget_configure, null, false, component);
  }

  public static AppwidgetConfigureBinding bind(@NonNull View view) {
    // Wraps a view the caller has already inflated instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppwidgetConfigureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.appwidget_configure.
    return (AppwidgetConfigureBinding)bind(component, view, R.layout.appwidget_configure);
  }
}
