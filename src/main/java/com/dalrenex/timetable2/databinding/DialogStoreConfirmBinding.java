/*
 * Typed view holder for the dialog_store_confirm layout. It exposes brand and product names, three
 * info lines, a divider view, price and cash text views, two coin images, the gift-info row and
 * its description, and the close and confirm controls. inflate creates the tree from the layout,
 * and bind wraps one that was already inflated. Component-free overloads substitute
 * DataBindingUtil's default component and delegate to the component-taking ones, which call
 * ViewDataBinding's inflateInternal or bind with R.layout.dialog_store_confirm. The fields are
 * final and assigned only in the constructor, so they keep pointing at the same views for the
 * binding's lifetime.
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

public abstract class DialogStoreConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandName;

  @NonNull
  public final ImageView coinBlack1;

  @NonNull
  public final ImageView coinBlack2;

  /**
   * Typed as plain View, so callers only get the base View API for it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView storeOrderCloseButton;

  @NonNull
  public final TextView storeOrderConfirmButton;

  @NonNull
  public final TextView storeOrderGiftInfoDesc;

  @NonNull
  public final LinearLayout storeOrderGiftInfoLayout;

  @NonNull
  public final TextView txtChangeCash;

  @NonNull
  public final TextView txtCurrentCash;

  @NonNull
  public final TextView txtInfo1;

  @NonNull
  public final TextView txtInfo2;

  @NonNull
  public final TextView txtInfo3;

  @NonNull
  public final TextView txtPrice;

  /**
   * DialogStoreConfirmBindingImpl supplies these fifteen views in this exact order. For example,
   * bindings[2] arrives as brandName and bindings[1] as storeOrderCloseButton. Most parameters are
   * TextViews, so any reordering here or there would compile while silently swapping which text a
   * field controls.
   */
  protected DialogStoreConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brandName, ImageView coinBlack1, ImageView coinBlack2, View line1,
      TextView productName, ImageView storeOrderCloseButton, TextView storeOrderConfirmButton,
      TextView storeOrderGiftInfoDesc, LinearLayout storeOrderGiftInfoLayout,
      TextView txtChangeCash, TextView txtCurrentCash, TextView txtInfo1, TextView txtInfo2,
      TextView txtInfo3, TextView txtPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandName = brandName;
    this.coinBlack1 = coinBlack1;
    this.coinBlack2 = coinBlack2;
    this.line1 = line1;
    this.productName = productName;
    this.storeOrderCloseButton = storeOrderCloseButton;
    this.storeOrderConfirmButton = storeOrderConfirmButton;
    this.storeOrderGiftInfoDesc = storeOrderGiftInfoDesc;
    this.storeOrderGiftInfoLayout = storeOrderGiftInfoLayout;
    this.txtChangeCash = txtChangeCash;
    this.txtCurrentCash = txtCurrentCash;
    this.txtInfo1 = txtInfo1;
    this.txtInfo2 = txtInfo2;
    this.txtInfo3 = txtInfo3;
    this.txtPrice = txtPrice;
  }

  @NonNull
  public static DialogStoreConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStoreConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<DialogStoreConfirmBinding>inflateInternal(inflater, R.layout.dialog_store_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStoreConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStoreConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached anywhere.
    return ViewDataBinding.<DialogStoreConfirmBinding>inflateInternal(inflater, R.layout.dialog_store_confirm, null, false, component);
  }

  public static DialogStoreConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStoreConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast turns the base helper's ViewDataBinding result into this layout's binding type.
    return (DialogStoreConfirmBinding)bind(component, view, R.layout.dialog_store_confirm);
  }
}
