/*
 * Gives typed access to every view of the coupon detail screen, the included message-card binding
 * and a bindable PresentInfoVO called present. The concrete subclass locates the views and passes
 * them to the protected constructor in alphabetical parameter order. setPresent is left to that
 * subclass, while getPresent reads the stored field. Static inflate and bind overloads fill in
 * DataBindingUtil's default component, then load or attach the activity_coupon_detail layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.store.model.PresentInfoVO;

public abstract class ActivityCouponDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAwaitOrderDate;

  @NonNull
  public final ConstraintLayout clBtnPresent;

  @NonNull
  public final ConstraintLayout clPresentLayout;

  /**
   * Held as the nested binding of the included message-card layout rather than as a view, so its
   * views are reached through its own fields.
   */
  @NonNull
  public final ViewPresentMessageCardBinding incMessageCard;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final LinearLayout llPresentedProduct;

  @NonNull
  public final LinearLayout llPresentedProductInfo;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final LinearLayout llRecipient;

  @NonNull
  public final NestedScrollView nsvProduct;

  @NonNull
  public final TextView tvApprovalDateContent;

  @NonNull
  public final TextView tvApprovalDateDiv;

  @NonNull
  public final TextView tvApprovalDateTitle;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvButtonTxt;

  @NonNull
  public final TextView tvCouponState;

  @NonNull
  public final TextView tvCouponStateTitle;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvLabelTo;

  @NonNull
  public final TextView tvOrderCancel;

  @NonNull
  public final TextView tvOrderDateContent;

  @NonNull
  public final TextView tvOrderDateDiv;

  @NonNull
  public final TextView tvOrderDateTitle;

  @NonNull
  public final TextView tvPresentedProductInfo;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvRecipient;

  /**
   * Declared as a plain View, so without a cast only generic View methods such as setVisibility
   * are available.
   */
  @NonNull
  public final View viewBackgroundGradient;

  @NonNull
  public final View viewDividerDash;

  @NonNull
  public final View viewDividerDash2;

  @Bindable
  protected PresentInfoVO mPresent;

  /**
   * Every view argument is stored unchanged, and _localFieldCount sizes the parent's table of
   * observed fields. Parameters are in alphabetical order by field name, so a subclass must pass
   * them in exactly that order.
   */
  protected ActivityCouponDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAwaitOrderDate, ConstraintLayout clBtnPresent,
      ConstraintLayout clPresentLayout, ViewPresentMessageCardBinding incMessageCard,
      ImageView ivBackBtn, ImageView ivCoupon, ImageView ivGiftIcon, ConstraintLayout layoutTopBar,
      LinearLayout llPresentedProduct, LinearLayout llPresentedProductInfo,
      LinearLayout llProductInfo, LinearLayout llRecipient, NestedScrollView nsvProduct,
      TextView tvApprovalDateContent, TextView tvApprovalDateDiv, TextView tvApprovalDateTitle,
      TextView tvBrandName, TextView tvButtonTxt, TextView tvCouponState,
      TextView tvCouponStateTitle, TextView tvGoodsName, TextView tvLabelTo, TextView tvOrderCancel,
      TextView tvOrderDateContent, TextView tvOrderDateDiv, TextView tvOrderDateTitle,
      TextView tvPresentedProductInfo, TextView tvProductInfo, TextView tvRecipient,
      View viewBackgroundGradient, View viewDividerDash, View viewDividerDash2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAwaitOrderDate = clAwaitOrderDate;
    this.clBtnPresent = clBtnPresent;
    this.clPresentLayout = clPresentLayout;
    this.incMessageCard = incMessageCard;
    this.ivBackBtn = ivBackBtn;
    this.ivCoupon = ivCoupon;
    this.ivGiftIcon = ivGiftIcon;
    this.layoutTopBar = layoutTopBar;
    this.llPresentedProduct = llPresentedProduct;
    this.llPresentedProductInfo = llPresentedProductInfo;
    this.llProductInfo = llProductInfo;
    this.llRecipient = llRecipient;
    this.nsvProduct = nsvProduct;
    this.tvApprovalDateContent = tvApprovalDateContent;
    this.tvApprovalDateDiv = tvApprovalDateDiv;
    this.tvApprovalDateTitle = tvApprovalDateTitle;
    this.tvBrandName = tvBrandName;
    this.tvButtonTxt = tvButtonTxt;
    this.tvCouponState = tvCouponState;
    this.tvCouponStateTitle = tvCouponStateTitle;
    this.tvGoodsName = tvGoodsName;
    this.tvLabelTo = tvLabelTo;
    this.tvOrderCancel = tvOrderCancel;
    this.tvOrderDateContent = tvOrderDateContent;
    this.tvOrderDateDiv = tvOrderDateDiv;
    this.tvOrderDateTitle = tvOrderDateTitle;
    this.tvPresentedProductInfo = tvPresentedProductInfo;
    this.tvProductInfo = tvProductInfo;
    this.tvRecipient = tvRecipient;
    this.viewBackgroundGradient = viewBackgroundGradient;
    this.viewDividerDash = viewDividerDash;
    this.viewDividerDash2 = viewDividerDash2;
  }

  public abstract void setPresent(@Nullable PresentInfoVO present);

  @Nullable
  public PresentInfoVO getPresent() {
    return mPresent;
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new layout is added to root and its binding is still returned.
    // With false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityCouponDetailBinding>inflateInternal(inflater, R.layout.activity_coupon_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached layout, ready for setContentView or for
    // adding by hand.
    return ViewDataBinding.<ActivityCouponDetailBinding>inflateInternal(inflater, R.layout.activity_coupon_detail, null, false, component);
  }

  public static ActivityCouponDetailBinding bind(@NonNull View view) {
    // Looks up the binding for an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCouponDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_coupon_detail layout. A binding of any other class
    // makes this cast throw ClassCastException.
    return (ActivityCouponDetailBinding)bind(component, view, R.layout.activity_coupon_detail);
  }
}
