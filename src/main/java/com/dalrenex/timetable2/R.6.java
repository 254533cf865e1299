package com.dalrenex.timetable2;

public final class R {

    public static final class string {

        // Meals
        public static int meals_no_data = 2131887174;
        public static int meals_comment_write_move_category_title = 2131887165;
        public static int meals_like = 2131887170;
        public static int meals_dislike = 2131887167;
        public static int meals_soso = 2131887189;
        public static int meals_morning = 2131887173;
        public static int meals_lunch = 2131887171;
        public static int meals_dinner = 2131887166;
        public static int meals_today_morning = 2131887192;
        public static int meals_today_lunch = 2131887191;
        public static int meals_today_dinner = 2131887190;
        public static int meals_info = 2131887169;
        public static int meals_more_title = 2131887172;
        public static int meals_report = 2131887180;
        public static int meals_report_reason = 2131887183;
        public static int meals_report_nickname = 2131887182;
        public static int meals_report_content = 2131887181;
        public static int meals_share_title = 2131887188;
        public static int meals_share_invite = 2131887187;
        public static int meals_write = 2131887193;
        public static int meals_write_alert_dialog_content = 2131887194;
        public static int meals_write_selected_image_comment = 2131887195;
        public static int meals_report_warning = 2131887184;
        public static int meals_report_warning_title = 2131887186;
        public static int meals_report_warning_desc = 2131887185;
        public static int meals_reply_prev = 2131887178;
        public static int meals_reply_removed = 2131887179;
        public static int meals_reply_guide = 2131887176;
        public static int meals_enabled_guide = 2131887168;
        public static int meals_reply_more = 2131887177;
        public static int meals_reply_edittext_guide = 2131887175;

        // Memo
        public static int memo_hint = 2131887196;
        public static int memo_modify = 2131887197;

        // Menu
        public static int menu_gamble_winning_list = 2131887198;

        // Merge account
        public static int merge_account_sns = 2131887199;
        public static int merge_account_temp = 2131887200;

        // Mezzo media
        public static int mezzo_media_lockscreen_bottom_banner_id = 2131887202;
        public static int mezzo_media_media_code = 2131887203;
        public static int mezzo_media_publisher_code = 2131887204;
        public static int mezzo_media_section_code = 2131887205;
        public static int mezzo_media_store_url = 2131887206;

        // Minimal
        public static int minimal_lockscreen_go_to_sign_up = 2131887207;
        public static int minimal_lockscreen_go_to_sign_up_highlight = 2131887208;
        public static int minimal_signin_dialog = 2131887209;

