package com.dalrenex.timetable2;

// Resource id constants for animations, arrays, attributes, colors, dimensions and drawables.
public final class R {

    private R () {}


  public static final class anim {
    public static int anim_cash_box_bounce=0x7f01000f;
    public static int anim_clockwise_rotation_180=0x7f010010;
    public static int anim_rotate_infinite=0x7f010011;
    public static int center_scale=0x7f01001f;
    public static int fade_in=0x7f010025;
    public static int fade_in_center=0x7f010026;
    public static int fade_in_left=0x7f010027;
    public static int fade_in_left_bottom=0x7f010028;
    public static int fade_out=0x7f010029;
    public static int fade_out_cash=0x7f01002a;
    public static int fade_out_center=0x7f01002b;
    public static int fade_out_right_top=0x7f01002c;
    public static int flip_in_up=0x7f01002d;
    public static int flip_out_down=0x7f01002e;
    public static int item_animation_fall_down_fast=0x7f010035;
    public static int layout_animation_fall_down_fast=0x7f010036;
    public static int none=0x7f010041;
    public static int slide_down_animation=0x7f010043;
    public static int slide_in_bottom=0x7f010044;
    public static int slide_in_left=0x7f010045;
    public static int slide_in_right=0x7f010046;
    public static int slide_in_top=0x7f010047;
    public static int slide_out_bottom=0x7f01004a;
    public static int slide_out_right=0x7f01004d;
    public static int slide_out_top=0x7f01004e;
    public static int stay_still=0x7f010051;
    private anim() {}
  }

  public static final class array {
    public static int alarm_name=0x7f030003;
    public static int lockscreen_off=0x7f030007;
    private array() {}
  }

  public static final class attr {
    public static int arrowTint=0x7f04006d;
    public static int backgroundStretch=0x7f040082;
    public static int centered=0x7f040114;
    public static int checkable=0x7f04011a;
    public static int civ_border_color=0x7f040142;
    public static int civ_border_overlay=0x7f040143;
    public static int civ_border_width=0x7f040144;
    public static int civ_fill_color=0x7f040146;
    public static int clipPadding=0x7f040149;
    public static int customBackgroundResource=0x7f040214;
    public static int customTextColor=0x7f04021f;
    public static int fadeDelay=0x7f04028d;
    public static int fadeLength=0x7f04028f;
    public static int fades=0x7f040290;
    public static int fillColor=0x7f040296;
    public static int footerColor=0x7f0402c2;
    public static int footerIndicatorHeight=0x7f0402c3;
    public static int footerIndicatorStyle=0x7f0402c4;
    public static int footerIndicatorUnderlinePadding=0x7f0402c5;
    public static int footerLineHeight=0x7f0402c6;
    public static int footerPadding=0x7f0402c7;
    public static int gapWidth=0x7f0402cd;
    public static int hideArrow=0x7f0402da;
    public static int lineWidth=0x7f040388;
    public static int locationType=0x7f040399;
    public static int mCode=0x7f0403af;
    public static int max_height=0x7f0403e5;
    public static int mediaCode=0x7f0403fe;
    public static int pCode=0x7f04045a;
    public static int pageColor=0x7f040463;
    public static int publisherCode=0x7f04049d;
    public static int radius=0x7f0404a5;
    public static int rb_color=0x7f0404aa;
    public static int rb_duration=0x7f0404ab;
    public static int rb_radius=0x7f0404ac;
    public static int rb_rippleAmount=0x7f0404ad;
    public static int rb_scale=0x7f0404ae;
    public static int rb_strokeWidth=0x7f0404af;
    public static int rb_type=0x7f0404b0;
    public static int sCode=0x7f0404ca;
    public static int sectionCode=0x7f0404d4;
    public static int selectedBold=0x7f0404dc;
    public static int selectedColor=0x7f0404dd;
    public static int setTooltipIconRes=0x7f0404e2;
    public static int setTooltipText=0x7f0404e3;
    public static int snap=0x7f040505;
    public static int strokeColor=0x7f040523;
    public static int strokeWidth=0x7f040524;
    public static int textStrokeColor=0x7f0405a7;
    public static int textStrokeWidth=0x7f0405a8;
    public static int titlePadding=0x7f0405de;
    public static int topPadding=0x7f0405ec;
    public static int unselectedColor=0x7f040616;
    public static int vpiCirclePageIndicatorStyle=0x7f04062a;
    public static int vpiLinePageIndicatorStyle=0x7f04062b;
    public static int vpiTabPageIndicatorStyle=0x7f04062c;
    public static int vpiTitlePageIndicatorStyle=0x7f04062d;
    public static int vpiUnderlinePageIndicatorStyle=0x7f04062e;
    public static int vsb_bar_background=0x7f04062f;
    public static int vsb_bar_background_gradient_end=0x7f040630;
    public static int vsb_bar_background_gradient_start=0x7f040631;
    public static int vsb_bar_corner_radius=0x7f040632;
    public static int vsb_bar_progress=0x7f040633;
    public static int vsb_bar_progress_gradient_end=0x7f040634;
    public static int vsb_bar_progress_gradient_start=0x7f040635;
    public static int vsb_bar_width=0x7f040636;
    public static int vsb_click_to_set_progress=0x7f040637;
    public static int vsb_max_placeholder_position=0x7f040638;
    public static int vsb_max_placeholder_src=0x7f040639;
    public static int vsb_max_value=0x7f04063a;
    public static int vsb_min_placeholder_position=0x7f04063b;
    public static int vsb_min_placeholder_src=0x7f04063c;
    public static int vsb_progress=0x7f04063d;
    public static int vsb_show_thumb=0x7f04063e;
    public static int vsb_thumb_container_corner_radius=0x7f04063f;
    public static int vsb_thumb_container_tint=0x7f040640;
    public static int vsb_thumb_placeholder_src=0x7f040641;
    public static int vsb_use_thumb_to_set_progress=0x7f040642;
    private attr() {}
  }

  public static final class color {
    public static int back_appwidget=0x7f060042;
    public static int background=0x7f060043;
    public static int background_card_timestamp_black=0x7f060044;
    public static int background_card_timestamp_white=0x7f060045;
    public static int background_timestamp_thumbnail=0x7f06004a;
    public static int background_toast_dialog=0x7f06004b;
    public static int black=0x7f06004c;
    public static int blackColor=0x7f06004d;
    public static int black_overlay=0x7f06004e;
    public static int btn_gray_background=0x7f060059;
    public static int c_048bf1=0x7f06005c;
    public static int c_21000000=0x7f06005d;
    public static int c_8c000000=0x7f06005e;
    public static int cash_list_item_clicked=0x7f060065;
    public static int code_invalid=0x7f060067;
    public static int col_00a5ff=0x7f060068;
    public static int col_03_rect=0x7f060069;
    public static int col_105_rect=0x7f06006a;
    public static int col_424242=0x7f06006b;
    public static int col_nav_bg=0x7f06006c;
    public static int col_nav_text=0x7f06006d;
    public static int col_tab_week_text=0x7f06006e;
    public static int col_tab_week_text2=0x7f06006f;
    public static int colorPrimary=0x7f060070;
    public static int colorRed=0x7f060071;
    public static int colorTextYellow=0x7f060072;
    public static int color_00000000=0x7f060073;
    public static int color_0092ff=0x7f060074;
    public static int color_009bff=0x7f060075;
    public static int color_00a5ff=0x7f060076;
    public static int color_00bd60=0x7f060077;
    public static int color_00ffffff=0x7f060078;
    public static int color_048bf1=0x7f060079;
    public static int color_1877f2=0x7f06007a;
    public static int color_1c1d22=0x7f06007b;
    public static int color_2e2e2e=0x7f06007c;
    public static int color_33000000=0x7f06007d;
    public static int color_333330=0x7f06007e;
    public static int color_333333=0x7f06007f;
    public static int color_33_b2=0x7f060080;
    public static int color_35a7f0=0x7f060081;
    public static int color_3e3e3e=0x7f060082;
    public static int color_40000000=0x7f060083;
    public static int color_4a4a4a=0x7f060084;
    public static int color_4a4c4f=0x7f060085;
    public static int color_52bcff=0x7f060086;
    public static int color_62979797=0x7f060087;
    public static int color_66000000=0x7f060088;
    public static int color_666660=0x7f060089;
    public static int color_666666=0x7f06008a;
    public static int color_66ffffff=0x7f06008b;
    public static int color_6e6e6e=0x7f06008c;
    public static int color_79000000=0x7f06008d;
    public static int color_80000000=0x7f06008e;
    public static int color_80ffffff=0x7f06008f;
    public static int color_8b8b8b=0x7f060090;
    public static int color_99000000=0x7f060091;
    public static int color_999999=0x7f060092;
    public static int color_99ffffff=0x7f060093;
    public static int color_CC000000=0x7f060094;
    public static int color_FF0000=0x7f060095;
    public static int color_a8a8a8=0x7f060096;
    public static int color_b2b2b2=0x7f060097;
    public static int color_b3000000=0x7f060098;
    public static int color_b3b3b3=0x7f060099;
    public static int color_b3bdc8=0x7f06009a;
    public static int color_b3cbdb=0x7f06009b;
    public static int color_b3eeeeee=0x7f06009c;
    public static int color_b8b8b8=0x7f06009d;
    public static int color_blue_1=0x7f06009e;
    public static int color_c3c3c3=0x7f06009f;
    public static int color_c50400=0x7f0600a0;
    public static int color_cc009bff=0x7f0600a1;
    public static int color_cceeeeee=0x7f0600a2;
    public static int color_d0021b=0x7f0600a3;
    public static int color_d5d5d5=0x7f0600a4;
    public static int color_d7efff=0x7f0600a5;
    public static int color_d8d8d8=0x7f0600a6;
    public static int color_d9d9d9=0x7f0600a7;
    public static int color_da1414=0x7f0600a8;
    public static int color_dddddd=0x7f0600a9;
    public static int color_e0e0e0=0x7f0600aa;
    public static int color_e4e4e4=0x7f0600ab;
    public static int color_e6e6e6=0x7f0600ac;
    public static int color_ebf7ff=0x7f0600ad;
    public static int color_ec1111=0x7f0600ae;
    public static int color_ececec=0x7f0600af;
    public static int color_ededed=0x7f0600b0;
    public static int color_eeeeee=0x7f0600b1;
    public static int color_efefef=0x7f0600b2;
    public static int color_f0f3f5=0x7f0600b3;
    public static int color_f1f1f1=0x7f0600b4;
    public static int color_f2f2f2=0x7f0600b5;
    public static int color_f2faff=0x7f0600b6;
    public static int color_f3f3f3=0x7f0600b7;
    public static int color_f5f1f1=0x7f0600b8;
    public static int color_f5f5f5=0x7f0600b9;
    public static int color_f6f6f6=0x7f0600ba;
    public static int color_f7f7f7=0x7f0600bb;
    public static int color_f8f8f8=0x7f0600bc;
    public static int color_f9f9f9=0x7f0600bd;
    public static int color_fc5234=0x7f0600be;
    public static int color_ff3536=0x7f0600bf;
    public static int color_ff4c54=0x7f0600c0;
    public static int color_ff4f4c=0x7f0600c1;
    public static int color_ff694f=0x7f0600c2;
    public static int color_ff903a=0x7f0600c3;
    public static int color_ffaa02=0x7f0600c4;
    public static int color_ffeb27=0x7f0600c5;
    public static int color_ffffff=0x7f0600c6;
    public static int color_mix_toggle=0x7f0600c7;
    public static int dialog_locking_start_enabled=0x7f06010b;
    public static int fever_plane_text=0x7f06011b;
    public static int gamble_winning_board_bg=0x7f06011e;
    public static int gnt_gray=0x7f06011f;
    public static int gnt_red=0x7f060120;
    public static int greyish_brown=0x7f060121;
    public static int invite_friend_reward=0x7f060124;
    public static int item_notification_list_color_new=0x7f060125;
    public static int line_dashed_gray=0x7f060126;
    public static int line_gray=0x7f060127;
    public static int luckybox_black_button_text=0x7f06012e;
    public static int luckybox_black_message_text=0x7f06012f;
    public static int luckybox_disable_color=0x7f060130;
    public static int luckybox_gold=0x7f060131;
    public static int luckybox_purple=0x7f060132;
    public static int luckybox_red=0x7f060133;
    public static int mainColor=0x7f060272;
    public static int main_disable_color=0x7f060273;
    public static int main_tab_indicator=0x7f060274;
    public static int mission_alarm_preview_text_color=0x7f06031b;
    public static int phone_usage_bad=0x7f060356;
    public static int phone_usage_good=0x7f060357;
    public static int phone_usage_soso=0x7f060358;
    public static int phone_usage_terrible=0x7f060359;
    public static int phone_usage_very_bad=0x7f06035a;
    public static int register_text=0x7f06036a;
    public static int rippelColor=0x7f06036b;
    public static int text_424242=0x7f060384;
    public static int text_bbbbbb=0x7f060385;
    public static int text_black=0x7f060386;
    public static int text_gray=0x7f060387;
    public static int todo_list_item_clicked=0x7f060388;
    public static int todo_list_item_text=0x7f060389;
    public static int todo_text_color_29bc78=0x7f06038a;
    public static int todo_text_color_4ed2c2=0x7f06038b;
    public static int todo_text_color_8788fe=0x7f06038c;
    public static int todo_text_color_af32a8=0x7f06038d;
    public static int todo_text_color_fa4a85=0x7f06038e;
    public static int todo_text_color_ff8700=0x7f06038f;
    public static int transparent=0x7f060393;
    public static int tutorial_message_background=0x7f0603ca;
    public static int whiteColor=0x7f0603e7;
    public static int white_50=0x7f0603e8;
    public static int white_80=0x7f0603e9;
    private color() {}
  }

