/*
 * Provides typed fields for the views of dialog_store_success_order: the coupon button text, the
 * close image, the brand and name text views, the goods image, and the info and success text
 * views. The static inflate overloads create a fresh tree from that layout, while bind wraps a
 * tree already inflated. Overloads that take no component look up DataBindingUtil's default one
 * and forward to their component-taking counterparts. Those counterparts call ViewDataBinding's
 * inflateInternal or bind with the layout id and return the result as this abstract type.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogStoreSuccessOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView storeCouponButton;

  @NonNull
  public final ImageView storeSuccessOrderCloseButton;

  @NonNull
  public final TextView successBrandTextView;

  @NonNull
  public final ImageView successGoodImgImageView;

  @NonNull
  public final TextView successNameTextView;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtSuccess;

  /**
   * A concrete subclass must pass the views in this parameter order. Five of them are TextViews,
   * so a swapped pair would compile yet leave fields pointing at the wrong text.
   */
  protected DialogStoreSuccessOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView storeCouponButton, ImageView storeSuccessOrderCloseButton,
      TextView successBrandTextView, ImageView successGoodImgImageView,
      TextView successNameTextView, TextView txtInfo, TextView txtSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeCouponButton = storeCouponButton;
    this.storeSuccessOrderCloseButton = storeSuccessOrderCloseButton;
    this.successBrandTextView = successBrandTextView;
    this.successGoodImgImageView = successGoodImgImageView;
    this.successNameTextView = successNameTextView;
    this.txtInfo = txtInfo;
    this.txtSuccess = txtSuccess;
  }

  @NonNull
  public static DialogStoreSuccessOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStoreSuccessOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root contributes only layout parameters and the tree stays
    // detached from it.
    return ViewDataBinding.<DialogStoreSuccessOrderBinding>inflateInternal(inflater, R.layout.dialog_store_success_order, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStoreSuccessOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStoreSuccessOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, producing a free-standing tree.
    return ViewDataBinding.<DialogStoreSuccessOrderBinding>inflateInternal(inflater, R.layout.dialog_store_success_order, null, false, component);
  }

  public static DialogStoreSuccessOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStoreSuccessOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base helper returns ViewDataBinding, so the result is cast to this layout's binding
    // type.
    return (DialogStoreSuccessOrderBinding)bind(component, view, R.layout.dialog_store_success_order);
  }
}
