/*
 * Holds typed references to the views of the item_exist_sns_user layout and five string values
 * (name, profile image, account type, create date and cash) for that layout. Callers get an
 * instance in one of two ways: an inflate overload builds the view tree, or bind wraps a root view
 * that already exists. Both paths look up R.layout.item_exist_sns_user. The five setters are
 * abstract, so a concrete subclass decides how each value is stored and applied. The getters here
 * only read back the protected fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.view.CircleImageView;

public abstract class ItemExistSnsUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctSubTexts;

  @NonNull
  public final Group grCash;

  @NonNull
  public final Group grDate;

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

  /**
   * Holds the value last assigned for the name; it stays null until assigned, so getName returns
   * null before that.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected String mProfileImage;

  @Bindable
  protected String mAccountType;

  @Bindable
  protected String mCreateDate;

  @Bindable
  protected String mCash;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which uses it to track observable local
   * fields. The view arguments are the views already found in the inflated tree, and each is
   * stored once in its final field.
   */
  protected ItemExistSnsUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctSubTexts, Group grCash, Group grDate, ImageView ivCoin, ImageView ivSnsIcon,
      CircleImageView ivThumbnail, TextView tvAccountCash, TextView tvAccountNickName,
      TextView tvJoinDate, TextView tvLabelJoinDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctSubTexts = ctSubTexts;
    this.grCash = grCash;
    this.grDate = grDate;
    this.ivCoin = ivCoin;
    this.ivSnsIcon = ivSnsIcon;
    this.ivThumbnail = ivThumbnail;
    this.tvAccountCash = tvAccountCash;
    this.tvAccountNickName = tvAccountNickName;
    this.tvJoinDate = tvJoinDate;
    this.tvLabelJoinDate = tvLabelJoinDate;
  }

  /**
   * Abstract, so the implementing subclass decides how the name reaches the views; the annotation
   * allows null.
   */
  public abstract void setName(@Nullable String name);

  public String getName() {
    return mName;
  }

  public abstract void setProfileImage(@Nullable String profileImage);

  public String getProfileImage() {
    return mProfileImage;
  }

  public abstract void setAccountType(@Nullable String accountType);

  public String getAccountType() {
    return mAccountType;
  }

  public abstract void setCreateDate(@Nullable String createDate);

  public String getCreateDate() {
    return mCreateDate;
  }

  public abstract void setCash(@Nullable String cash);

  public String getCash() {
    return mCash;
  }

  /**
   * Inflates with the default DataBindingComponent. When attachToRoot is true the new view is
   * added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ItemExistSnsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate call that takes a parent ends here, so changing the layout id in this overload
   * changes all of them.
   */
  @NonNull
  @Deprecated
  public static ItemExistSnsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExistSnsUserBinding>inflateInternal(inflater, R.layout.item_exist_sns_user, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ItemExistSnsUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExistSnsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExistSnsUserBinding>inflateInternal(inflater, R.layout.item_exist_sns_user, null, false, component);
  }

  /**
   * The view must be the root of an item_exist_sns_user inflation, because the lookup is keyed on
   * that layout id.
   */
  public static ItemExistSnsUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExistSnsUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExistSnsUserBinding)bind(component, view, R.layout.item_exist_sns_user);
  }
}
