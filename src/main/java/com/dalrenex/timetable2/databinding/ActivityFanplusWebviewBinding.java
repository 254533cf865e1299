/*
 * Holds typed references to the four views of the activity_fanplus_webview layout: the root
 * ctMain, layoutTopBar, ivBackBtn and a WebView. It offers static inflate and bind factories to
 * obtain them. Overloads without a component fetch DataBindingUtil's default component and
 * delegate to deprecated overloads, which call ViewDataBinding against
 * R.layout.activity_fanplus_webview. The abstract class only stores the views its subclass passes
 * to the protected constructor.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ActivityFanplusWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final WebView webview;

  /**
   * Each argument is stored as given, in field order. The subclass passes a local field count of 0
   * because nothing in this layout is observed.
   */
  protected ActivityFanplusWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctMain, ImageView ivBackBtn,
      ConstraintLayout layoutTopBar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.ivBackBtn = ivBackBtn;
    this.layoutTopBar = layoutTopBar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityFanplusWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanplusWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanplusWebviewBinding>inflateInternal(inflater, R.layout.activity_fanplus_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanplusWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanplusWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached.
    return ViewDataBinding.<ActivityFanplusWebviewBinding>inflateInternal(inflater, R.layout.activity_fanplus_webview, null, false, component);
  }

  public static ActivityFanplusWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanplusWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root inflated from activity_fanplus_webview, since the lookup uses that
    // layout id and the result is cast to this type.
    return (ActivityFanplusWebviewBinding)bind(component, view, R.layout.activity_fanplus_webview);
  }
}
