package com.dalrenex.timetable2;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalrenex.timetable2.databinding.DialogCustomLockingTimepickerBindingImpl;
import com.dalrenex.timetable2.databinding.DialogEnoughCashBindingImpl;
import com.dalrenex.timetable2.databinding.DialogFreeGambleBindingImpl;
import com.dalrenex.timetable2.databinding.DialogGambleCashBindingImpl;
import com.dalrenex.timetable2.databinding.DialogGambleFailBindingImpl;
import com.dalrenex.timetable2.databinding.DialogGambleRenewalPopupBindingImpl;
import com.dalrenex.timetable2.databinding.DialogGambleResultOfferwallBindingImpl;
import com.dalrenex.timetable2.databinding.DialogGambleStartCountdownBindingImpl;
import com.dalrenex.timetable2.databinding.DialogInfoGambleBindingImpl;
import com.dalrenex.timetable2.databinding.DialogLivebroadcastRewardBindingImpl;
import com.dalrenex.timetable2.databinding.DialogLockingSettingBindingImpl;
import com.dalrenex.timetable2.databinding.DialogLuckyboxOfferwallBindingImpl;
import com.dalrenex.timetable2.databinding.DialogLuckyboxTodayTotalCashBindingImpl;
import com.dalrenex.timetable2.databinding.DialogMarketingAgreementBindingImpl;
import com.dalrenex.timetable2.databinding.DialogMissionAlarmCalendarBindingImpl;
import com.dalrenex.timetable2.databinding.DialogNarrowMarginBindingImpl;
import com.dalrenex.timetable2.databinding.DialogNormalBindingImpl;
import com.dalrenex.timetable2.databinding.DialogNotEarnCashBindingImpl;
import com.dalrenex.timetable2.databinding.DialogNotifiactionSubscriptionBindingImpl;
import com.dalrenex.timetable2.databinding.DialogOneButtonBindingImpl;
import com.dalrenex.timetable2.databinding.DialogPermissionUsageBindingImpl;
import com.dalrenex.timetable2.databinding.DialogPhoneAuthBindingImpl;
import com.dalrenex.timetable2.databinding.DialogQuizAnswerBindingImpl;
import com.dalrenex.timetable2.databinding.DialogQuizLoginBindingImpl;
import com.dalrenex.timetable2.databinding.DialogQuizNoticeBindingImpl;
import com.dalrenex.timetable2.databinding.DialogSquareAdBindingImpl;
import com.dalrenex.timetable2.databinding.DialogStoreConfirmBindingImpl;
import com.dalrenex.timetable2.databinding.DialogStoreSuccessOrderBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTodoAddBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTodoCalendarBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTodoCancelBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTodoDeleteBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTutorialBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTwoButtonsBindingImpl;
import com.dalrenex.timetable2.databinding.DialogUnsupportBindingImpl;
import com.dalrenex.timetable2.databinding.DialogUrgentNoticeBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentBoosterNoticeDialogBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentCashStationBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentEventBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentHomeBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentLockscreenBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentLuckyboxGuidanceBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentLuckyboxRenewalBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentMinimalBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentNewsBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentNoticeBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentNotificationListBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentPopularProductBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentQuizBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBindingImpl;

