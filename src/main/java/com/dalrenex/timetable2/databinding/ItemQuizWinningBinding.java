/*
 * Gives typed access to the five views of the quiz-winning item layout and builds the binding
 * either by inflating item_quiz_winning or by wrapping a view already inflated from it. The
 * non-deprecated inflate and bind overloads fetch the default binding component from
 * DataBindingUtil and forward to the deprecated overloads, which pass the layout id to
 * ViewDataBinding. Each view field is assigned once in the constructor.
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

public abstract class ItemQuizWinningBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWinning;

  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvUserName;

  /**
   * The concrete subclass finds the views in the inflated hierarchy and passes them here;
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ItemQuizWinningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWinning, ImageView ivCash, ImageView ivProfile, TextView tvCash,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWinning = clWinning;
    this.ivCash = ivCash;
    this.ivProfile = ivProfile;
    this.tvCash = tvCash;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemQuizWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument overload, using whatever component DataBindingUtil
    // currently holds as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuizWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; with attachToRoot true the new view is also added to root,
    // otherwise the caller must add it.
    return ViewDataBinding.<ItemQuizWinningBinding>inflateInternal(inflater, R.layout.item_quiz_winning, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuizWinningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuizWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means no parent layout params are applied and the view is
    // left detached.
    return ViewDataBinding.<ItemQuizWinningBinding>inflateInternal(inflater, R.layout.item_quiz_winning, null, false, component);
  }

  public static ItemQuizWinningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuizWinningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an item_quiz_winning layout.
    return (ItemQuizWinningBinding)bind(component, view, R.layout.item_quiz_winning);
  }
}
