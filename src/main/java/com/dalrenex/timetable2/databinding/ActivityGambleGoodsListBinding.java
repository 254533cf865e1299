package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_gamble_goods_list, with the views that its callers reach.
 */
public abstract class ActivityGambleGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final TextView GambleEventGoodsCountTextView;

  @NonNull
  public final ProgressBar gambleEventGoodsProgressBar;

  @NonNull
  public final RecyclerView GambleEventGoodsRecyclerView;

  @NonNull
  public final TextView GambleGoodsCountTextView;

  @NonNull
  public final ProgressBar gambleGoodsProgressBar;

  @NonNull
  public final RecyclerView GambleGoodsRecyclerView;

  @NonNull
  public final View winningBoardClickView;

  @NonNull
  public final RecyclerView winningBoardRecyclerView;

  protected ActivityGambleGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView GambleEventGoodsCountTextView,
      ProgressBar gambleEventGoodsProgressBar,
      RecyclerView GambleEventGoodsRecyclerView,
      TextView GambleGoodsCountTextView,
      ProgressBar gambleGoodsProgressBar,
      RecyclerView GambleGoodsRecyclerView,
      View winningBoardClickView,
      RecyclerView winningBoardRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.GambleEventGoodsCountTextView = GambleEventGoodsCountTextView;
    this.gambleEventGoodsProgressBar = gambleEventGoodsProgressBar;
    this.GambleEventGoodsRecyclerView = GambleEventGoodsRecyclerView;
    this.GambleGoodsCountTextView = GambleGoodsCountTextView;
    this.gambleGoodsProgressBar = gambleGoodsProgressBar;
    this.GambleGoodsRecyclerView = GambleGoodsRecyclerView;
    this.winningBoardClickView = winningBoardClickView;
    this.winningBoardRecyclerView = winningBoardRecyclerView;
  }

  @NonNull
  public static ActivityGambleGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityGambleGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGambleGoodsListBinding>inflateInternal(inflater, R.layout.activity_gamble_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGambleGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityGambleGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGambleGoodsListBinding>inflateInternal(inflater, R.layout.activity_gamble_goods_list, null, false, component);
  }

  public static ActivityGambleGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityGambleGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGambleGoodsListBinding)bind(component, view, R.layout.activity_gamble_goods_list);
  }
}
