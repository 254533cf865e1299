/*
 * Wraps the view_toolbar_friends_code layout, holding its ConstraintLayout container, three
 * ImageViews and two TextViews in final fields. The static inflate overloads create the view tree
 * through ViewDataBinding.inflateInternal, while the bind overloads wrap a tree inflated
 * elsewhere. Both route through R.layout.view_toolbar_friends_code, so the data binding library
 * can pick the matching concrete subclass. Overloads lacking a component argument use
 * DataBindingUtil.getDefaultComponent(), read again on each call.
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

public abstract class ViewToolbarFriendsCodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ImageView loginBackButton;

  @NonNull
  public final ImageView toolbarCloseBtn;

  @NonNull
  public final ImageView toolbarHeaderImg;

  @NonNull
  public final TextView toolbarHeaderTxt;

  @NonNull
  public final TextView txtSkip;

  /**
   * Views arrive in the order of the parameters and are copied straight into the fields; the base
   * constructor runs first and records the root and the count of observable local fields.
   */
  protected ViewToolbarFriendsCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutToolbar, ImageView loginBackButton,
      ImageView toolbarCloseBtn, ImageView toolbarHeaderImg, TextView toolbarHeaderTxt,
      TextView txtSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.loginBackButton = loginBackButton;
    this.toolbarCloseBtn = toolbarCloseBtn;
    this.toolbarHeaderImg = toolbarHeaderImg;
    this.toolbarHeaderTxt = toolbarHeaderTxt;
    this.txtSkip = txtSkip;
  }

  @NonNull
  public static ViewToolbarFriendsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToolbarFriendsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once, so the caller must not
    // add getRoot() to root a second time.
    return ViewDataBinding.<ViewToolbarFriendsCodeBinding>inflateInternal(inflater, R.layout.view_toolbar_friends_code, root, attachToRoot, component);
  }

  @NonNull
  public static ViewToolbarFriendsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToolbarFriendsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewToolbarFriendsCodeBinding>inflateInternal(inflater, R.layout.view_toolbar_friends_code, null, false, component);
  }

  public static ViewToolbarFriendsCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToolbarFriendsCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewToolbarFriendsCodeBinding)bind(component, view, R.layout.view_toolbar_friends_code);
  }
}