  public static final class dimen {
    public static int appwidget_header_height=0x7f070099;
    public static int appwidget_header_height_3=0x7f07009a;
    public static int appwidget_roundrect_r=0x7f07009b;
    public static int availableNumberSize=0x7f07009c;
    public static int availableNumberSize2=0x7f07009d;
    public static int cash_info_top_title_text_size=0x7f0700a3;
    public static int color_circle_width=0x7f0700a5;
    public static int color_pager_circle_width=0x7f0700a6;
    public static int default_center_margin=0x7f0700bf;
    public static int default_navigationbar_height=0x7f0700c2;
    public static int default_padding_horizontal=0x7f0700c3;
    public static int default_statusbar_height=0x7f0700c4;
    public static int dimen_coupon_product_info_elevation=0x7f0700f5;
    public static int dimen_coupon_product_info_elevation_disabled=0x7f0700f6;
    public static int dimen_coupon_product_item_margin_bottom=0x7f0700f7;
    public static int dimen_live_broadcast_item_left_margin=0x7f0700f8;
    public static int dimen_lockscreen_top_icon_size=0x7f0700f9;
    public static int dimen_main_navigation_tab_icon_size=0x7f0700fa;
    public static int dimen_main_navigation_tab_title_font_size=0x7f0700fb;
    public static int dimen_main_navigation_tab_title_top_margin=0x7f0700fc;
    public static int dimen_naver_pay_fixed_recyclerview_height=0x7f0700fd;
    public static int dimen_navigation_bar_height=0x7f0700fe;
    public static int dimen_navigation_bar_title_size=0x7f0700ff;
    public static int dimen_present_card_item_right_margin=0x7f070100;
    public static int dimen_quiz_help_padding_horizontal=0x7f070101;
    public static int dimen_store_brand_margin_horizontal=0x7f070102;
    public static int dimen_store_brand_margin_left=0x7f070103;
    public static int dimen_store_product_margin_bottom=0x7f070104;
    public static int dimen_usage_time_time_large=0x7f070105;
    public static int dimen_usage_time_time_small=0x7f070106;
    public static int drag_pivot=0x7f070109;
    public static int draw_c_time_height=0x7f07010a;
    public static int draw_c_time_r=0x7f07010b;
    public static int draw_event_place_text_size_max=0x7f07010c;
    public static int draw_event_place_text_size_max_appwidget_3=0x7f07010d;
    public static int draw_event_place_text_size_max_appwidget_4=0x7f07010e;
    public static int draw_event_place_text_size_max_appwidget_5=0x7f07010f;
    public static int draw_event_place_text_size_min=0x7f070110;
    public static int draw_event_place_text_size_min_5=0x7f070111;
    public static int draw_event_place_text_size_min_6=0x7f070112;
    public static int draw_event_place_text_size_min_appwidget_3=0x7f070113;
    public static int draw_event_place_text_size_min_appwidget_4=0x7f070114;
    public static int draw_event_place_text_size_min_appwidget_5=0x7f070115;
    public static int draw_event_stroke_width=0x7f070116;
    public static int draw_event_text_size_offset=0x7f070117;
    public static int draw_event_text_size_offset_7=0x7f070118;
    public static int draw_event_text_size_offset_appwidget_3=0x7f070119;
    public static int draw_event_text_size_offset_appwidget_4=0x7f07011a;
    public static int draw_event_text_size_offset_appwidget_5=0x7f07011b;
    public static int draw_event_title_text_size_max=0x7f07011c;
    public static int draw_event_title_text_size_max_appwidget_3=0x7f07011d;
    public static int draw_event_title_text_size_max_appwidget_4=0x7f07011e;
    public static int draw_event_title_text_size_max_appwidget_5=0x7f07011f;
    public static int draw_event_title_text_size_min_appwidget_3=0x7f070120;
    public static int draw_event_title_text_size_min_appwidget_4=0x7f070121;
    public static int draw_event_title_text_size_min_appwidget_5=0x7f070122;
    public static int draw_event_top_line_height=0x7f070123;
    public static int draw_event_triangle_width=0x7f070124;
    public static int draw_friends_padding_end=0x7f070125;
    public static int draw_left_hour_offset=0x7f070126;
    public static int draw_left_text_size=0x7f070127;
    public static int draw_left_text_size_appwidget_3=0x7f070128;
    public static int draw_left_text_size_appwidget_4=0x7f070129;
    public static int draw_left_text_size_appwidget_5=0x7f07012a;
    public static int draw_left_w_appwidget_3=0x7f07012b;
    public static int draw_left_w_appwidget_4=0x7f07012c;
    public static int draw_left_w_appwidget_5=0x7f07012d;
    public static int draw_left_w_appwidget_horizontal_3=0x7f07012e;
    public static int draw_top_allday_height=0x7f07012f;
    public static int draw_top_date_text_month_y=0x7f070130;
    public static int draw_top_date_text_size=0x7f070131;
    public static int draw_top_date_text_y=0x7f070132;
    public static int draw_top_h_appwidget_3=0x7f070133;
    public static int draw_top_h_appwidget_4=0x7f070134;
    public static int draw_top_h_appwidget_5=0x7f070135;
    public static int draw_top_text_offset_y=0x7f070136;
    public static int draw_top_text_size=0x7f070137;
    public static int draw_top_text_size_appwidget_3=0x7f070138;
    public static int draw_top_text_size_appwidget_4=0x7f070139;
    public static int draw_top_text_size_appwidget_5=0x7f07013a;
    public static int draw_top_text_y=0x7f07013b;
    public static int draw_top_text_y_appwidget_3=0x7f07013c;
    public static int draw_top_text_y_appwidget_4=0x7f07013d;
    public static int draw_top_text_y_appwidget_5=0x7f07013e;
    public static int draw_top_today_height=0x7f07013f;
    public static int friends_name_text=0x7f070143;
    public static int friends_name_text_padding_horizontal=0x7f070144;
    public static int layout_top_date_height=0x7f07014f;
    public static int layout_top_height=0x7f070150;
    public static int list_header_height=0x7f070151;
    public static int list_height=0x7f070152;
    public static int list_over_4=0x7f070153;
    public static int margin=0x7f0701f3;
    public static int mode_height=0x7f070243;
    public static int mode_touch_height=0x7f070244;
    public static int mode_width=0x7f070245;
    public static int rippleRadius=0x7f07031f;
    public static int rippleStrokeWidth=0x7f070320;
    public static int roundrect_r=0x7f070321;
    public static int sample_text_size=0x7f070322;
    public static int shadow_width=0x7f070323;
    public static int slidingmenu_offset=0x7f07032f;
    public static int timetable_spinner_width=0x7f07034a;
    public static int title_text_size=0x7f07034b;
    public static int widget_margin=0x7f07036e;
    private dimen() {}
  }

  public static final class drawable {
    public static int add_timetable=0x7f080063;
    public static int appwidget_preview_list_large=0x7f080109;
    public static int appwidget_preview_list_small=0x7f08010a;
    public static int appwidget_preview_list_today=0x7f08010b;
    public static int appwidget_preview_timetable=0x7f08010c;
    public static int appwidget_preview_timetable_horizontal=0x7f08010d;
    public static int back=0x7f080110;
    public static int background_cashinfo_luckybox=0x7f080111;
    public static int background_info4=0x7f080112;
    public static int background_info6=0x7f080113;
    public static int background_info_invite=0x7f080114;
    public static int background_info_missionalarm=0x7f080115;
    public static int background_intro0=0x7f080116;
    public static int background_intro5=0x7f080117;
    public static int background_intro_locking=0x7f080118;
    public static int background_locking=0x7f080119;
    public static int background_missionalarm_cong=0x7f08011a;
    public static int background_missionalarm_coupon=0x7f08011b;
    public static int background_missionalarm_coupon_received=0x7f08011c;
    public static int background_missionalarm_finish_mission=0x7f08011d;
    public static int background_quiz=0x7f08011e;
    public static int bad=0x7f08011f;
    public static int badge_mirror=0x7f080120;
    public static int banner_default=0x7f080121;
    public static int basic=0x7f080122;
    public static int bg_101=0x7f080125;
    public static int bg_103=0x7f080126;
    public static int bg_104=0x7f080127;
    public static int bg_cancel=0x7f08012b;
    public static int bg_corner_12dp_eeeeee=0x7f08012c;
    public static int bg_corner_12dp_f2faff=0x7f08012d;
    public static int bg_corner_12dp_stroke_main_f2faff=0x7f08012e;
    public static int bg_dialog_toast=0x7f08012f;
    public static int bg_egde_blue=0x7f080130;
    public static int bg_fall=0x7f080131;
    public static int bg_gallery=0x7f080132;
    public static int bg_gamble_login_3=0x7f080133;
    public static int bg_gamble_profile_count=0x7f080134;
    public static int bg_luckybox_black_btn=0x7f080135;
    public static int bg_luckybox_grey_btn=0x7f080136;