        // Mission alarm
        public static int mission_alarm_mission_share = 2131887264;
        public static int mission_alarm_mission_limit_time = 2131887257;
        public static int mission_alarm_alarm_ex_time = 2131887212;
        public static int mission_alarm_mission_ex_time = 2131887256;
        public static int mission_alarm_alarm_ex_date = 2131887211;
        public static int mission_alarm_interval = 2131887249;
        public static int mission_alarm_mission_type_and_count = 2131887266;
        public static int mission_alarm_repeat_type_and_count = 2131887324;
        public static int mission_alarm_choice = 2131887230;
        public static int mission_alarm_empty_add_alarm = 2131887238;
        public static int mission_alarm_empty_edit_list = 2131887240;
        public static int mission_alarm_empty_delete_list = 2131887239;
        public static int mission_alarm_choice_count = 2131887231;
        public static int mission_alarm_repeat_item_minute = 2131887316;
        public static int mission_alarm_repeat_item_count = 2131887315;
        public static int mission_alarm_delete = 2131887234;
        public static int mission_alarm_vibrate = 2131887349;
        public static int mission_alarm_ing_mission_description = 2131887247;
        public static int mission_alarm_save = 2131887331;
        public static int mission_alarm_mission = 2131887253;
        public static int mission_alarm_at_re_alarm = 2131887221;
        public static int mission_alarm_holiday_off = 2131887244;
        public static int mission_alarm_re_alarm_date = 2131887299;
        public static int mission_alarm_repeat_count = 2131887312;
        public static int mission_alarm_name_hint = 2131887268;
        public static int mission_alarm_repeat_mission_desc = 2131887318;
        public static int mission_alarm_ring_alarm_recently = 2131887329;
        public static int mission_alarm_fail_load_bell = 2131887243;
        public static int mission_alarm_reward_overflow_bold = 2131887326;
        public static int mission_alarm_not_selected = 2131887270;
        public static int mission_alarm_repeat_tomorrow = 2131887323;
        public static int mission_alarm_mission_no_reward_text = 2131887259;
        public static int mission_alarm_week_mon = 2131887352;
        public static int mission_alarm_off = 2131887291;
        public static int mission_alarm_notification_channel_mission_id = 2131887277;
        public static int mission_alarm_mission_received_point = 2131887260;
        public static int mission_alarm_mission_received_point_yellow = 2131887261;
        public static int mission_alarm_notification_default_description = 2131887282;
        public static int mission_alarm_set_holiday_desc = 2131887335;
        public static int mission_alarm_ring_alarm = 2131887328;
        public static int mission_alarm_touch_off_delay = 2131887346;
        public static int mission_alarm_alarm_time_is_before_or_equal = 2131887213;
        public static int mission_alarm_week_fri = 2131887351;
        public static int mission_alarm_ing_delay = 2131887246;
        public static int mission_alarm_week_wed = 2131887357;
        public static int mission_alarm_week_tue = 2131887356;
        public static int mission_alarm_am = 2131887218;
        public static int mission_alarm_every_day = 2131887241;
        public static int mission_alarm_mission_break_ice = 2131887254;
        public static int mission_alarm_repeat_date = 2131887313;
        public static int mission_alarm_ing_use = 2131887248;
        public static int mission_alarm_repeat_time_space = 2131887321;
        public static int mission_alarm_re_alarm_cancel = 2131887298;
        public static int mission_alarm_notification_name = 2131887289;
        public static int mission_alarm_mission_no_mission = 2131887258;
        public static int mission_alarm_toast_back_pressed_ing_alarm = 2131887340;
        public static int mission_alarm_ring = 2131887327;
        public static int mission_alarm_close_alarm = 2131887233;
        public static int mission_alarm_notification_delay_description_default = 2131887286;
        public static int mission_alarm_notification_default_description_default = 2131887283;
        public static int mission_alarm_not_use = 2131887271;
        public static int mission_alarm_notification_delay_title = 2131887287;
        public static int mission_alarm_drop_down_edit = 2131887236;
        public static int mission_alarm_recent_winners_minute_hour = 2131887302;
        public static int mission_alarm_toast_timestamp_save_image = 2131887343;
        public static int mission_alarm_mission_reward_date = 2131887262;
        public static int mission_alarm_repeat_afternoon = 2131887311;
        public static int mission_alarm_week_sun = 2131887354;
        public static int mission_alarm_reward_overflow = 2131887325;
        public static int mission_alarm_not_intended_mission_finish = 2131887269;
        public static int mission_alarm_notification_description = 2131887288;
        public static int mission_alarm_recent_winners_received_content = 2131887305;
        public static int mission_alarm_repeat_date_not_block = 2131887314;
        public static int mission_alarm_name = 2131887267;
        public static int mission_alarm_recent_winners_minute_minute = 2131887303;
        public static int mission_alarm_mission_success_count = 2131887265;
        public static int mission_alarm_repeat_today = 2131887322;
        public static int mission_alarm_repeat_loop = 2131887317;
        public static int mission_alarm_notification_channel_delay_id = 2131887274;
        public static int mission_alarm_substitute_holiday_off_not = 2131887339;
        public static int mission_alarm_set_mission = 2131887336;
        public static int mission_alarm_recent_time = 2131887300;
        public static int mission_alarm_substitute_holiday = 2131887337;
        public static int mission_alarm_toast_video_ad_out_not_cash = 2131887345;
        public static int mission_alarm_minute_later_repeat = 2131887252;
        public static int mission_alarm_repeat_morning = 2131887319;
        public static int mission_alarm_week_thu = 2131887355;
        public static int mission_alarm_break_ice_desc_content_bottom2 = 2131887223;
        public static int mission_alarm_alert_before_date = 2131887214;
        public static int mission_alarm_tutorial_top_content_bold = 2131887348;
        public static int mission_alarm_mission_reward_time = 2131887263;
        public static int mission_alarm_minute_later = 2131887251;
        public static int mission_alarm_tutorial_top_content = 2131887347;
        public static int mission_alarm_notification_channel_register_name = 2131887281;
        public static int mission_alarm_break_ice_desc_content_bottom1 = 2131887222;
        public static int mission_alarm_recent_winners_minute_day = 2131887301;
        public static int mission_alarm_preview_exit = 2131887297;
        public static int mission_alarm_notification_channel_name = 2131887279;
        public static int mission_alarm_alert_exist_date_time = 2131887215;
        public static int mission_alarm_click_count = 2131887232;
        public static int mission_alarm_notification_channel_mission_name = 2131887278;
        public static int mission_alarm_mission_count_resource = 2131887255;
        public static int mission_alarm_substitute_holiday_off = 2131887338;
        public static int mission_alarm_drop_down_delete = 2131887235;
        public static int mission_alarm_break_ice_desc_content_bottom3 = 2131887225;
        public static int mission_alarm_break_ice_desc_content_top_bold1 = 2131887227;
        public static int mission_alarm_break_ice_desc_content_top_bold2 = 2131887228;
        public static int mission_alarm_repeat = 2131887310;
        public static int mission_alarm_ring_re_alarm_recently = 2131887330;
        public static int mission_alarm_selected_turn_on = 2131887334;
        public static int mission_alarm_alert_not_off_repeat_mission = 2131887216;
        public static int mission_alarm_repeat_time = 2131887320;
        public static int mission_alarm_register_alarm_date = 2131887307;
        public static int mission_alarm_week_sat = 2131887353;
        public static int mission_alarm_list_edit_title = 2131887250;
        public static int mission_alarm_empty = 2131887237;
        public static int mission_alarm_toast_timestamp_save_image_failed = 2131887344;
        public static int mission_alarm_toast_ringtone_not_selected = 2131887342;
        public static int mission_alarm_recent_winners_minute_recent = 2131887304;
        public static int mission_alarm_break_ice_desc_title = 2131887229;
        public static int mission_alarm_notification_title = 2131887290;
        public static int mission_alarm_notification_default_title = 2131887284;
        public static int mission_alarm_week = 2131887350;
        public static int mission_alarm_selected_turn_off = 2131887333;
        public static int mission_alarm_preview_delay_warning = 2131887296;
        public static int mission_alarm_preview_alarm = 2131887295;
        public static int mission_alarm_on = 2131887292;
        public static int mission_alarm_pm = 2131887293;
        public static int mission_alarm_notification_delay_description = 2131887285;
        public static int mission_alarm_selected_delete = 2131887332;
        public static int mission_alarm_break_ice_desc_content_top = 2131887226;
        public static int mission_alarm_register_alarm_all = 2131887306;
        public static int mission_alarm_all = 2131887217;
        public static int mission_alarm_register_alarm_time = 2131887309;
        public static int mission_alarm_after_a_moment = 2131887210;
        public static int mission_alarm_am_kr = 2131887219;
        public static int mission_alarm_at = 2131887220;
        public static int mission_alarm_break_ice_desc_content_bottom2_bold = 2131887224;
        public static int mission_alarm_every_week = 2131887242;
        public static int mission_alarm_ing_alarm_repeat_count = 2131887245;
        public static int mission_alarm_notification_channel_alarm_id = 2131887272;
        public static int mission_alarm_notification_channel_alarm_name = 2131887273;
        public static int mission_alarm_notification_channel_delay_name = 2131887275;
        public static int mission_alarm_notification_channel_id = 2131887276;
        public static int mission_alarm_notification_channel_register_id = 2131887280;
        public static int mission_alarm_pm_kr = 2131887294;
        public static int mission_alarm_register_alarm_minute = 2131887308;
        public static int mission_alarm_toast_hard_lock_ing_mission = 2131887341;

