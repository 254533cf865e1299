/*
 * Collects typed handles to the coupon screen's views: tabs, three RecyclerViews, the await
 * warning block, empty-state views and a bottom banner ad view. For the included top bar it keeps
 * that layout's own binding rather than its root view. Static inflate and bind overloads resolve
 * the default component, then load or attach the activity_coupon layout. The concrete subclass
 * locates each view and passes it to the protected constructor in the parameter order declared
 * here.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

public abstract class ActivityCouponBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAwaitView;

  @NonNull
  public final ConstraintLayout clAwaitWarning;

  @NonNull
  public final TextView couponListText1;

  /**
   * This is a nested binding for the included top-bar layout, not a view. Callers reach its views
   * through its own fields, and the subclass must forward lifecycle and rebind calls to it.
   */
  @NonNull
  public final ViewCommonTopBarBinding incTop;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivGiftCardTopWarning;

  @NonNull
  public final LinearLayout llEmptyUsable;

  @NonNull
  public final TabLayout llTab;

  @NonNull
  public final RecyclerView rvAwait;

  @NonNull
  public final RecyclerView rvComple;

  @NonNull
  public final RecyclerView rvUsable;

  @NonNull
  public final TextView tvGiftCardTopWarning;

  @NonNull
  public final MediationAdsBannerView viewBottomBanner;

  /**
   * Parameters follow alphabetical field order. That is why the subclass passes mapped slots out
   * of sequence, for example slot 4 first for clAwaitView.
   */
  protected ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAwaitView, ConstraintLayout clAwaitWarning, TextView couponListText1,
      ViewCommonTopBarBinding incTop, ImageView ivEmpty, ImageView ivGiftCardTopWarning,
      LinearLayout llEmptyUsable, TabLayout llTab, RecyclerView rvAwait, RecyclerView rvComple,
      RecyclerView rvUsable, TextView tvGiftCardTopWarning,
      MediationAdsBannerView viewBottomBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAwaitView = clAwaitView;
    this.clAwaitWarning = clAwaitWarning;
    this.couponListText1 = couponListText1;
    this.incTop = incTop;
    this.ivEmpty = ivEmpty;
    this.ivGiftCardTopWarning = ivGiftCardTopWarning;
    this.llEmptyUsable = llEmptyUsable;
    this.llTab = llTab;
    this.rvAwait = rvAwait;
    this.rvComple = rvComple;
    this.rvUsable = rvUsable;
    this.tvGiftCardTopWarning = tvGiftCardTopWarning;
    this.viewBottomBanner = viewBottomBanner;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_coupon through data binding, so the result is the
    // subclass instance built for that layout, cast to this type.
    return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the root view,
    // for example through setContentView.
    return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, null, false, component);
  }

  public static ActivityCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_coupon layout for this cast to succeed.
    return (ActivityCouponBinding)bind(component, view, R.layout.activity_coupon);
  }
}
