package com.dalrenex.timetable2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalrenex.timetable2.databinding.ActivityNavigationWebviewBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNewsDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNewsSearchBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNewsSearchDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNonUseTimeStatisticsBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNoticeDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNotificationSettingsBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityPhoneNumberVerificationBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityPresentBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityQuizDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityQuizHelpBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityQuizMainBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityQuizWinningBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySchoolAddInfoBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySchoolBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySchoolInfoMoreBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySettingVersionBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySignUpWithSnsBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySignupemailNewBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySplashBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityStoreProductBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTermsOfServiceBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityDalrenexErrorBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTimestampBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTimestampSaveBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTimestampShareBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTimetableLinkageCalendarBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTodayPlaygroundBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityUsageTimeBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityUserNameEditBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityUserProfileCreateBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityUserProfileEditBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityUserSignInBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityWeatherBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityWeatherSharedBindingImpl;
import com.dalrenex.timetable2.databinding.AppwidgetConfigureBindingImpl;
import com.dalrenex.timetable2.databinding.AppwidgetConfigureHorizontalBindingImpl;
import com.dalrenex.timetable2.databinding.BottomSheetBaseBindingImpl;
import com.dalrenex.timetable2.databinding.BottomSheetNaverPayWinBindingImpl;
import com.dalrenex.timetable2.databinding.BottomSheetOverlayPermissionBindingImpl;
import com.dalrenex.timetable2.databinding.BottomSheetPermissionBindingImpl;
import com.dalrenex.timetable2.databinding.ContentFrameBindingImpl;
import com.dalrenex.timetable2.databinding.ContentLockscreenTodoSlidingBindingImpl;
import com.dalrenex.timetable2.databinding.CustomDustGradeBarBindingImpl;
import com.dalrenex.timetable2.databinding.DialogAbuseBindingImpl;
import com.dalrenex.timetable2.databinding.DialogAdminKeysetBindingImpl;
import com.dalrenex.timetable2.databinding.DialogBatteryOptimizationPopupBindingImpl;
import com.dalrenex.timetable2.databinding.DialogBlindBindingImpl;
import com.dalrenex.timetable2.databinding.DialogCommentLimitBindingImpl;
import com.dalrenex.timetable2.databinding.DialogCommonBindingImpl;

