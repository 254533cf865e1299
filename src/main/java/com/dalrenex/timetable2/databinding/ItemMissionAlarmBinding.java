/*
 * Binds the mission alarm row: it exposes the card, content container, delay overlay, on/off
 * switch and four text views, and declares three bindable values, the row click listener, the
 * delay click listener and a MissionAlarmModel item. Callers inflate or bind
 * R.layout.item_mission_alarm through overloads that default the component, then pass values
 * through the abstract setters, which a concrete subclass implements. The getters only read the
 * protected fields back.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel;

public abstract class ItemMissionAlarmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctContent;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final LinearLayout llDelayOverlay;

  @NonNull
  public final SwitchCompat switchMissionAlarm;

  @NonNull
  public final TextView tvAlarmRepeat;

  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvAlarmTimeAmPm;

  @NonNull
  public final TextView tvAlarmTitle;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected View.OnClickListener mDelayClickListener;

  @Bindable
  protected MissionAlarmModel mItem;

  /**
   * Parameters are in alphabetical order of field name; the four TextViews share a type, so a
   * subclass that passes them out of order would compile and point fields at the wrong views.
   */
  protected ItemMissionAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctContent, CardView cvContent, LinearLayout llDelayOverlay,
      SwitchCompat switchMissionAlarm, TextView tvAlarmRepeat, TextView tvAlarmTime,
      TextView tvAlarmTimeAmPm, TextView tvAlarmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctContent = ctContent;
    this.cvContent = cvContent;
    this.llDelayOverlay = llDelayOverlay;
    this.switchMissionAlarm = switchMissionAlarm;
    this.tvAlarmRepeat = tvAlarmRepeat;
    this.tvAlarmTime = tvAlarmTime;
    this.tvAlarmTimeAmPm = tvAlarmTimeAmPm;
    this.tvAlarmTitle = tvAlarmTitle;
  }

  /**
   * Abstract, so storing the listener and wiring it to views is up to the concrete binding; null
   * is accepted.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns whatever the subclass last stored, or null before any set.
    return mClickListener;
  }

  /**
   * Takes a separate listener from setClickListener, so the delay action can be handled apart from
   * the main row click; null is accepted.
   */
  public abstract void setDelayClickListener(@Nullable View.OnClickListener delayClickListener);

  @Nullable
  public View.OnClickListener getDelayClickListener() {
    return mDelayClickListener;
  }

  /**
   * Abstract; how the model is applied to the views is decided by the concrete subclass, and null
   * is allowed.
   */
  public abstract void setItem(@Nullable MissionAlarmModel item);

  @Nullable
  public MissionAlarmModel getItem() {
    // Null until setItem stores a model.
    return mItem;
  }

  @NonNull
  public static ItemMissionAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is returned detached, and root only lends layout parameters.
    return ViewDataBinding.<ItemMissionAlarmBinding>inflateInternal(inflater, R.layout.item_mission_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMissionAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the root is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemMissionAlarmBinding>inflateInternal(inflater, R.layout.item_mission_alarm, null, false, component);
  }

  public static ItemMissionAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMissionAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of item_mission_alarm, since the binding is looked up by
    // that layout id.
    return (ItemMissionAlarmBinding)bind(component, view, R.layout.item_mission_alarm);
  }
}
