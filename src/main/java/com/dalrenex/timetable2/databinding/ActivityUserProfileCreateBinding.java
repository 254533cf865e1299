/*
 * Declares the typed view references for the profile-creation layout, along with the static ways
 * to obtain them. The inflate methods build activity_user_profile_create, and bind attaches to a
 * view that was already inflated from that layout. Both go through ViewDataBinding helpers that
 * return the concrete subclass, and that subclass supplies every reference through the protected
 * constructor. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and calls its deprecated Object-typed twin, so every path
 * ends in inflateInternal or the base bind.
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

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Abstract, so the final fields are filled only by a subclass that maps the inflated view tree;
 * callers then read the fields directly.
 */
public abstract class ActivityUserProfileCreateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final RelativeLayout imgUserParent;

  @NonNull
  public final ImageView indicatorImg;

  /**
   * Holds the nested binding for the included toolbar layout rather than a View, so the toolbar's
   * own views are reached through this object.
   */
  @NonNull
  public final ViewToolbarFriendsCodeBinding layoutToolbar;

  /**
   * Typed as AVLoadingIndicatorView rather than View, so callers can use that widget's own methods
   * without a cast.
   */
  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final TextView txtCodeDetail;

  @NonNull
  public final TextView txtInputCode;

  @NonNull
  public final TextView txtLength;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final ImageView txtNameClear;

  @NonNull
  public final TextView txtNameDesc;

  @NonNull
  public final TextView txtNameDescError;

  @NonNull
  public final EditText txtNameEdit;

  @NonNull
  public final RelativeLayout txtNameParent;

  @NonNull
  public final ScrollView userProfileScroll;

  /**
   * Parameters after _localFieldCount are in alphabetical order of field name, not layout order,
   * so a subclass must cast each mapped view into the matching position.
   */
  protected ActivityUserProfileCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, ImageView imgUser, RelativeLayout imgUserParent,
      ImageView indicatorImg, ViewToolbarFriendsCodeBinding layoutToolbar,
      AVLoadingIndicatorView progressBar, RelativeLayout progressBarLayout, TextView txtCodeDetail,
      TextView txtInputCode, TextView txtLength, TextView txtName, ImageView txtNameClear,
      TextView txtNameDesc, TextView txtNameDescError, EditText txtNameEdit,
      RelativeLayout txtNameParent, ScrollView userProfileScroll) {
    // _localFieldCount tells the base class how many observed fields the subclass uses, and it is
    // passed before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.imgUser = imgUser;
    this.imgUserParent = imgUserParent;
    this.indicatorImg = indicatorImg;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.txtCodeDetail = txtCodeDetail;
    this.txtInputCode = txtInputCode;
    this.txtLength = txtLength;
    this.txtName = txtName;
    this.txtNameClear = txtNameClear;
    this.txtNameDesc = txtNameDesc;
    this.txtNameDescError = txtNameDescError;
    this.txtNameEdit = txtNameEdit;
    this.txtNameParent = txtNameParent;
    this.userProfileScroll = userProfileScroll;
  }

  @NonNull
  public static ActivityUserProfileCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and routes through the deprecated Object-typed overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUserProfileCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout params
    // from a parent; the type argument gives the result its type.
    return ViewDataBinding.<ActivityUserProfileCreateBinding>inflateInternal(inflater, com.dalrenex.timetable2.R.layout.activity_user_profile_create, null, false, component);
  }

  @NonNull
  public static ActivityUserProfileCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUserProfileCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless variant above, with the layout id fixed to
    // activity_user_profile_create.
    return ViewDataBinding.<ActivityUserProfileCreateBinding>inflateInternal(inflater, com.dalrenex.timetable2.R.layout.activity_user_profile_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserProfileCreateBinding bind(@NonNull View view) {
    // Uses the default component, the same one that inflate picks when no component is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUserProfileCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This three-argument call resolves to the inherited ViewDataBinding.bind(Object, View, int),
    // not to either overload in this class, so it does not recurse; the cast assumes the view came
    // from this same layout.
    return (ActivityUserProfileCreateBinding)bind(component, view, com.dalrenex.timetable2.R.layout.activity_user_profile_create);
  }
}
