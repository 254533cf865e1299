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

import com.dalrenex.timetable2.util.ui.SchemeWebView;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_news_detail, with the views that its callers reach.
 */
public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final MediationAdsBannerView viewAdBanner;

  @NonNull
  public final SchemeWebView webview;

  protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose,
      ImageView ivBack,
      TextView toolbarTitle,
      MediationAdsBannerView viewAdBanner,
      SchemeWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.ivBack = ivBack;
    this.toolbarTitle = toolbarTitle;
    this.viewAdBanner = viewAdBanner;
    this.webview = webview;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, null, false, component);
  }

  public static ActivityNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityNewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewsDetailBinding)bind(component, view, R.layout.activity_news_detail);
  }
}
