/*
 * Exposes typed, final references to every view of the activity_gamble_winning_list layout, plus a
 * nested binding for the included toolbar, so callers reach widgets without findViewById.
 * Instances come only from the static inflate and bind factories, which hand the layout resource
 * to ViewDataBinding. The library then builds the concrete subclass, which fills the fields once
 * through the protected constructor, so they stay valid for the life of the binding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrenex.timetable2.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivityGambleWinningListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout gambleWinningListAcivityLayout;

  @NonNull
  public final RecyclerView gambleWinningsRecylerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the binding object of the included toolbar layout rather than a view; the toolbar
   * widgets are reached through its own fields.
   */
  @NonNull
  public final ViewToolbarGambleWinningListBinding viewToolbar;

  @NonNull
  public final RecyclerView winningBoardRecyclerView;

  @NonNull
  public final FrameLayout winningBoardView;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass passes its views
   * by position in that order. Reordering them would still compile but would wire the wrong widget
   * to a field of the same type, such as the two RecyclerViews.
   */
  protected ActivityGambleWinningListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout gambleWinningListAcivityLayout, RecyclerView gambleWinningsRecylerView,
      NestedScrollView nestedScrollView, AVLoadingIndicatorView progressBar,
      SwipeRefreshLayout swipeRefreshLayout, ViewToolbarGambleWinningListBinding viewToolbar,
      RecyclerView winningBoardRecyclerView, FrameLayout winningBoardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gambleWinningListAcivityLayout = gambleWinningListAcivityLayout;
    this.gambleWinningsRecylerView = gambleWinningsRecylerView;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewToolbar = viewToolbar;
    this.winningBoardRecyclerView = winningBoardRecyclerView;
    this.winningBoardView = winningBoardView;
  }

  @NonNull
  public static ActivityGambleWinningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() yields the component the app registered globally, or
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGambleWinningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGambleWinningListBinding>inflateInternal(inflater, R.layout.activity_gamble_winning_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGambleWinningListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGambleWinningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root stays detached and gets no
    // layout params from a parent; the caller must add it, for example with setContentView.
    return ViewDataBinding.<ActivityGambleWinningListBinding>inflateInternal(inflater, R.layout.activity_gamble_winning_list, null, false, component);
  }

  public static ActivityGambleWinningListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGambleWinningListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_gamble_winning_list layout for this cast
    // to hold.
    return (ActivityGambleWinningListBinding)bind(component, view, R.layout.activity_gamble_winning_list);
  }
}
