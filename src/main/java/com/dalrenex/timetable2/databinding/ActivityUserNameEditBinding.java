/*
 * Holds typed references to the views of the user-name edit layout and offers static factories
 * that inflate that layout or wrap an existing root view. The constructor only stores what a
 * concrete subclass passes in, in a fixed parameter order, and this class declares no binding
 * variables. Every factory ends in inflateInternal or bind with R.layout.activity_user_name_edit.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ActivityUserNameEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  /**
   * A nested binding for an included toolbar layout rather than a plain view, so the toolbar's
   * views are reached through it.
   */
  @NonNull
  public final ViewToolbarFriendsCodeBinding layoutToolbar;

  @NonNull
  public final TextView txtLength;

  @NonNull
  public final TextView txtName;

  /**
   * Typed ImageView despite the txt prefix, so callers get image APIs here, not text APIs.
   */
  @NonNull
  public final ImageView txtNameClear;

  @NonNull
  public final TextView txtNameDescError;

  @NonNull
  public final EditText txtNameEdit;

  @NonNull
  public final RelativeLayout txtNameParent;

  @NonNull
  public final ScrollView userProfileScroll;

  /**
   * Parameters are stored as passed. Three of them are TextViews, so the subclass's argument order
   * decides which text view each field gets.
   */
  protected ActivityUserNameEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, ViewToolbarFriendsCodeBinding layoutToolbar, TextView txtLength,
      TextView txtName, ImageView txtNameClear, TextView txtNameDescError, EditText txtNameEdit,
      RelativeLayout txtNameParent, ScrollView userProfileScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.layoutToolbar = layoutToolbar;
    this.txtLength = txtLength;
    this.txtName = txtName;
    this.txtNameClear = txtNameClear;
    this.txtNameDescError = txtNameDescError;
    this.txtNameEdit = txtNameEdit;
    this.txtNameParent = txtNameParent;
    this.userProfileScroll = userProfileScroll;
  }

  @NonNull
  public static ActivityUserNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityUserNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_user_name_edit and returns its binding. component may be null, in
    // which case no binding component is supplied.
    return ViewDataBinding.<ActivityUserNameEditBinding>inflateInternal(inflater, R.layout.activity_user_name_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityUserNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<ActivityUserNameEditBinding>inflateInternal(inflater, R.layout.activity_user_name_edit, null, false, component);
  }

  public static ActivityUserNameEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityUserNameEditBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_user_name_edit inflation for this cast to produce the
    // right binding type.
    return (ActivityUserNameEditBinding)bind(component, view, R.layout.activity_user_name_edit);
  }
}
