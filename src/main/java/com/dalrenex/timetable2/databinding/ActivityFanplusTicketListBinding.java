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
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_fanplus_ticket_list, with the views that its callers reach.
 */
public abstract class ActivityFanplusTicketListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTicketlistClose;

  @NonNull
  public final RecyclerView rvTicketlistList;

  @NonNull
  public final TextView tvTicketlistMycash;

  protected ActivityFanplusTicketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTicketlistClose,
      RecyclerView rvTicketlistList,
      TextView tvTicketlistMycash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTicketlistClose = ivTicketlistClose;
    this.rvTicketlistList = rvTicketlistList;
    this.tvTicketlistMycash = tvTicketlistMycash;
  }

  @NonNull
  public static ActivityFanplusTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityFanplusTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanplusTicketListBinding>inflateInternal(inflater, R.layout.activity_fanplus_ticket_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanplusTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityFanplusTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFanplusTicketListBinding>inflateInternal(inflater, R.layout.activity_fanplus_ticket_list, null, false, component);
  }

  public static ActivityFanplusTicketListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityFanplusTicketListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFanplusTicketListBinding)bind(component, view, R.layout.activity_fanplus_ticket_list);
  }
}