        public static int bg_luckybox_purple_btn=0x7f080137;
        public static int bg_luckybox_red_btn=0x7f080138;
        public static int bg_mission_alarm_ing_alarm=0x7f080139;
        public static int bg_mission_alarm_ing_delay_alarm=0x7f08013a;
        public static int bg_mission_alarm_ing_delay_alarm_preview=0x7f08013b;
        public static int bg_mission_alarm_list_edit=0x7f08013c;
        public static int bg_mission_alarm_progressbar=0x7f08013d;
        public static int bg_mission_alarm_progressbar_disable=0x7f08013e;
        public static int bg_mission_alarm_progressbar_enable=0x7f08013f;
        public static int bg_mycash_container_top=0x7f080140;
        public static int bg_normal_shadow=0x7f080141;
        public static int bg_red_shadow=0x7f080142;
        public static int bg_repeat_101=0x7f080143;
        public static int bg_repeat_103=0x7f080144;
        public static int bg_repeat_104=0x7f080145;
        public static int bg_rounded=0x7f080146;
        public static int bg_rounded_009bff=0x7f080147;
        public static int bg_rounded_00a5ff=0x7f080148;
        public static int bg_rounded_2=0x7f080149;
        public static int bg_rounded_border=0x7f08014a;
        public static int bg_rounded_disabled=0x7f08014b;
        public static int bg_rounded_stroke_00a5ff=0x7f08014c;
        public static int bg_spring=0x7f08014d;
        public static int bg_success_et=0x7f08014e;
        public static int bg_summer=0x7f08014f;
        public static int bg_top_r12b_fffff=0x7f080150;
        public static int bg_view_cash_list_item=0x7f080151;
        public static int bg_vote_link_button=0x7f080152;
        public static int bg_vote_mycash=0x7f080153;
        public static int bg_widget_101=0x7f080154;
        public static int bg_widget_103=0x7f080155;
        public static int bg_widget_104=0x7f080156;
        public static int bg_winter=0x7f080157;
        public static int border_009bff_1_22_white=0x7f080158;
        public static int border_35a7f0_1_22=0x7f080159;
        public static int border_35a7fo_3=0x7f08015a;
        public static int border_35a7fo_4_white=0x7f08015b;
        public static int border_b3cbdb_1_22=0x7f08015c;
        public static int border_black_abuse_list=0x7f08015d;
        public static int border_d9d9d9_1_white=0x7f08015e;
        public static int border_d9d9d9_1half_f3f3f3=0x7f08015f;
        public static int border_d9d9d9_1half_white=0x7f080160;
        public static int border_dddddd_1_35a7f0=0x7f080161;
        public static int border_dddddd_1_ffffff=0x7f080162;
        public static int border_ff903a_1_white=0x7f080163;
        public static int btn_cancel_blue=0x7f080165;
        public static int btn_close=0x7f08016a;
        public static int btn_close_circle_white=0x7f08016b;
        public static int btn_promotion_share_facebook_big=0x7f080172;
        public static int btn_promotion_share_facebook_small=0x7f080173;
        public static int btn_promotion_share_kakao_big=0x7f080174;
        public static int btn_promotion_share_kakao_small=0x7f080175;
        public static int btn_promotion_share_more_big=0x7f080176;
        public static int btn_promotion_share_sms_big=0x7f080177;
        public static int btn_promotion_share_sms_small=0x7f080178;
        public static int btn_select_left=0x7f080181;
        public static int btn_select_right=0x7f080182;
        public static int btn_video_start=0x7f080183;
        public static int bubble_memo_circle=0x7f080184;
        public static int button_share=0x7f080186;
        public static int calendar=0x7f080187;
        public static int cancel_2=0x7f08018a;
        public static int cancel_free_gamble=0x7f08018b;
        public static int cash_icon=0x7f08018c;
        public static int cb_mix=0x7f08018e;
        public static int checkbox_nor=0x7f08018f;
        public static int checkbox_pre=0x7f080190;
        public static int checkmark=0x7f080191;
        public static int circle_009bff=0x7f080192;
        public static int circle_35a7f0=0x7f080193;
        public static int circle_79000000=0x7f080194;
        public static int circle_border_light_grey=0x7f080195;
        public static int circle_border_white=0x7f080196;
        public static int circle_luckybox_gold=0x7f080197;
        public static int circle_luckybox_purple=0x7f080198;
        public static int circle_luckybox_red=0x7f080199;
        public static int circle_pager_bg=0x7f08019a;
        public static int circle_red=0x7f08019b;
        public static int circle_stroke_c3_white=0x7f08019c;
        public static int circle_white=0x7f08019d;
        public static int close_bold=0x7f08019e;
        public static int coin=0x7f0801a1;
        public static int color_brand_color_skyblue_bc_skyblue_400=0x7f0801a2;
        public static int color_radio_check_mask=0x7f0801a3;
        public static int color_radio_circle=0x7f0801a4;
        public static int confirm_free_gamble=0x7f0801d0;
        public static int copy_timetable=0x7f0801d2;
        public static int cursor_1=0x7f0801d6;
        public static int custom_thumb=0x7f0801d7;
        public static int custom_track=0x7f0801d8;
        public static int dark1=0x7f0801d9;
        public static int dark2=0x7f0801da;
        public static int dashed=0x7f0801db;
        public static int dashed_line=0x7f0801dc;
        public static int default_bottom_banner=0x7f0801dd;
        public static int default_card_image=0x7f0801de;
        public static int default_dot=0x7f0801df;
        public static int default_square_banner=0x7f0801e0;
        public static int delet=0x7f0801e1;
        public static int dialog_close=0x7f0801e7;
        public static int dialog_edittextstyle=0x7f0801e8;
        public static int divder_white_gray=0x7f0801e9;
        public static int divider_alarm=0x7f0801ea;
        public static int dizi_back_cash=0x7f0801eb;
        public static int dot_main_color=0x7f0801ec;
        public static int down_arrow=0x7f0801ed;
        public static int edit_circle_e2e2e2=0x7f0801ee;
        public static int edit_text_material=0x7f0801ef;
        public static int edittext_background_blue=0x7f0801f0;
        public static int edittext_background_enable=0x7f0801f1;
        public static int edittext_background_f5f5f5=0x7f0801f2;
        public static int edittext_background_red=0x7f0801f3;
        public static int edittext_email=0x7f0801f4;
        public static int edittext_signup=0x7f0801f5;
        public static int email_id=0x7f0801f6;
        public static int empty_back_line_gray=0x7f0801f7;
        public static int exit_button_white=0x7f0801f9;
        public static int facebook_id=0x7f0801fa;
        public static int fail_background=0x7f0801fb;
        public static int fail_form=0x7f0801fc;
        public static int fail_text=0x7f0801fd;
        public static int focusscren_off=0x7f0801fe;
        public static int gable_coin=0x7f0801ff;
        public static int gallery_1=0x7f080200;
        public static int gamble_3=0x7f080201;
        public static int gamble_ab=0x7f080202;
        public static int gamble_button=0x7f080203;
        public static int gamble_circle=0x7f080204;
        public static int gamble_controller=0x7f080205;
        public static int gamble_form=0x7f080206;
        public static int gamble_info_form=0x7f080207;
        public static int gamble_info_goods=0x7f080208;
        public static int gamble_start1=0x7f080209;
        public static int gamble_start2=0x7f08020a;
        public static int gamble_stop1=0x7f08020b;
        public static int gamble_stop2=0x7f08020c;
        public static int good=0x7f08020d;
        public static int google_calender_switch_off=0x7f08020e;
        public static int google_calender_switch_on=0x7f08020f;
        public static int gradient_white_bottom=0x7f080212;
        public static int gradient_white_top=0x7f080213;
        public static int group_6=0x7f080214;
        public static int home_menui_luckybox_opened=0x7f080215;
        public static int ic_alarm_calendar=0x7f08021d;
        public static int ic_alliance=0x7f08021e;
        public static int ic_allow_call_copy=0x7f08021f;
        public static int ic_allow_location=0x7f080220;
        public static int ic_allow_notice=0x7f080221;
        public static int ic_allow_storage_copy=0x7f080222;
        public static int ic_appwidget_horizontal_left=0x7f080223;
        public static int ic_appwidget_right=0x7f080224;
        public static int ic_arrow_back=0x7f080225;
        public static int ic_arrow_drop_down=0x7f080227;
        public static int ic_arrow_drop_down_black_24dp=0x7f080228;
        public static int ic_arrow_next=0x7f080229;
        public static int ic_arrow_next_blue=0x7f08022a;
        public static int ic_arrow_right=0x7f08022b;
        public static int ic_arrow_top=0x7f08022c;
        public static int ic_arrow_up_white=0x7f08022d;
        public static int ic_badge_live=0x7f08022e;
        public static int ic_badge_live_rectangle=0x7f08022f;
        public static int ic_badge_new_small=0x7f080230;
        public static int ic_battery_optimization=0x7f080231;
        public static int ic_bell_grey=0x7f080232;
        public static int ic_bell_white=0x7f080233;
        public static int ic_beta_blue=0x7f080234;
        public static int ic_beta_white=0x7f080235;
        public static int ic_bg_arrow_up=0x7f080236;
        public static int ic_blue_circle_bell=0x7f080237;
        public static int ic_box_live=0x7f080238;
        public static int ic_btn_next=0x7f080239;
        public static int ic_camera=0x7f080240;
        public static int ic_cash=0x7f080241;
        public static int ic_cash_refresh=0x7f080242;
        public static int ic_check=0x7f080244;
        public static int ic_check_blue=0x7f080245;
        public static int ic_check_box=0x7f080246;
        public static int ic_check_box_outline_blank=0x7f080247;
        public static int ic_check_circle=0x7f080248;
        public static int ic_check_circle_gray=0x7f080249;
        public static int ic_check_white=0x7f08024a;
        public static int ic_checkbox_nor=0x7f08024b;
        public static int ic_checkbox_pre=0x7f08024c;
        public static int ic_checkbox_square_grey=0x7f08024d;
        public static int ic_checkbox_square_maincolor=0x7f08024e;
        public static int ic_chevron_right=0x7f08024f;
        public static int ic_chevron_right_black=0x7f080250;
        public static int ic_circle_cancel=0x7f080251;
        public static int ic_circle_warning_b=0x7f080252;
        public static int ic_clock_red=0x7f080254;
        public static int ic_close=0x7f080255;
        public static int ic_close_2=0x7f080256;
        public static int ic_close_3=0x7f080257;
        public static int ic_close_circle=0x7f080259;
        public static int ic_close_tooltip=0x7f08025a;
        public static int ic_close_white=0x7f08025b;
        public static int ic_close_white_24dp=0x7f08025c;
        public static int ic_close_white_bg_small=0x7f08025e;
        public static int ic_close_white_bold=0x7f08025f;
        public static int ic_coin_small=0x7f080260;
        public static int ic_collectcash_cashpack=0x7f080261;
        public static int ic_collectcash_invite=0x7f080262;
        public static int ic_delete=0x7f080263;
        public static int ic_delete_black=0x7f080264;
        public static int ic_delete_grey=0x7f080265;
        public static int ic_dialog_back=0x7f080266;
        public static int ic_dialog_close=0x7f080267;
        public static int ic_double_arrow=0x7f080268;
        public static int ic_double_chevron_right=0x7f080269;
        public static int ic_down_arrow=0x7f08026a;
        public static int ic_down_arrow_small=0x7f08026b;
        public static int ic_drawer_close=0x7f08026c;
        public static int ic_drawer_timestamp=0x7f08026d;
        public static int ic_drawer_wallpaper=0x7f08026e;
        public static int ic_drop_down_gray=0x7f08026f;
        public static int ic_drop_up_gray=0x7f080270;
        public static int ic_edit_name=0x7f080271;
        public static int ic_emoji_dot=0x7f080272;
        public static int ic_exit=0x7f080273;
        public static int ic_fab_up_arrow=0x7f080274;
        public static int ic_gallery=0x7f080275;
        public static int ic_gamble=0x7f080276;
        public static int ic_gift=0x7f080277;
        public static int ic_gift_blue=0x7f080278;
        public static int ic_heart_button=0x7f080279;
        public static int ic_heart_button_clicked=0x7f08027a;
        public static int ic_help=0x7f08027b;
        public static int ic_home_arrow_right=0x7f08027c;
        public static int ic_invite_box_back=0x7f08027d;
        public static int ic_invite_fire=0x7f08027e;
        public static int ic_kakao_transparent=0x7f08027f;
        public static int ic_left_arrow_2=0x7f080282;
        public static int ic_left_arrow_white=0x7f080283;
        public static int ic_left_arrow_white_large=0x7f080284;
        public static int ic_live_error=0x7f080285;
        public static int ic_locking_arrow_left=0x7f080286;
        public static int ic_lockscreen_collectingcash_white=0x7f080287;
        public static int ic_lockscreen_fire_large=0x7f080288;
        public static int ic_lockscreen_gift_white=0x7f080289;
        public static int ic_lockscreen_memo_white=0x7f08028a;
        public static int ic_lockscreen_news_favorite_add=0x7f08028b;
        public static int ic_lockscreen_news_favorite_browser=0x7f08028c;
        public static int ic_lockscreen_news_favorite_call=0x7f08028d;
        public static int ic_lockscreen_news_favorite_camera=0x7f08028e;
        public static int ic_lockscreen_news_favorite_gallery=0x7f08028f;
        public static int ic_lockscreen_news_scoll_up=0x7f080290;
        public static int ic_lockscreen_news_search_del=0x7f080291;
        public static int ic_lockscreen_phone_vibration=0x7f080292;
        public static int ic_lockscreen_statistics_white=0x7f080293;
        public static int ic_lockscreen_weather_refresh=0x7f080294;
        public static int ic_lockscreen_weather_share=0x7f080295;
        public static int ic_lockscrenn_drawer=0x7f080296;
        public static int ic_lockscrenn_news_search_down_arrow=0x7f080297;
        public static int ic_login_email=0x7f080298;
        public static int ic_login_facebook=0x7f080299;
        public static int ic_login_kakao=0x7f08029a;
        public static int ic_logo=0x7f08029b;
        public static int ic_main_copy=0x7f0802a0;
        public static int ic_meals_alarm=0x7f0802a1;
        public static int ic_meals_alarm_on=0x7f0802a2;
        public static int ic_meals_comment_like_able=0x7f0802a3;
        public static int ic_meals_comment_like_disable=0x7f0802a4;
        public static int ic_meals_comment_photo=0x7f0802a5;
        public static int ic_meals_comment_write=0x7f0802a6;
        public static int ic_meals_dinner=0x7f0802a7;
        public static int ic_meals_dislike=0x7f0802a8;
        public static int ic_meals_feed_archive_able=0x7f0802a9;
        public static int ic_meals_feed_archive_disable=0x7f0802aa;
        public static int ic_meals_feed_like_able=0x7f0802ab;
        public static int ic_meals_feed_like_disable=0x7f0802ac;
        public static int ic_meals_feed_reply=0x7f0802ad;
        public static int ic_meals_info=0x7f0802ae;
        public static int ic_meals_like=0x7f0802af;
        public static int ic_meals_lunch=0x7f0802b0;
        public static int ic_meals_more=0x7f0802b1;
        public static int ic_meals_morning=0x7f0802b2;
        public static int ic_meals_popup_icon=0x7f0802b3;
        public static int ic_meals_reply=0x7f0802b4;
        public static int ic_meals_share=0x7f0802b5;
        public static int ic_meals_soso=0x7f0802b6;
        public static int ic_mission_alarm_coin_blue=0x7f0802b7;
        public static int ic_mission_alarm_preview=0x7f0802b8;
        public static int ic_mission_alarm_video_ad_white_24dp=0x7f0802b9;
        public static int ic_mix=0x7f0802ba;
        public static int ic_move_top=0x7f0802bb;
        public static int ic_mypage_gray=0x7f0802c0;
        public static int ic_naver_transparent=0x7f0802c1;
        public static int ic_new=0x7f0802c2;
        public static int ic_news_search_coupang=0x7f0802c3;
        public static int ic_news_search_google=0x7f0802c4;
        public static int ic_news_search_naver=0x7f0802c5;
        public static int ic_news_search_youtube=0x7f0802c6;
        public static int ic_no_coupon=0x7f0802cb;
        public static int ic_no_data_preserve=0x7f0802cc;
        public static int ic_no_features=0x7f0802cd;
        public static int ic_no_have_my_comment=0x7f0802ce;
        public static int ic_notice_megaphone=0x7f0802cf;
        public static int ic_overlay=0x7f0802d1;
        public static int ic_polygon=0x7f0802d3;
        public static int ic_question=0x7f0802d4;
        public static int ic_question_grey=0x7f0802d5;
        public static int ic_quiz_list_non_item=0x7f0802d6;
        public static int ic_ranking_bronze=0x7f0802d7;
        public static int ic_ranking_gold=0x7f0802d8;
        public static int ic_ranking_silver=0x7f0802d9;
        public static int ic_reply=0x7f0802da;
        public static int ic_retry=0x7f0802db;
        public static int ic_right_arrow_small=0x7f0802dc;
        public static int ic_save=0x7f0802dd;
        public static int ic_select_left=0x7f0802de;
        public static int ic_select_left_pressed=0x7f0802df;
        public static int ic_select_right=0x7f0802e0;
        public static int ic_select_right_pressed=0x7f0802e1;
        public static int ic_setting_new=0x7f0802e2;
        public static int ic_shaking=0x7f0802e3;
        public static int ic_share=0x7f0802e4;
        public static int ic_share_circle_white=0x7f0802e5;
        public static int ic_share_etc=0x7f0802e6;
        public static int ic_share_facebook=0x7f0802e7;
        public static int ic_share_instagram=0x7f0802e8;
        public static int ic_share_kakaotalk=0x7f0802e9;
        public static int ic_share_white_24dp=0x7f0802ea;
        public static int ic_signin_facebook=0x7f0802eb;
        public static int ic_signin_kakao=0x7f0802ec;
        public static int ic_signin_mail=0x7f0802ed;
        public static int ic_signin_naver=0x7f0802ee;
        public static int ic_sns_facebook_small=0x7f0802f1;
        public static int ic_sns_kakaotalk_login=0x7f0802f2;
        public static int ic_sns_kakaotalk_small=0x7f0802f3;
        public static int ic_sns_naver_login=0x7f0802f4;
        public static int ic_sns_naver_small=0x7f0802f5;
        public static int ic_store_close=0x7f0802f8;
        public static int ic_time=0x7f0802f9;
        public static int ic_timestamp_arrow_left_disable=0x7f0802fa;
        public static int ic_timestamp_arrow_left_enable=0x7f0802fb;
        public static int ic_timestamp_arrow_right_disable=0x7f0802fc;
        public static int ic_timestamp_arrow_right_enable=0x7f0802fd;
        public static int ic_timestamp_brightness_tab=0x7f0802fe;
        public static int ic_timestamp_camera_switch=0x7f0802ff;
        public static int ic_timestamp_darkmode_off=0x7f080300;
        public static int ic_timestamp_darkmode_on=0x7f080301;
        public static int ic_timestamp_flash_off=0x7f080302;
        public static int ic_timestamp_flash_on=0x7f080303;
        public static int ic_timestamp_gallery=0x7f080304;
        public static int ic_timestamp_shutter=0x7f080305;
        public static int ic_timestamp_template_date_black=0x7f080306;
        public static int ic_timestamp_template_date_white=0x7f080307;
        public static int ic_timestamp_template_logo_01_black=0x7f080308;
        public static int ic_timestamp_template_logo_01_white=0x7f080309;
        public static int ic_timestamp_template_logo_02_black=0x7f08030a;
        public static int ic_timestamp_template_logo_02_white=0x7f08030b;
        public static int ic_timestamp_template_logo_03_black=0x7f08030c;
        public static int ic_timestamp_template_logo_03_white=0x7f08030d;
        public static int ic_timestamp_template_off=0x7f08030e;
        public static int ic_timestamp_template_on=0x7f08030f;
        public static int ic_timestamp_template_time_black=0x7f080310;
        public static int ic_timestamp_template_time_white=0x7f080311;
        public static int ic_timestamp_thumnail_01=0x7f080312;
        public static int ic_timestamp_thumnail_02=0x7f080313;
        public static int ic_timestamp_thumnail_03=0x7f080314;
        public static int ic_timestamp_thumnail_04=0x7f080315;
        public static int ic_timestamp_thumnail_05=0x7f080316;
        public static int ic_timestamp_thumnail_06=0x7f080317;
        public static int ic_timestamp_thumnail_09=0x7f080318;
        public static int ic_timestamp_thumnail_10=0x7f080319;
        public static int ic_tooltip_close=0x7f08031a;
        public static int ic_tooltip_tail=0x7f08031b;
        public static int ic_vote=0x7f08031c;
        public static int ic_vote_arrow_down=0x7f08031d;
        public static int ic_vote_arrow_right=0x7f08031e;
        public static int ic_vote_crown_1=0x7f08031f;
        public static int ic_vote_crown_2=0x7f080320;
        public static int ic_vote_crown_3=0x7f080321;
        public static int ic_vote_desc_first=0x7f080322;
        public static int ic_vote_desc_normal=0x7f080323;
        public static int ic_vote_desc_second=0x7f080324;
        public static int ic_vote_desc_third=0x7f080325;
        public static int ic_vote_voted_mark=0x7f080326;
        public static int icon=0x7f080327;
        public static int icon_add_fab_60dp=0x7f080328;
        public static int icon_arrow_event=0x7f080329;
        public static int icon_arrow_left_enable=0x7f08032a;
        public static int icon_arrow_right_enable=0x7f08032b;
        public static int icon_arrowfoward=0x7f08032c;
        public static int icon_check_disable=0x7f08032d;
        public static int icon_check_off_disable=0x7f08032e;
        public static int icon_check_on=0x7f08032f;
        public static int icon_check_only=0x7f080330;
        public static int icon_close=0x7f080331;
        public static int icon_close_white_24dp=0x7f080332;
        public static int icon_congratulation=0x7f080333;
        public static int icon_copy=0x7f080334;
        public static int icon_digi_sad=0x7f080335;
        public static int icon_download_white_40dp=0x7f080336;
        public static int icon_gift_20dp=0x7f080337;
        public static int icon_hint=0x7f080338;
        public static int icon_home_alarm=0x7f080339;
        public static int icon_home_arrow=0x7f08033a;
        public static int icon_home_arrow_gray=0x7f08033b;
        public static int icon_home_box=0x7f08033c;
        public static int icon_home_cash=0x7f08033d;

