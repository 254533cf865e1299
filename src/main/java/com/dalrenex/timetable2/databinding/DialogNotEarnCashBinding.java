/*
 * Maps the dialog_not_earn_cash layout to typed fields: a confirm TextView, a LinearLayout, and
 * three TextViews named txtCash1 to txtCash3. The class is abstract, so callers build it through
 * the static inflate methods or attach it to an existing view with bind. Either way, the layout id
 * is passed to the data binding library, which creates the binding and assigns the five fields.
 * Overloads without a component use DataBindingUtil's default component.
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

public abstract class DialogNotEarnCashBinding extends ViewDataBinding {
  @NonNull
  public final TextView notEarnCashConfirmButton;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * txtCash1, txtCash2 and txtCash3 are separate final fields, not an array, so code that updates
   * all three must address each one by name.
   */
  @NonNull
  public final TextView txtCash1;

  @NonNull
  public final TextView txtCash2;

  @NonNull
  public final TextView txtCash3;

  protected DialogNotEarnCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notEarnCashConfirmButton, LinearLayout textLayout, TextView txtCash1,
      TextView txtCash2, TextView txtCash3) {
    // ViewDataBinding is initialised first with the root and local field count; afterwards each
    // view reference is stored once and can't be reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.notEarnCashConfirmButton = notEarnCashConfirmButton;
    this.textLayout = textLayout;
    this.txtCash1 = txtCash1;
    this.txtCash2 = txtCash2;
    this.txtCash3 = txtCash3;
  }

  @NonNull
  public static DialogNotEarnCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNotEarnCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether root becomes the parent of the inflated views or only provides
    // their layout parameters.
    return ViewDataBinding.<DialogNotEarnCashBinding>inflateInternal(inflater, R.layout.dialog_not_earn_cash, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNotEarnCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNotEarnCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates without any parent, so the view isn't attached and carries no
    // parent-derived layout parameters.
    return ViewDataBinding.<DialogNotEarnCashBinding>inflateInternal(inflater, R.layout.dialog_not_earn_cash, null, false, component);
  }

  public static DialogNotEarnCashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotEarnCashBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a dialog_not_earn_cash hierarchy; the cast turns the base binding result
    // into this type.
    return (DialogNotEarnCashBinding)bind(component, view, R.layout.dialog_not_earn_cash);
  }
}
