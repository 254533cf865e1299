/*
 * Holds typed references to the views of the profile-editing layout, plus static entry points that
 * inflate activity_user_profile_edit or bind to a view already inflated from it. A concrete
 * subclass maps the view tree and passes all 54 references into the protected constructor, which
 * only stores them. After that, callers read the public final fields directly. The inflate and
 * bind overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated Object-typed versions, which call the ViewDataBinding helpers. No value is set on
 * any view here, so text, visibility and picker ranges are left to whoever uses the binding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivityUserProfileEditBinding extends ViewDataBinding {
  /**
   * ctAddInfoUpdate, ctBirthday and ctMain are the only ConstraintLayout references, so
   * constraint-specific calls are possible on these three without a cast.
   */
  @NonNull
  public final ConstraintLayout ctAddInfoUpdate;

  @NonNull
  public final ConstraintLayout ctBirthday;

  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ImageView ivSnsImg;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivUserBirthArrow;

  @NonNull
  public final ImageView ivUserPhoneArrow;

  /**
   * A nested binding for the included toolbar, not a View; whatever binding the subclass passes is
   * stored as is, and the toolbar's views are reached through it.
   */
  @NonNull
  public final ViewToolbarFriendsCodeBinding layoutToolbar;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llMyArchive;

  @NonNull
  public final LinearLayout llMyComment;

  @NonNull
  public final LinearLayout llMyReply;

  @NonNull
  public final LinearLayout llUserBirth;

  @NonNull
  public final LinearLayout llUserJob;

  @NonNull
  public final LinearLayout llUserJobDesc;

  @NonNull
  public final LinearLayout llUserPhone;

  /**
   * npDay, npMonth and npYear are plain NumberPicker widgets; this class sets no min, max or value
   * on them, so their range and value come only from the layout or from callers.
   */
  @NonNull
  public final NumberPicker npDay;

  @NonNull
  public final NumberPicker npMonth;

  @NonNull
  public final NumberPicker npYear;

  /**
   * Typed as AVLoadingIndicatorView, so its own methods are available without a cast;
   * progressBarLayout is a separate RelativeLayout reference.
   */
  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlUserImage;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountInfo;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvBirthConfirm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvJobInfo;

  @NonNull
  public final TextView tvMonth;

  /**
   * tvMyArchiveCount, tvMyCommentCount and tvMyReplyCount are TextViews, so any number shown in
   * them has to be turned into text by the caller.
   */
  @NonNull
  public final TextView tvMyArchiveCount;

  @NonNull
  public final TextView tvMyCommentCount;

  @NonNull
  public final TextView tvMyReplyCount;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserBirth;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserJob;

  @NonNull
  public final TextView tvUserJobDesc;

  /**
   * tvUserJobDesc1 and tvUserJobDesc2 are fields separate from tvUserJobDesc, since each id in the
   * layout gets its own reference.
   */
  @NonNull
  public final TextView tvUserJobDesc1;

  @NonNull
  public final TextView tvUserJobDesc2;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvUserPhoneKo;

  @NonNull
  public final TextView tvYear;

  /**
   * vLine1 to vLine7 are typed only as View, so no widget-specific method is available on them
   * without a cast.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vLine6;

  @NonNull
  public final View vLine7;

  /**
   * Parameters after _localFieldCount follow alphabetical field order, which a subclass must match
   * when it casts its mapped views. A swap of two arguments of the same type, such as npDay and
   * npMonth, would still compile and would silently mix up the fields.
   */
  protected ActivityUserProfileEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctAddInfoUpdate, ConstraintLayout ctBirthday,
      ConstraintLayout ctMain, ImageView ivSnsImg, ImageView ivUser, ImageView ivUserBirthArrow,
      ImageView ivUserPhoneArrow, ViewToolbarFriendsCodeBinding layoutToolbar, LinearLayout llEmail,
      LinearLayout llMyArchive, LinearLayout llMyComment, LinearLayout llMyReply,
      LinearLayout llUserBirth, LinearLayout llUserJob, LinearLayout llUserJobDesc,
      LinearLayout llUserPhone, NumberPicker npDay, NumberPicker npMonth, NumberPicker npYear,
      AVLoadingIndicatorView progressBar, RelativeLayout progressBarLayout,
      RelativeLayout rlContent, RelativeLayout rlUserImage, RelativeLayout rlUserName,
      TextView tvAccount, TextView tvAccountInfo, TextView tvBirth, TextView tvBirthConfirm,
      TextView tvDate, TextView tvJob, TextView tvJobInfo, TextView tvMonth,
      TextView tvMyArchiveCount, TextView tvMyCommentCount, TextView tvMyReplyCount,
      TextView tvPhone, TextView tvTitle, TextView tvUserBirth, TextView tvUserEmail,
      TextView tvUserJob, TextView tvUserJobDesc, TextView tvUserJobDesc1, TextView tvUserJobDesc2,
      TextView tvUserName, TextView tvUserPhone, TextView tvUserPhoneKo, TextView tvYear,
      View vLine1, View vLine2, View vLine3, View vLine4, View vLine5, View vLine6, View vLine7) {
    // The base class receives the observed-field count before any reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctAddInfoUpdate = ctAddInfoUpdate;
    this.ctBirthday = ctBirthday;
    this.ctMain = ctMain;
    this.ivSnsImg = ivSnsImg;
    this.ivUser = ivUser;
    this.ivUserBirthArrow = ivUserBirthArrow;
    this.ivUserPhoneArrow = ivUserPhoneArrow;
    this.layoutToolbar = layoutToolbar;
    this.llEmail = llEmail;
    this.llMyArchive = llMyArchive;
    this.llMyComment = llMyComment;
    this.llMyReply = llMyReply;
    this.llUserBirth = llUserBirth;
    this.llUserJob = llUserJob;
    this.llUserJobDesc = llUserJobDesc;
    this.llUserPhone = llUserPhone;
    this.npDay = npDay;
    this.npMonth = npMonth;
    this.npYear = npYear;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.rlContent = rlContent;
    this.rlUserImage = rlUserImage;
    this.rlUserName = rlUserName;
    this.tvAccount = tvAccount;
    this.tvAccountInfo = tvAccountInfo;
    this.tvBirth = tvBirth;
    this.tvBirthConfirm = tvBirthConfirm;
    this.tvDate = tvDate;
    this.tvJob = tvJob;
    this.tvJobInfo = tvJobInfo;
    this.tvMonth = tvMonth;
    this.tvMyArchiveCount = tvMyArchiveCount;
    this.tvMyCommentCount = tvMyCommentCount;
    this.tvMyReplyCount = tvMyReplyCount;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.tvUserBirth = tvUserBirth;
    this.tvUserEmail = tvUserEmail;
    this.tvUserJob = tvUserJob;
    this.tvUserJobDesc = tvUserJobDesc;
    this.tvUserJobDesc1 = tvUserJobDesc1;
    this.tvUserJobDesc2 = tvUserJobDesc2;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.tvUserPhoneKo = tvUserPhoneKo;
    this.tvYear = tvYear;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
  }

  @NonNull
  public static ActivityUserProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and routes through the deprecated Object-typed overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUserProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, and returns the binding that the helper
    // creates for activity_user_profile_edit.
    return ViewDataBinding.<ActivityUserProfileEditBinding>inflateInternal(inflater, com.dalrenex.timetable2.R.layout.activity_user_profile_edit, null, false, component);
  }

  @NonNull
  public static ActivityUserProfileEditBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityUserProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path with a parent ends here, with the layout id fixed to
    // activity_user_profile_edit.
    return ViewDataBinding.<ActivityUserProfileEditBinding>inflateInternal(inflater, com.dalrenex.timetable2.R.layout.activity_user_profile_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserProfileEditBinding bind(@NonNull View view) {
    // Uses the same default component that inflate picks when none is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUserProfileEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This call resolves to the inherited ViewDataBinding.bind(Object, View, int), not to either
    // overload here, so it does not recurse; the cast assumes the view was inflated from this
    // layout.
    return (ActivityUserProfileEditBinding)bind(component, view, com.dalrenex.timetable2.R.layout.activity_user_profile_edit);
  }
}