        public static int icon_home_challenge      = 0x7f08033e;
        public static int icon_home_community      = 0x7f08033f;
        public static int icon_home_invite         = 0x7f080340;
        public static int icon_home_live           = 0x7f080341;
        public static int icon_home_notice         = 0x7f080342;
        public static int icon_home_offerwall      = 0x7f080343;
        public static int icon_home_pick           = 0x7f080344;
        public static int icon_home_quiz           = 0x7f080345;
        public static int icon_home_random         = 0x7f080346;
        public static int icon_home_school         = 0x7f080347;
        public static int icon_home_setting        = 0x7f080348;
        public static int icon_home_store          = 0x7f080349;
        public static int icon_home_talk           = 0x7f08034a;
        public static int icon_home_tapjoy         = 0x7f08034b;
        public static int icon_home_time           = 0x7f08034c;
        public static int icon_home_timestamp      = 0x7f08034d;
        public static int icon_icon_add_black      = 0x7f08034e;
        public static int icon_icon_alarm          = 0x7f08034f;
        public static int icon_icon_alarmoff       = 0x7f080350;
        public static int icon_icon_arrowfoward    = 0x7f080351;
        public static int icon_icon_delete         = 0x7f080352;
        public static int icon_icon_edit_down      = 0x7f080353;
        public static int icon_icon_edit_up        = 0x7f080354;
        public static int icon_icon_volume         = 0x7f080355;
        public static int icon_icon_volume_x       = 0x7f080356;
        public static int icon_invite              = 0x7f080357;
        public static int icon_invite_kakao        = 0x7f080358;
        public static int icon_invite_plus         = 0x7f080359;
        public static int icon_invite_sms          = 0x7f08035a;
        public static int icon_lock                = 0x7f08035b;
        public static int icon_luckybox_black      = 0x7f08035c;
        public static int icon_luckybox_mixed_color = 0x7f08035d;
        public static int icon_luckybox_no_winners_list = 0x7f08035e;
        public static int icon_luckybox_purple     = 0x7f08035f;
        public static int icon_luckybox_purple_lined = 0x7f080360;
        public static int icon_luckybox_red        = 0x7f080361;
        public static int icon_mission_alarm_check = 0x7f080362;
        public static int icon_mypage              = 0x7f080363;
        public static int icon_nav_challenge_disable = 0x7f080364;
        public static int icon_nav_home_disable    = 0x7f080365;
        public static int icon_nav_home_enable     = 0x7f080366;
        public static int icon_nav_notice_disable  = 0x7f080367;
        public static int icon_nav_notice_enable   = 0x7f080368;
        public static int icon_nav_schedule_disable = 0x7f080369;
        public static int icon_nav_schedule_enable = 0x7f08036a;
        public static int icon_navigation_close    = 0x7f08036b;
        public static int icon_navigation_left_arrow = 0x7f08036c;
        public static int icon_navigation_share    = 0x7f08036d;
        public static int icon_new_red_16dp        = 0x7f08036e;
        public static int icon_no_weather          = 0x7f08036f;
        public static int icon_noti_cash           = 0x7f080370;
        public static int icon_noti_dk_alarm       = 0x7f080371;
        public static int icon_noti_dk_box         = 0x7f080372;
        public static int icon_noti_dk_lock        = 0x7f080373;
        public static int icon_noti_dk_quiz        = 0x7f080374;
        public static int icon_noti_lock           = 0x7f080375;
        public static int icon_noti_mission_alarm_24dp = 0x7f080376;
        public static int icon_noti_quiz_blue      = 0x7f080377;
        public static int icon_question_white      = 0x7f080378;
        public static int icon_quiz                = 0x7f080379;
        public static int icon_quiz_running        = 0x7f08037a;
        public static int icon_share_white_40dp    = 0x7f08037b;
        public static int icon_sns_login_facebook  = 0x7f08037c;
        public static int icon_sns_login_instagram = 0x7f08037d;
        public static int icon_sns_login_kakao     = 0x7f08037e;
        public static int icon_timestamp           = 0x7f08037f;
        public static int icon_volume_24dp         = 0x7f080380;
        public static int icon_warning             = 0x7f080381;
        public static int icon_winners_list        = 0x7f080382;
        public static int image_lock_02_x_3        = 0x7f0803a5;
        public static int image_lock_03_x_3        = 0x7f0803a6;
        public static int img_banner_noalarm       = 0x7f0803a7;
        public static int img_banner_offerwall_tapjoy = 0x7f0803a8;
        public static int img_bg_tutorial          = 0x7f0803a9;
        public static int img_box_dizicash         = 0x7f0803aa;
        public static int img_break_ice_description = 0x7f0803ab;
        public static int img_break_ice_finger_point = 0x7f0803ac;
        public static int img_break_ice_finger_point_normal = 0x7f0803ad;
        public static int img_break_ice_finger_point_pressed = 0x7f0803ae;
        public static int img_chart_bg             = 0x7f0803af;
        public static int img_do_not_received_cash = 0x7f0803b1;
        public static int img_gamble_renewal_popup = 0x7f0803b2;
        public static int img_hourglass            = 0x7f0803b3;
        public static int img_ice_16dp             = 0x7f0803b4;
        public static int img_live_bg              = 0x7f0803b5;
        public static int img_live_cashbox         = 0x7f0803b6;
        public static int img_lockscreen_cash      = 0x7f0803b7;
        public static int img_lockscreen_empty     = 0x7f0803b8;
        public static int img_lockscreen_quiz      = 0x7f0803b9;
        public static int img_lockscreen_tooltip_unlocking = 0x7f0803ba;
        public static int img_login_background     = 0x7f0803bb;
        public static int img_login_logo_dalrenex = 0x7f0803bc;
        public static int img_logo_dalrenex      = 0x7f0803be;
        public static int img_max                  = 0x7f0803bf;
        public static int img_meals_comment_category_defalut = 0x7f0803c0;
        public static int img_meals_comment_network_error = 0x7f0803c1;
        public static int img_meals_default_pig    = 0x7f0803c2;
        public static int img_mission_alarm_ad_tip = 0x7f0803c3;
        public static int img_mission_alarm_break_ice = 0x7f0803c4;
        public static int img_mission_alarm_ing_mission = 0x7f0803c5;
        public static int img_mission_alarm_preview_reward = 0x7f0803c6;
        public static int img_mission_alarm_tooltip_share = 0x7f0803c7;
        public static int img_mission_alarm_tutorial = 0x7f0803c8;
        public static int img_modal_booster       = 0x7f0803c9;
        public static int img_my_cash_pig          = 0x7f0803ca;
        public static int img_new                  = 0x7f0803cb;
        public static int img_newfun_ok            = 0x7f0803cc;
        public static int img_newfun_t_back        = 0x7f0803cd;
        public static int img_opened_luckybox_black = 0x7f0803ce;
        public static int img_opened_luckybox_purple = 0x7f0803cf;
        public static int img_opened_luckybox_red  = 0x7f0803d0;
        public static int img_profile_camera       = 0x7f0803d1;
        public static int img_profile_default      = 0x7f0803d2;
        public static int img_qr                   = 0x7f0803d3;
        public static int img_quiz_alliance        = 0x7f0803d4;
        public static int img_quiz_banner          = 0x7f0803d5;
        public static int img_quiz_help_banner     = 0x7f0803d6;
        public static int img_quiz_help_digi       = 0x7f0803d7;
        public static int img_quiz_noti_color      = 0x7f0803d8;
        public static int img_roulette_naverpay_bg = 0x7f0803d9;
        public static int img_school_non_timetable_guide = 0x7f0803da;
        public static int img_splash               = 0x7f0803db;
        public static int img_store_banner_pink    = 0x7f0803dc;
        public static int img_store_banner_purple  = 0x7f0803dd;
        public static int img_success              = 0x7f0803de;
        public static int img_summary_cash         = 0x7f0803df;
        public static int img_summary_clock        = 0x7f0803e0;
        public static int img_summary_dizigift     = 0x7f0803e1;
        public static int img_text_delete          = 0x7f0803e2;
        public static int img_timestamp_default    = 0x7f0803e3;
        public static int img_timetable_lock       = 0x7f0803e4;
        public static int img_title_congratulation = 0x7f0803e5;
        public static int img_title_congratulation_small = 0x7f0803e6;
        public static int img_tutorial_blue_arrow  = 0x7f0803e7;
        public static int img_tutorial_brand       = 0x7f0803e8;
        public static int img_tutorial_digi        = 0x7f0803e9;
        public static int img_tutorial_gray_arrow  = 0x7f0803ea;
        public static int img_tutorial_next        = 0x7f0803eb;
        public static int img_version              = 0x7f0803ec;
        public static int img_vote_banner          = 0x7f0803ed;
        public static int img_vote_popular_banner  = 0x7f0803ee;
        public static int img_vote_ts_banner       = 0x7f0803ef;
        public static int img_warning              = 0x7f0803f0;
        public static int indicator_1              = 0x7f0803f1;
        public static int indicator_2              = 0x7f0803f2;
        public static int invite_badge_back        = 0x7f0803f3;
        public static int invite_complete_box      = 0x7f0803f4;
        public static int invite_complete_coin     = 0x7f0803f5;
        public static int item_deco_line           = 0x7f0803f6;
        public static int item_gamble_event_good_background_1 = 0x7f0803f7;
        public static int item_gamble_event_good_background_2 = 0x7f0803f8;
        public static int item_gamble_event_good_background_3 = 0x7f0803f9;
        public static int item_gamble_event_good_background_4 = 0x7f0803fa;
        public static int item_gamble_event_good_background_5 = 0x7f0803fb;
        public static int item_gamble_event_good_background_disabled = 0x7f0803fc;
        public static int item_vote_deco_line      = 0x7f0803fd;
        public static int item_vote_star_deco_line = 0x7f0803fe;
        public static int job_select_normal        = 0x7f0803ff;
        public static int job_select_pressed       = 0x7f080400;
        public static int layer_card_bg_rect_white = 0x7f080401;
        public static int layer_color_radio        = 0x7f080402;
        public static int lc_left_arrow_meals      = 0x7f080403;
        public static int lc_right_arrow_meals     = 0x7f080404;
        public static int lc_right_arrow_white     = 0x7f080405;
        public static int left_location            = 0x7f080406;
        public static int left_title               = 0x7f080407;
        public static int line_timestamp_template  = 0x7f080408;
        public static int locking_betting_cash_bg  = 0x7f080409;
        public static int locking_fail_edge        = 0x7f08040a;
        public static int locking_multiple_device_edge = 0x7f08040b;
        public static int locking_success          = 0x7f08040c;
        public static int locking_success_edge     = 0x7f08040d;
        public static int locking_success_no_reward = 0x7f08040e;
        public static int lockscreen_circle        = 0x7f08040f;
        public static int lockscreen_coin          = 0x7f080410;
        public static int login_button02           = 0x7f080412;
        public static int login_button_new         = 0x7f080413;
        public static int login_logo               = 0x7f080414;
        public static int logo_mission_alarm       = 0x7f080415;
        public static int logo_store               = 0x7f080416;
        public static int logo_dalrenex_16dp     = 0x7f080417;
        public static int main_tab_indicator_focus = 0x7f080427;
        public static int main_tab_indicator_unfocus = 0x7f080428;
        public static int memo_bg                  = 0x7f0804bf;
        public static int mixlist_item             = 0x7f0804c9;
        public static int mono                     = 0x7f0804ce;
        public static int mypage_arrow             = 0x7f0804d9;
        public static int mypage_settings          = 0x7f0804da;
        public static int new_badge_blue           = 0x7f0804dd;
        public static int no_arrow                 = 0x7f0804de;
        public static int not_couponlist           = 0x7f0804df;
        public static int note1                    = 0x7f0804e0;
        public static int note2                    = 0x7f0804e1;
        public static int noti_icon_tranparent     = 0x7f0804e2;
        public static int notice_check_off         = 0x7f0804e3;
        public static int notice_title_img         = 0x7f0804e4;
        public static int notification_96_white    = 0x7f0804e5;
        public static int obj_money                = 0x7f0804f4;
        public static int path                     = 0x7f08050d;
        public static int pin                      = 0x7f08050e;
        public static int pink                     = 0x7f08050f;
        public static int placeholder_circle       = 0x7f080510;
        public static int plus                     = 0x7f080512;
        public static int popup_bg                 = 0x7f080513;
        public static int profile                  = 0x7f080515;
        public static int profile_edit             = 0x7f080516;
        public static int purple                   = 0x7f080517;
        public static int radiobutton_color_checked = 0x7f080518;
        public static int radius_a1ffffff_12       = 0x7f080519;
        public static int radius_borer_white_16    = 0x7f08051a;
        public static int radius_efefef_13         = 0x7f08051b;
        public static int radius_ff4c54_9          = 0x7f08051c;
        public static int radius_maincolor_32      = 0x7f08051d;
        public static int radius_sky               = 0x7f08051e;
        public static int radius_white             = 0x7f08051f;
        public static int radius_white_12          = 0x7f080520;
        public static int radius_white_16          = 0x7f080521;
        public static int radius_white_20          = 0x7f080522;
        public static int ranking_gold_bg          = 0x7f080523;
        public static int rect_bg_f6f6f6_border_e6e6e6 = 0x7f080525;
        public static int rect_button_new          = 0x7f080526;
        public static int rect_delete_button       = 0x7f080527;
        public static int rect_r4_maincolor        = 0x7f080528;
        public static int rect_stroke_e6e6e6_1     = 0x7f080529;
        public static int rect_transparent         = 0x7f08052a;
        public static int ripple_blue              = 0x7f08052b;
        public static int round_bar                = 0x7f08052c;
        public static int selected_dot             = 0x7f080532;
        public static int selector_009bff          = 0x7f080534;
        public static int selector_00a5ff_424242   = 0x7f080535;
        public static int selector_auth_phone_button = 0x7f080536;
        public static int selector_auth_phone_button_large = 0x7f080537;
        public static int selector_b3bdc8_009bff   = 0x7f080538;
        public static int selector_checkbox        = 0x7f080539;
        public static int selector_checkbox_maincolor_square = 0x7f08053a;
        public static int selector_checkbox_maincolor_square_empty = 0x7f08053b;
        public static int selector_color_333333_b3bdc8 = 0x7f08053c;
        public static int selector_color_666666_ff0000 = 0x7f08053d;
        public static int selector_color_999999_52bcff = 0x7f08053e;
        public static int selector_color_b3bdc8_maincolor = 0x7f08053f;
        public static int selector_cpn_tab         = 0x7f080540;
        public static int selector_dialog_locking_start = 0x7f080541;
        public static int selector_enable_35a7fo_999999 = 0x7f080542;
        public static int selector_gender          = 0x7f080543;
        public static int selector_job_select_back = 0x7f080544;
        public static int selector_job_select_text = 0x7f080545;
        public static int selector_main_tab        = 0x7f080546;
        public static int selector_main_tab_home   = 0x7f080547;
        public static int selector_main_tab_notification = 0x7f080548;
        public static int selector_main_tab_timetable = 0x7f080549;
        public static int selector_main_tab_underline = 0x7f08054a;
        public static int selector_meals_filter    = 0x7f08054b;
        public static int selector_meals_filter_text = 0x7f08054c;
        public static int selector_my_comment_count_tab = 0x7f08054d;
        public static int selector_oval_checkbox   = 0x7f08054e;
        public static int selector_timestamp_template_card_color = 0x7f08054f;
        public static int selector_timestamp_template_date = 0x7f080550;
        public static int selector_timestamp_template_logo_01 = 0x7f080551;
        public static int selector_timestamp_template_logo_02 = 0x7f080552;
        public static int selector_timestamp_template_logo_03 = 0x7f080553;
        public static int selector_timestamp_template_text_color = 0x7f080554;
        public static int selector_timestamp_template_time = 0x7f080555;
        public static int selector_todo_complete   = 0x7f080556;
        public static int settings                 = 0x7f080557;
        public static int sh_arrow                 = 0x7f080558;
        public static int shadow                   = 0x7f080559;
        public static int shape_btn_round_fill_facebook = 0x7f08055a;
        public static int shape_btn_round_fill_white = 0x7f08055b;
        public static int shape_circle_settings_hours_button = 0x7f08055c;
        public static int shape_exelbidbutton      = 0x7f08055d;
        public static int shape_oval_000000        = 0x7f08055e;
        public static int shape_oval_009bff        = 0x7f08055f;
        public static int shape_oval_66000000      = 0x7f080560;
        public static int shape_oval_ebf7ff        = 0x7f080561;
        public static int shape_oval_eeeeee        = 0x7f080562;
        public static int shape_oval_ffffff        = 0x7f080563;
        public static int shape_r12b_80000000      = 0x7f080564;
        public static int shape_r12b_c3c3c3        = 0x7f080565;
        public static int shape_r12b_ffffff        = 0x7f080566;
        public static int shape_r16b               = 0x7f080567;
        public static int shape_r20b               = 0x7f080568;
        public static int shape_r24b_009bff        = 0x7f080569;
        public static int shape_r4b_blue           = 0x7f08056a;
        public static int shape_r5b_4a4c4f         = 0x7f08056b;
        public static int shape_r5b_e0e0e0         = 0x7f08056c;
        public static int shape_r8b_009bff         = 0x7f08056d;
        public static int shape_r8b_009bff_1       = 0x7f08056e;
        public static int shape_r8b_21000000       = 0x7f08056f;
        public static int shape_r8b_333333         = 0x7f080570;
        public static int shape_r8b_3e3e3e         = 0x7f080571;
        public static int shape_r8b_b3bdc8         = 0x7f080572;
        public static int shape_r8b_cc000000       = 0x7f080573;
        public static int shape_r8b_cc009bff       = 0x7f080574;
        public static int shape_r8b_ccffffff       = 0x7f080575;
        public static int shape_r8b_d5d5d5         = 0x7f080576;
        public static int shape_r8b_eeeeee         = 0x7f080577;
        public static int shape_r8b_f7f7f7         = 0x7f080578;
        public static int shape_r8b_ffffff         = 0x7f080579;
        public static int shape_r_00ffffff_ffffff  = 0x7f08057a;
        public static int shape_radiobutton_color  = 0x7f08057b;
        public static int shape_rect100_d5d5d5     = 0x7f08057c;
        public static int shape_rect100_f2f2f2     = 0x7f08057d;
        public static int shape_rect10_d5d5d5      = 0x7f08057e;
        public static int shape_rect10_d5d5d5_1    = 0x7f08057f;
        public static int shape_rect10_da1414      = 0x7f080580;
        public static int shape_rect10_ff0000      = 0x7f080581;
        public static int shape_rect10_ff3536      = 0x7f080582;
        public static int shape_rect10_ffffff      = 0x7f080583;
        public static int shape_rect11_333333      = 0x7f080584;
        public static int shape_rect12_ffffff_1    = 0x7f080585;
        public static int shape_rect20_ffffff      = 0x7f080586;
        public static int shape_rect22_009bff      = 0x7f080587;
        public static int shape_rect24_009bff      = 0x7f080588;
        public static int shape_rect24_d5d5d5      = 0x7f080589;
        public static int shape_rect30_80000000    = 0x7f08058a;
        public static int shape_rect4_009bff       = 0x7f08058b;
        public static int shape_rect4_d5d5d5       = 0x7f08058c;
        public static int shape_rect4_ebf7ff       = 0x7f08058d;
        public static int shape_rect50_80000000    = 0x7f08058e;
        public static int shape_rect60_33000000    = 0x7f08058f;
        public static int shape_rect60_80000000    = 0x7f080590;
        public static int shape_rect60_ffffff      = 0x7f080591;
        public static int shape_rect8_000000       = 0x7f080592;
        public static int shape_rect8_009bff       = 0x7f080593;
        public static int shape_rect8_00a5ff       = 0x7f080594;
        public static int shape_rect8_048bf1       = 0x7f080595;
        public static int shape_rect8_b3bdc8       = 0x7f080596;
        public static int shape_rect8_d5d5d5       = 0x7f080597;
        public static int shape_rect8_d5d5d5_1     = 0x7f080598;
        public static int shape_rect8_d8d8d8       = 0x7f080599;
        public static int shape_rect8_ebf7ff       = 0x7f08059a;
        public static int shape_rect8_eeeeee       = 0x7f08059b;
        public static int shape_rect8_eeeeee_1     = 0x7f08059c;
        public static int shape_rect8_eeeeee_2     = 0x7f08059d;
        public static int shape_rect8_f2f2f2       = 0x7f08059e;
        public static int shape_rect8_f7f7f7       = 0x7f08059f;
        public static int shape_rect8_ffffff       = 0x7f0805a0;
        public static int shape_rect8_ffffff_1     = 0x7f0805a1;
        public static int shape_rect_00ffffff      = 0x7f0805a2;
        public static int shape_rect_d9d9d9        = 0x7f0805a3;
        public static int shape_rect_ltgray        = 0x7f0805a4;
        public static int shape_roundrect          = 0x7f0805a5;
        public static int signin_change_line       = 0x7f0805a6;
        public static int signin_change_line_red   = 0x7f0805a7;
        public static int signin_text_button       = 0x7f0805a8;
        public static int signin_text_select       = 0x7f0805a9;
        public static int signup_list              = 0x7f0805aa;
        public static int soso                     = 0x7f0805ab;
        public static int spread_edit              = 0x7f0805ac;
        public static int spread_hold              = 0x7f0805ad;
        public static int spring                   = 0x7f0805ae;
        public static int square_close_btn         = 0x7f0805af;
        public static int start_logo               = 0x7f0805b0;
        public static int state_goods              = 0x7f0805b1;
        public static int switch_lock              = 0x7f0805b6;
        public static int switch_lock_checked      = 0x7f0805b7;
        public static int switch_track_off         = 0x7f0805b8;
        public static int switch_track_on          = 0x7f0805b9;
        public static int switch_unlock            = 0x7f0805ba;
        public static int tab_indicator            = 0x7f0805bb;
        public static int table_102_bg             = 0x7f0805bc;
        public static int table_105_bg             = 0x7f0805bd;
        public static int table_106_bg             = 0x7f0805be;
        public static int textfield_activated_mtrl_alpha = 0x7f0805c1;
        public static int textfield_default_mtrl_alpha = 0x7f0805c2;
        public static int theme_radio_mask         = 0x7f0805c3;
        public static int theme_text_color_black   = 0x7f0805c4;
        public static int theme_text_color_grey    = 0x7f0805c5;
        public static int theme_text_color_white   = 0x7f0805c6;
        public static int thumb_mission_alarm_progressbar = 0x7f0805c7;
        public static int timeformat_selector      = 0x7f0805c8;
        public static int timeformat_selector2     = 0x7f0805c9;
        public static int todo_add_guide_bg        = 0x7f0805cb;
        public static int todo_complete_guide_bg   = 0x7f0805cc;
        public static int todo_complete_icon       = 0x7f0805cd;
        public static int todo_complete_icon_nor   = 0x7f0805ce;
        public static int todo_drag_content        = 0x7f0805cf;
        public static int todo_drag_handle         = 0x7f0805d0;
        public static int toolbar_close_btn        = 0x7f0805d1;
        public static int tooltip_tail             = 0x7f0805d4;
        public static int tooltip_tail_black       = 0x7f0805d5;
        public static int top_button_bg            = 0x7f0805d6;
        public static int top_check_default        = 0x7f0805d7;
        public static int top_close_default        = 0x7f0805d8;
        public static int top_decor_alpha_50       = 0x7f0805d9;
        public static int top_dicover_black        = 0x7f0805da;
        public static int top_discover_alpha_50    = 0x7f0805db;
        public static int top_logo                 = 0x7f0805dc;
        public static int top_setting_black        = 0x7f0805dd;
        public static int top_settings_alpha_50    = 0x7f0805de;
        public static int transparent              = 0x7f0805ed;
        public static int user_default_profile     = 0x7f0806c3;
        public static int verybad                  = 0x7f0806c4;
        public static int walkthrough_calendar     = 0x7f0806c5;
        public static int walkthrough_calendar_0   = 0x7f0806c6;
        public static int walkthrough_calendar_bg  = 0x7f0806c7;
        public static int walkthrough_calendar_bg_pattern = 0x7f0806c8;
        public static int walkthrough_calendar_sync = 0x7f0806c9;
        public static int weather_01               = 0x7f0806ca;
        public static int weather_02               = 0x7f0806cb;
        public static int weather_03               = 0x7f0806cc;
        public static int weather_04               = 0x7f0806cd;
        public static int weather_05               = 0x7f0806ce;

