/*
 * Holds typed references to the views of the item_cash_detail layout and one bindable variable, a
 * MyCashDetailModel item. It also has static factories to inflate or bind that layout. setItem is
 * abstract, so the subclass decides how a new item marks the binding dirty and refreshes the
 * views, while getItem returns whatever was last stored in mItem. The factories without a
 * component argument use DataBindingUtil.getDefaultComponent(). The inflate variants differ only
 * in the parent and attach arguments given to inflateInternal.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.mycash.detail.MyCashDetailModel;

public abstract class ItemCashDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvCashCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  @Bindable
  protected MyCashDetailModel mItem;

  protected ItemCashDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, TextView tvCashCount, TextView tvDate, TextView tvTitle,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.tvCashCount = tvCashCount;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * Implementations must write the argument into mItem, because getItem reads only that field.
   */
  public abstract void setItem(@Nullable MyCashDetailModel item);

  @Nullable
  public MyCashDetailModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCashDetailBinding>inflateInternal(inflater, R.layout.item_cash_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCashDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving both to the caller.
    return ViewDataBinding.<ItemCashDetailBinding>inflateInternal(inflater, R.layout.item_cash_detail, null, false, component);
  }

  public static ItemCashDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCashDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_cash_detail.
    return (ItemCashDetailBinding)bind(component, view, R.layout.item_cash_detail);
  }
}
