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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_meals_comment_reply, with the views that its callers reach.
 */
public abstract class ActivityMealsCommentReplyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctNetwork;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivArchived;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llArchive;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReplyCnt;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swContent;

  @NonNull
  public final TextView tvCommentWrite;

  @NonNull
  public final TextView tvLikeCnt;

  @NonNull
  public final TextView tvReplyCnt;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  protected ActivityMealsCommentReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctNetwork,
      FloatingActionButton fab,
      ImageView ivArchived,
      ImageView ivBack,
      ImageView ivLike,
      LinearLayout llArchive,
      LinearLayout llLike,
      LinearLayout llReplyCnt,
      RecyclerView rvContent,
      SwipeRefreshLayout swContent,
      TextView tvCommentWrite,
      TextView tvLikeCnt,
      TextView tvReplyCnt,
      TextView tvRetry,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctNetwork = ctNetwork;
    this.fab = fab;
    this.ivArchived = ivArchived;
    this.ivBack = ivBack;
    this.ivLike = ivLike;
    this.llArchive = llArchive;
    this.llLike = llLike;
    this.llReplyCnt = llReplyCnt;
    this.rvContent = rvContent;
    this.swContent = swContent;
    this.tvCommentWrite = tvCommentWrite;
    this.tvLikeCnt = tvLikeCnt;
    this.tvReplyCnt = tvReplyCnt;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMealsCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMealsCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentReplyBinding>inflateInternal(inflater, R.layout.activity_meals_comment_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealsCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMealsCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentReplyBinding>inflateInternal(inflater, R.layout.activity_meals_comment_reply, null, false, component);
  }

  public static ActivityMealsCommentReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMealsCommentReplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMealsCommentReplyBinding)bind(component, view, R.layout.activity_meals_comment_reply);
  }
}
