/*
 * Exposes the ten views of the weekly winners row, which holds two view groups: a first-winner
 * container with profile, name and cash point, and a normal-winner container that also carries a
 * rank image and rank text. Both groups exist in every inflated row and nothing here chooses
 * between them, so whoever fills the fields decides what each row shows. Inflate and bind
 * overloads without a component forward to deprecated twins using
 * DataBindingUtil.getDefaultComponent(), which delegate to ViewDataBinding.
 * ItemLuckyboxWinnersListWeeklyBindingImpl supplies the views.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemLuckyboxWinnersListWeeklyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirstWinnerProfile;

  @NonNull
  public final ImageView ivNormalWinnerProfile;

  @NonNull
  public final ImageView ivNormalWinnerRanking;

  @NonNull
  public final ConstraintLayout layoutFirstWinner;

  @NonNull
  public final ConstraintLayout layoutNormalWinner;

  @NonNull
  public final TextView tvFirstWinnerCashPoint;

  @NonNull
  public final TextView tvFirstWinnerName;

  @NonNull
  public final TextView tvNormalWinnerCashPoint;

  @NonNull
  public final TextView tvNormalWinnerName;

  @NonNull
  public final TextView tvNormalWinnerRanking;

  /**
   * Parameters are in alphabetical order of the field names, so first-winner and normal-winner
   * views alternate by type rather than by group. Two ConstraintLayouts and five TextViews share
   * types, so a swapped argument compiles and silently points a field at the wrong view.
   */
  protected ItemLuckyboxWinnersListWeeklyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFirstWinnerProfile, ImageView ivNormalWinnerProfile,
      ImageView ivNormalWinnerRanking, ConstraintLayout layoutFirstWinner,
      ConstraintLayout layoutNormalWinner, TextView tvFirstWinnerCashPoint,
      TextView tvFirstWinnerName, TextView tvNormalWinnerCashPoint, TextView tvNormalWinnerName,
      TextView tvNormalWinnerRanking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirstWinnerProfile = ivFirstWinnerProfile;
    this.ivNormalWinnerProfile = ivNormalWinnerProfile;
    this.ivNormalWinnerRanking = ivNormalWinnerRanking;
    this.layoutFirstWinner = layoutFirstWinner;
    this.layoutNormalWinner = layoutNormalWinner;
    this.tvFirstWinnerCashPoint = tvFirstWinnerCashPoint;
    this.tvFirstWinnerName = tvFirstWinnerName;
    this.tvNormalWinnerCashPoint = tvNormalWinnerCashPoint;
    this.tvNormalWinnerName = tvNormalWinnerName;
    this.tvNormalWinnerRanking = tvNormalWinnerRanking;
  }

  @NonNull
  public static ItemLuckyboxWinnersListWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLuckyboxWinnersListWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root immediately, and false leaves it detached with root
    // used only for layout parameters.
    return ViewDataBinding.<ItemLuckyboxWinnersListWeeklyBinding>inflateInternal(inflater, R.layout.item_luckybox_winners_list_weekly, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLuckyboxWinnersListWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLuckyboxWinnersListWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, leaving the root detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemLuckyboxWinnersListWeeklyBinding>inflateInternal(inflater, R.layout.item_luckybox_winners_list_weekly, null, false, component);
  }

  public static ItemLuckyboxWinnersListWeeklyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLuckyboxWinnersListWeeklyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of item_luckybox_winners_list_weekly, because the binding
    // is looked up by that layout id.
    return (ItemLuckyboxWinnersListWeeklyBinding)bind(component, view, R.layout.item_luckybox_winners_list_weekly);
  }
}