        // Mixing
        public static int mixing = 2131887358;

        // Modify timetable
        public static int modify_timetable_name = 2131887359;

        // Momento
        public static int momento_native_low_50_unit_id = 2131887369;
        public static int momento_native_unit_id = 2131887373;
        public static int momento_native_low_unit_id = 2131887372;
        public static int momento_native_50_unit_id = 2131887367;
        public static int momento_50height_news_unit_id = 2131887361;
        public static int momento_50height_unit_id = 2131887362;
        public static int momento_50height_unit_id_new = 2131887363;
        public static int momento_native_v2_unit_id = 2131887376;
        public static int momento_native_unit_id_new = 2131887374;
        public static int momento_native_weather_unit_id = 2131887377;
        public static int momento_native_usage_time_unit_id = 2131887375;
        public static int momento_large_weather_unit_id = 2131887366;
        public static int momento_large_usage_time_unit_id = 2131887365;
        public static int momento_native_drawer_unit_id = 2131887368;
        public static int momento_native_low_drawer_unit_id = 2131887371;
        public static int momento_video_unit_id = 2131887380;
        public static int momento_video_test_unit_id = 2131887379;
        public static int momento_square_ad_unit_id = 2131887378;
        public static int momento_100gheight_unit_id = 2131887360;
        public static int momento_native_low_app_unit_id = 2131887370;
        public static int momento_app_id = 2131887364;

