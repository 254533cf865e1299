/*
 * Holds final references to the views of the dialog_admin_keyset layout: three Buttons and one
 * EditText. Instances come from the inflate overloads, which create the layout through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a tree that is already inflated. The
 * short overloads supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 * Nothing here reads or changes the views: the class only hands the references to callers.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogAdminKeysetBinding extends ViewDataBinding {
  @NonNull
  public final Button debugKeynumberBtn1;

  @NonNull
  public final Button debugKeynumberBtn3;

  @NonNull
  public final Button debugKeynumberBtn4;

  @NonNull
  public final EditText debugKeynumberText4;

  /**
   * Takes the views in parameter order. Three arguments are Buttons, so a subclass must pass them
   * in this exact order, or the fields point at the wrong buttons without a compile error.
   */
  protected DialogAdminKeysetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button debugKeynumberBtn1, Button debugKeynumberBtn3, Button debugKeynumberBtn4,
      EditText debugKeynumberText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugKeynumberBtn1 = debugKeynumberBtn1;
    this.debugKeynumberBtn3 = debugKeynumberBtn3;
    this.debugKeynumberBtn4 = debugKeynumberBtn4;
    this.debugKeynumberText4 = debugKeynumberText4;
  }

  /**
   * attachToRoot true adds the tree to root at once; false uses root only for layout parameters.
   */
  @NonNull
  public static DialogAdminKeysetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_admin_keyset, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogAdminKeysetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAdminKeysetBinding>inflateInternal(inflater, R.layout.dialog_admin_keyset, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, using the default component.
   */
  @NonNull
  public static DialogAdminKeysetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_admin_keyset, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogAdminKeysetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAdminKeysetBinding>inflateInternal(inflater, R.layout.dialog_admin_keyset, null, false, component);
  }

  /**
   * Wraps an existing view with the default component; the view should come from
   * dialog_admin_keyset.
   */
  public static DialogAdminKeysetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogAdminKeysetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library matched dialog_admin_keyset to this binding class, which
    // depends on view having been inflated from that layout.
    return (DialogAdminKeysetBinding)bind(component, view, R.layout.dialog_admin_keyset);
  }
}
