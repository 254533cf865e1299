/*
 * Exposes the views of the activity_weather_shared layout as final fields, plus an optional
 * WeatherSharedViewModel, so callers reach views without lookups. Every static inflate and bind
 * method ends in ViewDataBinding, which inflates or wraps R.layout.activity_weather_shared and
 * returns the concrete subclass. The overloads without a component pass DataBindingUtil's default
 * component. Storing the view model is left to the subclass through the abstract setter.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.lockscreen.news.weather.WeatherSharedViewModel;

public abstract class ActivityWeatherSharedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShareImage;

  @NonNull
  public final View llKakao;

  @NonNull
  public final View llMore;

  @NonNull
  public final TextView tvKakao;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getViewModel, and null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected WeatherSharedViewModel mViewModel;

  /**
   * Parameters are sorted by field name, not by position in the layout, and several share a type,
   * so passing them out of order would still compile yet bind the wrong views.
   */
  protected ActivityWeatherSharedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivKakao, ImageView ivMore, ImageView ivShareImage, View llKakao,
      View llMore, TextView tvKakao, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivKakao = ivKakao;
    this.ivMore = ivMore;
    this.ivShareImage = ivShareImage;
    this.llKakao = llKakao;
    this.llMore = llMore;
    this.tvKakao = tvKakao;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable WeatherSharedViewModel viewModel);

  @Nullable
  public WeatherSharedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWeatherSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout under root and attaches it only when attachToRoot is true; with a null
   * root the returned binding's root view has no parent.
   */
  @NonNull
  @Deprecated
  public static ActivityWeatherSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherSharedBinding>inflateInternal(inflater, R.layout.activity_weather_shared, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeatherSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the caller must add the binding's root to a container
    // itself.
    return ViewDataBinding.<ActivityWeatherSharedBinding>inflateInternal(inflater, R.layout.activity_weather_shared, null, false, component);
  }

  public static ActivityWeatherSharedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherSharedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_weather_shared.
    return (ActivityWeatherSharedBinding)bind(component, view, R.layout.activity_weather_shared);
  }
}
