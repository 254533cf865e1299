package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_my_cash, with the views that its callers reach.
 */
public abstract class ActivityMyCashBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctToggle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RecyclerView rvConsume;

  @NonNull
  public final RecyclerView rvEarn;

  @NonNull
  public final TextView tvExtinctCash;

  @NonNull
  public final TextView tvExtinctTitle;

  @NonNull
  public final TextView tvToggleNow;

  @NonNull
  public final TextView tvToggleTotal;

  @NonNull
  public final TextView tvTotalCash;

  @NonNull
  public final MediationAdsBannerView viewBottomBanner;

  protected ActivityMyCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctToggle,
      ImageView ivBack,
      ImageView ivTopMove,
      NestedScrollView nsContent,
      RecyclerView rvConsume,
      RecyclerView rvEarn,
      TextView tvExtinctCash,
      TextView tvExtinctTitle,
      TextView tvToggleNow,
      TextView tvToggleTotal,
      TextView tvTotalCash,
      MediationAdsBannerView viewBottomBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctToggle = ctToggle;
    this.ivBack = ivBack;
    this.ivTopMove = ivTopMove;
    this.nsContent = nsContent;
    this.rvConsume = rvConsume;
    this.rvEarn = rvEarn;
    this.tvExtinctCash = tvExtinctCash;
    this.tvExtinctTitle = tvExtinctTitle;
    this.tvToggleNow = tvToggleNow;
    this.tvToggleTotal = tvToggleTotal;
    this.tvTotalCash = tvTotalCash;
    this.viewBottomBanner = viewBottomBanner;
  }

  @NonNull
  public static ActivityMyCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMyCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCashBinding>inflateInternal(inflater, R.layout.activity_my_cash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMyCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCashBinding>inflateInternal(inflater, R.layout.activity_my_cash, null, false, component);
  }

  public static ActivityMyCashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMyCashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCashBinding)bind(component, view, R.layout.activity_my_cash);
  }
}
