/*
 * Binding for the include_news_drawer_banner layout, holding its single ad banner view. The static
 * inflate and bind overloads all resolve that layout, and those without a component use
 * DataBindingUtil's default one. There is no bindable variable, so the binding only gives typed
 * access to the banner.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

public abstract class IncludeNewsDrawerBannerBinding extends ViewDataBinding {
  @NonNull
  public final MediationAdsBannerView viewAdBanner;

  /**
   * The banner arrives already cast from the bindings array by the generated implementation. The
   * local field count is passed straight to ViewDataBinding.
   */
  protected IncludeNewsDrawerBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediationAdsBannerView viewAdBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAdBanner = viewAdBanner;
  }

  @NonNull
  public static IncludeNewsDrawerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNewsDrawerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root. attachToRoot
    // follows LayoutInflater rules.
    return ViewDataBinding.<IncludeNewsDrawerBannerBinding>inflateInternal(inflater, R.layout.include_news_drawer_banner, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNewsDrawerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNewsDrawerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the caller must add the returned root view to a parent.
    return ViewDataBinding.<IncludeNewsDrawerBannerBinding>inflateInternal(inflater, R.layout.include_news_drawer_banner, null, false, component);
  }

  public static IncludeNewsDrawerBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeNewsDrawerBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from this layout. The result is cast to this binding
    // type.
    return (IncludeNewsDrawerBannerBinding)bind(component, view, R.layout.include_news_drawer_banner);
  }
}
