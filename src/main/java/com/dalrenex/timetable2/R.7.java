package com.dalrenex.timetable2;

public final class R {
    
    public static final class string {
        public static int unsupport_button = 2131888201;
        public static int unsupport_title = 2131888202;
        public static int until = 2131888203;
        public static int updateMessage = 2131888204;
        public static int update_current_version = 2131888205;
        public static int update_onestore_uninstalled = 2131888206;
        public static int update_popup_btn_text = 2131888207;
        public static int update_popup_content = 2131888208;
        public static int update_popup_content2 = 2131888209;
        public static int update_popup_title = 2131888210;
        public static int update_recent_version = 2131888211;
        public static int usage_time_avg_all = 2131888213;
        public static int usage_time_avg_me = 2131888214;
        public static int usage_time_calculation = 2131888215;
        public static int usage_time_daily = 2131888216;
        public static int usage_time_fri = 2131888217;
        public static int usage_time_hour_min = 2131888218;
        public static int usage_time_mon = 2131888219;
        public static int usage_time_percentage = 2131888220;
        public static int usage_time_permission_toast_content = 2131888221;
        public static int usage_time_sat = 2131888222;
        public static int usage_time_sun = 2131888223;
        public static int usage_time_thu = 2131888224;
        public static int usage_time_title = 2131888225;
        public static int usage_time_tue = 2131888226;
        public static int usage_time_wed = 2131888227;
        public static int usage_time_weekly = 2131888228;
        public static int usage_time_weekly_date_to_date = 2131888229;
        public static int usage_time_weekly_day_avg = 2131888230;
        public static int used_coupons = 2131888232;
        public static int user = 2131888233;
        public static int user_signin_footer_agreement_personal_data = 2131888234;
        public static int walkthrough_calendar_choose = 2131888238;
        public static int walkthrough_calendar_description = 2131888239;
        public static int walkthrough_calendar_next = 2131888240;
        public static int warring = 2131888241;
        public static int weather_denied_permission_guide1 = 2131888243;
        public static int weather_denied_permission_guide2 = 2131888244;
        public static int weather_denied_permission_guide_btn = 2131888245;
        public static int weather_denied_permission_guide_title = 2131888246;
        public static int weather_fine_dust = 2131888247;
        public static int weather_fine_particulate_matter = 2131888248;
        public static int weather_more = 2131888249;
        public static int weather_refresh = 2131888250;
        public static int weather_share = 2131888251;
        public static int wednesday = 2131888252;
        public static int week_fri = 2131888253;
        public static int week_mon = 2131888254;
        public static int week_sat = 2131888255;
        public static int week_sun = 2131888256;
        public static int week_thu = 2131888257;
        public static int week_tue = 2131888258;
        public static int week_wed = 2131888259;
        public static int widget_hours = 2131888260;
        public static int winter = 2131888261;
        public static int withdrawal = 2131888262;
        public static int withdrawal_complete = 2131888263;
        public static int withdrawal_info1 = 2131888264;
        public static int withdrawal_info1_1 = 2131888265;
        public static int withdrawal_info2 = 2131888266;
        public static int withdrawal_info2_1 = 2131888267;
        public static int withdrawal_info3 = 2131888268;
        public static int withdrawal_info3_1 = 2131888269;
        public static int withdrawal_point = 2131888270;
        public static int withdrawal_reason = 2131888271;
        public static int withdrawal_reason_1 = 2131888272;
        public static int withdrawal_reason_2 = 2131888273;
        public static int withdrawal_reason_3 = 2131888274;
        public static int withdrawal_reason_4 = 2131888275;
        public static int withdrawal_reason_5 = 2131888276;
        public static int withdrawal_service = 2131888277;
        public static int withdrawal_service_2 = 2131888278;
        public static int withdrawal_service_4 = 2131888279;
        public static int withdrawal_success = 2131888280;
        public static int withdrawal_success_desc = 2131888281;
        public static int withdrawal_warning = 2131888282;
        public static int woman = 2131888283;
        public static int write_archive = 2131888284;
        public static int write_comment = 2131888285;
        public static int write_reply = 2131888286;
        public static int xarvis_app_key_debug = 2131888298;
        public static int xarvis_app_key_release = 2131888299;
        public static int year = 2131888352;
        public static int yes = 2131888353;
        public static int you_need_to_login_to_buy = 2131888355;
        public static int youtube_player_html = 2131888356;

