/*
 * Exposes twenty views of the item_fanplus_vote_header layout as typed final fields, so callers
 * can set text, images and visibility on them directly. This type declares no bindable variables;
 * it offers only the views plus the inflate and bind factories. The three-argument and
 * one-argument inflate calls fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads call inflateInternal with
 * R.layout.item_fanplus_vote_header, and bind does the same lookup for an existing view. Each
 * field is assigned once in the constructor and never changes after that.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemFanplusVoteHeaderBinding extends ViewDataBinding {
  /**
   * This is the layout's root container; the Impl constructor passes mapBindings slot 0 here.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clVoteDoingParent;

  @NonNull
  public final ConstraintLayout clVoteWinnerParent;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivFirstPrize;

  @NonNull
  public final ImageView ivFirstPrizeWin;

  @NonNull
  public final ImageView ivSecondPrize;

  @NonNull
  public final ImageView ivVoteIcon;

  @NonNull
  public final LinearLayout llWinnerParent;

  @NonNull
  public final TextView tvDday;

  @NonNull
  public final TextView tvFinishedButton;

  @NonNull
  public final TextView tvFirstPrizeName;

  @NonNull
  public final TextView tvFirstPrizeNameWin;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvSecondPrizeName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalVoteCount;

  @NonNull
  public final TextView tvVoteDifference;

  @NonNull
  public final TextView tvVoteWin;

  @NonNull
  public final View viewTitleLine;

  /**
   * The parameter order must match the order the Impl passes. Each view argument is stored into
   * the field of the same name with no type or null check here, so a swapped argument would put
   * the wrong view in a field.
   */
  protected ItemFanplusVoteHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clParent, ConstraintLayout clVoteDoingParent,
      ConstraintLayout clVoteWinnerParent, ImageView ivContent, ImageView ivFirstPrize,
      ImageView ivFirstPrizeWin, ImageView ivSecondPrize, ImageView ivVoteIcon,
      LinearLayout llWinnerParent, TextView tvDday, TextView tvFinishedButton,
      TextView tvFirstPrizeName, TextView tvFirstPrizeNameWin, TextView tvLive,
      TextView tvSecondPrizeName, TextView tvTitle, TextView tvTotalVoteCount,
      TextView tvVoteDifference, TextView tvVoteWin, View viewTitleLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.clVoteDoingParent = clVoteDoingParent;
    this.clVoteWinnerParent = clVoteWinnerParent;
    this.ivContent = ivContent;
    this.ivFirstPrize = ivFirstPrize;
    this.ivFirstPrizeWin = ivFirstPrizeWin;
    this.ivSecondPrize = ivSecondPrize;
    this.ivVoteIcon = ivVoteIcon;
    this.llWinnerParent = llWinnerParent;
    this.tvDday = tvDday;
    this.tvFinishedButton = tvFinishedButton;
    this.tvFirstPrizeName = tvFirstPrizeName;
    this.tvFirstPrizeNameWin = tvFirstPrizeNameWin;
    this.tvLive = tvLive;
    this.tvSecondPrizeName = tvSecondPrizeName;
    this.tvTitle = tvTitle;
    this.tvTotalVoteCount = tvTotalVoteCount;
    this.tvVoteDifference = tvVoteDifference;
    this.tvVoteWin = tvVoteWin;
    this.viewTitleLine = viewTitleLine;
  }

  /**
   * Uses the default DataBindingComponent, which is null unless one was registered with
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ItemFanplusVoteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate call that takes a parent ends here, so the layout id passed here decides what
   * all of them build.
   */
  @NonNull
  @Deprecated
  public static ItemFanplusVoteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFanplusVoteHeaderBinding>inflateInternal(inflater, R.layout.item_fanplus_vote_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFanplusVoteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached, with root null and attachToRoot false, so the caller must add the
   * returned root to a parent itself.
   */
  @NonNull
  @Deprecated
  public static ItemFanplusVoteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFanplusVoteHeaderBinding>inflateInternal(inflater, R.layout.item_fanplus_vote_header, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static ItemFanplusVoteHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type. The lookup is keyed on item_fanplus_vote_header, so the view
   * should be the root of that layout.
   */
  @Deprecated
  public static ItemFanplusVoteHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFanplusVoteHeaderBinding)bind(component, view, R.layout.item_fanplus_vote_header);
  }
}
