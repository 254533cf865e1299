/*
 * Gives typed references to the three views of the dialog_gamble_cash layout and the static
 * methods that inflate or wrap it. Overloads without a component delegate using DataBindingUtil's
 * default component. Both paths resolve the binding from the same layout resource, so the cast to
 * this class holds.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogGambleCashBinding extends ViewDataBinding {
  /**
   * Typed as a FrameLayout, so any click handling attaches to the container itself rather than to
   * a Button.
   */
  @NonNull
  public final FrameLayout gambleCashCloseButton;

  @NonNull
  public final TextView gambleCashConfirmButton;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * The base class is initialised before the three final fields are assigned the views located by
   * the concrete subclass.
   */
  protected DialogGambleCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout gambleCashCloseButton, TextView gambleCashConfirmButton,
      LinearLayout loginLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gambleCashCloseButton = gambleCashCloseButton;
    this.gambleCashConfirmButton = gambleCashConfirmButton;
    this.loginLayout = loginLayout;
  }

  @NonNull
  public static DialogGambleCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent supplies layout parameters only and the root stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGambleCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_gamble_cash and passes the component through unchanged; null is accepted.
    return ViewDataBinding.<DialogGambleCashBinding>inflateInternal(inflater, R.layout.dialog_gamble_cash, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGambleCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGambleCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the root detached and without container layout
    // parameters.
    return ViewDataBinding.<DialogGambleCashBinding>inflateInternal(inflater, R.layout.dialog_gamble_cash, null, false, component);
  }

  public static DialogGambleCashBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_gamble_cash; it must be that layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGambleCashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup uses this layout's resource id.
    return (DialogGambleCashBinding)bind(component, view, R.layout.dialog_gamble_cash);
  }
}
