/*
 * Holds typed references to the twelve views of the activity_livebroadcast_web layout, among them
 * a WebView, a CircleCountView and a ConstraintLayout Group, plus two nullable Float variables.
 * The constructor only stores the views. The variables are read through plain getters and written
 * through abstract setters. Static inflate and bind overloads create or attach the binding for
 * that layout, and the non-deprecated forms use DataBindingUtil.getDefaultComponent().
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalio.view.CircleCountView;
import com.dalrenex.timetable2.R;

public abstract class ActivityLivebroadcastWebBinding extends ViewDataBinding {
  @NonNull
  public final CircleCountView ccvProgress;

  @NonNull
  public final ConstraintLayout ctErrorView;

  @NonNull
  public final ConstraintLayout ctTopBar;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupToolTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final ImageView ivLiveIcon;

  @NonNull
  public final ImageView ivToolTipTail;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolTip;

  @NonNull
  public final WebView wvMain;

  @Bindable
  protected Float mRewardTime;

  @Bindable
  protected Float mCurrentTime;

  protected ActivityLivebroadcastWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleCountView ccvProgress, ConstraintLayout ctErrorView,
      ConstraintLayout ctTopBar, Group groupToolTip, ImageView ivBack, ImageView ivErrorIcon,
      ImageView ivLiveIcon, ImageView ivToolTipTail, TextView tvErrorText, TextView tvTitle,
      TextView tvToolTip, WebView wvMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccvProgress = ccvProgress;
    this.ctErrorView = ctErrorView;
    this.ctTopBar = ctTopBar;
    this.groupToolTip = groupToolTip;
    this.ivBack = ivBack;
    this.ivErrorIcon = ivErrorIcon;
    this.ivLiveIcon = ivLiveIcon;
    this.ivToolTipTail = ivToolTipTail;
    this.tvErrorText = tvErrorText;
    this.tvTitle = tvTitle;
    this.tvToolTip = tvToolTip;
    this.wvMain = wvMain;
  }

  /**
   * Abstract, so a subclass decides how the value reaches mRewardTime.
   */
  public abstract void setRewardTime(@Nullable Float rewardTime);

  @Nullable
  public Float getRewardTime() {
    // Returns null until a value has been set.
    return mRewardTime;
  }

  /**
   * Abstract like setRewardTime; getCurrentTime reads whatever a subclass stores in mCurrentTime.
   */
  public abstract void setCurrentTime(@Nullable Float currentTime);

  @Nullable
  public Float getCurrentTime() {
    return mCurrentTime;
  }

  @NonNull
  public static ActivityLivebroadcastWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivebroadcastWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityLivebroadcastWebBinding>inflateInternal(inflater, R.layout.activity_livebroadcast_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivebroadcastWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivebroadcastWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached.
    return ViewDataBinding.<ActivityLivebroadcastWebBinding>inflateInternal(inflater, R.layout.activity_livebroadcast_web, null, false, component);
  }

  @NonNull
  public static ActivityLivebroadcastWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivebroadcastWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view tree to come from activity_livebroadcast_web.
    return (ActivityLivebroadcastWebBinding)bind(component, view, R.layout.activity_livebroadcast_web);
  }
}
