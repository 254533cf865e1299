/*
 * Exposes the seven views of the daily winners row: coin image, rank image, rank container and
 * rank text, profile image, user name and cash point text. The row is obtained by inflating
 * R.layout.item_luckybox_winners_list_daily or by binding an existing view from it. The
 * non-component overloads forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and those delegate to ViewDataBinding. Since no bindable
 * variable is declared, whoever uses the row must fill these views directly.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemLuckyboxWinnersListDailyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final ImageView ivUserProfileImg;

  @NonNull
  public final LinearLayout layoutRanking;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserWinningCashPoint;

  /**
   * Parameters follow the field names in alphabetical order, not their order in the layout. A
   * subclass passing them must keep that order, since same-typed neighbours such as the three
   * ImageViews would be swapped silently if misordered.
   */
  protected ItemLuckyboxWinnersListDailyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCoin, ImageView ivRanking, ImageView ivUserProfileImg,
      LinearLayout layoutRanking, TextView tvRanking, TextView tvUserName,
      TextView tvUserWinningCashPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoin = ivCoin;
    this.ivRanking = ivRanking;
    this.ivUserProfileImg = ivUserProfileImg;
    this.layoutRanking = layoutRanking;
    this.tvRanking = tvRanking;
    this.tvUserName = tvUserName;
    this.tvUserWinningCashPoint = tvUserWinningCashPoint;
  }

  @NonNull
  public static ItemLuckyboxWinnersListDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLuckyboxWinnersListDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root here; with false, root only lends layout
    // parameters and the caller adds the view.
    return ViewDataBinding.<ItemLuckyboxWinnersListDailyBinding>inflateInternal(inflater, R.layout.item_luckybox_winners_list_daily, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLuckyboxWinnersListDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLuckyboxWinnersListDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and carries no parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemLuckyboxWinnersListDailyBinding>inflateInternal(inflater, R.layout.item_luckybox_winners_list_daily, null, false, component);
  }

  public static ItemLuckyboxWinnersListDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLuckyboxWinnersListDailyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of item_luckybox_winners_list_daily, because the
    // lookup is keyed by that layout id.
    return (ItemLuckyboxWinnersListDailyBinding)bind(component, view, R.layout.item_luckybox_winners_list_daily);
  }
}
