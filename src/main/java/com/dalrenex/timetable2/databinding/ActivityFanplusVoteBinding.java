package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_fanplus_vote, with the views that its callers reach.
 */
public abstract class ActivityFanplusVoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RecyclerView rvVoteList;

  @NonNull
  public final MediationAdsBannerView viewBottomBanner;

  protected ActivityFanplusVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackBtn,
      ImageView ivHelp,
      RecyclerView rvVoteList,
      MediationAdsBannerView viewBottomBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackBtn = ivBackBtn;
    this.ivHelp = ivHelp;
    this.rvVoteList = rvVoteList;
    this.viewBottomBanner = viewBottomBanner;
  }

  @NonNull
  public static ActivityFanplusVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityFanplusVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFanplusVoteBinding>inflateInternal(inflater, R.layout.activity_fanplus_vote, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanplusVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityFanplusVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFanplusVoteBinding>inflateInternal(inflater, R.layout.activity_fanplus_vote, null, false, component);
  }

  public static ActivityFanplusVoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityFanplusVoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFanplusVoteBinding)bind(component, view, R.layout.activity_fanplus_vote);
  }
}
