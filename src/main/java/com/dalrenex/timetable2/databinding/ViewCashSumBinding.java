/*
 * Holds typed references to an ImageView and two TextViews of the view_cash_sum layout, and offers
 * static factories that either inflate that layout or bind a view already inflated from it. Every
 * path ends in ViewDataBinding with R.layout.view_cash_sum, and the overloads without a component
 * pass DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

@SuppressWarnings("unchecked")
public abstract class ViewCashSumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvLabelCash;

  /**
   * The two TextViews share a type, so swapping tvCash and tvLabelCash here still compiles but
   * stores each view in the other's field.
   */
  protected ViewCashSumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCoin, TextView tvCash, TextView tvLabelCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoin = ivCoin;
    this.tvCash = tvCash;
    this.tvLabelCash = tvLabelCash;
  }

  @NonNull
  public static ViewCashSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and false, the root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCashSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCashSumBinding>inflateInternal(inflater, R.layout.view_cash_sum, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCashSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCashSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the inflated view detached.
    return ViewDataBinding.<ViewCashSumBinding>inflateInternal(inflater, R.layout.view_cash_sum, null, false, component);
  }

  public static ViewCashSumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCashSumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for this view is a ViewCashSumBinding.
    return (ViewCashSumBinding)bind(component, view, R.layout.view_cash_sum);
  }
}
