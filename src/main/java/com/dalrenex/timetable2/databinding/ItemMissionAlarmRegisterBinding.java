/*
 * Holds the views of the item_mission_alarm_register row and its five bindable values: title text,
 * content text, switch state, gift-icon visibility and a click listener. The abstract setters
 * leave storing those values and refreshing the views to an implementing subclass, and each getter
 * returns the matching field. The static inflate and bind methods create or attach an instance for
 * the layout.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemMissionAlarmRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final SwitchCompat switchOff;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final View vLine;

  @Bindable
  protected String mTitleText;

  @Bindable
  protected String mContentText;

  /**
   * Boxed Boolean, so it can be null as well as true or false. A caller reading it through
   * getIsSwitchOn must allow for null.
   */
  @Bindable
  protected Boolean mIsSwitchOn;

  /**
   * Also a nullable Boolean, returned unchanged by getIsGiftIconShow.
   */
  @Bindable
  protected Boolean mIsGiftIconShow;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Stores the five views once; vLine is held as a plain View.
   */
  protected ItemMissionAlarmRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGift, SwitchCompat switchOff, TextView tvContent,
      TextView tvSubject, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGift = ivGift;
    this.switchOff = switchOff;
    this.tvContent = tvContent;
    this.tvSubject = tvSubject;
    this.vLine = vLine;
  }

  /**
   * Implementations store the title and schedule a rebind.
   */
  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  public abstract void setContentText(@Nullable String contentText);

  @Nullable
  public String getContentText() {
    return mContentText;
  }

  /**
   * Takes null as a valid value, in line with the boxed field.
   */
  public abstract void setIsSwitchOn(@Nullable Boolean isSwitchOn);

  @Nullable
  public Boolean getIsSwitchOn() {
    return mIsSwitchOn;
  }

  public abstract void setIsGiftIconShow(@Nullable Boolean isGiftIconShow);

  @Nullable
  public Boolean getIsGiftIconShow() {
    return mIsGiftIconShow;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemMissionAlarmRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the shared default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_mission_alarm_register, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemMissionAlarmRegisterBinding>inflateInternal(inflater, R.layout.item_mission_alarm_register, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMissionAlarmRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with false, so the returned view is detached.
    return ViewDataBinding.<ItemMissionAlarmRegisterBinding>inflateInternal(inflater, R.layout.item_mission_alarm_register, null, false, component);
  }

  @NonNull
  public static ItemMissionAlarmRegisterBinding bind(@NonNull View view) {
    // Wraps a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMissionAlarmRegisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_mission_alarm_register.
    return (ItemMissionAlarmRegisterBinding)bind(component, view, R.layout.item_mission_alarm_register);
  }
}
