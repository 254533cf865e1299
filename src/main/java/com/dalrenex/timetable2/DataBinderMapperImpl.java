package com.dalrenex.timetable2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.databinding.ActivityAlarmSettingBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityBoosterInviteStatusBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityCashinfoBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityChangebackgroundBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityCommonWebviewBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityCouponBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityCouponDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityDebugManagerBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityDevStorageMonitorBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFanplusTicketBuyBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFanplusTicketListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFanplusVoteBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFanplusVoteDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFanplusWebviewBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFriendCodeBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityGambleBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityGambleGoodsListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityGambleWinningCommentListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityGambleWinningListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityGenietWebBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityInappSecondBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityInviteFriendsBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityJobSelectBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLivebroadcastWebBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLocationPermissionBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLockScreenSecondBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLockscreenV2BindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLuckyBoxIntroBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLuckyboxContainerBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentMyBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReplyBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReplyDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReplyListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReportBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentWriteBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsMoreBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngAlarmBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngDelayBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngMissionBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmListEditBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmRegisterBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetHolidayBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetMissionBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetRepeatBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetRingtoneBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmTutorialBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMyCashBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMyCashDetailBindingImpl;

/**
 * Maps a data binding layout id to its generated binding class. Each entry pairs three things that
 * must change together: the internal id, the expected view tag string and the binding class built
 * for it. If any one of them drifts from the others, the mismatch only shows up at runtime, at the
 * tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Handles internal layout ids 1 to 50; each id checks the view's tag before building its binding.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids below 1 or above 50 match no case and fall through to the null return at the end, not to
    // an exception.
    switch(internalId) {
      // Cases run in alphabetical order of layout name, so activity_alarm_setting is 1 and
      // activity_my_cash_detail is 50. The id of a layout matches its position in that sorted
      // list.
      case   1: {
        // The literal is the receiver of equals, so a view with no tag yields false and reaches
        // the throw below rather than a NullPointerException. The match is exact and
        // case-sensitive. Only the tag ending in _0 is accepted, so a view tagged with any other
        // suffix or prefix is rejected.
        if ("layout/activity_alarm_setting_0".equals(tag)) {
          // A new binding is built on every call and nothing is cached here, so two calls for the
          // same view give two separate binding objects.
          return new ActivityAlarmSettingBindingImpl(component, view);
        }
        // A known id with a wrong tag throws, while an unknown id returns null, so callers can
        // tell the two apart. The tag is concatenated as is, so a missing tag reads "Received:
        // null".
        throw new IllegalArgumentException("The tag for activity_alarm_setting is invalid. Received: " + tag);
      }
      case   2: {
        if ("layout/activity_booster_invite_status_0".equals(tag)) {
          return new ActivityBoosterInviteStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_booster_invite_status is invalid. Received: " + tag);
      }
      case   3: {
        if ("layout/activity_cashinfo_0".equals(tag)) {
          return new ActivityCashinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cashinfo is invalid. Received: " + tag);
      }
      case   4: {
        if ("layout/activity_changebackground_0".equals(tag)) {
          return new ActivityChangebackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_changebackground is invalid. Received: " + tag);
      }
      case   5: {
        if ("layout/activity_common_webview_0".equals(tag)) {
          return new ActivityCommonWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_webview is invalid. Received: " + tag);
      }
      case   6: {
        if ("layout/activity_coupon_0".equals(tag)) {
          return new ActivityCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      case   7: {
        if ("layout/activity_coupon_detail_0".equals(tag)) {
          return new ActivityCouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
      }
      case   8: {
        if ("layout/activity_debug_manager_0".equals(tag)) {
          return new ActivityDebugManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_manager is invalid. Received: " + tag);
      }
      case   9: {
        if ("layout/activity_dev_storage_monitor_0".equals(tag)) {
          return new ActivityDevStorageMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dev_storage_monitor is invalid. Received: " + tag);
      }
      case   10: {
        if ("layout/activity_fanplus_ticket_buy_0".equals(tag)) {
          return new ActivityFanplusTicketBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fanplus_ticket_buy is invalid. Received: " + tag);
      }
      case   11: {
        if ("layout/activity_fanplus_ticket_list_0".equals(tag)) {
          return new ActivityFanplusTicketListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fanplus_ticket_list is invalid. Received: " + tag);
      }
      case   12: {
        if ("layout/activity_fanplus_vote_0".equals(tag)) {
          return new ActivityFanplusVoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fanplus_vote is invalid. Received: " + tag);
      }
      case   13: {
        if ("layout/activity_fanplus_vote_detail_0".equals(tag)) {
          return new ActivityFanplusVoteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fanplus_vote_detail is invalid. Received: " + tag);
      }
      case   14: {
        if ("layout/activity_fanplus_webview_0".equals(tag)) {
          return new ActivityFanplusWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fanplus_webview is invalid. Received: " + tag);
      }
      case   15: {
        if ("layout/activity_friend_code_0".equals(tag)) {
          return new ActivityFriendCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_code is invalid. Received: " + tag);
      }
      case   16: {
        if ("layout/activity_gamble_0".equals(tag)) {
          return new ActivityGambleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamble is invalid. Received: " + tag);
      }
      case   17: {
        if ("layout/activity_gamble_goods_list_0".equals(tag)) {
          return new ActivityGambleGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamble_goods_list is invalid. Received: " + tag);
      }
      case   18: {
        if ("layout/activity_gamble_winning_comment_list_0".equals(tag)) {
          return new ActivityGambleWinningCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamble_winning_comment_list is invalid. Received: " + tag);
      }
      case   19: {
        if ("layout/activity_gamble_winning_list_0".equals(tag)) {
          return new ActivityGambleWinningListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamble_winning_list is invalid. Received: " + tag);
      }
      case   20: {
        if ("layout/activity_geniet_web_0".equals(tag)) {
          return new ActivityGenietWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_geniet_web is invalid. Received: " + tag);
      }
      case   21: {
        if ("layout/activity_inapp_second_0".equals(tag)) {
          return new ActivityInappSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inapp_second is invalid. Received: " + tag);
      }
      case   22: {
        if ("layout/activity_invite_friends_0".equals(tag)) {
          return new ActivityInviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
      }
      case   23: {
        if ("layout/activity_job_select_0".equals(tag)) {
          return new ActivityJobSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_job_select is invalid. Received: " + tag);
      }
      case   24: {
        if ("layout/activity_livebroadcast_web_0".equals(tag)) {
          return new ActivityLivebroadcastWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_livebroadcast_web is invalid. Received: " + tag);
      }
      case   25: {
        if ("layout/activity_location_permission_0".equals(tag)) {
          return new ActivityLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_permission is invalid. Received: " + tag);
      }
      case   26: {
        if ("layout/activity_lock_screen_second_0".equals(tag)) {
          return new ActivityLockScreenSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_screen_second is invalid. Received: " + tag);
      }
      // The underscore is part of the match. activity_lockscreen_v2 here and
      // activity_lock_screen_second in case 26 never accept each other's tags.
      case   27: {
        if ("layout/activity_lockscreen_v2_0".equals(tag)) {
          return new ActivityLockscreenV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lockscreen_v2 is invalid. Received: " + tag);
      }
      // The equals check is exact, so activity_lucky_box_intro here and
      // activity_luckybox_container in case 29 never match each other's tags despite the similar
      // names.
      case   28: {
        if ("layout/activity_lucky_box_intro_0".equals(tag)) {
          return new ActivityLuckyBoxIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lucky_box_intro is invalid. Received: " + tag);
      }
      case   29: {
        if ("layout/activity_luckybox_container_0".equals(tag)) {
          return new ActivityLuckyboxContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_luckybox_container is invalid. Received: " + tag);
      }
      // Cases 30 to 36 share the activity_meals_comment prefix. Because equals compares whole
      // strings, the bare comment tag cannot be satisfied by a my, reply, report or write tag, and
      // each of those needs its own case.
      case   30: {
        if ("layout/activity_meals_comment_0".equals(tag)) {
          return new ActivityMealsCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment is invalid. Received: " + tag);
      }
      case   31: {
        if ("layout/activity_meals_comment_my_0".equals(tag)) {
          return new ActivityMealsCommentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_my is invalid. Received: " + tag);
      }
      case   32: {
        if ("layout/activity_meals_comment_reply_0".equals(tag)) {
          return new ActivityMealsCommentReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_reply is invalid. Received: " + tag);
      }
      case   33: {
        if ("layout/activity_meals_comment_reply_detail_0".equals(tag)) {
          return new ActivityMealsCommentReplyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_reply_detail is invalid. Received: " + tag);
      }
      case   34: {
        if ("layout/activity_meals_comment_reply_list_0".equals(tag)) {
          return new ActivityMealsCommentReplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_reply_list is invalid. Received: " + tag);
      }
      case   35: {
        if ("layout/activity_meals_comment_report_0".equals(tag)) {
          return new ActivityMealsCommentReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_report is invalid. Received: " + tag);
      }
      case   36: {
        if ("layout/activity_meals_comment_write_0".equals(tag)) {
          return new ActivityMealsCommentWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_write is invalid. Received: " + tag);
      }
      case   37: {
        if ("layout/activity_meals_more_0".equals(tag)) {
          return new ActivityMealsMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_more is invalid. Received: " + tag);
      }
      // Cases 38 to 48 form the mission alarm group. Each one checks its full tag, so a view from
      // one of these layouts handed in under a neighbouring id throws rather than building the
      // wrong binding.
      case   38: {
        if ("layout/activity_mission_alarm_ing_alarm_0".equals(tag)) {
          return new ActivityMissionAlarmIngAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_ing_alarm is invalid. Received: " + tag);
      }
      case   39: {
        if ("layout/activity_mission_alarm_ing_delay_0".equals(tag)) {
          return new ActivityMissionAlarmIngDelayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_ing_delay is invalid. Received: " + tag);
      }
      case   40: {
        if ("layout/activity_mission_alarm_ing_mission_0".equals(tag)) {
          return new ActivityMissionAlarmIngMissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_ing_mission is invalid. Received: " + tag);
      }
      case   41: {
        if ("layout/activity_mission_alarm_list_0".equals(tag)) {
          return new ActivityMissionAlarmListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_list is invalid. Received: " + tag);
      }
      case   42: {
        if ("layout/activity_mission_alarm_list_edit_0".equals(tag)) {
          return new ActivityMissionAlarmListEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_list_edit is invalid. Received: " + tag);
      }
      case   43: {
        if ("layout/activity_mission_alarm_register_0".equals(tag)) {
          return new ActivityMissionAlarmRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_register is invalid. Received: " + tag);
      }
      case   44: {
        if ("layout/activity_mission_alarm_set_holiday_0".equals(tag)) {
          return new ActivityMissionAlarmSetHolidayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_set_holiday is invalid. Received: " + tag);
      }
      case   45: {
        if ("layout/activity_mission_alarm_set_mission_0".equals(tag)) {
          return new ActivityMissionAlarmSetMissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_set_mission is invalid. Received: " + tag);
      }
      case   46: {
        if ("layout/activity_mission_alarm_set_repeat_0".equals(tag)) {
          return new ActivityMissionAlarmSetRepeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_set_repeat is invalid. Received: " + tag);
      }
      case   47: {
        if ("layout/activity_mission_alarm_set_ringtone_0".equals(tag)) {
          return new ActivityMissionAlarmSetRingtoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_set_ringtone is invalid. Received: " + tag);
      }
      case   48: {
        if ("layout/activity_mission_alarm_tutorial_0".equals(tag)) {
          return new ActivityMissionAlarmTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_tutorial is invalid. Received: " + tag);
      }
      case   49: {
        if ("layout/activity_my_cash_0".equals(tag)) {
          return new ActivityMyCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_cash is invalid. Received: " + tag);
      }
      // Id 50 is the last one this method handles; any higher id returns null.
      case   50: {
        if ("layout/activity_my_cash_detail_0".equals(tag)) {
          return new ActivityMyCashDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_cash_detail is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. Null here means the id is outside this
    // method's range and says nothing about the tag, which is never examined for such ids. Callers
    // must treat it as "not handled here" rather than as a bad tag.
    return null;
  }

}