    public static int weather_06=0x7f0806cf;

    public static int weather_07=0x7f0806d0;

    public static int weather_08=0x7f0806d1;

    public static int weather_09=0x7f0806d2;

    public static int weather_10=0x7f0806d3;

    public static int weather_11=0x7f0806d4;

    public static int weather_12=0x7f0806d5;

    public static int weather_13=0x7f0806d6;

    public static int weather_14=0x7f0806d7;

    public static int weather_15=0x7f0806d8;

    public static int weather_16=0x7f0806d9;

    public static int weather_17=0x7f0806da;

    public static int weather_18=0x7f0806db;

    public static int weather_19=0x7f0806dc;

    public static int weather_20=0x7f0806dd;

    public static int weather_21=0x7f0806de;

    public static int weather_22=0x7f0806df;

    public static int weather_color_01=0x7f0806e0;

    public static int weather_color_02=0x7f0806e1;

    public static int weather_color_03=0x7f0806e2;

    public static int weather_color_04=0x7f0806e3;

    public static int weather_color_05=0x7f0806e4;

    public static int weather_color_06=0x7f0806e5;

    public static int weather_color_07=0x7f0806e6;

    public static int weather_color_08=0x7f0806e7;

    public static int weather_color_09=0x7f0806e8;

    public static int weather_color_10=0x7f0806e9;

    public static int weather_color_11=0x7f0806ea;

    public static int weather_color_12=0x7f0806eb;

    public static int weather_color_13=0x7f0806ec;

    public static int weather_color_14=0x7f0806ed;

    public static int weather_color_15=0x7f0806ee;

    public static int weather_color_16=0x7f0806ef;

    public static int weather_color_17=0x7f0806f0;

    public static int weather_color_18=0x7f0806f1;

    public static int weather_color_19=0x7f0806f2;

    public static int weather_color_20=0x7f0806f3;

    public static int weather_color_21=0x7f0806f4;

    public static int weather_color_22=0x7f0806f5;

    public static int week_checkbox=0x7f0806f6;

    public static int week_checkbox_selector=0x7f0806f7;

    public static int week_day_selector=0x7f0806f8;

    private drawable() {}
  }

  public static final class font {
    public static int applesdgothic_b=0x7f090000;

