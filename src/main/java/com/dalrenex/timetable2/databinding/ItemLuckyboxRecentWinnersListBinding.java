/*
 * Gives typed access to the three text views of the recent-winners list row, either by inflating
 * R.layout.item_luckybox_recent_winners_list or by attaching to a view already inflated from it.
 * The overloads without a component argument forward to their deprecated twins with
 * DataBindingUtil.getDefaultComponent(), and those hand the layout id to ViewDataBinding, which
 * builds the concrete binding and fills the final fields through the protected constructor. The
 * class declares no bindable variables, so callers write the time, name and cash point text onto
 * the exposed views themselves.
 */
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

public abstract class ItemLuckyboxRecentWinnersListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGetCashPointTime;

  @NonNull
  public final TextView tvRecentWinnerName;

  @NonNull
  public final TextView tvRecentWinningCashPoint;

  /**
   * Reachable only from subclasses: it receives views already located inside _root and keeps them
   * for the life of the binding, while _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ItemLuckyboxRecentWinnersListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvGetCashPointTime, TextView tvRecentWinnerName,
      TextView tvRecentWinningCashPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGetCashPointTime = tvGetCashPointTime;
    this.tvRecentWinnerName = tvRecentWinnerName;
    this.tvRecentWinningCashPoint = tvRecentWinningCashPoint;
  }

  @NonNull
  public static ItemLuckyboxRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLuckyboxRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the inflated
    // row is also added to root at once.
    return ViewDataBinding.<ItemLuckyboxRecentWinnersListBinding>inflateInternal(inflater, R.layout.item_luckybox_recent_winners_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLuckyboxRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLuckyboxRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLuckyboxRecentWinnersListBinding>inflateInternal(inflater, R.layout.item_luckybox_recent_winners_list, null, false, component);
  }

  public static ItemLuckyboxRecentWinnersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLuckyboxRecentWinnersListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an item_luckybox_recent_winners_list layout, because
    // the lookup is keyed by that layout id.
    return (ItemLuckyboxRecentWinnersListBinding)bind(component, view, R.layout.item_luckybox_recent_winners_list);
  }
}
