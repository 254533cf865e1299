package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Base binding for activity_meals_comment_reply_list, with the views that its callers reach.
 */
public abstract class ActivityMealsCommentReplyListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctComment;

  @NonNull
  public final ConstraintLayout ctNetwork;

  @NonNull
  public final ConstraintLayout ctReplyHeader;

  @NonNull
  public final ConstraintLayout ctSelectImage;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImageClose;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final ImageView ivSelectPicture;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swContent;

  @NonNull
  public final TextView tvHeaderReplyCategory;

  @NonNull
  public final TextView tvHeaderReplyContent;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvReplyCnt;

  @NonNull
  public final TextView tvRetry;

  protected ActivityMealsCommentReplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctComment,
      ConstraintLayout ctNetwork,
      ConstraintLayout ctReplyHeader,
      ConstraintLayout ctSelectImage,
      EditText etComment,
      FloatingActionButton fab,
      ImageView ivBack,
      ImageView ivImageClose,
      ImageView ivSelectImage,
      ImageView ivSelectPicture,
      RecyclerView rvContent,
      SwipeRefreshLayout swContent,
      TextView tvHeaderReplyCategory,
      TextView tvHeaderReplyContent,
      TextView tvInput,
      TextView tvReplyCnt,
      TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctComment = ctComment;
    this.ctNetwork = ctNetwork;
    this.ctReplyHeader = ctReplyHeader;
    this.ctSelectImage = ctSelectImage;
    this.etComment = etComment;
    this.fab = fab;
    this.ivBack = ivBack;
    this.ivImageClose = ivImageClose;
    this.ivSelectImage = ivSelectImage;
    this.ivSelectPicture = ivSelectPicture;
    this.rvContent = rvContent;
    this.swContent = swContent;
    this.tvHeaderReplyCategory = tvHeaderReplyCategory;
    this.tvHeaderReplyContent = tvHeaderReplyContent;
    this.tvInput = tvInput;
    this.tvReplyCnt = tvReplyCnt;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static ActivityMealsCommentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMealsCommentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentReplyListBinding>inflateInternal(inflater, R.layout.activity_meals_comment_reply_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealsCommentReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMealsCommentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentReplyListBinding>inflateInternal(inflater, R.layout.activity_meals_comment_reply_list, null, false, component);
  }

  public static ActivityMealsCommentReplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMealsCommentReplyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMealsCommentReplyListBinding)bind(component, view, R.layout.activity_meals_comment_reply_list);
  }
}
