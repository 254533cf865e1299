package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.ui.SchemeWebView;

/**
 * Base binding for activity_navigation_webview, with the views that its callers reach.
 */
public abstract class ActivityNavigationWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctErrorView;

  @NonNull
  public final ViewCommonTopBarBinding incToolBar;

  @NonNull
  public final SwipeRefreshLayout srlWebContainer;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final SchemeWebView wvContent;

  @Bindable
  protected String mTitle;

  protected ActivityNavigationWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctErrorView,
      ViewCommonTopBarBinding incToolBar,
      SwipeRefreshLayout srlWebContainer,
      TextView tvErrorText,
      SchemeWebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctErrorView = ctErrorView;
    this.incToolBar = incToolBar;
    this.srlWebContainer = srlWebContainer;
    this.tvErrorText = tvErrorText;
    this.wvContent = wvContent;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityNavigationWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityNavigationWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNavigationWebviewBinding>inflateInternal(inflater, R.layout.activity_navigation_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNavigationWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityNavigationWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNavigationWebviewBinding>inflateInternal(inflater, R.layout.activity_navigation_webview, null, false, component);
  }

  public static ActivityNavigationWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityNavigationWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNavigationWebviewBinding)bind(component, view, R.layout.activity_navigation_webview);
  }
}
