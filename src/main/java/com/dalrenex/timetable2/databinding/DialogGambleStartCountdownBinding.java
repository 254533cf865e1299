/*
 * Declares the binding for the dialog_gamble_start_countdown layout, exposing its seven views as
 * final fields and offering static inflate and bind entry points. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its counterpart, which hands the
 * layout id to the ViewDataBinding helpers that build the concrete binding.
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

public abstract class DialogGambleStartCountdownBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGambleDevice;

  @NonNull
  public final RelativeLayout layoutDesc;

  @NonNull
  public final RelativeLayout layoutDevice;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMilliSeconds;

  @NonNull
  public final TextView tvSeconds;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass tracks and goes
   * straight to ViewDataBinding; the views arrive already located, in the order of the parameters.
   */
  protected DialogGambleStartCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGambleDevice, RelativeLayout layoutDesc, RelativeLayout layoutDevice,
      TextView tvCountDown, TextView tvDescription, TextView tvMilliSeconds, TextView tvSeconds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGambleDevice = ivGambleDevice;
    this.layoutDesc = layoutDesc;
    this.layoutDevice = layoutDevice;
    this.tvCountDown = tvCountDown;
    this.tvDescription = tvDescription;
    this.tvMilliSeconds = tvMilliSeconds;
    this.tvSeconds = tvSeconds;
  }

  @NonNull
  public static DialogGambleStartCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGambleStartCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGambleStartCountdownBinding>inflateInternal(inflater, R.layout.dialog_gamble_start_countdown, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGambleStartCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflateInternal gets a null root and attachToRoot false, so the dialog
    // root's layout attributes are not resolved against a parent until the caller adds the view
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGambleStartCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGambleStartCountdownBinding>inflateInternal(inflater, R.layout.dialog_gamble_start_countdown, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_gamble_start_countdown layout; the binding
   * found for it is cast to this type.
   */
  public static DialogGambleStartCountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGambleStartCountdownBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogGambleStartCountdownBinding)bind(component, view, R.layout.dialog_gamble_start_countdown);
  }
}
