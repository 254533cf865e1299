/*
 * Declares the views of the lucky box intro screen, including the binding of an included top bar
 * layout. It builds the binding from activity_lucky_box_intro, either by inflation or by wrapping
 * a view that is already inflated. The short inflate and bind overloads add the default component
 * and forward to the component-taking ones, which pass the layout id to inflateInternal or bind.
 * No bindable variables are declared.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ActivityLuckyBoxIntroBinding extends ViewDataBinding {
  /**
   * Holds the nested binding of the included layout, not a View; reach its views through this
   * object and its root through getRoot().
   */
  @NonNull
  public final ViewCommonTopBarBinding incToolBar;

  @NonNull
  public final ImageView ivIntroduce;

  @NonNull
  public final ImageView ivTooltipTail;

  @NonNull
  public final LinearLayout liFirstParticipateInfo;

  @NonNull
  public final LinearLayout liSecondParticipateInfo;

  @NonNull
  public final TextView tvFirstParticipateInfo;

  @NonNull
  public final TextView tvParticipateInfo;

  @NonNull
  public final TextView tvShowAd;

  @NonNull
  public final TextView tvTooltip;

  /**
   * Stored by position. The four TextViews, two ImageViews and two LinearLayouts share types, so a
   * subclass that passes any of them out of order compiles but binds the wrong views.
   */
  protected ActivityLuckyBoxIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewCommonTopBarBinding incToolBar, ImageView ivIntroduce,
      ImageView ivTooltipTail, LinearLayout liFirstParticipateInfo,
      LinearLayout liSecondParticipateInfo, TextView tvFirstParticipateInfo,
      TextView tvParticipateInfo, TextView tvShowAd, TextView tvTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incToolBar = incToolBar;
    this.ivIntroduce = ivIntroduce;
    this.ivTooltipTail = ivTooltipTail;
    this.liFirstParticipateInfo = liFirstParticipateInfo;
    this.liSecondParticipateInfo = liSecondParticipateInfo;
    this.tvFirstParticipateInfo = tvFirstParticipateInfo;
    this.tvParticipateInfo = tvParticipateInfo;
    this.tvShowAd = tvShowAd;
    this.tvTooltip = tvTooltip;
  }

  @NonNull
  public static ActivityLuckyBoxIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLuckyBoxIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLuckyBoxIntroBinding>inflateInternal(inflater, R.layout.activity_lucky_box_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLuckyBoxIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLuckyBoxIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityLuckyBoxIntroBinding>inflateInternal(inflater, R.layout.activity_lucky_box_intro, null, false, component);
  }

  public static ActivityLuckyBoxIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLuckyBoxIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLuckyBoxIntroBinding)bind(component, view, R.layout.activity_lucky_box_intro);
  }
}
