/*
 * Declares the abstract binding for the view_exist_user layout: three image views, one of them a
 * CircleImageView thumbnail, plus two bindable string properties, account type and profile image,
 * whose setters a subclass must supply. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with the view_exist_user layout id, and the shorter
 * overloads pass DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.view.CircleImageView;

public abstract class ViewExistUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQuestionIcon;

  @NonNull
  public final ImageView ivSnsIcon;

  @NonNull
  public final CircleImageView ivThumbnail;

  /**
   * Kept here so that the getters work. The subclass setters write it and also flag the change and
   * rebind.
   */
  @Bindable
  protected String mAccountType;

  @Bindable
  protected String mProfileImage;

  protected ViewExistUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQuestionIcon, ImageView ivSnsIcon, CircleImageView ivThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuestionIcon = ivQuestionIcon;
    this.ivSnsIcon = ivSnsIcon;
    this.ivThumbnail = ivThumbnail;
  }

  public abstract void setAccountType(@Nullable String accountType);

  public String getAccountType() {
    return mAccountType;
  }

  public abstract void setProfileImage(@Nullable String profileImage);

  public String getProfileImage() {
    return mProfileImage;
  }

  @NonNull
  public static ViewExistUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Using the default component means any DataBindingComponent installed through
    // DataBindingUtil.setDefaultComponent reaches the binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewExistUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewExistUserBinding>inflateInternal(inflater, R.layout.view_exist_user, root, attachToRoot, component);
  }

  @NonNull
  public static ViewExistUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewExistUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout attributes are not turned into
    // layout parameters, and the caller must add the view to a parent itself.
    return ViewDataBinding.<ViewExistUserBinding>inflateInternal(inflater, R.layout.view_exist_user, null, false, component);
  }

  public static ViewExistUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ViewExistUserBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_exist_user layout for the cast to this type to hold.
    return (ViewExistUserBinding)bind(component, view, R.layout.view_exist_user);
  }
}
