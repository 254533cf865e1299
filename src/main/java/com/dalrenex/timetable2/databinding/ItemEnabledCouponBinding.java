/*
 * Exposes the nine views of the item_enabled_coupon layout as final fields. It also has factories
 * to inflate that layout or attach to a view inflated from it. The class declares no bindable
 * variables, so it carries no data of its own. Callers fill the coupon image, the brand, goods,
 * limit-date and status texts, and the background views by writing to the views directly. All four
 * inflate overloads and both bind overloads go through the data binding library with
 * R.layout.item_enabled_coupon.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemEnabledCouponBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout couponListLayout;

  @NonNull
  public final FrameLayout flThumbnailForeground;

  @NonNull
  public final ImageView ivCouponImage;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvLimitDate;

  @NonNull
  public final TextView tvUsedStatus;

  @NonNull
  public final View viewDashVertical;

  @NonNull
  public final View viewInfoBg;

  /**
   * Assigns each view once. The parameter order is the contract a subclass must follow when it
   * passes the mapped views, since two ViewGroups and four TextViews could be swapped without a
   * type error.
   */
  protected ItemEnabledCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout couponListLayout, FrameLayout flThumbnailForeground, ImageView ivCouponImage,
      TextView tvBrandName, TextView tvGoodsName, TextView tvLimitDate, TextView tvUsedStatus,
      View viewDashVertical, View viewInfoBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponListLayout = couponListLayout;
    this.flThumbnailForeground = flThumbnailForeground;
    this.ivCouponImage = ivCouponImage;
    this.tvBrandName = tvBrandName;
    this.tvGoodsName = tvGoodsName;
    this.tvLimitDate = tvLimitDate;
    this.tvUsedStatus = tvUsedStatus;
    this.viewDashVertical = viewDashVertical;
    this.viewInfoBg = viewInfoBg;
  }

  @NonNull
  public static ItemEnabledCouponBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnabledCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEnabledCouponBinding>inflateInternal(inflater, R.layout.item_enabled_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnabledCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnabledCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Takes an explicit binding component and inflates with no parent.
    return ViewDataBinding.<ItemEnabledCouponBinding>inflateInternal(inflater, R.layout.item_enabled_coupon, null, false, component);
  }

  public static ItemEnabledCouponBinding bind(@NonNull View view) {
    // Uses the default component. view must be the root of an inflated item_enabled_coupon layout
    // for the returned binding to match it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEnabledCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEnabledCouponBinding)bind(component, view, R.layout.item_enabled_coupon);
  }
}
