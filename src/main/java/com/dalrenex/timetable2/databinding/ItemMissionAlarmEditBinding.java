/*
 * Holds the views of the item_mission_alarm_edit row and its two bindable values, a
 * MissionAlarmModel and a click listener. The static inflate and bind methods create or attach an
 * instance for that layout. Storing new values is left to a subclass that implements the abstract
 * setters, and the getters just return the stored fields.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel;

public abstract class ItemMissionAlarmEditBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctContent;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llUpDown;

  @NonNull
  public final TextView tvAlarmRepeat;

  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvAlarmTimeAmPm;

  @NonNull
  public final TextView tvAlarmTitle;

  /**
   * Holds the last item passed to the setter, and getItem returns it.
   */
  @Bindable
  protected MissionAlarmModel mItem;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The view references are assigned once here and never change afterwards. The local field count
   * is passed on to ViewDataBinding unchanged.
   */
  protected ItemMissionAlarmEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctContent, CardView cvContent, ImageView ivCheck, LinearLayout llUpDown,
      TextView tvAlarmRepeat, TextView tvAlarmTime, TextView tvAlarmTimeAmPm,
      TextView tvAlarmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctContent = ctContent;
    this.cvContent = cvContent;
    this.ivCheck = ivCheck;
    this.llUpDown = llUpDown;
    this.tvAlarmRepeat = tvAlarmRepeat;
    this.tvAlarmTime = tvAlarmTime;
    this.tvAlarmTimeAmPm = tvAlarmTimeAmPm;
    this.tvAlarmTitle = tvAlarmTitle;
  }

  /**
   * Implementations store the item and schedule a rebind of the row.
   */
  public abstract void setItem(@Nullable MissionAlarmModel item);

  @Nullable
  public MissionAlarmModel getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemMissionAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the shared default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMissionAlarmEditBinding>inflateInternal(inflater, R.layout.item_mission_alarm_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMissionAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row without a parent, so it is not attached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated view stays detached until the caller adds it.
    return ViewDataBinding.<ItemMissionAlarmEditBinding>inflateInternal(inflater, R.layout.item_mission_alarm_edit, null, false, component);
  }

  @NonNull
  public static ItemMissionAlarmEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that already exists. The cast assumes the view was inflated from
    // item_mission_alarm_edit.
    return (ItemMissionAlarmEditBinding)bind(component, view, R.layout.item_mission_alarm_edit);
  }
}
