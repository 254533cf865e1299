/*
 * Provides typed fields for the dialog_one_button layout: a close ImageView, a button TextView,
 * title and explanation TextViews, and a LinearLayout. The class is abstract, and its static
 * inflate and bind methods are how callers obtain one. They pass the layout id to the data binding
 * library, which builds the binding and assigns the fields. Overloads that omit the component
 * supply DataBindingUtil's default component and then call the overload that accepts it.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogOneButtonBinding extends ViewDataBinding {
  /**
   * closeButton is an ImageView, while dialogButton is a TextView, so the two are clicked through
   * plain View listeners rather than Button APIs.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dialogButton;

  @NonNull
  public final TextView explainTextView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView titleTextView;

  protected DialogOneButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TextView dialogButton, TextView explainTextView,
      LinearLayout loginLayout, TextView titleTextView) {
    // ViewDataBinding gets the root and local field count first; the five final view fields are
    // assigned afterwards in the order of the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dialogButton = dialogButton;
    this.explainTextView = explainTextView;
    this.loginLayout = loginLayout;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static DialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes the layout a child of root; false keeps it separate, using root only
    // for layout parameters.
    return ViewDataBinding.<DialogOneButtonBinding>inflateInternal(inflater, R.layout.dialog_one_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned view to a dialog or
    // container.
    return ViewDataBinding.<DialogOneButtonBinding>inflateInternal(inflater, R.layout.dialog_one_button, null, false, component);
  }

  public static DialogOneButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOneButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a dialog_one_button hierarchy; the cast narrows the library's
    // return type.
    return (DialogOneButtonBinding)bind(component, view, R.layout.dialog_one_button);
  }
}
