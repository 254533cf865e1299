/*
 * Holds the views of the content_frame layout, the main frame of the app's screens. A top bar
 * holds four tabs, each made of a container, an icon and a label, and the notification tab also
 * has a badge image. Under the bar sit a SwipeViewPager for page content and a
 * MediationAdsBannerView at the bottom. Callers get an instance through inflate or bind, and each
 * overload without a component passes DataBindingUtil's default component to a deprecated
 * overload. That overload passes R.layout.content_frame to ViewDataBinding, and the resulting
 * binding fills all seventeen final fields through the protected constructor.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;
import com.dalrenex.timetable2.v2.view.SwipeViewPager;

public abstract class ContentFrameBinding extends ViewDataBinding {
  /**
   * Outer ConstraintLayout holding the top bar, pager and banner.
   */
  @NonNull
  public final ConstraintLayout ctMain;

  /**
   * Container for the challenge tab; its icon and label are ivChallenge and tvChallenge.
   */
  @NonNull
  public final ConstraintLayout ctTabChallenge;

  /**
   * Home tab container, paired with ivHome and tvHome.
   */
  @NonNull
  public final ConstraintLayout ctTabHome;

  /**
   * Notification tab container, holding ivNotification, ivNewNotificationBadge and
   * tvNotificationTitle.
   */
  @NonNull
  public final ConstraintLayout ctTabNotification;

  /**
   * Timetable tab container, paired with ivTimeTable and tvTimeTable.
   */
  @NonNull
  public final ConstraintLayout ctTabTimeTable;

  @NonNull
  public final ImageView ivChallenge;

  @NonNull
  public final ImageView ivHome;

  /**
   * Badge image in the notification tab; showing or hiding it is left to callers.
   */
  @NonNull
  public final ImageView ivNewNotificationBadge;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivTimeTable;

  /**
   * LinearLayout that arranges the four tab containers.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvTimeTable;

  /**
   * Banner view at the bottom of the frame; loading ads is handled by that class, not here.
   */
  @NonNull
  public final MediationAdsBannerView viewBottomAdsBanner;

  /**
   * Pager that shows the page content; callers set its adapter and can switch pages from the tabs.
   */
  @NonNull
  public final SwipeViewPager vpContent;

  /**
   * Seventeen views are passed in field order; changing the layout's views means changing this
   * list and the matching fields together.
   */
  protected ContentFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctMain, ConstraintLayout ctTabChallenge, ConstraintLayout ctTabHome,
      ConstraintLayout ctTabNotification, ConstraintLayout ctTabTimeTable, ImageView ivChallenge,
      ImageView ivHome, ImageView ivNewNotificationBadge, ImageView ivNotification,
      ImageView ivTimeTable, LinearLayout llTop, TextView tvChallenge, TextView tvHome,
      TextView tvNotificationTitle, TextView tvTimeTable, MediationAdsBannerView viewBottomAdsBanner,
      SwipeViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctMain = ctMain;
    this.ctTabChallenge = ctTabChallenge;
    this.ctTabHome = ctTabHome;
    this.ctTabNotification = ctTabNotification;
    this.ctTabTimeTable = ctTabTimeTable;
    this.ivChallenge = ivChallenge;
    this.ivHome = ivHome;
    this.ivNewNotificationBadge = ivNewNotificationBadge;
    this.ivNotification = ivNotification;
    this.ivTimeTable = ivTimeTable;
    this.llTop = llTop;
    this.tvChallenge = tvChallenge;
    this.tvHome = tvHome;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvTimeTable = tvTimeTable;
    this.viewBottomAdsBanner = viewBottomAdsBanner;
    this.vpContent = vpContent;
  }

  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; otherwise root only supplies layout params.
    return ViewDataBinding.<ContentFrameBinding>inflateInternal(inflater, R.layout.content_frame, root, attachToRoot, component);
  }

  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and returns a detached root.
    return ViewDataBinding.<ContentFrameBinding>inflateInternal(inflater, R.layout.content_frame, null, false, component);
  }

  public static ContentFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type requires a view built from content_frame.
    return (ContentFrameBinding)bind(component, view, R.layout.content_frame);
  }
}
