package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_gamble_winning_comment_list, with the views that its callers reach.
 */
public abstract class ActivityGambleWinningCommentListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommentWrite;

  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView goodImageImageView;

  @NonNull
  public final TextView goodTextView;

  @NonNull
  public final ImageView profileImageImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final View topBorderLine;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final EditText winningCommentWriteEditText;

  @NonNull
  public final ConstraintLayout winningCommentWriteLayout;

  @NonNull
  public final ImageView winningCommentWriteProfileImageView;

  protected ActivityGambleWinningCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCommentWrite,
      ImageView buttonCancel,
      RecyclerView commentRecyclerView,
      TextView contentTextView,
      ImageView goodImageImageView,
      TextView goodTextView,
      ImageView profileImageImageView,
      ProgressBar progressBar,
      SwipeRefreshLayout swipeRefreshLayout,
      TextView timeTextView,
      View topBorderLine,
      ConstraintLayout topLayout,
      TextView userNameTextView,
      EditText winningCommentWriteEditText,
      ConstraintLayout winningCommentWriteLayout,
      ImageView winningCommentWriteProfileImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommentWrite = btnCommentWrite;
    this.buttonCancel = buttonCancel;
    this.commentRecyclerView = commentRecyclerView;
    this.contentTextView = contentTextView;
    this.goodImageImageView = goodImageImageView;
    this.goodTextView = goodTextView;
    this.profileImageImageView = profileImageImageView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeTextView = timeTextView;
    this.topBorderLine = topBorderLine;
    this.topLayout = topLayout;
    this.userNameTextView = userNameTextView;
    this.winningCommentWriteEditText = winningCommentWriteEditText;
    this.winningCommentWriteLayout = winningCommentWriteLayout;
    this.winningCommentWriteProfileImageView = winningCommentWriteProfileImageView;
  }

  @NonNull
  public static ActivityGambleWinningCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityGambleWinningCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGambleWinningCommentListBinding>inflateInternal(inflater, R.layout.activity_gamble_winning_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGambleWinningCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityGambleWinningCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGambleWinningCommentListBinding>inflateInternal(inflater, R.layout.activity_gamble_winning_comment_list, null, false, component);
  }

  public static ActivityGambleWinningCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityGambleWinningCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGambleWinningCommentListBinding)bind(component, view, R.layout.activity_gamble_winning_comment_list);
  }
}
