/*
 * Inflates or binds R.layout.dialog_two_buttons and holds six of its views: an ImageView, four
 * TextViews and a LinearLayout. Instances come only from the static inflate and bind methods. The
 * overloads without a component use DataBindingUtil's default and defer to the deprecated ones,
 * which pass the layout id to ViewDataBinding.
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

public abstract class DialogTwoButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dialogButtonFirst;

  @NonNull
  public final TextView dialogButtonSecond;

  @NonNull
  public final TextView explainTextView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * The subclass passes the views in the order of the field declarations. The final fields keep
   * those references for the binding's lifetime.
   */
  protected DialogTwoButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TextView dialogButtonFirst, TextView dialogButtonSecond,
      TextView explainTextView, LinearLayout loginLayout, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dialogButtonFirst = dialogButtonFirst;
    this.dialogButtonSecond = dialogButtonSecond;
    this.explainTextView = explainTextView;
    this.loginLayout = loginLayout;
    this.titleTextView = titleTextView;
  }

  /**
   * Given root and attachToRoot false, the parent only supplies layout params. With true, the
   * inflated view is also added to root.
   */
  @NonNull
  public static DialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTwoButtonsBinding>inflateInternal(inflater, R.layout.dialog_two_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and attachToRoot false, the caller must place the returned root view, for
   * example into a dialog.
   */
  @Deprecated
  @NonNull
  public static DialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTwoButtonsBinding>inflateInternal(inflater, R.layout.dialog_two_buttons, null, false, component);
  }

  /**
   * Binds to an existing view instead of inflating a new dialog_two_buttons hierarchy.
   */
  public static DialogTwoButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTwoButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_two_buttons, the id passed with it.
    return (DialogTwoButtonsBinding)bind(component, view, R.layout.dialog_two_buttons);
  }
}
