/*
 * Gives typed access to the nine views of the quiz list item layout and builds the binding by
 * inflating item_quizlist or by wrapping a view already inflated from it. Every view field is
 * final and assigned once in the constructor; vLine is kept as a plain View, while the rest are
 * ImageViews, TextViews and the ConstraintLayout root. The non-deprecated factories fetch
 * DataBindingUtil's default component and forward to the deprecated ones, which give the layout id
 * to ViewDataBinding.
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

public abstract class ItemQuizlistBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clQuizItem;

  @NonNull
  public final ImageView ivQuiz;

  @NonNull
  public final ImageView ivQuizCash;

  @NonNull
  public final ImageView ivQuizRunning;

  @NonNull
  public final ImageView ivQuizWinner;

  @NonNull
  public final TextView tvQuizPoint;

  @NonNull
  public final TextView tvQuizTitle;

  @NonNull
  public final TextView tvQuizWinner;

  @NonNull
  public final View vLine;

  /**
   * Callers must pass the views in this parameter order; the concrete subclass pulls them from its
   * mapped array before calling here.
   */
  protected ItemQuizlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clQuizItem, ImageView ivQuiz, ImageView ivQuizCash,
      ImageView ivQuizRunning, ImageView ivQuizWinner, TextView tvQuizPoint, TextView tvQuizTitle,
      TextView tvQuizWinner, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clQuizItem = clQuizItem;
    this.ivQuiz = ivQuiz;
    this.ivQuizCash = ivQuizCash;
    this.ivQuizRunning = ivQuizRunning;
    this.ivQuizWinner = ivQuizWinner;
    this.tvQuizPoint = tvQuizPoint;
    this.tvQuizTitle = tvQuizTitle;
    this.tvQuizWinner = tvQuizWinner;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemQuizlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuizlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemQuizlistBinding>inflateInternal(inflater, R.layout.item_quizlist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuizlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuizlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view stays detached and parent layout params are not applied.
    return ViewDataBinding.<ItemQuizlistBinding>inflateInternal(inflater, R.layout.item_quizlist, null, false, component);
  }

  public static ItemQuizlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuizlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an item_quizlist layout.
    return (ItemQuizlistBinding)bind(component, view, R.layout.item_quizlist);
  }
}
