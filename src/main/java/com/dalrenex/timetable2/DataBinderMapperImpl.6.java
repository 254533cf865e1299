package com.dalrenex.timetable2;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

// Lookup table that maps data-binding layout keys to their layout resource IDs.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holder class: the JVM runs its static block only on first access to sKeys, not when the outer
   * class loads. Class initialization is serialized, so no thread can read the map before every
   * entry below is in it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity argument equals the number of put calls in the static block (249 − 13 + 1 =
     * 237). HashMap rounds it up to 256 buckets, and with the default load factor of 0.75 it
     * resizes past 192 entries. So the table grows once, to 512, while the block runs. Adding or
     * removing a layout changes the entry count but not this number.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(237);

    static {
      // Every key is "layout/" + the layout resource name + "_0". For example,
      // R.layout.activity_alarm_setting is stored under "layout/activity_alarm_setting_0". A
      // lookup that leaves out the prefix or the suffix finds nothing. Keys are compared with
      // String.equals, so case and spelling must match exactly.
      sKeys.put("layout/activity_alarm_setting_0", com.dalrenex.timetable2.R.layout.activity_alarm_setting);
      sKeys.put("layout/activity_booster_invite_status_0", com.dalrenex.timetable2.R.layout.activity_booster_invite_status);
      sKeys.put("layout/activity_cashinfo_0", com.dalrenex.timetable2.R.layout.activity_cashinfo);
      sKeys.put("layout/activity_changebackground_0", com.dalrenex.timetable2.R.layout.activity_changebackground);
      sKeys.put("layout/activity_common_webview_0", com.dalrenex.timetable2.R.layout.activity_common_webview);
      sKeys.put("layout/activity_coupon_0", com.dalrenex.timetable2.R.layout.activity_coupon);
      sKeys.put("layout/activity_coupon_detail_0", com.dalrenex.timetable2.R.layout.activity_coupon_detail);
      sKeys.put("layout/activity_debug_manager_0", com.dalrenex.timetable2.R.layout.activity_debug_manager);
      sKeys.put("layout/activity_dev_storage_monitor_0", com.dalrenex.timetable2.R.layout.activity_dev_storage_monitor);
      sKeys.put("layout/activity_fanplus_ticket_buy_0", com.dalrenex.timetable2.R.layout.activity_fanplus_ticket_buy);
      sKeys.put("layout/activity_fanplus_ticket_list_0", com.dalrenex.timetable2.R.layout.activity_fanplus_ticket_list);
      sKeys.put("layout/activity_fanplus_vote_0", com.dalrenex.timetable2.R.layout.activity_fanplus_vote);
      sKeys.put("layout/activity_fanplus_vote_detail_0", com.dalrenex.timetable2.R.layout.activity_fanplus_vote_detail);
      sKeys.put("layout/activity_fanplus_webview_0", com.dalrenex.timetable2.R.layout.activity_fanplus_webview);
      sKeys.put("layout/activity_friend_code_0", com.dalrenex.timetable2.R.layout.activity_friend_code);
      sKeys.put("layout/activity_gamble_0", com.dalrenex.timetable2.R.layout.activity_gamble);
      sKeys.put("layout/activity_gamble_goods_list_0", com.dalrenex.timetable2.R.layout.activity_gamble_goods_list);
      sKeys.put("layout/activity_gamble_winning_comment_list_0", com.dalrenex.timetable2.R.layout.activity_gamble_winning_comment_list);
      sKeys.put("layout/activity_gamble_winning_list_0", com.dalrenex.timetable2.R.layout.activity_gamble_winning_list);
      sKeys.put("layout/activity_geniet_web_0", com.dalrenex.timetable2.R.layout.activity_geniet_web);
      sKeys.put("layout/activity_inapp_second_0", com.dalrenex.timetable2.R.layout.activity_inapp_second);
      sKeys.put("layout/activity_invite_friends_0", com.dalrenex.timetable2.R.layout.activity_invite_friends);
      sKeys.put("layout/activity_job_select_0", com.dalrenex.timetable2.R.layout.activity_job_select);
      sKeys.put("layout/activity_livebroadcast_web_0", com.dalrenex.timetable2.R.layout.activity_livebroadcast_web);
      sKeys.put("layout/activity_location_permission_0", com.dalrenex.timetable2.R.layout.activity_location_permission);
      sKeys.put("layout/activity_lock_screen_second_0", com.dalrenex.timetable2.R.layout.activity_lock_screen_second);
      sKeys.put("layout/activity_lockscreen_v2_0", com.dalrenex.timetable2.R.layout.activity_lockscreen_v2);
      sKeys.put("layout/activity_lucky_box_intro_0", com.dalrenex.timetable2.R.layout.activity_lucky_box_intro);
      sKeys.put("layout/activity_luckybox_container_0", com.dalrenex.timetable2.R.layout.activity_luckybox_container);
      sKeys.put("layout/activity_meals_comment_0", com.dalrenex.timetable2.R.layout.activity_meals_comment);
      sKeys.put("layout/activity_meals_comment_my_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_my);
      sKeys.put("layout/activity_meals_comment_reply_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_reply);
      sKeys.put("layout/activity_meals_comment_reply_detail_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_reply_detail);
      sKeys.put("layout/activity_meals_comment_reply_list_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_reply_list);
      sKeys.put("layout/activity_meals_comment_report_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_report);
      sKeys.put("layout/activity_meals_comment_write_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_write);
      sKeys.put("layout/activity_meals_more_0", com.dalrenex.timetable2.R.layout.activity_meals_more);
      sKeys.put("layout/activity_mission_alarm_ing_alarm_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_ing_alarm);
      sKeys.put("layout/activity_mission_alarm_ing_delay_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_ing_delay);
      sKeys.put("layout/activity_mission_alarm_ing_mission_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_ing_mission);
      sKeys.put("layout/activity_mission_alarm_list_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_list);
      sKeys.put("layout/activity_mission_alarm_list_edit_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_list_edit);
      sKeys.put("layout/activity_mission_alarm_register_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_register);
      sKeys.put("layout/activity_mission_alarm_set_holiday_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_holiday);
      sKeys.put("layout/activity_mission_alarm_set_mission_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_mission);
      sKeys.put("layout/activity_mission_alarm_set_repeat_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_repeat);
      sKeys.put("layout/activity_mission_alarm_set_ringtone_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_ringtone);
      sKeys.put("layout/activity_mission_alarm_tutorial_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_tutorial);
      sKeys.put("layout/activity_my_cash_0", com.dalrenex.timetable2.R.layout.activity_my_cash);
      sKeys.put("layout/activity_my_cash_detail_0", com.dalrenex.timetable2.R.layout.activity_my_cash_detail);
      sKeys.put("layout/activity_navigation_webview_0", com.dalrenex.timetable2.R.layout.activity_navigation_webview);
      sKeys.put("layout/activity_news_detail_0", com.dalrenex.timetable2.R.layout.activity_news_detail);
      sKeys.put("layout/activity_news_search_0", com.dalrenex.timetable2.R.layout.activity_news_search);
      sKeys.put("layout/activity_news_search_detail_0", com.dalrenex.timetable2.R.layout.activity_news_search_detail);
      sKeys.put("layout/activity_non_use_time_statistics_0", com.dalrenex.timetable2.R.layout.activity_non_use_time_statistics);
      sKeys.put("layout/activity_notice_detail_0", com.dalrenex.timetable2.R.layout.activity_notice_detail);
      sKeys.put("layout/activity_notification_settings_0", com.dalrenex.timetable2.R.layout.activity_notification_settings);
      sKeys.put("layout/activity_phone_number_verification_0", com.dalrenex.timetable2.R.layout.activity_phone_number_verification);
      sKeys.put("layout/activity_present_0", com.dalrenex.timetable2.R.layout.activity_present);
      sKeys.put("layout/activity_quiz_detail_0", com.dalrenex.timetable2.R.layout.activity_quiz_detail);
      sKeys.put("layout/activity_quiz_help_0", com.dalrenex.timetable2.R.layout.activity_quiz_help);
      sKeys.put("layout/activity_quiz_main_0", com.dalrenex.timetable2.R.layout.activity_quiz_main);
      sKeys.put("layout/activity_quiz_winning_0", com.dalrenex.timetable2.R.layout.activity_quiz_winning);
      sKeys.put("layout/activity_school_0", com.dalrenex.timetable2.R.layout.activity_school);
      sKeys.put("layout/activity_school_add_info_0", com.dalrenex.timetable2.R.layout.activity_school_add_info);
      sKeys.put("layout/activity_school_info_more_0", com.dalrenex.timetable2.R.layout.activity_school_info_more);
      sKeys.put("layout/activity_setting_version_0", com.dalrenex.timetable2.R.layout.activity_setting_version);
      sKeys.put("layout/activity_sign_up_with_sns_0", com.dalrenex.timetable2.R.layout.activity_sign_up_with_sns);
      sKeys.put("layout/activity_signupemail_new_0", com.dalrenex.timetable2.R.layout.activity_signupemail_new);
      sKeys.put("layout/activity_splash_0", com.dalrenex.timetable2.R.layout.activity_splash);
      sKeys.put("layout/activity_store_product_0", com.dalrenex.timetable2.R.layout.activity_store_product);
      sKeys.put("layout/activity_terms_of_service_0", com.dalrenex.timetable2.R.layout.activity_terms_of_service);
      sKeys.put("layout/activity_dalrenex_error_0", com.dalrenex.timetable2.R.layout.activity_dalrenex_error);
      sKeys.put("layout/activity_timestamp_0", com.dalrenex.timetable2.R.layout.activity_timestamp);
      sKeys.put("layout/activity_timestamp_save_0", com.dalrenex.timetable2.R.layout.activity_timestamp_save);
      sKeys.put("layout/activity_timestamp_share_0", com.dalrenex.timetable2.R.layout.activity_timestamp_share);
      sKeys.put("layout/activity_timetable_linkage_calendar_0", com.dalrenex.timetable2.R.layout.activity_timetable_linkage_calendar);
      sKeys.put("layout/activity_today_playground_0", com.dalrenex.timetable2.R.layout.activity_today_playground);
      sKeys.put("layout/activity_usage_time_0", com.dalrenex.timetable2.R.layout.activity_usage_time);
      sKeys.put("layout/activity_user_name_edit_0", com.dalrenex.timetable2.R.layout.activity_user_name_edit);
      sKeys.put("layout/activity_user_profile_create_0", com.dalrenex.timetable2.R.layout.activity_user_profile_create);
      sKeys.put("layout/activity_user_profile_edit_0", com.dalrenex.timetable2.R.layout.activity_user_profile_edit);
      sKeys.put("layout/activity_user_sign_in_0", com.dalrenex.timetable2.R.layout.activity_user_sign_in);
      sKeys.put("layout/activity_weather_0", com.dalrenex.timetable2.R.layout.activity_weather);
      sKeys.put("layout/activity_weather_shared_0", com.dalrenex.timetable2.R.layout.activity_weather_shared);
      // These two keys differ only by the "_horizontal" part of the name, and each maps to its own
      // resource. Merging or dropping one leaves the other key pointing at a different layout.
      sKeys.put("layout/appwidget_configure_0", com.dalrenex.timetable2.R.layout.appwidget_configure);
      sKeys.put("layout/appwidget_configure_horizontal_0", com.dalrenex.timetable2.R.layout.appwidget_configure_horizontal);
      sKeys.put("layout/bottom_sheet_base_0", com.dalrenex.timetable2.R.layout.bottom_sheet_base);
      sKeys.put("layout/bottom_sheet_naver_pay_win_0", com.dalrenex.timetable2.R.layout.bottom_sheet_naver_pay_win);
      sKeys.put("layout/bottom_sheet_overlay_permission_0", com.dalrenex.timetable2.R.layout.bottom_sheet_overlay_permission);
      sKeys.put("layout/bottom_sheet_permission_0", com.dalrenex.timetable2.R.layout.bottom_sheet_permission);
      sKeys.put("layout/content_frame_0", com.dalrenex.timetable2.R.layout.content_frame);
      sKeys.put("layout/content_lockscreen_todo_sliding_0", com.dalrenex.timetable2.R.layout.content_lockscreen_todo_sliding);
      sKeys.put("layout/custom_dust_grade_bar_0", com.dalrenex.timetable2.R.layout.custom_dust_grade_bar);
      // Entries from here through dialog_urgent_notice follow the same key rule: prefix, resource
      // name, "_0".
      sKeys.put("layout/dialog_abuse_0", com.dalrenex.timetable2.R.layout.dialog_abuse);
      sKeys.put("layout/dialog_admin_keyset_0", com.dalrenex.timetable2.R.layout.dialog_admin_keyset);
      sKeys.put("layout/dialog_battery_optimization_popup_0", com.dalrenex.timetable2.R.layout.dialog_battery_optimization_popup);
      sKeys.put("layout/dialog_blind_0", com.dalrenex.timetable2.R.layout.dialog_blind);
      sKeys.put("layout/dialog_comment_limit_0", com.dalrenex.timetable2.R.layout.dialog_comment_limit);
      sKeys.put("layout/dialog_common_0", com.dalrenex.timetable2.R.layout.dialog_common);
      sKeys.put("layout/dialog_custom_locking_timepicker_0", com.dalrenex.timetable2.R.layout.dialog_custom_locking_timepicker);
      sKeys.put("layout/dialog_enough_cash_0", com.dalrenex.timetable2.R.layout.dialog_enough_cash);
      sKeys.put("layout/dialog_free_gamble_0", com.dalrenex.timetable2.R.layout.dialog_free_gamble);
      sKeys.put("layout/dialog_gamble_cash_0", com.dalrenex.timetable2.R.layout.dialog_gamble_cash);
      sKeys.put("layout/dialog_gamble_fail_0", com.dalrenex.timetable2.R.layout.dialog_gamble_fail);
      sKeys.put("layout/dialog_gamble_renewal_popup_0", com.dalrenex.timetable2.R.layout.dialog_gamble_renewal_popup);
      sKeys.put("layout/dialog_gamble_result_offerwall_0", com.dalrenex.timetable2.R.layout.dialog_gamble_result_offerwall);
      sKeys.put("layout/dialog_gamble_start_countdown_0", com.dalrenex.timetable2.R.layout.dialog_gamble_start_countdown);
      sKeys.put("layout/dialog_info_gamble_0", com.dalrenex.timetable2.R.layout.dialog_info_gamble);
      sKeys.put("layout/dialog_livebroadcast_reward_0", com.dalrenex.timetable2.R.layout.dialog_livebroadcast_reward);
      sKeys.put("layout/dialog_locking_setting_0", com.dalrenex.timetable2.R.layout.dialog_locking_setting);
      sKeys.put("layout/dialog_luckybox_offerwall_0", com.dalrenex.timetable2.R.layout.dialog_luckybox_offerwall);
      sKeys.put("layout/dialog_luckybox_today_total_cash_0", com.dalrenex.timetable2.R.layout.dialog_luckybox_today_total_cash);
      sKeys.put("layout/dialog_marketing_agreement_0", com.dalrenex.timetable2.R.layout.dialog_marketing_agreement);
      sKeys.put("layout/dialog_mission_alarm_calendar_0", com.dalrenex.timetable2.R.layout.dialog_mission_alarm_calendar);
      sKeys.put("layout/dialog_narrow_margin_0", com.dalrenex.timetable2.R.layout.dialog_narrow_margin);
      sKeys.put("layout/dialog_normal_0", com.dalrenex.timetable2.R.layout.dialog_normal);
      sKeys.put("layout/dialog_not_earn_cash_0", com.dalrenex.timetable2.R.layout.dialog_not_earn_cash);
      // The key repeats the resource name letter for letter, as spelled in R.layout. Renaming the
      // resource alone leaves this key pointing at a constant that no longer exists, and the build
      // fails. Renaming the key alone makes lookups by the new name return null.
      sKeys.put("layout/dialog_notifiaction_subscription_0", com.dalrenex.timetable2.R.layout.dialog_notifiaction_subscription);
      sKeys.put("layout/dialog_one_button_0", com.dalrenex.timetable2.R.layout.dialog_one_button);
      sKeys.put("layout/dialog_permission_usage_0", com.dalrenex.timetable2.R.layout.dialog_permission_usage);
      sKeys.put("layout/dialog_phone_auth_0", com.dalrenex.timetable2.R.layout.dialog_phone_auth);
      sKeys.put("layout/dialog_quiz_answer_0", com.dalrenex.timetable2.R.layout.dialog_quiz_answer);
      sKeys.put("layout/dialog_quiz_login_0", com.dalrenex.timetable2.R.layout.dialog_quiz_login);
      sKeys.put("layout/dialog_quiz_notice_0", com.dalrenex.timetable2.R.layout.dialog_quiz_notice);
      sKeys.put("layout/dialog_square_ad_0", com.dalrenex.timetable2.R.layout.dialog_square_ad);
      sKeys.put("layout/dialog_store_confirm_0", com.dalrenex.timetable2.R.layout.dialog_store_confirm);
      sKeys.put("layout/dialog_store_success_order_0", com.dalrenex.timetable2.R.layout.dialog_store_success_order);
      sKeys.put("layout/dialog_todo_add_0", com.dalrenex.timetable2.R.layout.dialog_todo_add);
      sKeys.put("layout/dialog_todo_calendar_0", com.dalrenex.timetable2.R.layout.dialog_todo_calendar);
      sKeys.put("layout/dialog_todo_cancel_0", com.dalrenex.timetable2.R.layout.dialog_todo_cancel);
      sKeys.put("layout/dialog_todo_delete_0", com.dalrenex.timetable2.R.layout.dialog_todo_delete);
      sKeys.put("layout/dialog_tutorial_0", com.dalrenex.timetable2.R.layout.dialog_tutorial);
      sKeys.put("layout/dialog_two_buttons_0", com.dalrenex.timetable2.R.layout.dialog_two_buttons);
      sKeys.put("layout/dialog_unsupport_0", com.dalrenex.timetable2.R.layout.dialog_unsupport);
      sKeys.put("layout/dialog_urgent_notice_0", com.dalrenex.timetable2.R.layout.dialog_urgent_notice);
      sKeys.put("layout/fragment_booster_notice_dialog_0", com.dalrenex.timetable2.R.layout.fragment_booster_notice_dialog);
      sKeys.put("layout/fragment_cash_station_0", com.dalrenex.timetable2.R.layout.fragment_cash_station);
      sKeys.put("layout/fragment_event_0", com.dalrenex.timetable2.R.layout.fragment_event);
      sKeys.put("layout/fragment_home_0", com.dalrenex.timetable2.R.layout.fragment_home);
      sKeys.put("layout/fragment_lockscreen_0", com.dalrenex.timetable2.R.layout.fragment_lockscreen);
      sKeys.put("layout/fragment_luckybox_guidance_0", com.dalrenex.timetable2.R.layout.fragment_luckybox_guidance);
      sKeys.put("layout/fragment_luckybox_renewal_0", com.dalrenex.timetable2.R.layout.fragment_luckybox_renewal);
      sKeys.put("layout/fragment_minimal_0", com.dalrenex.timetable2.R.layout.fragment_minimal);
      sKeys.put("layout/fragment_news_0", com.dalrenex.timetable2.R.layout.fragment_news);
      sKeys.put("layout/fragment_notice_0", com.dalrenex.timetable2.R.layout.fragment_notice);
      sKeys.put("layout/fragment_notification_list_0", com.dalrenex.timetable2.R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_popular_product_0", com.dalrenex.timetable2.R.layout.fragment_popular_product);
      sKeys.put("layout/fragment_quiz_0", com.dalrenex.timetable2.R.layout.fragment_quiz);
      // Long resource names are kept whole in the key. No length limit or shortening applies, so
      // the full name plus "_0" must be used when looking it up.
      sKeys.put("layout/fragment_quiz_notification_allowance_reward_success_bottom_sheet_0", com.dalrenex.timetable2.R.layout.fragment_quiz_notification_allowance_reward_success_bottom_sheet);
      // This entry and the one above share everything up to the last word. Their keys differ only
      // in "_bottom_sheet_0" versus "_dialog_0".
      sKeys.put("layout/fragment_quiz_notification_allowance_reward_success_dialog_0", com.dalrenex.timetable2.R.layout.fragment_quiz_notification_allowance_reward_success_dialog);
      sKeys.put("layout/fragment_school_0", com.dalrenex.timetable2.R.layout.fragment_school);
      sKeys.put("layout/fragment_store_0", com.dalrenex.timetable2.R.layout.fragment_store);
      sKeys.put("layout/fragment_store_category_0", com.dalrenex.timetable2.R.layout.fragment_store_category);
      sKeys.put("layout/fragment_timestamp_camera_0", com.dalrenex.timetable2.R.layout.fragment_timestamp_camera);
      sKeys.put("layout/fragment_timestamp_gallery_0", com.dalrenex.timetable2.R.layout.fragment_timestamp_gallery);
      sKeys.put("layout/include_news_drawer_banner_0", com.dalrenex.timetable2.R.layout.include_news_drawer_banner);
      sKeys.put("layout/item_booster_invite_status_0", com.dalrenex.timetable2.R.layout.item_booster_invite_status);
      sKeys.put("layout/item_brand_0", com.dalrenex.timetable2.R.layout.item_brand);
      sKeys.put("layout/item_card_background_0", com.dalrenex.timetable2.R.layout.item_card_background);
      sKeys.put("layout/item_cash_detail_0", com.dalrenex.timetable2.R.layout.item_cash_detail);
      sKeys.put("layout/item_debug_manager_0", com.dalrenex.timetable2.R.layout.item_debug_manager);
      sKeys.put("layout/item_enabled_coupon_0", com.dalrenex.timetable2.R.layout.item_enabled_coupon);
      sKeys.put("layout/item_exist_phone_verification_user_0", com.dalrenex.timetable2.R.layout.item_exist_phone_verification_user);
      sKeys.put("layout/item_exist_sns_user_0", com.dalrenex.timetable2.R.layout.item_exist_sns_user);
      sKeys.put("layout/item_fanplus_vote_header_0", com.dalrenex.timetable2.R.layout.item_fanplus_vote_header);
      sKeys.put("layout/item_file_info_0", com.dalrenex.timetable2.R.layout.item_file_info);
      sKeys.put("layout/item_gamble_event_good_0", com.dalrenex.timetable2.R.layout.item_gamble_event_good);
      sKeys.put("layout/item_gamble_good_0", com.dalrenex.timetable2.R.layout.item_gamble_good);
      sKeys.put("layout/item_gamble_winner_profile_0", com.dalrenex.timetable2.R.layout.item_gamble_winner_profile);
      sKeys.put("layout/item_gamble_winning_0", com.dalrenex.timetable2.R.layout.item_gamble_winning);
      sKeys.put("layout/item_gamble_winning_comment_0", com.dalrenex.timetable2.R.layout.item_gamble_winning_comment);
      sKeys.put("layout/item_home_menu_0", com.dalrenex.timetable2.R.layout.item_home_menu);
      sKeys.put("layout/item_livebroadcast_live_now_0", com.dalrenex.timetable2.R.layout.item_livebroadcast_live_now);
      sKeys.put("layout/item_lockscreen_news_menu_0", com.dalrenex.timetable2.R.layout.item_lockscreen_news_menu);
      sKeys.put("layout/item_luckybox_recent_winners_list_0", com.dalrenex.timetable2.R.layout.item_luckybox_recent_winners_list);
      sKeys.put("layout/item_luckybox_type_list_0", com.dalrenex.timetable2.R.layout.item_luckybox_type_list);
      sKeys.put("layout/item_luckybox_winners_list_daily_0", com.dalrenex.timetable2.R.layout.item_luckybox_winners_list_daily);
      sKeys.put("layout/item_luckybox_winners_list_weekly_0", com.dalrenex.timetable2.R.layout.item_luckybox_winners_list_weekly);
      sKeys.put("layout/item_meals_comment_0", com.dalrenex.timetable2.R.layout.item_meals_comment);
      sKeys.put("layout/item_mission_alarm_0", com.dalrenex.timetable2.R.layout.item_mission_alarm);
      sKeys.put("layout/item_mission_alarm_edit_0", com.dalrenex.timetable2.R.layout.item_mission_alarm_edit);
      sKeys.put("layout/item_mission_alarm_recent_winners_list_0", com.dalrenex.timetable2.R.layout.item_mission_alarm_recent_winners_list);
      sKeys.put("layout/item_mission_alarm_register_0", com.dalrenex.timetable2.R.layout.item_mission_alarm_register);
      sKeys.put("layout/item_mission_alarm_ringtone_0", com.dalrenex.timetable2.R.layout.item_mission_alarm_ringtone);
      sKeys.put("layout/item_mission_alarm_set_item_0", com.dalrenex.timetable2.R.layout.item_mission_alarm_set_item);
      sKeys.put("layout/item_news_favorite_app_0", com.dalrenex.timetable2.R.layout.item_news_favorite_app);
      sKeys.put("layout/item_news_launch_apps_0", com.dalrenex.timetable2.R.layout.item_news_launch_apps);
      sKeys.put("layout/item_news_search_0", com.dalrenex.timetable2.R.layout.item_news_search);
      sKeys.put("layout/item_notice_0", com.dalrenex.timetable2.R.layout.item_notice);
      sKeys.put("layout/item_notification_list_0", com.dalrenex.timetable2.R.layout.item_notification_list);
      sKeys.put("layout/item_present_card_image_0", com.dalrenex.timetable2.R.layout.item_present_card_image);
      sKeys.put("layout/item_quiz_recent_winners_list_0", com.dalrenex.timetable2.R.layout.item_quiz_recent_winners_list);
      sKeys.put("layout/item_quiz_winning_0", com.dalrenex.timetable2.R.layout.item_quiz_winning);
      sKeys.put("layout/item_quizlist_0", com.dalrenex.timetable2.R.layout.item_quizlist);
      sKeys.put("layout/item_time_stamp_template_0", com.dalrenex.timetable2.R.layout.item_time_stamp_template);
      sKeys.put("layout/item_winning_board_0", com.dalrenex.timetable2.R.layout.item_winning_board);
      sKeys.put("layout/layout_store_0", com.dalrenex.timetable2.R.layout.layout_store);
      sKeys.put("layout/layout_time_stamp_verticalseekbar_0", com.dalrenex.timetable2.R.layout.layout_time_stamp_verticalseekbar);
      // The template number is part of the resource name and comes before the "_0" suffix. For
      // example, layout_timestamp_template_01 becomes "layout/layout_timestamp_template_01_0". The
      // ten templates 01 to 10 each need their own line. The two-digit form (01, not 1) must match
      // the resource name.
      sKeys.put("layout/layout_timestamp_template_01_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_01);
      sKeys.put("layout/layout_timestamp_template_02_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_02);
      sKeys.put("layout/layout_timestamp_template_03_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_03);
      sKeys.put("layout/layout_timestamp_template_04_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_04);
      sKeys.put("layout/layout_timestamp_template_05_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_05);
      sKeys.put("layout/layout_timestamp_template_06_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_06);
      sKeys.put("layout/layout_timestamp_template_07_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_07);
      sKeys.put("layout/layout_timestamp_template_08_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_08);
      sKeys.put("layout/layout_timestamp_template_09_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_09);
      // Template 10 sorts after 09 only because of the two-digit numbering. With single digits, 10
      // would sort between 1 and 2. Lookup is not affected either way.
      sKeys.put("layout/layout_timestamp_template_10_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_10);
      // From here to the end, entries map list, popup, progress, user and view layouts. Their keys
      // are built the same way as the ones above.
      sKeys.put("layout/list_no_phone_verification_users_0", com.dalrenex.timetable2.R.layout.list_no_phone_verification_users);
      sKeys.put("layout/list_sns_users_0", com.dalrenex.timetable2.R.layout.list_sns_users);
      sKeys.put("layout/listitem_permission_bottom_sheet_0", com.dalrenex.timetable2.R.layout.listitem_permission_bottom_sheet);
      sKeys.put("layout/luckybox_bottom_sheet_dialog_0", com.dalrenex.timetable2.R.layout.luckybox_bottom_sheet_dialog);
      sKeys.put("layout/popup_meals_info_0", com.dalrenex.timetable2.R.layout.popup_meals_info);
      sKeys.put("layout/progress_bar_0", com.dalrenex.timetable2.R.layout.progress_bar);
      sKeys.put("layout/user_logout_0", com.dalrenex.timetable2.R.layout.user_logout);
      sKeys.put("layout/user_withdrawal_0", com.dalrenex.timetable2.R.layout.user_withdrawal);
      sKeys.put("layout/view_cash_sum_0", com.dalrenex.timetable2.R.layout.view_cash_sum);
      sKeys.put("layout/view_checkbox_layout_0", com.dalrenex.timetable2.R.layout.view_checkbox_layout);
      sKeys.put("layout/view_common_top_bar_0", com.dalrenex.timetable2.R.layout.view_common_top_bar);
      sKeys.put("layout/view_exist_user_0", com.dalrenex.timetable2.R.layout.view_exist_user);
      sKeys.put("layout/view_meals_comment_category_select_0", com.dalrenex.timetable2.R.layout.view_meals_comment_category_select);
      sKeys.put("layout/view_news_image_type_0", com.dalrenex.timetable2.R.layout.view_news_image_type);
      sKeys.put("layout/view_news_list_type_0", com.dalrenex.timetable2.R.layout.view_news_list_type);
      sKeys.put("layout/view_present_message_card_0", com.dalrenex.timetable2.R.layout.view_present_message_card);
      sKeys.put("layout/view_present_price_0", com.dalrenex.timetable2.R.layout.view_present_price);
      sKeys.put("layout/view_profile_0", com.dalrenex.timetable2.R.layout.view_profile);
      sKeys.put("layout/view_restricted_features_notice_0", com.dalrenex.timetable2.R.layout.view_restricted_features_notice);
      // As with the other entries, the key copies the resource name exactly as it is spelled in
      // R.layout. Both sides must change together or not at all.
      sKeys.put("layout/view_sns_already_autorized_0", com.dalrenex.timetable2.R.layout.view_sns_already_autorized);
      sKeys.put("layout/view_sns_login_selector_0", com.dalrenex.timetable2.R.layout.view_sns_login_selector);
      sKeys.put("layout/view_toolbar_friends_code_0", com.dalrenex.timetable2.R.layout.view_toolbar_friends_code);
      sKeys.put("layout/view_toolbar_gamble_winning_list_0", com.dalrenex.timetable2.R.layout.view_toolbar_gamble_winning_list);
      sKeys.put("layout/view_toolbar_login_0", com.dalrenex.timetable2.R.layout.view_toolbar_login);
      sKeys.put("layout/view_toolbar_notice_0", com.dalrenex.timetable2.R.layout.view_toolbar_notice);
      sKeys.put("layout/view_toolbar_store_0", com.dalrenex.timetable2.R.layout.view_toolbar_store);
      sKeys.put("layout/view_tooltip_0", com.dalrenex.timetable2.R.layout.view_tooltip);
      // Last entry. The block puts 237 keys in total, which is the capacity passed to the HashMap
      // constructor.
      sKeys.put("layout/view_tooltip_luckybox_back_0", com.dalrenex.timetable2.R.layout.view_tooltip_luckybox_back);
    }
  }

}
