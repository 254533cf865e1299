package com.dalrenex.timetable2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalrenex.timetable2.databinding.FragmentQuizNotificationAllowanceRewardSuccessDialogBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentSchoolBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentStoreBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentStoreCategoryBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentTimestampCameraBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentTimestampGalleryBindingImpl;
import com.dalrenex.timetable2.databinding.IncludeNewsDrawerBannerBindingImpl;
import com.dalrenex.timetable2.databinding.ItemBoosterInviteStatusBindingImpl;
import com.dalrenex.timetable2.databinding.ItemBrandBindingImpl;
import com.dalrenex.timetable2.databinding.ItemCardBackgroundBindingImpl;
import com.dalrenex.timetable2.databinding.ItemCashDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ItemDebugManagerBindingImpl;
import com.dalrenex.timetable2.databinding.ItemEnabledCouponBindingImpl;
import com.dalrenex.timetable2.databinding.ItemExistPhoneVerificationUserBindingImpl;
import com.dalrenex.timetable2.databinding.ItemExistSnsUserBindingImpl;
import com.dalrenex.timetable2.databinding.ItemFanplusVoteHeaderBindingImpl;
import com.dalrenex.timetable2.databinding.ItemFileInfoBindingImpl;
import com.dalrenex.timetable2.databinding.ItemGambleEventGoodBindingImpl;
import com.dalrenex.timetable2.databinding.ItemGambleGoodBindingImpl;
import com.dalrenex.timetable2.databinding.ItemGambleWinnerProfileBindingImpl;
import com.dalrenex.timetable2.databinding.ItemGambleWinningBindingImpl;
import com.dalrenex.timetable2.databinding.ItemGambleWinningCommentBindingImpl;
import com.dalrenex.timetable2.databinding.ItemHomeMenuBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLivebroadcastLiveNowBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLockscreenNewsMenuBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLuckyboxRecentWinnersListBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLuckyboxTypeListBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLuckyboxWinnersListDailyBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLuckyboxWinnersListWeeklyBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMealsCommentBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmEditBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmRecentWinnersListBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmRingtoneBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmSetItemBindingImpl;
import com.dalrenex.timetable2.databinding.ItemNewsFavoriteAppBindingImpl;
import com.dalrenex.timetable2.databinding.ItemNewsLaunchAppsBindingImpl;
import com.dalrenex.timetable2.databinding.ItemNewsSearchBindingImpl;
import com.dalrenex.timetable2.databinding.ItemNoticeBindingImpl;
import com.dalrenex.timetable2.databinding.ItemNotificationListBindingImpl;
import com.dalrenex.timetable2.databinding.ItemPresentCardImageBindingImpl;
import com.dalrenex.timetable2.databinding.ItemQuizRecentWinnersListBindingImpl;
import com.dalrenex.timetable2.databinding.ItemQuizWinningBindingImpl;
import com.dalrenex.timetable2.databinding.ItemQuizlistBindingImpl;
import com.dalrenex.timetable2.databinding.ItemTimeStampTemplateBindingImpl;
import com.dalrenex.timetable2.databinding.ItemWinningBoardBindingImpl;
import com.dalrenex.timetable2.databinding.LayoutStoreBindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimeStampVerticalseekbarBindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate01BindingImpl;

