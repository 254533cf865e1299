/*
 * Holds typed, final references to the views of the fragment_luckybox_renewal layout, so callers
 * reach each widget without lookups or casts. Callers get an instance from the static inflate or
 * bind factories. These hand the layout resource id to the data binding library, which builds the
 * concrete FragmentLuckyboxRenewalBindingImpl; that subclass fills every field through the
 * protected constructor. The NestedScrollView in svLuckyboxContent is the layout root, and
 * layoutMyLuckyboxRanking is a nested binding for an included layout rather than a plain view.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.ui.MaxHeightRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Abstract with a protected constructor, so instances come only from a subclass that supplies
 * every view.
 */
public abstract class FragmentLuckyboxRenewalBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animLuckyboxOpen;

  @NonNull
  public final ImageView ivLuckyboxOpened;

  @NonNull
  public final ImageView ivRedLuckyBoxAdTimer;

  @NonNull
  public final ConstraintLayout layoutAnimLuckybox;

  @NonNull
  public final RelativeLayout layoutGetCashResult;

  @NonNull
  public final LinearLayout layoutGetCashResultText;

  @NonNull
  public final LinearLayout layoutLuckyboxBtn;

  @NonNull
  public final LinearLayout layoutLuckyboxLeftTime;

  /**
   * A binding object, not a View: reach its widgets through its own fields. The subclass forwards
   * lifecycle owner changes and rebinds to it.
   */
  @NonNull
  public final ItemLuckyboxWinnersListDailyBinding layoutMyLuckyboxRanking;

  @NonNull
  public final LinearLayout layoutNoRecentWinnersList;

  @NonNull
  public final LinearLayout layoutNoWinnersList;

  @NonNull
  public final ConstraintLayout layoutWinnersList;

  @NonNull
  public final AVLoadingIndicatorView progressLuckybox;

  @NonNull
  public final AVLoadingIndicatorView progressWinnersList;

  @NonNull
  public final RecyclerView rvLuckyboxList;

  @NonNull
  public final RecyclerView rvRecentWinnersList;

  /**
   * Typed as the app's own MaxHeightRecyclerView, so its extra API needs no cast, unlike the two
   * plain RecyclerView fields.
   */
  @NonNull
  public final MaxHeightRecyclerView rvWinnersList;

  /**
   * Root of the layout (slot 0 in the subclass's bindings array), so it is the same view that
   * getRoot() returns.
   */
  @NonNull
  public final NestedScrollView svLuckyboxContent;

  @NonNull
  public final ScrollView svScrolled;

  @NonNull
  public final TextView tvBoxMessage;

  @NonNull
  public final TextView tvDailyWinnersListBtn;

  @NonNull
  public final TextView tvLuckyboxBtn;

  @NonNull
  public final TextView tvLuckyboxCount;

  @NonNull
  public final TextView tvLuckyboxLeftTime;

  @NonNull
  public final TextView tvLuckyboxNextCount;

  @NonNull
  public final TextView tvNoWinnersListTitle;

  @NonNull
  public final TextView tvRedLuckyBoxAdTimer;

  @NonNull
  public final TextView tvScrolled;

  @NonNull
  public final TextView tvTargetWeekInfo;

  @NonNull
  public final TextView tvWeeklyWinnersListBtn;

  @NonNull
  public final TextView tvWinnersListTitle;

  /**
   * _localFieldCount sizes the library's table of observed fields; the subclass passes 1, for the
   * included ranking binding. Each widget argument is stored once in its final field.
   */
  protected FragmentLuckyboxRenewalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animLuckyboxOpen, ImageView ivLuckyboxOpened, ImageView ivRedLuckyBoxAdTimer,
      ConstraintLayout layoutAnimLuckybox, RelativeLayout layoutGetCashResult,
      LinearLayout layoutGetCashResultText, LinearLayout layoutLuckyboxBtn,
      LinearLayout layoutLuckyboxLeftTime, ItemLuckyboxWinnersListDailyBinding layoutMyLuckyboxRanking,
      LinearLayout layoutNoRecentWinnersList, LinearLayout layoutNoWinnersList,
      ConstraintLayout layoutWinnersList, AVLoadingIndicatorView progressLuckybox,
      AVLoadingIndicatorView progressWinnersList, RecyclerView rvLuckyboxList,
      RecyclerView rvRecentWinnersList, MaxHeightRecyclerView rvWinnersList,
      NestedScrollView svLuckyboxContent, ScrollView svScrolled, TextView tvBoxMessage,
      TextView tvDailyWinnersListBtn, TextView tvLuckyboxBtn, TextView tvLuckyboxCount,
      TextView tvLuckyboxLeftTime, TextView tvLuckyboxNextCount, TextView tvNoWinnersListTitle,
      TextView tvRedLuckyBoxAdTimer, TextView tvScrolled, TextView tvTargetWeekInfo,
      TextView tvWeeklyWinnersListBtn, TextView tvWinnersListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animLuckyboxOpen = animLuckyboxOpen;
    this.ivLuckyboxOpened = ivLuckyboxOpened;
    this.ivRedLuckyBoxAdTimer = ivRedLuckyBoxAdTimer;
    this.layoutAnimLuckybox = layoutAnimLuckybox;
    this.layoutGetCashResult = layoutGetCashResult;
    this.layoutGetCashResultText = layoutGetCashResultText;
    this.layoutLuckyboxBtn = layoutLuckyboxBtn;
    this.layoutLuckyboxLeftTime = layoutLuckyboxLeftTime;
    this.layoutMyLuckyboxRanking = layoutMyLuckyboxRanking;
    this.layoutNoRecentWinnersList = layoutNoRecentWinnersList;
    this.layoutNoWinnersList = layoutNoWinnersList;
    this.layoutWinnersList = layoutWinnersList;
    this.progressLuckybox = progressLuckybox;
    this.progressWinnersList = progressWinnersList;
    this.rvLuckyboxList = rvLuckyboxList;
    this.rvRecentWinnersList = rvRecentWinnersList;
    this.rvWinnersList = rvWinnersList;
    this.svLuckyboxContent = svLuckyboxContent;
    this.svScrolled = svScrolled;
    this.tvBoxMessage = tvBoxMessage;
    this.tvDailyWinnersListBtn = tvDailyWinnersListBtn;
    this.tvLuckyboxBtn = tvLuckyboxBtn;
    this.tvLuckyboxCount = tvLuckyboxCount;
    this.tvLuckyboxLeftTime = tvLuckyboxLeftTime;
    this.tvLuckyboxNextCount = tvLuckyboxNextCount;
    this.tvNoWinnersListTitle = tvNoWinnersListTitle;
    this.tvRedLuckyBoxAdTimer = tvRedLuckyBoxAdTimer;
    this.tvScrolled = tvScrolled;
    this.tvTargetWeekInfo = tvTargetWeekInfo;
    this.tvWeeklyWinnersListBtn = tvWeeklyWinnersListBtn;
    this.tvWinnersListTitle = tvWinnersListTitle;
  }

  /**
   * With attachToRoot true the inflated root is added to the parent; otherwise the parent, if any,
   * only supplies layout params. Uses the default binding component.
   */
  @NonNull
  public static FragmentLuckyboxRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLuckyboxRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, typed by the
    // explicit generic argument.
    return ViewDataBinding.<FragmentLuckyboxRenewalBinding>inflateInternal(inflater, R.layout.fragment_luckybox_renewal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent layout params until it
   * is added somewhere.
   */
  @NonNull
  public static FragmentLuckyboxRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLuckyboxRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false matches the one-argument inflate: detached root, no parent layout
    // params.
    return ViewDataBinding.<FragmentLuckyboxRenewalBinding>inflateInternal(inflater, R.layout.fragment_luckybox_renewal, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_luckybox_renewal layout, because the layout
   * id below selects the binding class that gets built.
   */
  public static FragmentLuckyboxRenewalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLuckyboxRenewalBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this type.
    return (FragmentLuckyboxRenewalBinding)bind(component, view, R.layout.fragment_luckybox_renewal);
  }
}
