/*
 * Gives typed access to the notification list layout. It exposes the unread-count header, the
 * delete and select-all controls, a swipe-to-refresh scroll area holding the list and an
 * information row, an empty-state layout with a bell image, and a loading indicator. The
 * constructor takes every view already resolved and stores it in a final field. Callers create the
 * binding through the static `inflate` or `bind` methods, which return the instance produced for
 * the layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrenex.timetable2.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class FragmentNotificationListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteBtn;

  @NonNull
  public final ImageView ivEmptyNotificationListBell;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final ConstraintLayout layoutDeleteBtn;

  @NonNull
  public final ConstraintLayout layoutEmptyNotificationList;

  @NonNull
  public final ConstraintLayout layoutNotificationList;

  @NonNull
  public final ConstraintLayout layoutNotificationListInform;

  @NonNull
  public final LinearLayout layoutSelectAllBtn;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final ConstraintLayout layoutUnReadCount;

  @NonNull
  public final RecyclerView rvNotificationList;

  @NonNull
  public final NestedScrollView svNotificationList;

  @NonNull
  public final TextView tvNotificationListInform;

  @NonNull
  public final TextView tvUnReadCount;

  @NonNull
  public final TextView tvUnReadCountTitle;

  @NonNull
  public final AVLoadingIndicatorView viewLoading;

  /**
   * Every view is passed in already resolved, and its position must match the subclass call that
   * supplies it. Each parameter is stored unchanged in the final field of the same name, so none
   * can be replaced after construction. `_localFieldCount` is the number of observable fields the
   * subclass tracks.
   */
  protected FragmentNotificationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDeleteBtn, ImageView ivEmptyNotificationListBell,
      ImageView ivQuestionMark, ConstraintLayout layoutDeleteBtn,
      ConstraintLayout layoutEmptyNotificationList, ConstraintLayout layoutNotificationList,
      ConstraintLayout layoutNotificationListInform, LinearLayout layoutSelectAllBtn,
      SwipeRefreshLayout layoutSwipeRefresh, ConstraintLayout layoutUnReadCount,
      RecyclerView rvNotificationList, NestedScrollView svNotificationList,
      TextView tvNotificationListInform, TextView tvUnReadCount, TextView tvUnReadCountTitle,
      AVLoadingIndicatorView viewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteBtn = ivDeleteBtn;
    this.ivEmptyNotificationListBell = ivEmptyNotificationListBell;
    this.ivQuestionMark = ivQuestionMark;
    this.layoutDeleteBtn = layoutDeleteBtn;
    this.layoutEmptyNotificationList = layoutEmptyNotificationList;
    this.layoutNotificationList = layoutNotificationList;
    this.layoutNotificationListInform = layoutNotificationListInform;
    this.layoutSelectAllBtn = layoutSelectAllBtn;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.layoutUnReadCount = layoutUnReadCount;
    this.rvNotificationList = rvNotificationList;
    this.svNotificationList = svNotificationList;
    this.tvNotificationListInform = tvNotificationListInform;
    this.tvUnReadCount = tvUnReadCount;
    this.tvUnReadCountTitle = tvUnReadCountTitle;
    this.viewLoading = viewLoading;
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates `fragment_notification_list`; `root` supplies layout parameters and receives the
    // view only when `attachToRoot` is true.
    return ViewDataBinding.<FragmentNotificationListBinding>inflateInternal(inflater, R.layout.fragment_notification_list, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passing null and false means the root view is neither attached nor given layout parameters
    // from a parent; the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentNotificationListBinding>inflateInternal(inflater, R.layout.fragment_notification_list, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentNotificationListBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // `view` must have been inflated from `fragment_notification_list`; the result is cast to this
    // class.
    return (FragmentNotificationListBinding)bind(_bindingComponent, view, R.layout.fragment_notification_list);
  }
}
