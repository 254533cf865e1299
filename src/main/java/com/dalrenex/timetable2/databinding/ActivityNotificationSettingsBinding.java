package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Base binding for activity_notification_settings, with the views that its callers reach.
 */
public abstract class ActivityNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctCommunityAlarm;

  @NonNull
  public final ConstraintLayout ctCommunityReReplyNotification;

  @NonNull
  public final ConstraintLayout ctCommunityReplyNotification;

  @NonNull
  public final ConstraintLayout ctDetailNotification;

  @NonNull
  public final ConstraintLayout ctEventOrBenefitNotification;

  @NonNull
  public final ConstraintLayout ctInviteFriendNotification;

  @NonNull
  public final ConstraintLayout ctLuckyBoxNotification;

  @NonNull
  public final ConstraintLayout ctMealsReplyNotification;

  @NonNull
  public final ConstraintLayout ctNoticeNotification;

  @NonNull
  public final ConstraintLayout ctPopularityNotification;

  @NonNull
  public final ConstraintLayout ctQuizNotification;

  @NonNull
  public final ConstraintLayout ctReviewEventNotification;

  @NonNull
  public final ConstraintLayout ctServiceNotification;

  @NonNull
  public final ConstraintLayout ctWinCashEventNotification;

  @NonNull
  public final SwitchCompat switchCommunityReplyNotification;

  @NonNull
  public final SwitchCompat switchCommunityReplyToReplyNotification;

  @NonNull
  public final SwitchCompat switchEventOrBenefitNotification;

  @NonNull
  public final SwitchCompat switchFriendNotification;

  @NonNull
  public final SwitchCompat switchLuckyBoxNotification;

  @NonNull
  public final SwitchCompat switchMealsReplyNotification;

  @NonNull
  public final SwitchCompat switchNoticeNotification;

  @NonNull
  public final SwitchCompat switchPopularityNotification;

  @NonNull
  public final SwitchCompat switchQuizNotification;

  @NonNull
  public final SwitchCompat switchReviewEventNotification;

  @NonNull
  public final SwitchCompat switchWinCashEventNotification;

  @NonNull
  public final TextView tvTitleTotalNotification;

  @NonNull
  public final ViewCommonTopBarBinding viewTopBar;

  protected ActivityNotificationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctCommunityAlarm,
      ConstraintLayout ctCommunityReReplyNotification,
      ConstraintLayout ctCommunityReplyNotification,
      ConstraintLayout ctDetailNotification,
      ConstraintLayout ctEventOrBenefitNotification,
      ConstraintLayout ctInviteFriendNotification,
      ConstraintLayout ctLuckyBoxNotification,
      ConstraintLayout ctMealsReplyNotification,
      ConstraintLayout ctNoticeNotification,
      ConstraintLayout ctPopularityNotification,
      ConstraintLayout ctQuizNotification,
      ConstraintLayout ctReviewEventNotification,
      ConstraintLayout ctServiceNotification,
      ConstraintLayout ctWinCashEventNotification,
      SwitchCompat switchCommunityReplyNotification,
      SwitchCompat switchCommunityReplyToReplyNotification,
      SwitchCompat switchEventOrBenefitNotification,
      SwitchCompat switchFriendNotification,
      SwitchCompat switchLuckyBoxNotification,
      SwitchCompat switchMealsReplyNotification,
      SwitchCompat switchNoticeNotification,
      SwitchCompat switchPopularityNotification,
      SwitchCompat switchQuizNotification,
      SwitchCompat switchReviewEventNotification,
      SwitchCompat switchWinCashEventNotification,
      TextView tvTitleTotalNotification,
      ViewCommonTopBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctCommunityAlarm = ctCommunityAlarm;
    this.ctCommunityReReplyNotification = ctCommunityReReplyNotification;
    this.ctCommunityReplyNotification = ctCommunityReplyNotification;
    this.ctDetailNotification = ctDetailNotification;
    this.ctEventOrBenefitNotification = ctEventOrBenefitNotification;
    this.ctInviteFriendNotification = ctInviteFriendNotification;
    this.ctLuckyBoxNotification = ctLuckyBoxNotification;
    this.ctMealsReplyNotification = ctMealsReplyNotification;
    this.ctNoticeNotification = ctNoticeNotification;
    this.ctPopularityNotification = ctPopularityNotification;
    this.ctQuizNotification = ctQuizNotification;
    this.ctReviewEventNotification = ctReviewEventNotification;
    this.ctServiceNotification = ctServiceNotification;
    this.ctWinCashEventNotification = ctWinCashEventNotification;
    this.switchCommunityReplyNotification = switchCommunityReplyNotification;
    this.switchCommunityReplyToReplyNotification = switchCommunityReplyToReplyNotification;
    this.switchEventOrBenefitNotification = switchEventOrBenefitNotification;
    this.switchFriendNotification = switchFriendNotification;
    this.switchLuckyBoxNotification = switchLuckyBoxNotification;
    this.switchMealsReplyNotification = switchMealsReplyNotification;
    this.switchNoticeNotification = switchNoticeNotification;
    this.switchPopularityNotification = switchPopularityNotification;
    this.switchQuizNotification = switchQuizNotification;
    this.switchReviewEventNotification = switchReviewEventNotification;
    this.switchWinCashEventNotification = switchWinCashEventNotification;
    this.tvTitleTotalNotification = tvTitleTotalNotification;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_settings, null, false, component);
  }

  public static ActivityNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityNotificationSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNotificationSettingsBinding)bind(component, view, R.layout.activity_notification_settings);
  }
}