        private string() {}
    }

    public static final class style {
        public static int AppTheme_NoActionbar = 2131951663;
        public static int AppTheme_Picker = 2131951664;
        public static int BottomSheetDialog = 2131951927;
        public static int BottomSheetDialogStyle = 2131951928;
        public static int CommonNavigationBackButton = 2131951933;
        public static int CommonNavigationBackButtonWhite = 2131951934;
        public static int CustomActionBarTheme = 2131951935;
        public static int CustomActionBarTheme_FullScreen = 2131951936;
        public static int DebugManager = 2131951941;
        public static int DebugManager_Content = 2131951942;
        public static int DebugManager_Content_Main = 2131951943;
        public static int DebugManager_Content_Sub = 2131951944;
        public static int DialogActivity = 2131951945;
        public static int FullWindowDialog = 2131951952;
        public static int List_Main = 2131951960;
        public static int List_Sub = 2131951961;
        public static int List_Sub2 = 2131951962;
        public static int LockScreenNotification = 2131951963;
        public static int LockScreenNotification_BadgeText = 2131951964;
        public static int LockScreenNotification_Container = 2131951965;
        public static int LockScreenNotification_Divider = 2131951966;
        public static int LockScreenNotification_Icon = 2131951967;
        public static int LockScreenNotification_NewBadge = 2131951968;
        public static int LockScreenNotification_RelativeLayoutContainer = 2131951969;
        public static int LockScreenNotification_Text = 2131951970;
        public static int LockScreenNotification_Text_Dark = 2131951971;
        public static int LockingPopupAnimation = 2131951972;
        public static int LockingStartDialogTheme = 2131951973;
        public static int MealsCollapsedAppBar = 2131951994;
        public static int MealsExpandedAppBar = 2131951995;
        public static int MoveTopFloatingIcon = 2131952039;
        public static int MyActionBar = 2131952040;
        public static int MyActionBarTabText = 2131952041;
        public static int MyActionBarTitleText = 2131952042;
        public static int Nav_Title = 2131952043;
        public static int NoTitleDialog = 2131952046;
        public static int NoticesDialog = 2131952047;
        public static int NotificationSetting = 2131952048;
        public static int NotificationSetting_Item = 2131952049;
        public static int NotificationSetting_Item_Container = 2131952050;
        public static int NotificationSetting_Item_Divider = 2131952051;
        public static int NotificationSetting_Item_Sub_Container = 2131952052;
        public static int NotificationSetting_Item_Sub_Title = 2131952053;
        public static int NotificationSetting_Item_Switch = 2131952054;
        public static int NotificationSetting_Item_Title = 2131952055;
        public static int OfferwallDialog = 2131952064;
        public static int PresentLabelBold = 2131952110;
        public static int SpinnerTimePicker = 2131952182;
        public static int TabText = 2131952204;
        public static int ThemeOverlay_TimePicker = 2131952556;
        public static int Theme_AppTheme = 2131952373;
        public static int Theme_Dialog_Full = 2131952558;
        public static int TicketDialog = 2131952559;
        public static int TimeStampTabTextAppearance = 2131952560;
        public static int TransparentActivity = 2131952561;
        public static int UsageTime = 2131952563;
        public static int UsageTime_Date = 2131952564;
        public static int UsageTime_Date_Arrow = 2131952565;
        public static int UsageTime_Date_Arrow_Left = 2131952566;
        public static int UsageTime_Date_Arrow_Right = 2131952567;
        public static int UsageTime_Date_DateText = 2131952568;
        public static int UsageTime_Date_TodayImg = 2131952569;
        public static int UsageTime_Share = 2131952570;
        public static int UsageTime_UsageTimeText = 2131952571;
        public static int UsageTime_Weekly = 2131952572;
        public static int UsageTime_Weekly_Bar = 2131952573;
        public static int UsageTime_Weekly_Bar_Base = 2131952574;
        public static int UsageTime_Weekly_Bar_Gage = 2131952575;
        public static int UsageTime_Weekly_Container = 2131952576;
        public static int UsageTime_Weekly_TimeText = 2131952577;
        public static int UsageTime_Weekly_WeekText = 2131952578;
        public static int Widget_CalendarView_Custom = 2131952652;
        public static int bottomSheetDialogTransparent = 2131952928;
        public static int coursedetail_item = 2131952961;
        public static int lockscreenView = 2131952962;

