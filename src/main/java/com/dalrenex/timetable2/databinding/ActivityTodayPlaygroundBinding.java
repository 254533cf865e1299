/*
 * Typed holder for the activity_today_playground layout, exposing fourteen views as final fields:
 * among them a TickerView, a LottieAnimationView, a TabLayout, a ViewPager2 and a
 * MediationAdsBannerView. It declares no bound variable, so it only saves callers repeated view
 * lookups. The static inflate and bind methods create or wrap the layout through ViewDataBinding
 * with this layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.robinhood.ticker.TickerView;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

public abstract class ActivityTodayPlaygroundBinding extends ViewDataBinding {
  /**
   * Nothing in this binding starts or stops the animation; playback is left to the code holding
   * the binding.
   */
  @NonNull
  public final LottieAnimationView animGetCash;

  @NonNull
  public final ConstraintLayout clCashContainer;

  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final AppCompatImageView ivCash;

  @NonNull
  public final ImageView ivTapJoyBanner;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  /**
   * TickerView animates the change character by character whenever its text is set, so updates
   * should go through its own setter.
   */
  @NonNull
  public final TickerView tickerCashInfo;

  @NonNull
  public final TextView tvPlusCashAnim;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final MediationAdsBannerView viewBottomBanner;

  /**
   * This binding does not link layoutTab to vpContents; any syncing between tabs and pages has to
   * be set up by the caller.
   */
  @NonNull
  public final ViewPager2 vpContents;

  /**
   * Arguments arrive in the subclass's fixed order and are stored unchanged. Reordering the
   * parameters here must be matched in the subclass's super call, or the casts there will fail.
   */
  protected ActivityTodayPlaygroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animGetCash, ConstraintLayout clCashContainer,
      ConstraintLayout ctMain, ImageView ivBackBtn, AppCompatImageView ivCash,
      ImageView ivTapJoyBanner, TabLayout layoutTab, ConstraintLayout layoutTopBar,
      TickerView tickerCashInfo, TextView tvPlusCashAnim, TextView tvTitle, View vDivider,
      MediationAdsBannerView viewBottomBanner, ViewPager2 vpContents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animGetCash = animGetCash;
    this.clCashContainer = clCashContainer;
    this.ctMain = ctMain;
    this.ivBackBtn = ivBackBtn;
    this.ivCash = ivCash;
    this.ivTapJoyBanner = ivTapJoyBanner;
    this.layoutTab = layoutTab;
    this.layoutTopBar = layoutTopBar;
    this.tickerCashInfo = tickerCashInfo;
    this.tvPlusCashAnim = tvPlusCashAnim;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.viewBottomBanner = viewBottomBanner;
    this.vpContents = vpContents;
  }

  /**
   * root supplies layout params; when attachToRoot is true, the new views are also added to it.
   */
  @NonNull
  public static ActivityTodayPlaygroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodayPlaygroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTodayPlaygroundBinding>inflateInternal(inflater, R.layout.activity_today_playground, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityTodayPlaygroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodayPlaygroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTodayPlaygroundBinding>inflateInternal(inflater, R.layout.activity_today_playground, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_today_playground; the cast assumes the layout maps
   * to this binding type.
   */
  public static ActivityTodayPlaygroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTodayPlaygroundBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTodayPlaygroundBinding)bind(component, view, R.layout.activity_today_playground);
  }
}