    public static int applesdgothic_r=0x7f090001;

    public static int applesdgothic_ul=0x7f090002;

    private font() {}
  }

  public static final class id {
    public static int DGSoundSwitch=0x7f0a000e;

    public static int DGVibrateSwitch=0x7f0a000f;

    public static int EventGoodsLayout=0x7f0a0011;

    public static int EventGoodsTitle=0x7f0a0012;

    public static int EventGoodsTitleLayout=0x7f0a0013;

    public static int GambleEventGoodsCountTextView=0x7f0a0015;

    public static int GambleEventGoodsRecyclerView=0x7f0a0016;

    public static int GambleGoodsCountTextView=0x7f0a0017;

    public static int GambleGoodsRecyclerView=0x7f0a0018;

    public static int GoodsLayout=0x7f0a0019;

    public static int GoodsTitle=0x7f0a001a;

    public static int GoodsTitleLayout=0x7f0a001b;

    public static int abuse_button_container=0x7f0a002f;

    public static int abuse_dialog_container=0x7f0a0030;

    public static int adFitNativeAdView=0x7f0a006d;

    public static int adPopcornNativeAd=0x7f0a006e;

    public static int adViewText=0x7f0a0070;

    public static int addTimetableButton=0x7f0a0085;

    public static int add_button=0x7f0a0086;

    public static int adpopcornNativeAd=0x7f0a008d;

    public static int aflAdPopcornNativeAd=0x7f0a0090;

    public static int after_withdrawal_layout=0x7f0a0091;

    public static int alarm_button=0x7f0a00bd;

    public static int animCashPong=0x7f0a00c5;

    public static int animGetCash=0x7f0a00c6;

    public static int animLuckyboxOpen=0x7f0a00c7;

    public static int animLuckyboxReady=0x7f0a00c8;

    public static int appbar=0x7f0a00d1;

    public static int appbar_layout=0x7f0a00d2;

    public static int arrowTitle=0x7f0a00e6;

    public static int availableNumber=0x7f0a00f2;

    public static int availableNumberForm=0x7f0a00f3;

    public static int avlivLockScreenActProgress=0x7f0a00f4;

    public static int bAction=0x7f0a00f5;

    public static int backButton=0x7f0a00f7;

    public static int back_button=0x7f0a00f8;

    public static int backgroundCard=0x7f0a00f9;

    public static int backgroundImage=0x7f0a00fa;

    public static int background_widget=0x7f0a00fb;

    public static int bannerView=0x7f0a00fc;

    public static int barBackground=0x7f0a0102;

    public static int barCardView=0x7f0a0103;

    public static int barProgress=0x7f0a0104;

    public static int barrierChart=0x7f0a0106;

    public static int before_withdrawal_layout=0x7f0a010a;

    public static int belong_major_txt=0x7f0a010d;

    public static int belong_major_txt_line=0x7f0a010e;

    public static int belong_txt=0x7f0a010f;

    public static int belong_txt_line=0x7f0a0110;

    public static int bg=0x7f0a0112;

    public static int bgbg=0x7f0a0113;

    public static int bottomAdViewLayout=0x7f0a0118;

    public static int bottomLayout=0x7f0a0119;

    public static int brandName=0x7f0a0121;

    public static int brandStoreTextView=0x7f0a0122;

    public static int brandTextView=0x7f0a0123;

    public static int btAddMajor=0x7f0a0129;

    public static int btAddSchool=0x7f0a012a;

    public static int btnAdd=0x7f0a012b;

    public static int btnBack=0x7f0a012c;

    public static int btnBreakIce=0x7f0a012d;

    public static int btnCancel=0x7f0a012e;

    public static int btnClose=0x7f0a012f;

    public static int btnCommentWrite=0x7f0a0130;

    public static int btnConfirm=0x7f0a0131;

    public static int btnCopyCode=0x7f0a0132;

    public static int btnCta=0x7f0a0133;

    public static int btnDeleteAll=0x7f0a0134;

    public static int btnEMinus=0x7f0a0135;

    public static int btnEPlus=0x7f0a0136;

    public static int btnFailInvite=0x7f0a0137;

    public static int btnFailRetry=0x7f0a0138;

    public static int btnGiftCardOrder=0x7f0a0139;

    public static int btnGoToGift=0x7f0a013a;

    public static int btnGotoInviteFriends=0x7f0a013b;

    public static int btnGotoInviteFriendsRed=0x7f0a013c;

    public static int btnKakaoLogin=0x7f0a013d;

    public static int btnLogout=0x7f0a013e;

    public static int btnNaverHidden=0x7f0a013f;

    public static int btnNaverLogin=0x7f0a0140;

    public static int btnNext=0x7f0a0141;

    public static int btnNonMember=0x7f0a0142;

    public static int btnProductOrder=0x7f0a0143;

    public static int btnProductPresent=0x7f0a0144;

    public static int btnSMinus=0x7f0a0145;

    public static int btnSPlus=0x7f0a0146;

    public static int btnSave=0x7f0a0147;

    public static int btnScrollTop=0x7f0a0148;

    public static int btnSetting=0x7f0a0149;

    public static int btnShare=0x7f0a014a;

    public static int btnShareCommon=0x7f0a014b;

    public static int btnShareFacebook=0x7f0a014c;

    public static int btnShareInsta=0x7f0a014d;

    public static int btnShareKakao=0x7f0a014e;

    public static int btnShareSave=0x7f0a014f;

    public static int btnSkip=0x7f0a0150;

    public static int btnStartEmail=0x7f0a0151;

    public static int btnSuccessInvite=0x7f0a0152;

    public static int btnSuccessReview=0x7f0a0153;

    public static int btnWeeklyShare=0x7f0a0154;

    public static int btnWidget=0x7f0a0155;

    public static int btn_abuse_confirm=0x7f0a0156;

    public static int btn_abuse_go_setting=0x7f0a0157;

    public static int btn_confirm=0x7f0a0158;

    public static int btn_current_time=0x7f0a0159;

    public static int btn_decor=0x7f0a015a;

    public static int btn_email_login=0x7f0a015d;

    public static int btn_go_to_login=0x7f0a015e;

    public static int btn_gotomain=0x7f0a015f;

    public static int btn_negative=0x7f0a0160;

    public static int btn_nextday=0x7f0a0161;

    public static int btn_notification=0x7f0a0162;

    public static int btn_right=0x7f0a0163;

    public static int btn_select_job_confirm=0x7f0a0164;

    public static int btn_settings=0x7f0a0165;

    public static int btn_signup_confirm=0x7f0a0166;

    public static int btn_widget_horizontal=0x7f0a0167;

    public static int btn_widget_horizontal_transparent=0x7f0a0168;

    public static int btn_withdrawal=0x7f0a0169;

    public static int btn_withdrawal_layout=0x7f0a016a;

    public static int btn_yesterday=0x7f0a016b;

    public static int btngoToMainEmpty=0x7f0a016c;

    public static int btngoToMainFiveday=0x7f0a016d;

    public static int btngoToMainSevenday=0x7f0a016e;

    public static int btngoToMainSixday=0x7f0a016f;

    public static int buttonBack=0x7f0a0176;

    public static int buttonLayout=0x7f0a0179;

    public static int buttonTodoAdd=0x7f0a017b;

    public static int button_cancel=0x7f0a017c;

    public static int button_close=0x7f0a017d;

    public static int button_date=0x7f0a017e;

    public static int button_date_from=0x7f0a017f;

    public static int button_date_until=0x7f0a0180;

    public static int button_day_0=0x7f0a0181;

    public static int button_day_1=0x7f0a0182;

    public static int button_day_2=0x7f0a0183;

    public static int button_day_3=0x7f0a0184;

    public static int button_day_4=0x7f0a0185;

    public static int button_day_5=0x7f0a0186;

    public static int button_day_6=0x7f0a0187;

    public static int button_decor=0x7f0a0188;

    public static int button_decor_1=0x7f0a0189;

    public static int button_delete_edit=0x7f0a018a;

    public static int button_disabled=0x7f0a018b;

    public static int button_end_time=0x7f0a018c;

    public static int button_from=0x7f0a018d;

    public static int button_next=0x7f0a018e;

    public static int button_next_colors=0x7f0a018f;

    public static int button_off=0x7f0a0190;

    public static int button_ok=0x7f0a0191;

    public static int button_on=0x7f0a0192;

    public static int button_prev_colors=0x7f0a0193;

    public static int button_settings=0x7f0a0194;

    public static int button_settings_1=0x7f0a0195;

    public static int button_settings_2=0x7f0a0196;

    public static int button_settings_3=0x7f0a0197;

    public static int button_start_time=0x7f0a0198;

    public static int button_time_from=0x7f0a0199;

    public static int button_time_until=0x7f0a019a;

    public static int button_until=0x7f0a019b;

    public static int button_widget=0x7f0a019c;

    public static int buttons=0x7f0a019d;

    public static int buttons_1=0x7f0a019e;

    public static int buttons_2=0x7f0a019f;

    public static int buttons_3=0x7f0a01a0;

    public static int calendarCancelButton=0x7f0a01a3;

    public static int calendarOkButton=0x7f0a01a4;

    public static int calendarOneDayCheckLayout=0x7f0a01a5;

    public static int calendarOneDayCheckbox=0x7f0a01a6;

    public static int calendarView=0x7f0a01a7;

    public static int calendarYearTextView=0x7f0a01a8;

    public static int calendar_button=0x7f0a01a9;

    public static int calendatDayTextView=0x7f0a01aa;

    public static int cancelButton=0x7f0a01af;

    public static int cashInfoViewPager=0x7f0a01b3;

    public static int cbDisagree=0x7f0a01b4;

    public static int cbLocation=0x7f0a01b5;

    public static int cbSelect=0x7f0a01b6;

    public static int cb_mix=0x7f0a01b7;

    public static int ccvProgress=0x7f0a01b8;

    public static int changeBackgroundList=0x7f0a01c3;

    public static int changeBackgroundText=0x7f0a01c4;

    public static int checkGroup=0x7f0a01c6;

    public static int check_locking=0x7f0a01c7;

    public static int chkMain=0x7f0a01cf;

    public static int chkWeek1=0x7f0a01d0;

    public static int chkWeek2=0x7f0a01d1;

    public static int chkWeek3=0x7f0a01d2;

    public static int chkWeek4=0x7f0a01d3;

    public static int chkWeek5=0x7f0a01d4;

    public static int chkWeek6=0x7f0a01d5;

    public static int chkWeek7=0x7f0a01d6;

    public static int chk_complete=0x7f0a01d7;

    public static int chk_complete_layout=0x7f0a01d8;

    public static int chk_reason1=0x7f0a01d9;

    public static int chk_reason1_layout=0x7f0a01da;

    public static int chk_reason2=0x7f0a01db;

    public static int chk_reason2_layout=0x7f0a01dc;

    public static int chk_reason3=0x7f0a01dd;

    public static int chk_reason3_layout=0x7f0a01de;

    public static int chk_reason4=0x7f0a01df;

    public static int chk_reason4_layout=0x7f0a01e0;

    public static int chk_reason5=0x7f0a01e1;

    public static int chk_reason5_layout=0x7f0a01e2;

    public static int circle0=0x7f0a01e4;

    public static int circle1=0x7f0a01e5;

    public static int circle2=0x7f0a01e6;

    public static int circle3=0x7f0a01e7;

    public static int circle4=0x7f0a01e8;

    public static int circle5=0x7f0a01e9;

    public static int circleGroup=0x7f0a01ea;

    public static int circleimage=0x7f0a01ec;

    public static int clActionBar=0x7f0a01ed;

    public static int clAlarmContent=0x7f0a01ee;

    public static int clAlarmDelete=0x7f0a01ef;

    public static int clAlarmOff=0x7f0a01f0;

    public static int clAlarmOn=0x7f0a01f1;

    public static int clAwaitOrderDate=0x7f0a01f2;

    public static int clAwaitView=0x7f0a01f3;

    public static int clAwaitWarning=0x7f0a01f4;

    public static int clBottomContainer=0x7f0a01f5;

    public static int clBtnPresent=0x7f0a01f6;

    public static int clCamera=0x7f0a01f7;

    public static int clCashContainer=0x7f0a01f8;

    public static int clCollectPointTooltip=0x7f0a01f9;

    public static int clContainer=0x7f0a01fa;

    public static int clContent=0x7f0a01fb;

    public static int clFail=0x7f0a01fc;

    public static int clGallery=0x7f0a01fd;

    public static int clGiftCardTopWarning=0x7f0a01fe;

    public static int clGoToSignUpButton=0x7f0a01ff;

    public static int clIceBreak=0x7f0a0200;

    public static int clInviteStep=0x7f0a0201;

    public static int clLavHourglass=0x7f0a0202;

    public static int clLocationDescription=0x7f0a0203;

    public static int clLockscreenCash=0x7f0a0204;

    public static int clLuckyBoxTooltip=0x7f0a0205;

    public static int clMessageCard=0x7f0a0206;

    public static int clNaverPayRouletteLoginTooltip=0x7f0a0207;

    public static int clNaverPayRouletteLoginTooltipBody=0x7f0a0208;

    public static int clNews=0x7f0a0209;

    public static int clParent=0x7f0a020a;

    public static int clPresentLayout=0x7f0a020b;

    public static int clPreviewExit=0x7f0a020c;

    public static int clPrices=0x7f0a020d;

    public static int clProductInfo=0x7f0a020e;

    public static int clPurchasableProduct=0x7f0a020f;

    public static int clQuizItem=0x7f0a0210;

    public static int clRecipient=0x7f0a0211;

    public static int clRemainingTime=0x7f0a0212;

    public static int clRemainingTimeTooltip=0x7f0a0213;

    public static int clRoot=0x7f0a0214;

    public static int clSearchBrowser=0x7f0a0215;

    public static int clSearchMore=0x7f0a0216;

    public static int clSuccess=0x7f0a0217;

    public static int clTemplate=0x7f0a0218;

    public static int clTimer=0x7f0a0219;

    public static int clTodoAddGuideLayout=0x7f0a021a;

    public static int clTopTooltip=0x7f0a021b;

    public static int clTotalCash=0x7f0a021c;

    public static int clTutorialFirst=0x7f0a021d;

    public static int clTutorialLast=0x7f0a021e;

    public static int clTutorialSecond=0x7f0a021f;

    public static int clTutorialThird=0x7f0a0220;

    public static int clWeather=0x7f0a0221;

