/*
 * Declares typed handles for the twenty views of the V2 lock screen layout, and builds the binding
 * from activity_lockscreen_v2. The views include a drawer, a fragment container, a background
 * image, an ad frame, and several debug buttons and labels. The constructor assigns each view
 * argument to its final field in order. inflate and bind resolve to inflateInternal or bind with
 * the layout id, using the default component when the caller gives none. No bindable variables are
 * declared.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.AdFrameLayout;

public abstract class ActivityLockscreenV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView adViewText;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Typed as the app's AdFrameLayout rather than a plain FrameLayout, so the layout must use that
   * class for this view or the cast in the implementation fails.
   */
  @NonNull
  public final AdFrameLayout bottomAdViewLayout;

  @NonNull
  public final Button debugAd;

  @NonNull
  public final Button debugAdKey;

  @NonNull
  public final RelativeLayout debugAdViewLayout;

  @NonNull
  public final Button debugApplovinMax;

  @NonNull
  public final RelativeLayout debugBottomLayout;

  @NonNull
  public final TextView debugBottomText;

  @NonNull
  public final LinearLayout debugButtonLayout;

  @NonNull
  public final Button debugSquareAd;

  @NonNull
  public final Button debugSquareAdCoupang;

  @NonNull
  public final RelativeLayout debugSquareLayout;

  @NonNull
  public final TextView debugSquareText;

  /**
   * This DrawerLayout is the root of the layout, so binding.getRoot() returns the same view.
   */
  @NonNull
  public final DrawerLayout dlNews;

  @NonNull
  public final FragmentContainerView fmNews;

  @NonNull
  public final ImageView ivDrawer;

  @NonNull
  public final FrameLayout lockScreenContainer;

  @NonNull
  public final ConstraintLayout lockScreenView;

  @NonNull
  public final FrameLayout test;

  /**
   * Arguments are stored by position. The five Buttons, three RelativeLayouts and three TextViews
   * share types, so swapping two of the same type in a subclass call compiles but binds the wrong
   * views.
   */
  protected ActivityLockscreenV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adViewText, ImageView backgroundImage, AdFrameLayout bottomAdViewLayout,
      Button debugAd, Button debugAdKey, RelativeLayout debugAdViewLayout, Button debugApplovinMax,
      RelativeLayout debugBottomLayout, TextView debugBottomText, LinearLayout debugButtonLayout,
      Button debugSquareAd, Button debugSquareAdCoupang, RelativeLayout debugSquareLayout,
      TextView debugSquareText, DrawerLayout dlNews, FragmentContainerView fmNews,
      ImageView ivDrawer, FrameLayout lockScreenContainer, ConstraintLayout lockScreenView,
      FrameLayout test) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewText = adViewText;
    this.backgroundImage = backgroundImage;
    this.bottomAdViewLayout = bottomAdViewLayout;
    this.debugAd = debugAd;
    this.debugAdKey = debugAdKey;
    this.debugAdViewLayout = debugAdViewLayout;
    this.debugApplovinMax = debugApplovinMax;
    this.debugBottomLayout = debugBottomLayout;
    this.debugBottomText = debugBottomText;
    this.debugButtonLayout = debugButtonLayout;
    this.debugSquareAd = debugSquareAd;
    this.debugSquareAdCoupang = debugSquareAdCoupang;
    this.debugSquareLayout = debugSquareLayout;
    this.debugSquareText = debugSquareText;
    this.dlNews = dlNews;
    this.fmNews = fmNews;
    this.ivDrawer = ivDrawer;
    this.lockScreenContainer = lockScreenContainer;
    this.lockScreenView = lockScreenView;
    this.test = test;
  }

  @NonNull
  public static ActivityLockscreenV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot true adds the inflated tree to root, while
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockscreenV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockscreenV2Binding>inflateInternal(inflater, R.layout.activity_lockscreen_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockscreenV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockscreenV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller adds the returned root to its window.
    return ViewDataBinding.<ActivityLockscreenV2Binding>inflateInternal(inflater, R.layout.activity_lockscreen_v2, null, false, component);
  }

  public static ActivityLockscreenV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockscreenV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of bind; the view passed in should be the root of an activity_lockscreen_v2
    // layout.
    return (ActivityLockscreenV2Binding)bind(component, view, R.layout.activity_lockscreen_v2);
  }
}
