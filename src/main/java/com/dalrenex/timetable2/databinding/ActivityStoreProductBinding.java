/*
 * Declares a typed, non-null field for every view the store product screen exposes. These cover
 * the product name, brand, image, price, limit date and description texts, the order and present
 * buttons, a gift card warning banner, a loading overlay and the included store toolbar binding.
 * The fields are final and set once in the protected constructor, so a subclass must resolve every
 * view before calling it. Every factory overload ends in inflateInternal or bind with
 * R.layout.activity_store_product, using the default component when none is given.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

@SuppressWarnings("unused")
public abstract class ActivityStoreProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandStoreTextView;

  @NonNull
  public final TextView brandTextView;

  @NonNull
  public final TextView btnGiftCardOrder;

  @NonNull
  public final Button btnProductOrder;

  @NonNull
  public final Button btnProductPresent;

  @NonNull
  public final ConstraintLayout clGiftCardTopWarning;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView goodImgImageView;

  @NonNull
  public final ImageView ivGiftCardTopWarning;

  @NonNull
  public final ImageView ivGiftIconBlue;

  /**
   * This is a binding of the included toolbar layout rather than a plain view, so its own views
   * are reached through this object. The subclass registers it as a contained binding so that it
   * is rebound together with this one.
   */
  @NonNull
  public final ViewToolbarStoreBinding layoutToolbar;

  @NonNull
  public final TextView limitDateTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ScrollView productDetailScrollView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final RelativeLayout storeLoading;

  @NonNull
  public final View storeLoadingBg;

  @NonNull
  public final TextView storeLoadingTxt;

  @NonNull
  public final TextView tvBtnProductText;

  @NonNull
  public final TextView tvGiftCardTopWarning;

  @NonNull
  public final View viewBackgroundGradient;

  /**
   * Takes each view already cast to its concrete type. Many parameters share the TextView type, so
   * a swapped pair would still compile but wire a view to the wrong field; the order must match
   * the casts in the subclass.
   */
  protected ActivityStoreProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView brandStoreTextView, TextView brandTextView,
                                        TextView btnGiftCardOrder, Button btnProductOrder, Button btnProductPresent,
                                        ConstraintLayout clGiftCardTopWarning, TextView descTextView,
                                        ImageView goodImgImageView, ImageView ivGiftCardTopWarning,
                                        ImageView ivGiftIconBlue, ViewToolbarStoreBinding layoutToolbar,
                                        TextView limitDateTextView, TextView priceTextView, ScrollView productDetailScrollView,
                                        TextView productName, RelativeLayout storeLoading, View storeLoadingBg,
                                        TextView storeLoadingTxt, TextView tvBtnProductText, TextView tvGiftCardTopWarning,
                                        View viewBackgroundGradient) {
    // The parent receives the count of locally observed fields, which the subclass sets to the
    // number of child bindings it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.brandStoreTextView = brandStoreTextView;
    this.brandTextView = brandTextView;
    this.btnGiftCardOrder = btnGiftCardOrder;
    this.btnProductOrder = btnProductOrder;
    this.btnProductPresent = btnProductPresent;
    this.clGiftCardTopWarning = clGiftCardTopWarning;
    this.descTextView = descTextView;
    this.goodImgImageView = goodImgImageView;
    this.ivGiftCardTopWarning = ivGiftCardTopWarning;
    this.ivGiftIconBlue = ivGiftIconBlue;
    this.layoutToolbar = layoutToolbar;
    this.limitDateTextView = limitDateTextView;
    this.priceTextView = priceTextView;
    this.productDetailScrollView = productDetailScrollView;
    this.productName = productName;
    this.storeLoading = storeLoading;
    this.storeLoadingBg = storeLoadingBg;
    this.storeLoadingTxt = storeLoadingTxt;
    this.tvBtnProductText = tvBtnProductText;
    this.tvGiftCardTopWarning = tvGiftCardTopWarning;
    this.viewBackgroundGradient = viewBackgroundGradient;
  }

  @NonNull
  public static ActivityStoreProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component. As with LayoutInflater,
    // attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreProductBinding>inflateInternal(inflater, R.layout.activity_store_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates with no parent and never
    // attaches, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreProductBinding>inflateInternal(inflater, R.layout.activity_store_product, null, false, component);
  }

  public static ActivityStoreProductBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout, using the default component, instead of
    // inflating a new hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStoreProductBinding)bind(component, view, R.layout.activity_store_product);
  }
}
