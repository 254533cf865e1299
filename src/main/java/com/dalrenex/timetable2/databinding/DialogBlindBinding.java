/*
 * Wraps the views of the dialog_blind layout in final, typed fields: a LinearLayout, four
 * TextViews and a plain View. Instances come from the inflate overloads, built through
 * ViewDataBinding.inflateInternal, or from bind for a tree already inflated. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and call their deprecated counterparts,
 * so all of them name the dialog_blind layout when calling into the library.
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

public abstract class DialogBlindBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Assigns the views resolved by a subclass. Four TextView parameters sit side by side, so their
   * order must match the subclass's arguments exactly, or labels end up in the wrong fields with
   * no compile error.
   */
  protected DialogBlindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loginLayout, TextView tvCancel, TextView tvConfirm, TextView tvContent,
      TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginLayout = loginLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * true attaches the inflated tree to root; false keeps it detached and uses root only for layout
   * parameters.
   */
  @NonNull
  public static DialogBlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_blind, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogBlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBlindBinding>inflateInternal(inflater, R.layout.dialog_blind, root, attachToRoot, component);
  }

  /**
   * Inflates with neither parent nor attachment, through the default component.
   */
  @NonNull
  public static DialogBlindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_blind, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogBlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBlindBinding>inflateInternal(inflater, R.layout.dialog_blind, null, false, component);
  }

  /**
   * view is expected to be the root of a dialog_blind tree; the default component is supplied
   * here.
   */
  public static DialogBlindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogBlindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping dialog_blind to this binding class for the given
    // view.
    return (DialogBlindBinding)bind(component, view, R.layout.dialog_blind);
  }
}
