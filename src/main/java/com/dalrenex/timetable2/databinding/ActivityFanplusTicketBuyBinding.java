package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_fanplus_ticket_buy, with the views that its callers reach.
 */
public abstract class ActivityFanplusTicketBuyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTicketbuyCancel;

  @NonNull
  public final TextView tvTicketbuyConfirm;

  @NonNull
  public final TextView tvTicketbuyTitle;

  @NonNull
  public final TextView tvTicketbuyTitleCnt;

  @NonNull
  public final TextView tvTicketHavePriceCnt;

  @NonNull
  public final TextView tvTicketPriceCnt;

  @NonNull
  public final TextView tvTicketRemainPriceCnt;

  protected ActivityFanplusTicketBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTicketbuyCancel,
      TextView tvTicketbuyConfirm,
      TextView tvTicketbuyTitle,
      TextView tvTicketbuyTitleCnt,
      TextView tvTicketHavePriceCnt,
      TextView tvTicketPriceCnt,
      TextView tvTicketRemainPriceCnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTicketbuyCancel = tvTicketbuyCancel;
    this.tvTicketbuyConfirm = tvTicketbuyConfirm;
    this.tvTicketbuyTitle = tvTicketbuyTitle;
    this.tvTicketbuyTitleCnt = tvTicketbuyTitleCnt;
    this.tvTicketHavePriceCnt = tvTicketHavePriceCnt;
    this.tvTicketPriceCnt = tvTicketPriceCnt;
    this.tvTicketRemainPriceCnt = tvTicketRemainPriceCnt;
  }

  @NonNull
  public static ActivityFanplusTicketBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityFanplusTicketBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanplusTicketBuyBinding>inflateInternal(inflater, R.layout.activity_fanplus_ticket_buy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanplusTicketBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityFanplusTicketBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFanplusTicketBuyBinding>inflateInternal(inflater, R.layout.activity_fanplus_ticket_buy, null, false, component);
  }

  public static ActivityFanplusTicketBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityFanplusTicketBuyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFanplusTicketBuyBinding)bind(component, view, R.layout.activity_fanplus_ticket_buy);
  }
}