    public static int clWinning=0x7f0a0222;

    public static int cl_admixer_native_banner_100=0x7f0a0223;

    public static int cl_bar_parent=0x7f0a0224;

    public static int cl_dust_parent=0x7f0a0225;

    public static int cl_link_parent=0x7f0a0226;

    public static int cl_parent=0x7f0a0227;

    public static int cl_prize_content_parent=0x7f0a0228;

    public static int cl_prize_parent=0x7f0a0229;

    public static int cl_prize_title_parent=0x7f0a022a;

    public static int cl_ticketlist_mycash_parent=0x7f0a022b;

    public static int cl_vote_doing_parent=0x7f0a022c;

    public static int cl_vote_winner_parent=0x7f0a022d;

    public static int cl_weather_parent=0x7f0a022e;

    public static int closeButton=0x7f0a0235;

    public static int coinImageView=0x7f0a023c;

    public static int coin_black1=0x7f0a023d;

    public static int coin_black2=0x7f0a023e;

    public static int col0=0x7f0a023f;

    public static int col0c=0x7f0a0240;

    public static int col1=0x7f0a0241;

    public static int col1c=0x7f0a0242;

    public static int col2=0x7f0a0243;

    public static int col2c=0x7f0a0244;

    public static int col3=0x7f0a0245;

    public static int col3c=0x7f0a0246;

    public static int col4=0x7f0a0247;

    public static int col4c=0x7f0a0248;

    public static int col5=0x7f0a0249;

    public static int col5c=0x7f0a024a;

    public static int colGroup=0x7f0a024b;

    public static int collapsingBar=0x7f0a024d;

    public static int colorPager=0x7f0a024e;

    public static int commentLayout=0x7f0a0259;

    public static int commentRecyclerView=0x7f0a025a;

    public static int commentScrollView=0x7f0a025b;

    public static int commentWriteLayout=0x7f0a025c;

    public static int commentWriteLayoutBottomBorderline=0x7f0a025d;

    public static int commentWriteLayoutTopBorderline=0x7f0a025e;

    public static int confirm_button=0x7f0a0261;

    public static int connect_txt=0x7f0a0263;

    public static int connects_txt=0x7f0a0264;

    public static int constraintLayout=0x7f0a0266;

    public static int container=0x7f0a0267;

    public static int containerBoard=0x7f0a0268;

    public static int containerCount=0x7f0a0269;

    public static int containerDialogMissionAlarmCalendar=0x7f0a026a;

    public static int containerDialogMissionAlarmSuccess=0x7f0a026b;

    public static int container_date=0x7f0a026c;

    public static int container_date_time_from=0x7f0a026d;

    public static int container_date_time_until=0x7f0a026e;

    public static int container_dateinfo=0x7f0a026f;

    public static int container_events=0x7f0a0270;

    public static int container_time=0x7f0a0271;

    public static int container_today=0x7f0a0272;

    public static int container_tooltip=0x7f0a0273;

    public static int contentFrame=0x7f0a0275;

    public static int contentTextView=0x7f0a0277;

    public static int content_container=0x7f0a0278;

    public static int coupon_list_layout=0x7f0a0282;

    public static int coupon_list_text1=0x7f0a0283;

    public static int ctAddInfoUpdate=0x7f0a028e;

    public static int ctAll=0x7f0a028f;

    public static int ctBack=0x7f0a0290;

    public static int ctBirthday=0x7f0a0291;

    public static int ctBroadcastLayout=0x7f0a0292;

    public static int ctBroadcastTitleCashInfo=0x7f0a0293;

    public static int ctCashCollect=0x7f0a0294;

    public static int ctCashInfo=0x7f0a0295;

    public static int ctChangeBackground=0x7f0a0296;

    public static int ctClass=0x7f0a0297;

    public static int ctComment=0x7f0a0298;

    public static int ctCommentCountInfo=0x7f0a0299;

    public static int ctCommentInfo=0x7f0a029a;

    public static int ctCommentReplyListParent=0x7f0a029b;

    public static int ctCommunityAlarm=0x7f0a029c;

    public static int ctCommunityReReplyNotification=0x7f0a029d;

    public static int ctCommunityReplyNotification=0x7f0a029e;

    public static int ctContent=0x7f0a029f;

    public static int ctCsButton=0x7f0a02a0;

    public static int ctDebugManager=0x7f0a02a1;

    public static int ctDetailNotification=0x7f0a02a2;

    public static int ctDinner=0x7f0a02a3;

    public static int ctErrorView=0x7f0a02a4;

    public static int ctEventOrBenefitNotification=0x7f0a02a5;

    public static int ctFaqButton=0x7f0a02a6;

    public static int ctGrade=0x7f0a02a7;

    public static int ctInviteFriend=0x7f0a02a8;

    public static int ctInviteFriendNotification=0x7f0a02a9;

    public static int ctList=0x7f0a02aa;

    public static int ctLocationService=0x7f0a02ab;

    public static int ctLock=0x7f0a02ac;

    public static int ctLogout=0x7f0a02ad;

    public static int ctLuckyBoxNotification=0x7f0a02ae;

    public static int ctLunch=0x7f0a02af;

    public static int ctLunchTime=0x7f0a02b0;

    public static int ctMain=0x7f0a02b1;

    public static int ctMainDeleteLayout=0x7f0a02b2;

    public static int ctMajor=0x7f0a02b3;

    public static int ctMarketing=0x7f0a02b4;

    public static int ctMealsInfo=0x7f0a02b5;

    public static int ctMealsReplyNotification=0x7f0a02b6;

    public static int ctMoreLayout=0x7f0a02b7;

    public static int ctMorning=0x7f0a02b8;

    public static int ctNetwork=0x7f0a02b9;

    public static int ctNoCouponLayout=0x7f0a02ba;

    public static int ctNoDataSaveLayout=0x7f0a02bb;

    public static int ctNoFeaturesLayout=0x7f0a02bc;

    public static int ctNoSchool=0x7f0a02bd;

    public static int ctNoticeNotification=0x7f0a02be;

    public static int ctNotification=0x7f0a02bf;

    public static int ctPopularityNotification=0x7f0a02c0;

    public static int ctPrevLayout=0x7f0a02c1;

    public static int ctPrivate=0x7f0a02c2;

    public static int ctPrivatePolicy=0x7f0a02c3;

    public static int ctQuizNotification=0x7f0a02c4;

    public static int ctReplyHeader=0x7f0a02c5;

    public static int ctReviewEventNotification=0x7f0a02c6;

    public static int ctRewardLayout=0x7f0a02c7;

    public static int ctSchoolDetail=0x7f0a02c8;

    public static int ctSchoolMajor=0x7f0a02c9;

    public static int ctSearchMore=0x7f0a02ca;

    public static int ctSelectImage=0x7f0a02cb;

    public static int ctSelectMention=0x7f0a02cc;

    public static int ctServiceNotification=0x7f0a02cd;

    public static int ctSubTexts=0x7f0a02ce;

    public static int ctTabChallenge=0x7f0a02cf;

    public static int ctTabHome=0x7f0a02d0;

    public static int ctTabNotification=0x7f0a02d1;

    public static int ctTabTimeTable=0x7f0a02d2;

    public static int ctTerm=0x7f0a02d3;

    public static int ctTitleCashInfo=0x7f0a02d4;

    public static int ctToggle=0x7f0a02d5;

    public static int ctTop=0x7f0a02d6;

    public static int ctTopBar=0x7f0a02d7;

    public static int ctTutorial=0x7f0a02d8;

    public static int ctUtilization=0x7f0a02d9;

    public static int ctVersion=0x7f0a02da;

    public static int ctWinCashEventNotification=0x7f0a02db;

    public static int ctWithdrawal=0x7f0a02dc;

    public static int currentState=0x7f0a02de;

    public static int currenttime_off=0x7f0a02df;

    public static int currenttime_on=0x7f0a02e0;

    public static int currenttime_onoff=0x7f0a02e1;
  }

  public static final class menu {
        private menu() {
        }

        public static int meals_another_more = 2131623938;
        public static int meals_my_more = 2131623939;
        public static int meals_my_reply_more = 2131623940;
        public static int mission_alarm_list_more = 2131623942;
  }

  public static final class raw {
        private raw() {
        }

        public static int always_my_friend = 2131820544;
        public static int battery_popup = 2131820545;
        public static int clicksound = 2131820546;
        public static int clock_alarm = 2131820547;
        public static int coffee_in_the_sunlight = 2131820548;
        public static int fire_alarm = 2131820549;
        public static int fresh_morning = 2131820551;
        public static int gif_usage_permission = 2131820552;
        public static int inspiring_morning_light = 2131820553;
        public static int mission_alarm_break = 2131821041;
        public static int mission_alarm_click1 = 2131821042;
        public static int mission_alarm_click2 = 2131821043;
        public static int row_siren = 2131821048;
        public static int small_emegency = 2131821049;
  }

