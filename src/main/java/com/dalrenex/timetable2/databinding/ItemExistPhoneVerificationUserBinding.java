/*
 * Gives typed access to the nine views of the item_exist_phone_verification_user layout. These
 * include a CircleImageView thumbnail, coin and SNS icons, and cash, nickname and join-date text
 * views. It declares five bindable String values: name, profile image, account type, creation date
 * and cash. Each setter is abstract and each getter returns its protected field, so a subclass
 * must store the value there. The static factories inflate the layout or bind to an existing view
 * through the data binding library, using DataBindingUtil.getDefaultComponent() when no component
 * is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.view.CircleImageView;

public abstract class ItemExistPhoneVerificationUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctSubTexts;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivSnsIcon;

  @NonNull
  public final CircleImageView ivThumbnail;

  @NonNull
  public final TextView tvAccountCash;

  @NonNull
  public final TextView tvAccountNickName;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvLabelJoinDate;

  @Bindable
  protected String mName;

  /**
   * Held only as a string. This class does no loading into ivThumbnail itself.
   */
  @Bindable
  protected String mProfileImage;

  @Bindable
  protected String mAccountType;

  @Bindable
  protected String mCreateDate;

  /**
   * Cash is a String, not a number, so it is passed along as the text given and this class does no
   * arithmetic on it.
   */
  @Bindable
  protected String mCash;

  /**
   * The parameter order fixes which mapped view lands in which field. Several arguments share a
   * type, such as the four TextViews and two ImageViews, so a wrong order still compiles.
   */
  protected ItemExistPhoneVerificationUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctSubTexts, View divider, ImageView ivCoin,
      ImageView ivSnsIcon, CircleImageView ivThumbnail, TextView tvAccountCash,
      TextView tvAccountNickName, TextView tvJoinDate, TextView tvLabelJoinDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctSubTexts = ctSubTexts;
    this.divider = divider;
    this.ivCoin = ivCoin;
    this.ivSnsIcon = ivSnsIcon;
    this.ivThumbnail = ivThumbnail;
    this.tvAccountCash = tvAccountCash;
    this.tvAccountNickName = tvAccountNickName;
    this.tvJoinDate = tvJoinDate;
    this.tvLabelJoinDate = tvLabelJoinDate;
  }

  /**
   * May be null. The getter returns mName, so an implementation must keep the value there. The
   * same rule holds for the other four setters.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setProfileImage(@Nullable String profileImage);

  @Nullable
  public String getProfileImage() {
    return mProfileImage;
  }

  public abstract void setAccountType(@Nullable String accountType);

  @Nullable
  public String getAccountType() {
    return mAccountType;
  }

  public abstract void setCreateDate(@Nullable String createDate);

  @Nullable
  public String getCreateDate() {
    return mCreateDate;
  }

  public abstract void setCash(@Nullable String cash);

  @Nullable
  public String getCash() {
    return mCash;
  }

  @NonNull
  public static ItemExistPhoneVerificationUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout params and becomes the parent only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExistPhoneVerificationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExistPhoneVerificationUserBinding>inflateInternal(inflater, R.layout.item_exist_phone_verification_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExistPhoneVerificationUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExistPhoneVerificationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attaching the view and setting its layout params are left to
    // the caller.
    return ViewDataBinding.<ItemExistPhoneVerificationUserBinding>inflateInternal(inflater, R.layout.item_exist_phone_verification_user, null, false, component);
  }

  public static ItemExistPhoneVerificationUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExistPhoneVerificationUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated item_exist_phone_verification_user layout,
    // and component goes to the library's bind unchanged.
    return (ItemExistPhoneVerificationUserBinding)bind(component, view, R.layout.item_exist_phone_verification_user);
  }
}
