package com.dalrenex.timetable2;

public final class R {
  public static final class drawable {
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

}
