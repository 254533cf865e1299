/*
 * Exposes the activity_school layout as four typed fields: the root, a content frame, a nested
 * binding for the included common top bar, and a MediationAdsBannerView. Instances come from the
 * inflate overloads or from bind, which route through ViewDataBinding to a concrete subclass that
 * fills the fields once.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

public abstract class ActivitySchoolBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Holds the included layout's own binding rather than a View, so callers reach the top bar's
   * views and setters through it; its root sits inside ctMain.
   */
  @NonNull
  public final ViewCommonTopBarBinding incToolBar;

  @NonNull
  public final MediationAdsBannerView viewBottomBanner;

  /**
   * Arguments come in alphabetical order of field name, and a subclass must pass the included
   * binding, not its root view, as incToolBar.
   */
  protected ActivitySchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctMain, FrameLayout flContent, ViewCommonTopBarBinding incToolBar,
      MediationAdsBannerView viewBottomBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.flContent = flContent;
    this.incToolBar = incToolBar;
    this.viewBottomBanner = viewBottomBanner;
  }

  @NonNull
  public static ActivitySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySchoolBinding>inflateInternal(inflater, R.layout.activity_school, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params in the XML are not resolved against a
    // container and the tree comes back detached.
    return ViewDataBinding.<ActivitySchoolBinding>inflateInternal(inflater, R.layout.activity_school, null, false, component);
  }

  public static ActivitySchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySchoolBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated activity_school root, with R.layout.activity_school selecting the
    // binding type.
    return (ActivitySchoolBinding)bind(component, view, R.layout.activity_school);
  }
}