/**
 * Turns a layout id and a view's tag into the matching binding class. Each id in the switch is
 * tied to exactly one layout name and one binding class, and the tag must agree with that name
 * before anything is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps layout IDs 151 to 200 to their binding implementations, checking each
     * view's tag before creating the binding.
     */
    private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Only ids 151 to 200 are handled here. Any other id skips every case and reaches the
        // final return, so a caller gets null instead of an exception. For example, id 201 returns
        // null, while id 152 with a wrong tag throws.
        switch (internalId) {
            // The ids rise in the same alphabetical order as the layout names: fragment_ first,
            // then include_, then item_, then layout_. A new case placed out of that order would
            // not break matching, but it would make the table harder to check by eye.
            case 151: {
                // equals is called on the string literal, not on the tag, so a null tag cannot
                // throw a NullPointerException here. It simply fails the match and goes to the
                // throw below, which then reports "Received: null". The match is exact and
                // case-sensitive, including the "layout/" prefix and the trailing "_0".
                if ("layout/fragment_quiz_notification_allowance_reward_success_dialog_0".equals(tag)) {
                    // The component is passed through unchanged and the view is the one whose tag
                    // just matched. No binding is created unless the tag check passes, so a wrong
                    // view never gets a half-built binding.
                    return new FragmentQuizNotificationAllowanceRewardSuccessDialogBindingImpl(component, view);
                }
                // Every case ends in either a return or this throw, so control never falls through
                // into the next case. A tag that belongs to another layout is rejected, not bound
                // with the wrong class. For example, id 152 with tag "layout/fragment_store_0"
                // throws and reports that string, even though fragment_store is a valid layout
                // under id 153.
                throw new IllegalArgumentException("The tag for fragment_quiz_notification_allowance_reward_success_dialog is invalid. Received: " + tag);
            }
            case 152: {
                // The worked pairing is id 152 plus tag "layout/fragment_school_0", which gives a
                // FragmentSchoolBindingImpl. The same id with any other tag, or with null, throws.
                if ("layout/fragment_school_0".equals(tag)) {
                    return new FragmentSchoolBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_school is invalid. Received: " + tag);
            }
            case 153: {
                if ("layout/fragment_store_0".equals(tag)) {
                    return new FragmentStoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
            }
            case 154: {
                if ("layout/fragment_store_category_0".equals(tag)) {
                    return new FragmentStoreCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_store_category is invalid. Received: " + tag);
            }
            case 155: {
                if ("layout/fragment_timestamp_camera_0".equals(tag)) {
                    return new FragmentTimestampCameraBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_timestamp_camera is invalid. Received: " + tag);
            }
            case 156: {
                if ("layout/fragment_timestamp_gallery_0".equals(tag)) {
                    return new FragmentTimestampGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_timestamp_gallery is invalid. Received: " + tag);
            }
            case 157: {
                // An include_ layout goes through the same exact tag check as fragment and item
                // layouts. The tag still starts with "layout/" rather than "include/".
                if ("layout/include_news_drawer_banner_0".equals(tag)) {
                    return new IncludeNewsDrawerBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_news_drawer_banner is invalid. Received: " + tag);
            }
            case 158: {
                if ("layout/item_booster_invite_status_0".equals(tag)) {
                    return new ItemBoosterInviteStatusBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_booster_invite_status is invalid. Received: " + tag);
            }
            case 159: {
                if ("layout/item_brand_0".equals(tag)) {
                    return new ItemBrandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
            }
            case 160: {
                if ("layout/item_card_background_0".equals(tag)) {
                    return new ItemCardBackgroundBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_card_background is invalid. Received: " + tag);
            }
            case 161: {
                if ("layout/item_cash_detail_0".equals(tag)) {
                    return new ItemCashDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cash_detail is invalid. Received: " + tag);
            }
            case 162: {
                if ("layout/item_debug_manager_0".equals(tag)) {
                    return new ItemDebugManagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_debug_manager is invalid. Received: " + tag);
            }
            case 163: {
                if ("layout/item_enabled_coupon_0".equals(tag)) {
                    return new ItemEnabledCouponBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_enabled_coupon is invalid. Received: " + tag);
            }
            case 164: {
                // The tag string, the layout name in the error message and the binding class all
                // have to change together. Renaming only one of them makes this case throw for
                // every view it receives.
                if ("layout/item_exist_phone_verification_user_0".equals(tag)) {
                    return new ItemExistPhoneVerificationUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exist_phone_verification_user is invalid. Received: " + tag);
            }
            case 165: {
                if ("layout/item_exist_sns_user_0".equals(tag)) {
                    return new ItemExistSnsUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exist_sns_user is invalid. Received: " + tag);
            }
            case 166: {
                if ("layout/item_fanplus_vote_header_0".equals(tag)) {
                    return new ItemFanplusVoteHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fanplus_vote_header is invalid. Received: " + tag);
            }
            case 167: {
                if ("layout/item_file_info_0".equals(tag)) {
                    return new ItemFileInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_file_info is invalid. Received: " + tag);
            }
            case 168: {
                // Names that share a prefix, such as item_gamble_event_good and item_gamble_good,
                // are still told apart. The whole tag is compared, not its start, so neither one
                // can match the other's case.
                if ("layout/item_gamble_event_good_0".equals(tag)) {
                    return new ItemGambleEventGoodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gamble_event_good is invalid. Received: " + tag);
            }
            case 169: {
                if ("layout/item_gamble_good_0".equals(tag)) {
                    return new ItemGambleGoodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gamble_good is invalid. Received: " + tag);
            }
            case 170: {
                if ("layout/item_gamble_winner_profile_0".equals(tag)) {
                    return new ItemGambleWinnerProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gamble_winner_profile is invalid. Received: " + tag);
            }
            case 171: {
                if ("layout/item_gamble_winning_0".equals(tag)) {
                    return new ItemGambleWinningBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gamble_winning is invalid. Received: " + tag);
            }
            case 172: {
                if ("layout/item_gamble_winning_comment_0".equals(tag)) {
                    return new ItemGambleWinningCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gamble_winning_comment is invalid. Received: " + tag);
            }
            case 173: {
                if ("layout/item_home_menu_0".equals(tag)) {
                    return new ItemHomeMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_menu is invalid. Received: " + tag);
            }
            case 174: {
                if ("layout/item_livebroadcast_live_now_0".equals(tag)) {
                    return new ItemLivebroadcastLiveNowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_livebroadcast_live_now is invalid. Received: " + tag);
            }
            case 175: {
                if ("layout/item_lockscreen_news_menu_0".equals(tag)) {
                    return new ItemLockscreenNewsMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_lockscreen_news_menu is invalid. Received: " + tag);
            }
            case 176: {
                // The "recent_winners_list" layouts for luckybox, mission alarm and quiz each have
                // their own id and class. A tag for one of them passed with another's id is
                // rejected by the exact comparison.
                if ("layout/item_luckybox_recent_winners_list_0".equals(tag)) {
                    return new ItemLuckyboxRecentWinnersListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_luckybox_recent_winners_list is invalid. Received: " + tag);
            }
            case 177: {
                if ("layout/item_luckybox_type_list_0".equals(tag)) {
                    return new ItemLuckyboxTypeListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_luckybox_type_list is invalid. Received: " + tag);
            }
            case 178: {
                // The daily and weekly winners lists differ only in their last word. The exact
                // match keeps a daily tag from building the weekly binding and the reverse.
                if ("layout/item_luckybox_winners_list_daily_0".equals(tag)) {
                    return new ItemLuckyboxWinnersListDailyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_luckybox_winners_list_daily is invalid. Received: " + tag);
            }
            case 179: {
                if ("layout/item_luckybox_winners_list_weekly_0".equals(tag)) {
                    return new ItemLuckyboxWinnersListWeeklyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_luckybox_winners_list_weekly is invalid. Received: " + tag);
            }
            case 180: {
                if ("layout/item_meals_comment_0".equals(tag)) {
                    return new ItemMealsCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_meals_comment is invalid. Received: " + tag);
            }
            case 181: {
                if ("layout/item_mission_alarm_0".equals(tag)) {
                    return new ItemMissionAlarmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm is invalid. Received: " + tag);
            }
            case 182: {
                if ("layout/item_mission_alarm_edit_0".equals(tag)) {
                    return new ItemMissionAlarmEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm_edit is invalid. Received: " + tag);
            }
            case 183: {
                if ("layout/item_mission_alarm_recent_winners_list_0".equals(tag)) {
                    return new ItemMissionAlarmRecentWinnersListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm_recent_winners_list is invalid. Received: " + tag);
            }
            case 184: {
                if ("layout/item_mission_alarm_register_0".equals(tag)) {
                    return new ItemMissionAlarmRegisterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm_register is invalid. Received: " + tag);
            }
            case 185: {
                if ("layout/item_mission_alarm_ringtone_0".equals(tag)) {
                    return new ItemMissionAlarmRingtoneBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm_ringtone is invalid. Received: " + tag);
            }
            case 186: {
                if ("layout/item_mission_alarm_set_item_0".equals(tag)) {
                    return new ItemMissionAlarmSetItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm_set_item is invalid. Received: " + tag);
            }
            case 187: {
                if ("layout/item_news_favorite_app_0".equals(tag)) {
                    return new ItemNewsFavoriteAppBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_favorite_app is invalid. Received: " + tag);
            }
            case 188: {
                if ("layout/item_news_launch_apps_0".equals(tag)) {
                    return new ItemNewsLaunchAppsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_launch_apps is invalid. Received: " + tag);
            }
            case 189: {
                if ("layout/item_news_search_0".equals(tag)) {
                    return new ItemNewsSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_search is invalid. Received: " + tag);
            }
            case 190: {
                if ("layout/item_notice_0".equals(tag)) {
                    return new ItemNoticeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
            }
            case 191: {
                if ("layout/item_notification_list_0".equals(tag)) {
                    return new ItemNotificationListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_list is invalid. Received: " + tag);
            }
            case 192: {
                if ("layout/item_present_card_image_0".equals(tag)) {
                    return new ItemPresentCardImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_present_card_image is invalid. Received: " + tag);
            }
            case 193: {
                if ("layout/item_quiz_recent_winners_list_0".equals(tag)) {
                    return new ItemQuizRecentWinnersListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_quiz_recent_winners_list is invalid. Received: " + tag);
            }
            case 194: {
                if ("layout/item_quiz_winning_0".equals(tag)) {
                    return new ItemQuizWinningBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_quiz_winning is invalid. Received: " + tag);
            }
            case 195: {
                // item_quizlist is spelled without an underscore between quiz and list. The tag
                // has to match that spelling exactly, so "layout/item_quiz_list_0" would not match
                // here.
                if ("layout/item_quizlist_0".equals(tag)) {
                    return new ItemQuizlistBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_quizlist is invalid. Received: " + tag);
            }
            case 196: {
                if ("layout/item_time_stamp_template_0".equals(tag)) {
                    return new ItemTimeStampTemplateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_time_stamp_template is invalid. Received: " + tag);
            }
            case 197: {
                if ("layout/item_winning_board_0".equals(tag)) {
                    return new ItemWinningBoardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_winning_board is invalid. Received: " + tag);
            }
            case 198: {
                if ("layout/layout_store_0".equals(tag)) {
                    return new LayoutStoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_store is invalid. Received: " + tag);
            }
            case 199: {
                if ("layout/layout_time_stamp_verticalseekbar_0".equals(tag)) {
                    return new LayoutTimeStampVerticalseekbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_time_stamp_verticalseekbar is invalid. Received: " + tag);
            }
            case 200: {
                // The "01" belongs to the layout name itself. Only the final "_0" follows the same
                // pattern as the other tags, so the full expected string is
                // "layout/layout_timestamp_template_01_0".
                if ("layout/layout_timestamp_template_01_0".equals(tag)) {
                    return new LayoutTimestampTemplate01BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_timestamp_template_01 is invalid. Received: " + tag);
            }
        }
        // Reached only when internalId is outside 151 to 200. A tag mismatch never gets here
        // because each case has already thrown, so null here means an unknown id, not a bad tag.
        return null;
    }

}
