/*
 * Holds references to the two views of the dialog_gamble_renewal_popup layout, the main image and
 * the close-button container, and offers static ways to inflate that layout or wrap an existing
 * root view. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and then
 * reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogGambleRenewalPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPopupMain;

  @NonNull
  public final LinearLayout layoutCloseBtn;

  /**
   * Both views are final and are set once here, in the order the subclass passes them.
   */
  protected DialogGambleRenewalPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPopupMain, LinearLayout layoutCloseBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPopupMain = ivPopupMain;
    this.layoutCloseBtn = layoutCloseBtn;
  }

  @NonNull
  public static DialogGambleRenewalPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGambleRenewalPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGambleRenewalPopupBinding>inflateInternal(inflater, R.layout.dialog_gamble_renewal_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGambleRenewalPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGambleRenewalPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not added to any container,
    // so the caller must attach it.
    return ViewDataBinding.<DialogGambleRenewalPopupBinding>inflateInternal(inflater, R.layout.dialog_gamble_renewal_popup, null, false, component);
  }

  public static DialogGambleRenewalPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGambleRenewalPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of dialog_gamble_renewal_popup, because that
    // layout id selects the binding class.
    return (DialogGambleRenewalPopupBinding)bind(component, view, R.layout.dialog_gamble_renewal_popup);
  }
}