        // Miscellaneous
        public static int monday = 2131887381;
        public static int month = 2131887382;
        public static int more = 2131887383;

        // My cash
        public static int my_cash_detail_item_challenge_default_title = 2131887420;
        public static int my_cash_detail_list_empty = 2131887421;
        public static int my_cash_detail_title = 2131887422;
        public static int my_cash_detail_total_cash_count = 2131887423;
        public static int my_cash_detail_total_cash_title = 2131887424;
        public static int my_cash_item_cash_count_minus = 2131887425;
        public static int my_cash_item_cash_count_plus = 2131887426;
        public static int my_cash_item_title_etc = 2131887427;
        public static int my_cash_menu_title_cash_gamble = 2131887428;
        public static int my_cash_menu_title_cash_station = 2131887429;
        public static int my_cash_menu_title_challenge = 2131887430;
        public static int my_cash_menu_title_fail_hard_lock = 2131887431;
        public static int my_cash_menu_title_fan_vote = 2131887432;
        public static int my_cash_menu_title_gamble = 2131887433;
        public static int my_cash_menu_title_invite_friends = 2131887434;
        public static int my_cash_menu_title_lock_screen = 2131887435;
        public static int my_cash_menu_title_lucky_box = 2131887436;
        public static int my_cash_menu_title_mission_alarm = 2131887437;
        public static int my_cash_menu_title_naver_pay_roulette = 2131887438;
        public static int my_cash_menu_title_quiz = 2131887439;
        public static int my_cash_menu_title_shopping = 2131887440;
        public static int my_cash_menu_title_write_exam = 2131887441;
        public static int my_cash_menu_title_write_lecture = 2131887442;

        // Miscellaneous remaining
        public static int my_code = 2131887443;
        public static int my_mission = 2131887444;
        public static int mycash = 2131887445;
        public static int mycash_dialog_title_fail_lock = 2131887446;
        public static int mycash_dialog_title_gamble = 2131887447;
        public static int mycash_dialog_title_gamble_cash = 2131887448;
        public static int mycash_dialog_title_invite_friend = 2131887449;
        public static int mycash_dialog_title_lock_screen = 2131887450;
        public static int mycash_dialog_title_lucky_box = 2131887451;
        public static int mycash_dialog_title_missionalarm = 2131887452;
        public static int mycash_dialog_title_quiz = 2131887453;
        public static int mycash_dialog_title_shopping = 2131887454;
        public static int mycash_dialog_title_vote = 2131887455;
        public static int mycoupon = 2131887456;
        public static int mypage_settings = 2131887457;
        public static int name_txt = 2131887458;

        // Naver
        public static int naver_client_id = 2131887462;
        public static int naver_client_secret = 2131887463;
        public static int naver_opneapi_url = 2131887464;
        public static int naver_pay_already_register_account = 2131887465;
        public static int naver_pay_cash_only_used_on_one_account = 2131887466;
        public static int naver_pay_number_transfer_completed = 2131887467;
        public static int naver_pay_which_account_register_number = 2131887468;

        // Need permission
        public static int need_permission_download_public_timetable = 2131887476;
        public static int need_permission_n_storage = 2131887477;
        public static int need_permission_storage = 2131887478;
        public static int need_permission_title = 2131887479;

        // Additional miscellaneous
        public static int need_timetable_sync = 2131887480;
        public static int need_to_update_dialog_desc = 2131887481;
        public static int need_to_update_dialog_do_update_btn = 2131887482;
        public static int need_to_update_dialog_title = 2131887483;
        public static int network_error_please_retry = 2131887484;
        public static int network_error_try_cs = 2131887485;
        public static int never_remind = 2131887486;
        public static int never_show_alert = 2131887487;
        public static int new_feature = 2131887488;
        public static int news_title = 2131887489;
        public static int newspic_navtile = 2131887490;
        public static int next = 2131887491;
        public static int next_day = 2131887492;

        // Nimbus
        public static int nimbus_api_key = 2131887494;
        public static int nimbus_meta_app_id = 2131887496;
        public static int nimbus_publisher_key = 2131887498;
        public static int nimbus_square_position = 2131887499;

