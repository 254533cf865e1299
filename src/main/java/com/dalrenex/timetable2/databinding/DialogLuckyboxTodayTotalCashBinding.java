/*
 * Base binding for the total-cash dialog layout. It exposes the Lottie animation view and the
 * ticker view found in that layout, and offers static factories that inflate the layout or bind an
 * already inflated view. Each factory without a component argument supplies DataBindingUtil's
 * default component. All of them then resolve the concrete binding through ViewDataBinding using
 * this layout's id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.robinhood.ticker.TickerView;
import com.dalrenex.timetable2.R;

public abstract class DialogLuckyboxTodayTotalCashBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animCashPong;

  @NonNull
  public final TickerView tvTickerView;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks; the Impl subclass
   * passes 0.
   */
  protected DialogLuckyboxTodayTotalCashBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animCashPong, TickerView tvTickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animCashPong = animCashPong;
    this.tvTickerView = tvTickerView;
  }

  @NonNull
  public static DialogLuckyboxTodayTotalCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLuckyboxTodayTotalCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root serves only to supply layout parameters, and the inflated
    // view is returned unattached.
    return ViewDataBinding.<DialogLuckyboxTodayTotalCashBinding>inflateInternal(inflater, R.layout.dialog_luckybox_today_total_cash, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLuckyboxTodayTotalCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLuckyboxTodayTotalCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout parameters are not resolved against
    // any container.
    return ViewDataBinding.<DialogLuckyboxTodayTotalCashBinding>inflateInternal(inflater, R.layout.dialog_luckybox_today_total_cash, null, false, component);
  }

  public static DialogLuckyboxTodayTotalCashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLuckyboxTodayTotalCashBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding registered for this layout id on the given view and casts it
    // to this type.
    return (DialogLuckyboxTodayTotalCashBinding)bind(component, view, R.layout.dialog_luckybox_today_total_cash);
  }
}
