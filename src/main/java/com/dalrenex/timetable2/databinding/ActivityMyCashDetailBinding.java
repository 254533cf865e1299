package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_my_cash_detail, with the views that its callers reach.
 */
public abstract class ActivityMyCashDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewCommonTopBarBinding incToolBar;

  @NonNull
  public final View indicatorBottom;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final RecyclerView rvCashDetail;

  @NonNull
  public final TextView tvEmptyList;

  @NonNull
  public final TextView tvTotalCashCount;

  protected ActivityMyCashDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCommonTopBarBinding incToolBar,
      View indicatorBottom,
      ImageView ivTopMove,
      NestedScrollView nsvContainer,
      RecyclerView rvCashDetail,
      TextView tvEmptyList,
      TextView tvTotalCashCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incToolBar = incToolBar;
    this.indicatorBottom = indicatorBottom;
    this.ivTopMove = ivTopMove;
    this.nsvContainer = nsvContainer;
    this.rvCashDetail = rvCashDetail;
    this.tvEmptyList = tvEmptyList;
    this.tvTotalCashCount = tvTotalCashCount;
  }

  @NonNull
  public static ActivityMyCashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMyCashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCashDetailBinding>inflateInternal(inflater, R.layout.activity_my_cash_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCashDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMyCashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCashDetailBinding>inflateInternal(inflater, R.layout.activity_my_cash_detail, null, false, component);
  }

  public static ActivityMyCashDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMyCashDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCashDetailBinding)bind(component, view, R.layout.activity_my_cash_detail);
  }
}
