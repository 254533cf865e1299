/*
 * Declares the typed views, the nested toolbar binding and the view-model slot of the mission
 * alarm list layout, along with factories that build an instance from that layout. A subclass
 * fills every field through the protected constructor. The overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_mission_alarm_list.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityMissionAlarmListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAlarmContent;

  /**
   * Holds the binding of an included toolbar layout rather than a plain view, so its own views are
   * reached through this object.
   */
  @NonNull
  public final ViewCommonTopBarBinding incToolbar;

  @NonNull
  public final ImageView ivAlarmMore;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivHeaderBanner;

  @NonNull
  public final LinearLayout llAlarmEmpty;

  @NonNull
  public final LinearLayout llPreviewAlarm;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvAlarmEmptyAdd;

  @NonNull
  public final TextView tvRecentAlarm;

  @NonNull
  public final TextView tvRecentAlarmText1;

  @NonNull
  public final TextView tvRecentAlarmText2;

  @NonNull
  public final TextView tvRecentAlarmTime;

  /**
   * Marked bindable and kept protected so that the subclass's setViewModel writes it; the getter
   * only reads it back.
   */
  @Bindable
  protected BaseKotlinViewModel mViewModel;

  /**
   * Fields are assigned exactly in parameter order, so a caller must pass the views in this
   * sequence; passing two views of the same type in swapped order compiles but mislabels them.
   */
  protected ActivityMissionAlarmListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAlarmContent, ViewCommonTopBarBinding incToolbar,
      ImageView ivAlarmMore, ImageView ivCreate, ImageView ivHeaderBanner,
      LinearLayout llAlarmEmpty, LinearLayout llPreviewAlarm, RecyclerView rvAlarmList,
      TextView tvAlarmEmptyAdd, TextView tvRecentAlarm, TextView tvRecentAlarmText1,
      TextView tvRecentAlarmText2, TextView tvRecentAlarmTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAlarmContent = clAlarmContent;
    this.incToolbar = incToolbar;
    this.ivAlarmMore = ivAlarmMore;
    this.ivCreate = ivCreate;
    this.ivHeaderBanner = ivHeaderBanner;
    this.llAlarmEmpty = llAlarmEmpty;
    this.llPreviewAlarm = llPreviewAlarm;
    this.rvAlarmList = rvAlarmList;
    this.tvAlarmEmptyAdd = tvAlarmEmptyAdd;
    this.tvRecentAlarm = tvRecentAlarm;
    this.tvRecentAlarmText1 = tvRecentAlarmText1;
    this.tvRecentAlarmText2 = tvRecentAlarmText2;
    this.tvRecentAlarmTime = tvRecentAlarmTime;
  }

  /**
   * Left abstract so each layout variant decides whether storing the model also triggers a rebind.
   */
  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMissionAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that fills in the default component; the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the layout is inflated without parent layout
    // params and the caller must add the root view itself.
    return ViewDataBinding.<ActivityMissionAlarmListBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_list, null, false, component);
  }

  @NonNull
  public static ActivityMissionAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, but supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<ActivityMissionAlarmListBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMissionAlarmListBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_mission_alarm_list, since bind looks
    // up the binding class by that layout id.
    return (ActivityMissionAlarmListBinding)bind(component, view, R.layout.activity_mission_alarm_list);
  }
}
