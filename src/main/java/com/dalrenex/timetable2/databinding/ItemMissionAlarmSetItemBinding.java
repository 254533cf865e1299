/*
 * Holds the check icon and title view of the item_mission_alarm_set_item row, along with a
 * bindable MissionAlarmSetItem and click listener. The abstract setters leave storing those values
 * and refreshing the views to an implementing subclass, and the getters return the stored fields.
 * The static inflate overloads create the row and bind wraps one that was already inflated.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItem;

public abstract class ItemMissionAlarmSetItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvTitle;

  /**
   * The last item passed to setItem, returned by getItem.
   */
  @Bindable
  protected MissionAlarmSetItem mItem;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Both view references are final and are set only here.
   */
  protected ItemMissionAlarmSetItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the item and schedule a rebind.
   */
  public abstract void setItem(@Nullable MissionAlarmSetItem item);

  @Nullable
  public MissionAlarmSetItem getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemMissionAlarmSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the shared default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_mission_alarm_set_item, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemMissionAlarmSetItemBinding>inflateInternal(inflater, R.layout.item_mission_alarm_set_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMissionAlarmSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the caller adds the view itself.
    return ViewDataBinding.<ItemMissionAlarmSetItemBinding>inflateInternal(inflater, R.layout.item_mission_alarm_set_item, null, false, component);
  }

  @NonNull
  public static ItemMissionAlarmSetItemBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmSetItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_mission_alarm_set_item.
    return (ItemMissionAlarmSetItemBinding)bind(component, view, R.layout.item_mission_alarm_set_item);
  }
}