        private style() {}
    }

    public static final class styleable {
        public static int[] CheckableLinearLayout = { 2130968858 };
        public static int CheckableLinearLayout_checkable = 0;
        public static int[] CircleImageView = {
            2130968898, 2130968899, 2130968900, 2130968901, 2130968902
        };
        public static int CircleImageView_civ_border_color = 0;
        public static int CircleImageView_civ_border_overlay = 1;
        public static int CircleImageView_civ_border_width = 2;
        public static int CircleImageView_civ_circle_background_color = 3;
        public static int CircleImageView_civ_fill_color = 4;
        public static int[] CirclePageIndicator = {
            16842948, 2130968852, 2130969238, 2130969699, 2130969765, 2130969861, 2130969891, 2130969892
        };
        public static int CirclePageIndicator_android_orientation = 0;
        public static int CirclePageIndicator_centered = 1;
        public static int CirclePageIndicator_fillColor = 2;
        public static int CirclePageIndicator_pageColor = 3;
        public static int CirclePageIndicator_radius = 4;
        public static int CirclePageIndicator_snap = 5;
        public static int CirclePageIndicator_strokeColor = 6;
        public static int CirclePageIndicator_strokeWidth = 7;
        public static int[] CustomTextViewStyle = { 2130969108, 2130969119 };
        public static int CustomTextViewStyle_customBackgroundResource = 0;
        public static int CustomTextViewStyle_customTextColor = 1;
        public static int[] CustomTooltipView = { 2130969826, 2130969827 };
        public static int CustomTooltipView_setTooltipIconRes = 0;
        public static int CustomTooltipView_setTooltipText = 1;
        public static int[] LinePageIndicator = {
            2130968852, 2130969293, 2130969480, 2130969821, 2130969892, 2130970134
        };
        public static int LinePageIndicator_centered = 0;
        public static int LinePageIndicator_gapWidth = 1;
        public static int LinePageIndicator_lineWidth = 2;
        public static int LinePageIndicator_selectedColor = 3;
        public static int LinePageIndicator_strokeWidth = 4;
        public static int LinePageIndicator_unselectedColor = 5;
        public static int[] MaxHeightRecyclerView = { 2130969573 };
        public static int MaxHeightRecyclerView_max_height = 0;
        public static int[] NiceSpinner = { 2130968685, 2130969306 };
        public static int NiceSpinner_arrowTint = 0;
        public static int NiceSpinner_hideArrow = 1;
        public static int[] OutLineTextView = { 2130970023, 2130970024 };
        public static int OutLineTextView_textStrokeColor = 0;
        public static int OutLineTextView_textStrokeWidth = 1;
        public static int[] RippleViewBackground = {
            2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776
        };
        public static int RippleViewBackground_rb_color = 0;
        public static int RippleViewBackground_rb_duration = 1;
        public static int RippleViewBackground_rb_radius = 2;
        public static int RippleViewBackground_rb_rippleAmount = 3;
        public static int RippleViewBackground_rb_scale = 4;
        public static int RippleViewBackground_rb_strokeWidth = 5;
        public static int RippleViewBackground_rb_type = 6;
        public static int[] TimeStampVerticalSeekBar = {
            16842996, 16842997, 2130970159, 2130970160, 2130970161, 2130970162, 2130970163, 2130970164, 2130970165, 2130970166,
            2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172, 2130970173, 2130970174, 2130970175,
            2130970176, 2130970177, 2130970178
        };
        public static int TimeStampVerticalSeekBar_android_layout_height = 1;
        public static int TimeStampVerticalSeekBar_android_layout_width = 0;
        public static int TimeStampVerticalSeekBar_vsb_bar_background = 2;
        public static int TimeStampVerticalSeekBar_vsb_bar_background_gradient_end = 3;
        public static int TimeStampVerticalSeekBar_vsb_bar_background_gradient_start = 4;
        public static int TimeStampVerticalSeekBar_vsb_bar_corner_radius = 5;
        public static int TimeStampVerticalSeekBar_vsb_bar_progress = 6;
        public static int TimeStampVerticalSeekBar_vsb_bar_progress_gradient_end = 7;
        public static int TimeStampVerticalSeekBar_vsb_bar_progress_gradient_start = 8;
        public static int TimeStampVerticalSeekBar_vsb_bar_width = 9;
        public static int TimeStampVerticalSeekBar_vsb_click_to_set_progress = 10;
        public static int TimeStampVerticalSeekBar_vsb_max_placeholder_position = 11;
        public static int TimeStampVerticalSeekBar_vsb_max_placeholder_src = 12;
        public static int TimeStampVerticalSeekBar_vsb_max_value = 13;
        public static int TimeStampVerticalSeekBar_vsb_min_placeholder_position = 14;
        public static int TimeStampVerticalSeekBar_vsb_min_placeholder_src = 15;
        public static int TimeStampVerticalSeekBar_vsb_progress = 16;
        public static int TimeStampVerticalSeekBar_vsb_show_thumb = 17;
        public static int TimeStampVerticalSeekBar_vsb_thumb_container_corner_radius = 18;
        public static int TimeStampVerticalSeekBar_vsb_thumb_container_tint = 19;
        public static int TimeStampVerticalSeekBar_vsb_thumb_placeholder_src = 20;
        public static int TimeStampVerticalSeekBar_vsb_use_thumb_to_set_progress = 21;
        public static int[] TitlePageIndicator = {
            16842901, 16842904, 2130968905, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969820,
            2130969821, 2130970078, 2130970092
        };
        public static int TitlePageIndicator_android_textColor = 1;
        public static int TitlePageIndicator_android_textSize = 0;
        public static int TitlePageIndicator_clipPadding = 2;
        public static int TitlePageIndicator_footerColor = 3;
        public static int TitlePageIndicator_footerIndicatorHeight = 4;
        public static int TitlePageIndicator_footerIndicatorStyle = 5;
        public static int TitlePageIndicator_footerIndicatorUnderlinePadding = 6;
        public static int TitlePageIndicator_footerLineHeight = 7;
        public static int TitlePageIndicator_footerPadding = 8;
        public static int TitlePageIndicator_selectedBold = 9;
        public static int TitlePageIndicator_selectedColor = 10;
        public static int TitlePageIndicator_titlePadding = 11;
        public static int TitlePageIndicator_topPadding = 12;
        public static int[] UnderlinePageIndicator = { 2130969229, 2130969231, 2130969232, 2130969821 };
        public static int UnderlinePageIndicator_fadeDelay = 0;
        public static int UnderlinePageIndicator_fadeLength = 1;
        public static int UnderlinePageIndicator_fades = 2;
        public static int UnderlinePageIndicator_selectedColor = 3;
        public static int[] ViewPagerIndicator = {
            2130970154, 2130970155, 2130970156, 2130970157, 2130970158
        };
        public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 1;
        public static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 2;
        public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 4;
        public static int[] com_mapps_android_view_AdView = {
            2130968706, 2130969497, 2130969598, 2130969757, 2130969812
        };
        public static int com_mapps_android_view_AdView_backgroundStretch = 0;
        public static int com_mapps_android_view_AdView_locationType = 1;
        public static int com_mapps_android_view_AdView_mediaCode = 2;
        public static int com_mapps_android_view_AdView_publisherCode = 3;
        public static int com_mapps_android_view_AdView_sectionCode = 4;
        public static int[] com_mapps_android_view_EndingAdView = { 2130969519, 2130969690, 2130969802 };
        public static int com_mapps_android_view_EndingAdView_mCode = 0;
        public static int com_mapps_android_view_EndingAdView_pCode = 1;
        public static int com_mapps_android_view_EndingAdView_sCode = 2;

        private styleable() {}
    }

    public static final class xml {
        public static int appwidget3_provider = 2132082688;
        public static int appwidget4_provider = 2132082689;
        public static int appwidget4hd_provider = 2132082690;
        public static int appwidget5_provider = 2132082691;
        public static int appwidget_list_large_provider = 2132082692;
        public static int appwidget_list_small_provider = 2132082693;
        public static int appwidget_list_today_provider = 2132082694;
        public static int appwidget_provider_timetable = 2132082695;
        public static int appwidget_provider_timetable_horizontal_info = 2132082696;
        public static int file_path = 2132082697;
        public static int network_security_config = 2132082700;
        public static int provider_paths = 2132082701;
        public static int remote_config_defaults = 2132082702;

        private xml() {}
    }
}
