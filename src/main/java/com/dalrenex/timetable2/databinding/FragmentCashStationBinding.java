package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.v2.cashstation.CashStationViewModel;

import com.dalrenex.timetable2.R;

/**
 * Base binding for fragment_cash_station, with the views that its callers reach.
 */
public abstract class FragmentCashStationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @Bindable
  protected CashStationViewModel mViewModel;

  protected FragmentCashStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
  }

  public abstract void setViewModel(@Nullable CashStationViewModel viewModel);

  @Nullable
  public CashStationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCashStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentCashStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCashStationBinding>inflateInternal(inflater, R.layout.fragment_cash_station, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentCashStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCashStationBinding>inflateInternal(inflater, R.layout.fragment_cash_station, null, false, component);
  }

  public static FragmentCashStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentCashStationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCashStationBinding)bind(component, view, R.layout.fragment_cash_station);
  }
}
