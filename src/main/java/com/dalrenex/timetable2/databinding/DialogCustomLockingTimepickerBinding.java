/*
 * Gives typed, non-null references to the views of the dialog_custom_locking_timepicker layout,
 * along with the static methods that produce them. Callers get an instance by inflating the layout
 * through an inflate overload, or by wrapping an already inflated root through bind. Each overload
 * without a component argument forwards to its component-taking twin, supplying DataBindingUtil's
 * default component. The inflate paths go through ViewDataBinding.inflateInternal and the bind
 * path through ViewDataBinding's bind, both keyed by the same layout resource. A concrete subclass
 * fills every field once, in the constructor, and the fields never change afterwards.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.robinhood.ticker.TickerView;
import com.dalrenex.timetable2.R;

/**
 * Abstract, so callers depend only on the field set. The object returned by inflate or bind is a
 * concrete subclass that locates each view and passes it up to the constructor below.
 */
public abstract class DialogCustomLockingTimepickerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dialogLockingBettingCashButton;

  @NonNull
  public final ConstraintLayout dialogLockingBettingCashLayout;

  @NonNull
  public final TextView dialogLockingBettingCashTextView;

  @NonNull
  public final Button dialogLockingCashIncrease1000Button;

  @NonNull
  public final Button dialogLockingCashIncrease100Button;

  @NonNull
  public final Button dialogLockingCashIncrease10Button;

  @NonNull
  public final TextView dialogLockingCashNoFailLayout;

  @NonNull
  public final TextView dialogLockingCashNoSuccessLayout;

  @NonNull
  public final ImageButton dialogLockingClose;

  @NonNull
  public final LinearLayout dialogLockingDateContentLayout;

  @NonNull
  public final ConstraintLayout dialogLockingDateLayout;

  @NonNull
  public final RelativeLayout dialogLockingDescContent;

  @NonNull
  public final RelativeLayout dialogLockingFailInfoLayout;

  /**
   * Holds the layout's root view. In the concrete subclass it receives slot 0 of the mapped views,
   * which is the root itself rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout dialogLockingLayout;

  @NonNull
  public final Button dialogLockingLossCashSettingButton;

  @NonNull
  public final LinearLayout dialogLockingMultipleLayout;

  @NonNull
  public final LinearLayout dialogLockingRewardLayout;

  /**
   * A Ticker library view rather than a plain TextView, so text set on it can animate from the old
   * value to the new one instead of switching at once.
   */
  @NonNull
  public final TickerView dialogLockingSettingBettingCashTextView;

  @NonNull
  public final Button dialogLockingStartButton;

  @NonNull
  public final RelativeLayout dialogLockingSuccessInfoLayout;

  /**
   * Nothing in this class sets a range or value on either picker, so each one keeps the
   * NumberPicker defaults until a caller configures it.
   */
  @NonNull
  public final NumberPicker dialogLockingTimePicker1;

  @NonNull
  public final NumberPicker dialogLockingTimePicker2;

  @NonNull
  public final ImageView dialogLockscreenCashRefreshButton;

  @NonNull
  public final TextView lockingMaxCash;

  @NonNull
  public final TextView lockingMinCash;

  @NonNull
  public final LinearLayout timepickerHeader;

  @NonNull
  public final TextView tvMaxRewardNoti;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from subclasses. Each view argument is stored as-is in its final field, and
   * _localFieldCount tells the base class how many observable fields to track, which the concrete
   * subclass passes as 0.
   */
  protected DialogCustomLockingTimepickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout dialogLockingBettingCashButton,
      ConstraintLayout dialogLockingBettingCashLayout, TextView dialogLockingBettingCashTextView,
      Button dialogLockingCashIncrease1000Button, Button dialogLockingCashIncrease100Button,
      Button dialogLockingCashIncrease10Button, TextView dialogLockingCashNoFailLayout,
      TextView dialogLockingCashNoSuccessLayout, ImageButton dialogLockingClose,
      LinearLayout dialogLockingDateContentLayout, ConstraintLayout dialogLockingDateLayout,
      RelativeLayout dialogLockingDescContent, RelativeLayout dialogLockingFailInfoLayout,
      ConstraintLayout dialogLockingLayout, Button dialogLockingLossCashSettingButton,
      LinearLayout dialogLockingMultipleLayout, LinearLayout dialogLockingRewardLayout,
      TickerView dialogLockingSettingBettingCashTextView, Button dialogLockingStartButton,
      RelativeLayout dialogLockingSuccessInfoLayout, NumberPicker dialogLockingTimePicker1,
      NumberPicker dialogLockingTimePicker2, ImageView dialogLockscreenCashRefreshButton,
      TextView lockingMaxCash, TextView lockingMinCash, LinearLayout timepickerHeader,
      TextView tvMaxRewardNoti, TextView tvTitle) {
    // The base class must be initialised before the fields are assigned, because it records the
    // root view and component that later rebinds rely on.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLockingBettingCashButton = dialogLockingBettingCashButton;
    this.dialogLockingBettingCashLayout = dialogLockingBettingCashLayout;
    this.dialogLockingBettingCashTextView = dialogLockingBettingCashTextView;
    this.dialogLockingCashIncrease1000Button = dialogLockingCashIncrease1000Button;
    this.dialogLockingCashIncrease100Button = dialogLockingCashIncrease100Button;
    this.dialogLockingCashIncrease10Button = dialogLockingCashIncrease10Button;
    this.dialogLockingCashNoFailLayout = dialogLockingCashNoFailLayout;
    this.dialogLockingCashNoSuccessLayout = dialogLockingCashNoSuccessLayout;
    this.dialogLockingClose = dialogLockingClose;
    this.dialogLockingDateContentLayout = dialogLockingDateContentLayout;
    this.dialogLockingDateLayout = dialogLockingDateLayout;
    this.dialogLockingDescContent = dialogLockingDescContent;
    this.dialogLockingFailInfoLayout = dialogLockingFailInfoLayout;
    this.dialogLockingLayout = dialogLockingLayout;
    this.dialogLockingLossCashSettingButton = dialogLockingLossCashSettingButton;
    this.dialogLockingMultipleLayout = dialogLockingMultipleLayout;
    this.dialogLockingRewardLayout = dialogLockingRewardLayout;
    this.dialogLockingSettingBettingCashTextView = dialogLockingSettingBettingCashTextView;
    this.dialogLockingStartButton = dialogLockingStartButton;
    this.dialogLockingSuccessInfoLayout = dialogLockingSuccessInfoLayout;
    this.dialogLockingTimePicker1 = dialogLockingTimePicker1;
    this.dialogLockingTimePicker2 = dialogLockingTimePicker2;
    this.dialogLockscreenCashRefreshButton = dialogLockscreenCashRefreshButton;
    this.lockingMaxCash = lockingMaxCash;
    this.lockingMinCash = lockingMinCash;
    this.timepickerHeader = timepickerHeader;
    this.tvMaxRewardNoti = tvMaxRewardNoti;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, the parent only supplies
   * layout parameters and the returned root is not added to it.
   */
  @NonNull
  public static DialogCustomLockingTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed unchanged to inflateInternal. Null means no custom binding component
   * takes part in the bindings.
   */
  @Deprecated
  @NonNull
  public static DialogCustomLockingTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomLockingTimepickerBinding>inflateInternal(inflater, R.layout.dialog_custom_locking_timepicker, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container.
   */
  @NonNull
  public static DialogCustomLockingTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomLockingTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated root detached until a caller adds it to a
    // hierarchy.
    return ViewDataBinding.<DialogCustomLockingTimepickerBinding>inflateInternal(inflater, R.layout.dialog_custom_locking_timepicker, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The view must
   * be the root of dialog_custom_locking_timepicker.
   */
  public static DialogCustomLockingTimepickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomLockingTimepickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's resource id, so the binding it
    // yields is of this class.
    return (DialogCustomLockingTimepickerBinding)bind(component, view, R.layout.dialog_custom_locking_timepicker);
  }
}