/**
 * Maps a layout id and the tag carried by its view to the binding class for that layout. For each
 * layout only the tag ending in "_0" is accepted.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /*
   * Picks the generated binding class for a layout id, checks the view tag, and
   * returns the new binding, or null when the id is unknown.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Every case returns or throws inside its own braces, so no case falls through to the next and
    // the order of the cases has no effect on the result. Java rejects duplicate case labels at
    // compile time, so two layouts can never share an id here.
    switch(localizedLayoutId) {
      // Ids run from 101 to 150 without gaps, one per layout, in the alphabetical order of the
      // layout names. For example, 140 with the tag "layout/fragment_home_0" yields a
      // FragmentHomeBindingImpl, while 140 with "layout/fragment_home_1" throws. Adding or
      // removing a layout means keeping the id, the tag literal, the binding class and the name in
      // the message in step.
      case  101: {
        // The tag must equal the literal exactly, case included. The literal is the receiver of
        // equals, so a null tag or a tag that is not a String fails the check and reaches the
        // throw below instead of raising a NullPointerException.
        if ("layout/dialog_custom_locking_timepicker_0".equals(tag)) {
          // Each call builds a new binding and nothing is cached here, so two calls with the same
          // view yield two distinct objects. The component and the view are passed to the
          // constructor unchanged.
          return new DialogCustomLockingTimepickerBindingImpl(component, view);
        }
        // A known id with the wrong tag is an error, not a miss. It throws instead of returning
        // null, so a caller can tell a mismatched view from an id this method does not handle.
        // With a null tag the message ends in "Received: null".
        throw new IllegalArgumentException("The tag for dialog_custom_locking_timepicker is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/dialog_enough_cash_0".equals(tag)) {
          return new DialogEnoughCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_enough_cash is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/dialog_free_gamble_0".equals(tag)) {
          return new DialogFreeGambleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_gamble is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/dialog_gamble_cash_0".equals(tag)) {
          return new DialogGambleCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamble_cash is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/dialog_gamble_fail_0".equals(tag)) {
          return new DialogGambleFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamble_fail is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/dialog_gamble_renewal_popup_0".equals(tag)) {
          return new DialogGambleRenewalPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamble_renewal_popup is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/dialog_gamble_result_offerwall_0".equals(tag)) {
          return new DialogGambleResultOfferwallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamble_result_offerwall is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/dialog_gamble_start_countdown_0".equals(tag)) {
          return new DialogGambleStartCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamble_start_countdown is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/dialog_info_gamble_0".equals(tag)) {
          return new DialogInfoGambleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_info_gamble is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/dialog_livebroadcast_reward_0".equals(tag)) {
          return new DialogLivebroadcastRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_livebroadcast_reward is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/dialog_locking_setting_0".equals(tag)) {
          return new DialogLockingSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_locking_setting is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/dialog_luckybox_offerwall_0".equals(tag)) {
          return new DialogLuckyboxOfferwallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_luckybox_offerwall is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/dialog_luckybox_today_total_cash_0".equals(tag)) {
          return new DialogLuckyboxTodayTotalCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_luckybox_today_total_cash is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/dialog_marketing_agreement_0".equals(tag)) {
          return new DialogMarketingAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_marketing_agreement is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/dialog_mission_alarm_calendar_0".equals(tag)) {
          return new DialogMissionAlarmCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mission_alarm_calendar is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/dialog_narrow_margin_0".equals(tag)) {
          return new DialogNarrowMarginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_narrow_margin is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/dialog_normal_0".equals(tag)) {
          return new DialogNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_normal is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/dialog_not_earn_cash_0".equals(tag)) {
          return new DialogNotEarnCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_not_earn_cash is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/dialog_notifiaction_subscription_0".equals(tag)) {
          return new DialogNotifiactionSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notifiaction_subscription is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/dialog_one_button_0".equals(tag)) {
          return new DialogOneButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_button is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/dialog_permission_usage_0".equals(tag)) {
          return new DialogPermissionUsageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_usage is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/dialog_phone_auth_0".equals(tag)) {
          return new DialogPhoneAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_phone_auth is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/dialog_quiz_answer_0".equals(tag)) {
          return new DialogQuizAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_answer is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/dialog_quiz_login_0".equals(tag)) {
          return new DialogQuizLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_login is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/dialog_quiz_notice_0".equals(tag)) {
          return new DialogQuizNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_notice is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/dialog_square_ad_0".equals(tag)) {
          return new DialogSquareAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_square_ad is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/dialog_store_confirm_0".equals(tag)) {
          return new DialogStoreConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_store_confirm is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/dialog_store_success_order_0".equals(tag)) {
          return new DialogStoreSuccessOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_store_success_order is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/dialog_todo_add_0".equals(tag)) {
          return new DialogTodoAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_todo_add is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/dialog_todo_calendar_0".equals(tag)) {
          return new DialogTodoCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_todo_calendar is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/dialog_todo_cancel_0".equals(tag)) {
          return new DialogTodoCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_todo_cancel is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/dialog_todo_delete_0".equals(tag)) {
          return new DialogTodoDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_todo_delete is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/dialog_tutorial_0".equals(tag)) {
          return new DialogTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/dialog_two_buttons_0".equals(tag)) {
          return new DialogTwoButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_two_buttons is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/dialog_unsupport_0".equals(tag)) {
          return new DialogUnsupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unsupport is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/dialog_urgent_notice_0".equals(tag)) {
          return new DialogUrgentNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_urgent_notice is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/fragment_booster_notice_dialog_0".equals(tag)) {
          return new FragmentBoosterNoticeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booster_notice_dialog is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/fragment_cash_station_0".equals(tag)) {
          return new FragmentCashStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_station is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fragment_event_0".equals(tag)) {
          return new FragmentEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_lockscreen_0".equals(tag)) {
          return new FragmentLockscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lockscreen is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_luckybox_guidance_0".equals(tag)) {
          return new FragmentLuckyboxGuidanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luckybox_guidance is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_luckybox_renewal_0".equals(tag)) {
          return new FragmentLuckyboxRenewalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luckybox_renewal is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/fragment_minimal_0".equals(tag)) {
          return new FragmentMinimalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_minimal is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/fragment_notice_0".equals(tag)) {
          return new FragmentNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_notification_list_0".equals(tag)) {
          return new FragmentNotificationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_popular_product_0".equals(tag)) {
          return new FragmentPopularProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popular_product is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/fragment_quiz_0".equals(tag)) {
          return new FragmentQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
      }
      // The last id handled here. Any id of 151 or above goes to the null return after the switch.
      case  150: {
        if ("layout/fragment_quiz_notification_allowance_reward_success_bottom_sheet_0".equals(tag)) {
          return new FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_notification_allowance_reward_success_bottom_sheet is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, including zero and negative values. The tag is
    // never examined on this path, so a null result says nothing about the tag.
    return null;
  }
}
