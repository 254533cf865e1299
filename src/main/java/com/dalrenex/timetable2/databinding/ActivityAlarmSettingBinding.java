/*
 * Abstract binding for the activity_alarm_setting layout. It holds a final reference to each view
 * that has an id, plus a bindable viewModel slot; the concrete subclass fills these in and handles
 * rebinding. Callers get an instance from inflate, which builds a new view tree from the layout,
 * or from bind, which wraps a view that has already been inflated. Every overload ends by passing
 * R.layout.activity_alarm_setting to ViewDataBinding, using the default component when none is
 * given.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel;

public abstract class ActivityAlarmSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final RelativeLayout layoutNav;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlNone;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtTitle;

  /**
   * A plain View typed only as View, so callers must cast it before using any subclass methods.
   */
  @NonNull
  public final View view;

  /**
   * Written only through setViewModel in the subclass; getViewModel returns it unchanged, so it
   * stays null until a model is set.
   */
  @Bindable
  protected BaseKotlinViewModel mViewModel;

  protected ActivityAlarmSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonBack, ImageView imgCheck, RelativeLayout layoutNav, ProgressBar progressbar,
      RelativeLayout rlNone, RecyclerView rvList, TextView txtTitle, View view) {
    // Only stores the views it is handed; the subclass looks them up from the layout and passes
    // them in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.imgCheck = imgCheck;
    this.layoutNav = layoutNav;
    this.progressbar = progressbar;
    this.rlNone = rlNone;
    this.rvList = rvList;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  /**
   * Declared here so that code holding the abstract type can pass a model; the subclass decides
   * what setting it does.
   */
  public abstract void setViewModel(@Nullable BaseKotlinViewModel viewModel);

  @Nullable
  public BaseKotlinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the new root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the inflated tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlarmSettingBinding>inflateInternal(inflater, R.layout.activity_alarm_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null parent with false for attach: the tree is built standalone, like the single-argument
    // inflate.
    return ViewDataBinding.<ActivityAlarmSettingBinding>inflateInternal(inflater, R.layout.activity_alarm_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_alarm_setting instead of building a new tree.
   */
  public static ActivityAlarmSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_alarm_setting.
    return (ActivityAlarmSettingBinding)bind(component, view, R.layout.activity_alarm_setting);
  }
}