/**
 * Maps internal layout ids to their generated binding classes. Each id is paired with exactly one
 * layout tag string and one binding class, so an id, its tag literal and its constructor must
 * always change together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Picks the binding implementation for layout ids 51 through 100, checks the layout tag,
  // and returns the matching binding, or null for any other id.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only ids 51 through 100 have a case here. Any other id skips the switch and reaches the null
    // return below, rather than throwing.
    switch(internalId) {
      // Every case either returns a binding or throws, so no case can fall through into the next
      // one. A new case must keep that shape, or it would silently build the following layout's
      // binding.
      case 51: {
        // The literal is the receiver of equals, so a null tag gives false and reaches the throw
        // instead of a NullPointerException. The tag is checked before constructing the binding so
        // that a view inflated from a different layout is never wrapped by a binding that expects
        // this layout's hierarchy.
        if ("layout/activity_navigation_webview_0".equals(tag)) {
          return new ActivityNavigationWebviewBindingImpl(component, view);
        }
        // A mismatched or null tag is treated as a hard error for a known id, unlike an unknown
        // id, which yields null. The received tag is appended via string concatenation, so a null
        // tag appears as "null" in the message.
        throw new IllegalArgumentException("The tag for activity_navigation_webview is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/activity_news_detail_0".equals(tag)) {
          return new ActivityNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/activity_news_search_0".equals(tag)) {
          return new ActivityNewsSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_search is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/activity_news_search_detail_0".equals(tag)) {
          return new ActivityNewsSearchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_search_detail is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/activity_non_use_time_statistics_0".equals(tag)) {
          return new ActivityNonUseTimeStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_non_use_time_statistics is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/activity_notice_detail_0".equals(tag)) {
          return new ActivityNoticeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_detail is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/activity_notification_settings_0".equals(tag)) {
          return new ActivityNotificationSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/activity_phone_number_verification_0".equals(tag)) {
          return new ActivityPhoneNumberVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_number_verification is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/activity_present_0".equals(tag)) {
          return new ActivityPresentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_present is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/activity_quiz_detail_0".equals(tag)) {
          return new ActivityQuizDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_detail is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/activity_quiz_help_0".equals(tag)) {
          return new ActivityQuizHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_help is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/activity_quiz_main_0".equals(tag)) {
          return new ActivityQuizMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_main is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/activity_quiz_winning_0".equals(tag)) {
          return new ActivityQuizWinningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_winning is invalid. Received: " + tag);
      }
      // Ids follow the order of the layout names, not the binding class names. For example,
      // activity_school is 64 and activity_school_add_info is 65, although the imports list
      // ActivitySchoolAddInfoBindingImpl first.
      case 64: {
        if ("layout/activity_school_0".equals(tag)) {
          return new ActivitySchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/activity_school_add_info_0".equals(tag)) {
          return new ActivitySchoolAddInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school_add_info is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/activity_school_info_more_0".equals(tag)) {
          return new ActivitySchoolInfoMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school_info_more is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/activity_setting_version_0".equals(tag)) {
          return new ActivitySettingVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_version is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/activity_sign_up_with_sns_0".equals(tag)) {
          return new ActivitySignUpWithSnsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_with_sns is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/activity_signupemail_new_0".equals(tag)) {
          return new ActivitySignupemailNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signupemail_new is invalid. Received: " + tag);
      }
      // The tag check is an exact string match, suffix included. A view tagged with the same
      // layout name but a different suffix is rejected here rather than accepted.
      case 70: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/activity_store_product_0".equals(tag)) {
          return new ActivityStoreProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_product is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/activity_terms_of_service_0".equals(tag)) {
          return new ActivityTermsOfServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms_of_service is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/activity_dalrenex_error_0".equals(tag)) {
          return new ActivityDalrenexErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dalrenex_error is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/activity_timestamp_0".equals(tag)) {
          return new ActivityTimestampBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timestamp is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/activity_timestamp_save_0".equals(tag)) {
          return new ActivityTimestampSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timestamp_save is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/activity_timestamp_share_0".equals(tag)) {
          return new ActivityTimestampShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timestamp_share is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/activity_timetable_linkage_calendar_0".equals(tag)) {
          return new ActivityTimetableLinkageCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timetable_linkage_calendar is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/activity_today_playground_0".equals(tag)) {
          return new ActivityTodayPlaygroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_today_playground is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/activity_usage_time_0".equals(tag)) {
          return new ActivityUsageTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usage_time is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/activity_user_name_edit_0".equals(tag)) {
          return new ActivityUserNameEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_name_edit is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/activity_user_profile_create_0".equals(tag)) {
          return new ActivityUserProfileCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile_create is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/activity_user_profile_edit_0".equals(tag)) {
          return new ActivityUserProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile_edit is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/activity_user_sign_in_0".equals(tag)) {
          return new ActivityUserSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_sign_in is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/activity_weather_0".equals(tag)) {
          return new ActivityWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/activity_weather_shared_0".equals(tag)) {
          return new ActivityWeatherSharedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_shared is invalid. Received: " + tag);
      }
      // From here the ids move from activity_ layouts to other prefixes. The numbering stays
      // contiguous across that change, 85 to 86, with no gap.
      case 86: {
        if ("layout/appwidget_configure_0".equals(tag)) {
          return new AppwidgetConfigureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for appwidget_configure is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/appwidget_configure_horizontal_0".equals(tag)) {
          return new AppwidgetConfigureHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for appwidget_configure_horizontal is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/bottom_sheet_base_0".equals(tag)) {
          return new BottomSheetBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_base is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/bottom_sheet_naver_pay_win_0".equals(tag)) {
          return new BottomSheetNaverPayWinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_naver_pay_win is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/bottom_sheet_overlay_permission_0".equals(tag)) {
          return new BottomSheetOverlayPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_overlay_permission is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/bottom_sheet_permission_0".equals(tag)) {
          return new BottomSheetPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_permission is invalid. Received: " + tag);
      }
      // The case shape is the same for layouts of any prefix: compare the tag, construct on a
      // match, otherwise throw.
      case 92: {
        if ("layout/content_frame_0".equals(tag)) {
          return new ContentFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_frame is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/content_lockscreen_todo_sliding_0".equals(tag)) {
          return new ContentLockscreenTodoSlidingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_lockscreen_todo_sliding is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/custom_dust_grade_bar_0".equals(tag)) {
          return new CustomDustGradeBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_dust_grade_bar is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/dialog_abuse_0".equals(tag)) {
          return new DialogAbuseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_abuse is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/dialog_admin_keyset_0".equals(tag)) {
          return new DialogAdminKeysetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_admin_keyset is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/dialog_battery_optimization_popup_0".equals(tag)) {
          return new DialogBatteryOptimizationPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_battery_optimization_popup is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/dialog_blind_0".equals(tag)) {
          return new DialogBlindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/dialog_comment_limit_0".equals(tag)) {
          return new DialogCommentLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_comment_limit is invalid. Received: " + tag);
      }
      // 100 is the last id handled here. An id of 101 or higher returns null just as one below 51
      // does.
      case 100: {
        if ("layout/dialog_common_0".equals(tag)) {
          return new DialogCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matched no case, because every case returns or throws. Callers
    // must treat null as "not handled here" and not as a failed inflation of a known layout.
    return null;
  }

}
