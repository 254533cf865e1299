/*
 * Gives typed access to the invite friends screen: a top bar binding, a code box with a copy
 * button, and invite buttons. It also covers three circle images with their labels and cash texts,
 * and the mission and notice texts. Instances come from the static inflate and bind factories,
 * which pass the activity_invite_friends layout to ViewDataBinding. The subclass the library
 * creates fills every final field once through the protected constructor, and the fields never
 * change afterward.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.view.CircleImageView;

public abstract class ActivityInviteFriendsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCopyCode;

  @NonNull
  public final ConstraintLayout clInviteStep;

  /**
   * A nested binding for the included common top bar; that bar's widgets are reached through its
   * own fields.
   */
  @NonNull
  public final ViewCommonTopBarBinding incTop;

  @NonNull
  public final ImageView ivHeadline;

  @NonNull
  public final ImageView ivInviteKakao;

  /**
   * ivInviteOne, ivInviteTwo and ivInviteThree are typed as the app's CircleImageView rather than
   * ImageView, unlike the other image fields.
   */
  @NonNull
  public final CircleImageView ivInviteOne;

  @NonNull
  public final ImageView ivInviteSms;

  @NonNull
  public final CircleImageView ivInviteThree;

  @NonNull
  public final CircleImageView ivInviteTwo;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvInviteCash;

  @NonNull
  public final TextView tvInviteCashOne;

  @NonNull
  public final TextView tvInviteCashTree;

  @NonNull
  public final TextView tvInviteCashTwo;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvInviteFriendCount;

  @NonNull
  public final TextView tvInviteOne;

  @NonNull
  public final TextView tvInviteThree;

  @NonNull
  public final TextView tvInviteThreeBox;

  @NonNull
  public final TextView tvInviteTwo;

  @NonNull
  public final TextView tvMaxInviteCount;

  @NonNull
  public final TextView tvMission;

  @NonNull
  public final TextView tvMyCode;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeDetail;

  @NonNull
  public final TextView tvTotalCash;

  @NonNull
  public final ConstraintLayout vCode;

  /**
   * Typed only as View, so just the base View methods are available without a cast.
   */
  @NonNull
  public final View vLineVertical;

  @NonNull
  public final View vMission;

  /**
   * Takes twenty-nine references after the three base arguments, in the alphabetical order of the
   * field names. Seventeen of them are TextViews, so passing two of those in the wrong order would
   * compile and silently bind the wrong text field.
   */
  protected ActivityInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCopyCode, ConstraintLayout clInviteStep, ViewCommonTopBarBinding incTop,
      ImageView ivHeadline, ImageView ivInviteKakao, CircleImageView ivInviteOne,
      ImageView ivInviteSms, CircleImageView ivInviteThree, CircleImageView ivInviteTwo,
      TextView tvCode, TextView tvInviteCash, TextView tvInviteCashOne, TextView tvInviteCashTree,
      TextView tvInviteCashTwo, TextView tvInviteCount, TextView tvInviteFriendCount,
      TextView tvInviteOne, TextView tvInviteThree, TextView tvInviteThreeBox,
      TextView tvInviteTwo, TextView tvMaxInviteCount, TextView tvMission, TextView tvMyCode,
      TextView tvNotice, TextView tvNoticeDetail, TextView tvTotalCash, ConstraintLayout vCode,
      View vLineVertical, View vMission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopyCode = btnCopyCode;
    this.clInviteStep = clInviteStep;
    this.incTop = incTop;
    this.ivHeadline = ivHeadline;
    this.ivInviteKakao = ivInviteKakao;
    this.ivInviteOne = ivInviteOne;
    this.ivInviteSms = ivInviteSms;
    this.ivInviteThree = ivInviteThree;
    this.ivInviteTwo = ivInviteTwo;
    this.tvCode = tvCode;
    this.tvInviteCash = tvInviteCash;
    this.tvInviteCashOne = tvInviteCashOne;
    this.tvInviteCashTree = tvInviteCashTree;
    this.tvInviteCashTwo = tvInviteCashTwo;
    this.tvInviteCount = tvInviteCount;
    this.tvInviteFriendCount = tvInviteFriendCount;
    this.tvInviteOne = tvInviteOne;
    this.tvInviteThree = tvInviteThree;
    this.tvInviteThreeBox = tvInviteThreeBox;
    this.tvInviteTwo = tvInviteTwo;
    this.tvMaxInviteCount = tvMaxInviteCount;
    this.tvMission = tvMission;
    this.tvMyCode = tvMyCode;
    this.tvNotice = tvNotice;
    this.tvNoticeDetail = tvNoticeDetail;
    this.tvTotalCash = tvTotalCash;
    this.vCode = vCode;
    this.vLineVertical = vLineVertical;
    this.vMission = vMission;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless the app registered a global
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteFriendsBinding>inflateInternal(inflater, R.layout.activity_invite_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached and gets no parent
    // layout params.
    return ViewDataBinding.<ActivityInviteFriendsBinding>inflateInternal(inflater, R.layout.activity_invite_friends, null, false, component);
  }

  public static ActivityInviteFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_invite_friends layout for this cast to
    // hold.
    return (ActivityInviteFriendsBinding)bind(component, view, R.layout.activity_invite_friends);
  }
}
