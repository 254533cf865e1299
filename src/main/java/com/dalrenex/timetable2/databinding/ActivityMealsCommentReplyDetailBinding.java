package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Base binding for activity_meals_comment_reply_detail, with the views that its callers reach.
 */
public abstract class ActivityMealsCommentReplyDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctComment;

  @NonNull
  public final ConstraintLayout ctNetwork;

  @NonNull
  public final ConstraintLayout ctReplyHeader;

  @NonNull
  public final ConstraintLayout ctSelectImage;

  @NonNull
  public final ConstraintLayout ctSelectMention;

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
  public final LinearLayout llReplyCnt;

  @NonNull
  public final LinearLayout llSelectMention;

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

  @NonNull
  public final TextView tvSelectMention;

  protected ActivityMealsCommentReplyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctComment,
      ConstraintLayout ctNetwork,
      ConstraintLayout ctReplyHeader,
      ConstraintLayout ctSelectImage,
      ConstraintLayout ctSelectMention,
      EditText etComment,
      FloatingActionButton fab,
      ImageView ivBack,
      ImageView ivImageClose,
      ImageView ivSelectImage,
      ImageView ivSelectPicture,
      LinearLayout llReplyCnt,
      LinearLayout llSelectMention,
      RecyclerView rvContent,
      SwipeRefreshLayout swContent,
      TextView tvHeaderReplyCategory,
      TextView tvHeaderReplyContent,
      TextView tvInput,
      TextView tvReplyCnt,
      TextView tvRetry,
      TextView tvSelectMention) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctComment = ctComment;
    this.ctNetwork = ctNetwork;
    this.ctReplyHeader = ctReplyHeader;
    this.ctSelectImage = ctSelectImage;
    this.ctSelectMention = ctSelectMention;
    this.etComment = etComment;
    this.fab = fab;
    this.ivBack = ivBack;
    this.ivImageClose = ivImageClose;
    this.ivSelectImage = ivSelectImage;
    this.ivSelectPicture = ivSelectPicture;
    this.llReplyCnt = llReplyCnt;
    this.llSelectMention = llSelectMention;
    this.rvContent = rvContent;
    this.swContent = swContent;
    this.tvHeaderReplyCategory = tvHeaderReplyCategory;
    this.tvHeaderReplyContent = tvHeaderReplyContent;
    this.tvInput = tvInput;
    this.tvReplyCnt = tvReplyCnt;
    this.tvRetry = tvRetry;
    this.tvSelectMention = tvSelectMention;
  }

  @NonNull
  public static ActivityMealsCommentReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMealsCommentReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentReplyDetailBinding>inflateInternal(inflater, R.layout.activity_meals_comment_reply_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMealsCommentReplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMealsCommentReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMealsCommentReplyDetailBinding>inflateInternal(inflater, R.layout.activity_meals_comment_reply_detail, null, false, component);
  }

  public static ActivityMealsCommentReplyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMealsCommentReplyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMealsCommentReplyDetailBinding)bind(component, view, R.layout.activity_meals_comment_reply_detail);
  }
}
