/*
 * Holds references to the root ConstraintLayout and the WebView of the activity_geniet_web layout,
 * plus a bindable view model slot. Callers obtain it through inflate or bind, and the concrete
 * subclass fills the final fields and implements setViewModel. getViewModel returns only what
 * setViewModel last stored, so it is null until one is set.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityGenietWebBinding extends ViewDataBinding {
  /**
   * Protected so the subclass can write it; nothing in this class assigns it.
   */
  @Bindable
  protected BaseKotlinViewModel mViewModel;

  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final WebView webView;

  /**
   * The subclass passes the root as ctMain and the WebView as webView, in this order.
   */
  protected ActivityGenietWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctMain, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.webView = webView;
  }

  /**
   * Each implementation decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGenietWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenietWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGenietWebBinding>inflateInternal(inflater, R.layout.activity_geniet_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGenietWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenietWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityGenietWebBinding>inflateInternal(inflater, R.layout.activity_geniet_web, null, false, component);
  }

  public static ActivityGenietWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGenietWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_geniet_web layout for the cast to hold.
    return (ActivityGenietWebBinding)bind(component, view, R.layout.activity_geniet_web);
  }
}
