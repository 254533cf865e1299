/*
 * Declares the typed views of the alarm-list edit layout (three row containers, check-all
 * controls, a list, a header and an included toolbar binding) and five bindable variables: a view
 * model and four click listeners. Each variable has an abstract setter and a getter that returns
 * the stored field. A subclass fills the view fields through the protected constructor. Static
 * overloads inflate R.layout.activity_mission_alarm_list_edit or bind an existing view, and the
 * ones without a component use DataBindingUtil's default.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityMissionAlarmListEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clAlarmDelete;

  @NonNull
  public final LinearLayout clAlarmOff;

  @NonNull
  public final LinearLayout clAlarmOn;

  /**
   * A nested binding for the included toolbar layout; its views are reached through this object.
   */
  @NonNull
  public final ViewCommonTopBarBinding incToolbar;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final LinearLayout llCheckAll;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvHeader;

  @Bindable
  protected BaseKotlinViewModel mViewModel;

  /**
   * The four listener fields are written only by subclass setters; this class never attaches them
   * to a view.
   */
  @Bindable
  protected OnClickListener mClickOnListener;

  @Bindable
  protected OnClickListener mClickOffListener;

  @Bindable
  protected OnClickListener mClickDeleteListener;

  @Bindable
  protected OnClickListener mClickCheckAllListener;

  /**
   * Arguments must follow this exact order; the three LinearLayout parameters come first and are
   * easy to swap without a compile error.
   */
  protected ActivityMissionAlarmListEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clAlarmDelete, LinearLayout clAlarmOff,
      LinearLayout clAlarmOn, ViewCommonTopBarBinding incToolbar, ImageView ivCheckAll,
      LinearLayout llCheckAll, RecyclerView rvAlarmList, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAlarmDelete = clAlarmDelete;
    this.clAlarmOff = clAlarmOff;
    this.clAlarmOn = clAlarmOn;
    this.incToolbar = incToolbar;
    this.ivCheckAll = ivCheckAll;
    this.llCheckAll = llCheckAll;
    this.rvAlarmList = rvAlarmList;
    this.tvHeader = tvHeader;
  }

  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so the subclass decides whether a new listener triggers a rebind; the getter only
   * returns the stored value.
   */
  public abstract void setClickOnListener(@Nullable OnClickListener clickOnListener);

  @Nullable
  public OnClickListener getClickOnListener() {
    return mClickOnListener;
  }

  public abstract void setClickOffListener(@Nullable OnClickListener clickOffListener);

  @Nullable
  public OnClickListener getClickOffListener() {
    return mClickOffListener;
  }

  public abstract void setClickDeleteListener(@Nullable OnClickListener clickDeleteListener);

  @Nullable
  public OnClickListener getClickDeleteListener() {
    return mClickDeleteListener;
  }

  public abstract void setClickCheckAllListener(@Nullable OnClickListener clickCheckAllListener);

  @Nullable
  public OnClickListener getClickCheckAllListener() {
    return mClickCheckAllListener;
  }

  @NonNull
  public static ActivityMissionAlarmListEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that fills in the default component; the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root view is returned unattached, with no parent
    // layout params.
    return ViewDataBinding.<ActivityMissionAlarmListEditBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_list_edit, null, false, component);
  }

  @NonNull
  public static ActivityMissionAlarmListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, but supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMissionAlarmListEditBinding>inflateInternal(inflater, R.layout.activity_mission_alarm_list_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMissionAlarmListEditBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMissionAlarmListEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_mission_alarm_list_edit, because bind
    // is looked up by that layout id.
    return (ActivityMissionAlarmListEditBinding)bind(component, view, R.layout.activity_mission_alarm_list_edit);
  }
}