  public static final class string {
        public static int abuse_button_setting = 2131886122;
        public static int abuse_dialog_body = 2131886123;
        public static int abuse_dialog_title_accessbitiy = 2131886124;
        public static int abuse_dialog_title_rooting = 2131886125;
        public static int abuser_notice_dialog_description = 2131886126;
        public static int abuser_notice_dialog_title = 2131886127;
        public static int accumulate = 2131886128;
        public static int add = 2131886130;
        public static int add_timetable = 2131886131;
        public static int add_timetables = 2131886132;
        public static int adfit_cashlist = 2131886133;
        public static int adfit_comments = 2131886134;
        public static int adfit_gamble = 2131886136;
        public static int adfit_home = 2131886137;
        public static int adfit_large_cashlist = 2131886151;
        public static int adfit_large_comments = 2131886152;
        public static int adfit_large_gamble = 2131886153;
        public static int adfit_large_home = 2131886154;
        public static int adfit_large_lockscreen = 2131886155;
        public static int adfit_large_luckybox = 2131886156;
        public static int adfit_large_meals = 2131886157;
        public static int adfit_large_mycoupon = 2131886158;
        public static int adfit_large_notification_list = 2131886159;
        public static int adfit_large_vote_detail = 2131886160;
        public static int adfit_large_vote_list = 2131886161;
        public static int adfit_lockscreen = 2131886162;
        public static int adfit_luckybox = 2131886163;
        public static int adfit_meals = 2131886164;
        public static int adfit_mycoupon = 2131886165;
        public static int adfit_news_bottom = 2131886166;
        public static int adfit_news_list_1 = 2131886167;
        public static int adfit_news_list_2 = 2131886168;
        public static int adfit_notification_list = 2131886169;
        public static int adfit_square_lockscreen = 2131886176;
        public static int adfit_vote_detail = 2131886177;
        public static int adfit_vote_list = 2131886178;
        public static int adfit_weather_bottom = 2131886179;
        public static int adlib_key_bottom = 2131886180;
        public static int admixer_adunit_id_banner_100 = 2131886181;
        public static int admixer_adunit_id_banner_50 = 2131886182;
        public static int admixer_adunit_id_native = 2131886183;
        public static int admixer_media_key = 2131886184;
        public static int admob_cashlist = 2131886185;
        public static int admob_comment = 2131886186;
        public static int admob_comments = 2131886187;
        public static int admob_drawer_banner = 2131886188;
        public static int admob_gamble = 2131886189;
        public static int admob_home = 2131886190;
        public static int admob_interstitial = 2131886191;
        public static int admob_key = 2131886192;
        public static int admob_key_square = 2131886193;
        public static int admob_luckybox = 2131886194;
        public static int admob_meals = 2131886195;
        public static int admob_mycoupon = 2131886196;
        public static int admob_notification_list = 2131886197;
        public static int admob_vote_detail = 2131886198;
        public static int admob_vote_list = 2131886199;
        public static int adpie_key = 2131886200;
        public static int adpie_key_square = 2131886201;
        public static int adpie_large_key = 2131886202;
        public static int adpie_large_usage_time_key = 2131886203;
        public static int adpie_large_weather_key = 2131886204;
        public static int adpie_media_key = 2131886205;
        public static int adpie_native_50_key = 2131886206;
        public static int adpie_native_drawer_key = 2131886207;
        public static int adpie_native_key = 2131886208;
        public static int adpie_native_square_id = 2131886209;
        public static int adpie_native_usage_time_key = 2131886210;
        public static int adpie_native_weather_key = 2131886211;
        public static int adpopcorn_app_key = 2131886212;
        public static int adpopcorn_hash_key = 2131886213;
        public static int adpopcorn_ssp_bizbaord_in_app_bottom = 2131886214;
        public static int adpopcorn_ssp_bizbaord_luckybox_bottom = 2131886215;
        public static int adpopcorn_ssp_bizbaord_quiz_bottom = 2131886216;
        public static int adpopcorn_ssp_bizboard_drawer_top = 2131886217;
        public static int adpopcorn_ssp_news_detail_bottom = 2131886218;
        public static int adpopcorn_tab_join = 2131886219;
        public static int adpopcorn_tab_news = 2131886220;
        public static int adpopcorn_tab_shop = 2131886221;
        public static int adpopcorn_tab_simple = 2131886222;
        public static int adpopcorn_tab_total = 2131886223;
        public static int agree = 2131886224;
        public static int agreement_location_service = 2131886225;
        public static int agreement_personal_data = 2131886226;
        public static int agreement_privatepolicy = 2131886227;
        public static int agreement_utilization = 2131886228;
        public static int alarm = 2131886283;
        public static int alarm_now = 2131886284;
        public static int alarm_settings_title_community_re_reply_alarm = 2131886285;
        public static int alarm_settings_title_community_reply_alarm = 2131886286;
        public static int alarm_settings_title_event_or_benefit_alarm = 2131886287;
        public static int alarm_settings_title_hot_comments_alarm = 2131886288;
        public static int alarm_settings_title_invite_friend_event_alarm = 2131886289;
        public static int alarm_settings_title_luckybox_alarm = 2131886290;
        public static int alarm_settings_title_meals_comments_alarm_normal = 2131886291;
        public static int alarm_settings_title_meals_reply_alarm = 2131886292;
        public static int alarm_settings_title_quiz_alarm = 2131886293;
        public static int alarm_settings_title_reviewer_event_alarm = 2131886294;
        public static int alarm_settings_title_top_bar = 2131886295;
        public static int alarm_settings_title_total_alarm = 2131886296;
        public static int alarm_settings_title_total_event_alarm = 2131886297;
        public static int alarm_settings_title_win_cash_alarm = 2131886298;
        public static int all = 2131886299;
        public static int already_download_public_timetable = 2131886300;
        public static int already_exist_major = 2131886301;
        public static int already_exist_school = 2131886302;
        public static int app_name = 2131886304;
        public static int app_option = 2131886305;
        public static int app_version = 2131886306;
        public static int applovin_draw_native = 2131886310;
        public static int applovin_inapp_bottom_native_50 = 2131886311;
        public static int applovin_lockscreen_bottom_native = 2131886313;
        public static int applovin_sdk_key = 2131886314;
        public static int appwidget_horizontal_settings = 2131886315;
        public static int appwidget_dalrenex_list = 2131886316;
        public static int appwidget_dalrenex_table_3x3 = 2131886317;
        public static int appwidget_dalrenex_table_4x4 = 2131886318;
        public static int appwidget_dalrenex_table_5x5 = 2131886319;
        public static int appwidget_dalrenex_table_hd = 2131886320;
        public static int appwidget_dalrenex_timetable = 2131886321;
        public static int appwidget_dalrenex_timetable_horizontal = 2131886322;
        public static int appwidget_dalrenex_today = 2131886323;
        public static int arrow_left = 2131886324;
        public static int arrow_right = 2131886325;
        public static int arrow_right_bold = 2131886326;
        public static int at_least_one = 2131886327;
        public static int auth_number_desc_change_phone_number = 2131886328;
        public static int auth_number_message_complete_auth = 2131886329;
        public static int auth_number_message_please_check_auth_number = 2131886330;
        public static int auth_number_phone_number = 2131886331;
        public static int auth_number_skip_dialog_desc = 2131886332;
        public static int auth_number_skip_dialog_title = 2131886333;
        public static int auth_number_title_change_phone_number = 2131886334;
        public static int auth_number_toast_fail_update_phone_number = 2131886335;
        public static int available_coupons = 2131886336;
        public static int await_coupons = 2131886337;
        public static int back_notice_message = 2131886339;
        public static int background_widget = 2131886340;
        public static int bg_change_complete = 2131886351;
        public static int birthday = 2131886352;
        public static int birthday_format = 2131886353;
        public static int blank = 2131886354;
        public static int board_over_file_size_desc = 2131886355;
        public static int booster_auth_number_desc = 2131886356;
        public static int booster_auth_number_explanation = 2131886357;
        public static int booster_auth_number_message_explanation = 2131886358;
        public static int booster_auth_number_title = 2131886359;
        public static int booster_network_inenable = 2131886360;
        public static int booster_notice_default = 2131886361;
        public static int booster_notice_default_highlight = 2131886362;
        public static int booster_notice_description_1 = 2131886363;
        public static int booster_notice_description_1_highlight_1 = 2131886364;
        public static int booster_notice_description_1_highlight_2 = 2131886365;
        public static int booster_notice_description_2 = 2131886366;
        public static int booster_notice_description_2_highlight_1 = 2131886367;
        public static int booster_notice_description_2_highlight_2 = 2131886368;
        public static int booster_notice_invite = 2131886369;
        public static int booster_notice_multiple_text = 2131886370;
        public static int booster_notice_rate = 2131886371;
        public static int booster_notice_show_invite_status = 2131886372;
        public static int booster_notice_show_invite_status_title = 2131886373;
        public static int booster_notice_subtitle = 2131886374;
        public static int booster_notice_title = 2131886375;
        public static int booster_remain_duration = 2131886376;
        public static int booster_reward_already_earned_button = 2131886377;
        public static int booster_reward_already_earned_desc = 2131886378;
        public static int booster_reward_already_earned_title = 2131886379;
        public static int booster_status_invited_friend_count = 2131886380;
        public static int booster_status_invited_friend_count_default = 2131886381;
        public static int booster_status_invited_friend_description = 2131886382;
        public static int booster_status_invited_friend_label = 2131886383;
        public static int booster_status_invited_friend_max_count = 2131886384;
        public static int booster_status_invited_friend_max_count_default = 2131886385;
        public static int booster_status_invited_text = 2131886386;
        public static int bottom_sheet_exact_alarm_permission_title = 2131886388;
        public static int bottom_sheet_overlay_permission_title = 2131886389;
        public static int bottom_sheet_permission_required = 2131886390;
        public static int bottom_sheet_permission_select = 2131886391;
        public static int btn_invite1 = 2131886393;
        public static int btn_register = 2131886394;
        public static int btn_signup = 2131886395;
        public static int bugfender_key = 2131886396;
        public static int buzzvil_app_id = 2131886397;
        public static int can_use_if_do_not_accept_option = 2131886432;
        public static int cancle = 2131886434;
        public static int cannot_overlap = 2131886435;
        public static int cannot_overlap2 = 2131886436;
        public static int captcha_key = 2131886437;
        public static int cash = 2131886438;
        public static int cash_can_get_desc1 = 2131886439;
        public static int cash_can_get_desc2 = 2131886440;
        public static int cash_collect_title = 2131886441;
        public static int cash_enough1 = 2131886442;
        public static int cash_enough2 = 2131886443;
        public static int cash_extinct_text = 2131886444;
        public static int cash_info = 2131886445;
        public static int cash_info_text = 2131886446;
        public static int cash_not_enough_dialog_benefits = 2131886447;
        public static int cash_not_enough_dialog_invite_friend = 2131886448;
        public static int cash_station_tab_cash_station = 2131886449;
        public static int cash_station_title = 2131886450;
        public static int cash_sum = 2131886451;
        public static int cash_will_disappear_dont_login = 2131886452;
        public static int category_news = 2131886453;
        public static int cauly_100_drawer_unit_id = 2131886454;
        public static int cauly_100height_unit_id_new = 2131886455;
        public static int cauly_50height_unit_id_new = 2131886456;
        public static int cauly_key_bottom = 2131886457;
        public static int cauly_key_intersititial = 2131886458;
        public static int cauly_key_large = 2131886459;
        public static int cauly_key_large_650 = 2131886460;
        public static int cauly_key_native = 2131886461;
        public static int cauly_large_usage_time_unit_id = 2131886462;
        public static int cauly_large_weather_unit_id = 2131886463;
        public static int check_email_pwd = 2131886467;
        public static int check_holdkey = 2131886468;
        public static int check_profile_cash = 2131886469;
        public static int close = 2131886472;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886474;
        public static int comment_free_category = 2131886499;
        public static int common_days = 2131886500;
        public static int common_delete = 2131886501;
        public static int common_hours = 2131886517;
        public static int common_keep = 2131886518;
        public static int common_minute = 2131886519;
        public static int common_modify = 2131886520;
        public static int common_move = 2131886521;
        public static int common_network_error_message = 2131886522;
        public static int common_partnership_inquiry = 2131886524;
        public static int common_permission_desc = 2131886525;
        public static int common_permission_title = 2131886526;
        public static int common_register = 2131886527;
        public static int common_retry = 2131886528;
        public static int community_load_error_text = 2131886531;
        public static int confirm = 2131886532;
        public static int consume_history = 2131886533;
        public static int copy = 2131886534;
        public static int copy_email = 2131886535;
        public static int copy_referral_code = 2131886536;
        public static int copy_timetable_complete = 2131886537;
        public static int coupang_affiliate_id = 2131886539;
        public static int coupang_s_widget_id = 2131886540;
        public static int coupang_widget_id = 2131886541;
        public static int coupnag_lockscreen_banner_id = 2131886542;
        public static int coupon_cancel_complete = 2131886543;
        public static int coupon_cant_cancel_1hour_title = 2131886544;
        public static int coupon_completed_present = 2131886545;
        public static int coupon_giftcard_cancel_content = 2131886546;
        public static int coupon_giftcard_cancel_title = 2131886547;
        public static int coupon_list_text1 = 2131886548;
        public static int coupon_list_text2 = 2131886549;
        public static int coupon_presented_label_to = 2131886550;
        public static int coupon_state = 2131886551;
        public static int cs_mail_address = 2131886560;
        public static int cs_mail_contents = 2131886561;
        public static int cs_mail_message_not_found_mail_application = 2131886562;
        public static int cs_mail_title = 2131886563;
        public static int cs_mail_title_no_name = 2131886564;
        public static int current = 2131886565;
        public static int currentState = 2131886566;
        public static int currenttime_off = 2131886567;
        public static int currenttime_on = 2131886568;
        public static int date = 2131886569;
        public static int debug_manager_admin_toast_off = 2131886572;
        public static int debug_manager_admin_toast_on = 2131886573;
        public static int debug_manager_gamble_success_content_off = 2131886574;
        public static int debug_manager_gamble_success_content_on = 2131886575;
        public static int debug_manager_gamble_success_title = 2131886576;
        public static int debug_manager_navi_title = 2131886577;
        public static int debug_manager_show_network_content = 2131886578;
        public static int debug_manager_show_network_exception_content_off = 2131886579;
        public static int debug_manager_show_network_exception_content_on = 2131886580;
        public static int debug_manager_show_network_exception_title = 2131886581;
        public static int debug_manager_show_network_title = 2131886582;
        public static int debug_manager_switch_content = 2131886583;
        public static int debug_manager_switch_title = 2131886584;
        public static int default_string = 2131886587;
        public static int default_web_client_id = 2131886588;
        public static int delete = 2131886590;
        public static int delete_all = 2131886591;
        public static int denied_message = 2131886592;
        public static int denied_title = 2131886593;
        public static int description = 2131886594;
        public static int design = 2131886595;
        public static int dialog_challenge_timestamp_image_upload_failed_desc = 2131886596;
        public static int dialog_challenge_timestamp_image_upload_failed_title = 2131886597;
        public static int dialog_gamble_cash = 2131886598;
        public static int dialog_lockscreen_1 = 2131886599;
        public static int dialog_lockscreen_2 = 2131886600;
        public static int dialog_major_title = 2131886601;
        public static int dialog_marketing_agreement_checkbox_disagree = 2131886602;
        public static int dialog_naver_pay_my_cash_confirm = 2131886603;
        public static int dialog_naver_pay_win_cash_desc = 2131886604;
        public static int dialog_naver_pay_win_cash_title = 2131886605;
        public static int dialog_naver_pay_win_exchange_cash_desc = 2131886606;
        public static int dialog_store_confirm_order_button = 2131886607;
        public static int dialog_store_failure_share_kakao_desc = 2131886608;
        public static int dialog_store_failure_share_kakao_title = 2131886609;
        public static int dialog_store_success_coupon_button = 2131886610;
        public static int dialog_store_success_expalin = 2131886611;
        public static int dialog_store_success_present_desc = 2131886612;
        public static int dialog_store_success_present_title = 2131886613;
        public static int dialog_store_success_title = 2131886614;
        public static int dialog_txt1 = 2131886615;
        public static int dialog_txt2 = 2131886616;
        public static int do_cancel = 2131886617;
        public static int do_share = 2131886618;
        public static int do_write = 2131886619;
        public static int duplicate_login_content = 2131886620;
        public static int duplicate_login_title = 2131886621;
        public static int earning_history = 2131886639;
        public static int edit = 2131886640;
        public static int enable_coupon = 2131886642;
        public static int error_network_not_available = 2131886646;
        public static int error_server_under_construction = 2131886647;
        public static int exelbid_appkey = 2131886648;
        public static int exelbid_drawer_key_top = 2131886649;
        public static int exelbid_key_bottom = 2131886650;
        public static int exelbid_key_square = 2131886651;
        public static int exelbid_o_50_key_bottom = 2131886652;
        public static int exelbid_o_drawer_key_top = 2131886653;
        public static int exelbid_o_key_bottom = 2131886654;
        public static int exelbid_unit_id_new = 2131886655;
        public static int exist_connected_restricted_desc1 = 2131886656;
        public static int exist_connected_restricted_desc2 = 2131886657;
        public static int exist_connected_restricted_desc3 = 2131886658;
        public static int export = 2131886660;
        public static int facebook_app_id = 2131886664;
        public static int facebook_audience_network_inapp_bottom_banner_cashlist = 2131886665;
        public static int facebook_audience_network_inapp_bottom_banner_fevertime = 2131886666;
        public static int facebook_audience_network_inapp_bottom_banner_gamble = 2131886667;
        public static int facebook_audience_network_inapp_bottom_banner_home = 2131886668;
        public static int facebook_audience_network_inapp_bottom_banner_luckybox = 2131886669;
        public static int facebook_audience_network_inapp_bottom_banner_meals_comment = 2131886670;
        public static int facebook_audience_network_inapp_bottom_banner_meals_frag = 2131886671;
        public static int facebook_audience_network_inapp_bottom_banner_mycoupon = 2131886672;
        public static int facebook_audience_network_inapp_bottom_banner_notification_list = 2131886673;
        public static int facebook_audience_network_inapp_bottom_banner_vote_detail = 2131886674;
        public static int facebook_audience_network_inapp_bottom_banner_vote_list = 2131886675;
        public static int facebook_audience_network_interstitial_placement_id = 2131886676;
        public static int fail_connect_accounts = 2131886677;
        public static int fail_get_accounts = 2131886678;
        public static int fail_login = 2131886679;
        public static int fan_dday = 2131886687;
        public static int fan_deadline = 2131886688;
        public static int fan_deadline_vote_cnt = 2131886689;
        public static int fan_doing_vote_difference = 2131886690;
        public static int fan_doing_vote_total_cnt = 2131886691;
        public static int fan_preparing = 2131886692;
        public static int fan_scheduled = 2131886693;
        public static int fan_vote_buyticket_auth_phone = 2131886694;
        public static int fan_vote_buyticket_complete = 2131886695;
        public static int fan_vote_buyticket_have_cash = 2131886696;
        public static int fan_vote_buyticket_info_content = 2131886697;
        public static int fan_vote_buyticket_info_title = 2131886698;
        public static int fan_vote_buyticket_remain_cash = 2131886699;
        public static int fan_vote_buyticket_shortage_cash_content = 2131886700;
        public static int fan_vote_buyticket_shortage_cash_info = 2131886701;
        public static int fan_vote_buyticket_shortage_cash_title = 2131886702;
        public static int fan_vote_buyticket_ticket_price = 2131886703;
        public static int fan_vote_buyticket_to_star = 2131886704;
        public static int fan_vote_desc_title_first = 2131886705;
        public static int fan_vote_desc_title_normal = 2131886706;
        public static int fan_vote_desc_title_sec = 2131886707;
        public static int fan_vote_desc_title_third = 2131886708;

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
