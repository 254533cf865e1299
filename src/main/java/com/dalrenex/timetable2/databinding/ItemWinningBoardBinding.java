/*
 * Gives typed access to the five views of the winning board item layout: four TextViews and one
 * ImageView. Callers inflate item_winning_board or wrap an existing view from it through the
 * static factories; the root itself is reached through the base class. The non-deprecated
 * overloads fetch the default component from DataBindingUtil and forward to the deprecated ones,
 * which pass the layout id to ViewDataBinding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemWinningBoardBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView goodNameTextView;

  @NonNull
  public final ImageView goodsImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * The subclass supplies the views found in the inflated hierarchy; every field is set once here
   * and never reassigned.
   */
  protected ItemWinningBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTextView, TextView goodNameTextView, ImageView goodsImageView,
      TextView timeTextView, TextView userNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTextView = contentTextView;
    this.goodNameTextView = goodNameTextView;
    this.goodsImageView = goodsImageView;
    this.timeTextView = timeTextView;
    this.userNameTextView = userNameTextView;
  }

  @NonNull
  public static ItemWinningBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards using DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWinningBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the view is attached to it only when attachToRoot is true.
    return ViewDataBinding.<ItemWinningBoardBinding>inflateInternal(inflater, R.layout.item_winning_board, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWinningBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWinningBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached and skips parent layout params.
    return ViewDataBinding.<ItemWinningBoardBinding>inflateInternal(inflater, R.layout.item_winning_board, null, false, component);
  }

  public static ItemWinningBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWinningBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an item_winning_board layout.
    return (ItemWinningBoardBinding)bind(component, view, R.layout.item_winning_board);
  }
}
