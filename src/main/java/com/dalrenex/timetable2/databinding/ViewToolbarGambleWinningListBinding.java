/*
 * Holds the cancel ImageView, RelativeLayout container and title TextView of the
 * view_toolbar_gamble_winning_list layout. Static factories inflate that layout or bind to an
 * existing instance of it. Its fields match those of ViewToolbarNoticeBinding and
 * ViewToolbarStoreBinding by name and type, but the classes share no supertype beyond
 * ViewDataBinding, so code written against one cannot take another. All factory paths are keyed by
 * R.layout.view_toolbar_gamble_winning_list.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewToolbarGambleWinningListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The base constructor stores the component and root before the three view references are
   * assigned.
   */
  protected ViewToolbarGambleWinningListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonCancel, RelativeLayout layoutToolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.layoutToolbar = layoutToolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewToolbarGambleWinningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToolbarGambleWinningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewToolbarGambleWinningListBinding>inflateInternal(inflater, R.layout.view_toolbar_gamble_winning_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewToolbarGambleWinningListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToolbarGambleWinningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewToolbarGambleWinningListBinding>inflateInternal(inflater, R.layout.view_toolbar_gamble_winning_list, null, false, component);
  }

  /**
   * Uses the default component current at call time; the view passed in must come from this
   * layout.
   */
  public static ViewToolbarGambleWinningListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToolbarGambleWinningListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewToolbarGambleWinningListBinding)bind(component, view, R.layout.view_toolbar_gamble_winning_list);
  }
}