        // N miscellaneous
        public static int nim = 2131887493;
        public static int no = 2131887501;
        public static int no_event = 2131887502;
        public static int no_have_my_archive = 2131887503;
        public static int no_have_my_comment = 2131887504;
        public static int no_have_my_reply = 2131887505;
        public static int no_same_time = 2131887506;

        // Non-use time statistics
        public static int non_use_time_statistics_gift_description = 2131887507;
        public static int non_use_time_statistics_go_to_gift = 2131887508;
        public static int non_use_time_statistics_network_error = 2131887509;
        public static int non_use_time_statistics_purchase_product_description = 2131887510;
        public static int non_use_time_statistics_purchase_product_user_point = 2131887511;
        public static int non_use_time_statistics_seven_days_time_description = 2131887512;
        public static int non_use_time_statistics_time = 2131887513;
        public static int non_use_time_statistics_time_description_highlight = 2131887514;
        public static int non_use_time_statistics_title = 2131887515;
        public static int non_use_time_statistics_today_collect_cash_description = 2131887516;
        public static int non_use_time_statistics_today_collect_cash_description_default = 2131887517;
        public static int non_use_time_statistics_today_time_description = 2131887518;
        public static int none = 2131887519;
        public static int not_earn_cash = 2131887520;
        public static int not_earn_cash2 = 2131887521;
        public static int not_earn_cash3 = 2131887522;

        // Note & notice
        public static int note = 2131887524;
        public static int noti_desc_day1 = 2131887525;
        public static int noti_desc_day3 = 2131887526;
        public static int noti_desc_day5 = 2131887527;
        public static int noti_icon_alarm_text = 2131887528;
        public static int noti_icon_luckybox_text = 2131887529;
        public static int noti_title_day1 = 2131887530;
        public static int noti_title_day3 = 2131887531;
        public static int noti_title_day5 = 2131887532;
        public static int notice_default_urgent = 2131887533;
        public static int notice_desc = 2131887534;
        public static int notice_for_phone_number_for_sign_up = 2131887535;
        public static int notice_ok = 2131887536;
        public static int notice_urgent = 2131887537;
        public static int notification = 2131887538;
        public static int notification_permission_denied_notice_description = 2131887539;
        public static int notification_permission_denied_notice_title = 2131887540;

        // Off & offerwall
        public static int off = 2131887544;
        public static int off_1 = 2131887545;
        public static int off_2 = 2131887546;
        public static int off_3 = 2131887547;
        public static int off_4 = 2131887548;
        public static int off_5 = 2131887549;
        public static int offerwall_failed_init = 2131887550;
        public static int offerwall_popup_subtitle = 2131887551;
        public static int offerwall_popup_title = 2131887552;
        public static int offerwall_private_terms_cancel = 2131887553;
        public static int offerwall_private_terms_confirm = 2131887554;
        public static int offerwall_private_terms_description = 2131887555;
        public static int offerwall_private_terms_title = 2131887556;

        // On & overlay
        public static int on = 2131887565;
        public static int overlay_desc = 2131887566;
        public static int overlay_notification_message = 2131887567;

        // Page text
        public static int page1_text1 = 2131887568;
        public static int page1_text2 = 2131887569;
        public static int page4_text1 = 2131887570;
        public static int page4_text2 = 2131887571;
        public static int page4_text3 = 2131887572;
        public static int page5_text1 = 2131887573;
        public static int page5_text2 = 2131887574;
        public static int page6_text1 = 2131887575;
        public static int page6_text2 = 2131887576;
        public static int page_cashinfo_luckybox_desc = 2131887577;
        public static int page_cashinfo_luckybox_title = 2131887578;
        public static int page_invite_text1 = 2131887579;
        public static int page_invite_text2 = 2131887580;
        public static int page_locking_text1 = 2131887581;
        public static int page_locking_text2 = 2131887582;
        public static int page_missionalarm_text1 = 2131887583;
        public static int page_missionalarm_text2 = 2131887584;
        public static int page_quiz_text1 = 2131887585;
        public static int page_quiz_text2 = 2131887586;

        // Permission
        public static int permission_all_agreement_new = 2131887593;
        public static int permission_camera_desc = 2131887594;
        public static int permission_close = 2131887595;
        public static int permission_location_checkbox_description = 2131887596;
        public static int permission_location_checkbox_detail = 2131887597;
    }
}
