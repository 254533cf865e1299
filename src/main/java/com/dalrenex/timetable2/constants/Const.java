/*
 * Holds app-wide values as public static fields: string keys and action names, push routing
 * values, ad transaction status codes, remote config keys and a few numeric limits. No logic runs
 * here; other classes read the fields directly. Most fields are static final with constant
 * initializers, so Java copies their values into every place that uses them, and changing one
 * means rebuilding those callers too. The two exceptions are last and clear, which are ordinary
 * mutable statics shared by the whole process.
 */
package com.dalrenex.timetable2.constants;

public class Const {

	/**
	 * Not final, so any class can overwrite it; it starts at 0 when the class is first loaded in a
	 * process and lives only in memory.
	 */
	public static int last = 0;
	/**
	 * Same kind of field as last: writable from anywhere, 0 at class load, not kept across process
	 * restarts.
	 */
	public static int clear = 0;
	/**
	 * A plain int cap of 144; as a compile-time constant it is inlined into callers, so raising it
	 * takes effect only where the calling code is rebuilt.
	 */
	public static final int MAX_COIN_BOX_COUNT_PER_A_DAY = 144;
	public static final String LOCKSCREEN_LAUNCH_LUCKYBOX = "lockscreen luckybox";
	/**
	 * This key and the next differ only in their package_ and boot_ prefixes, so the two never
	 * collide as keys.
	 */
	public static final String PACKAGE_RECEIVER_REGISTER_ALARM_NOTIFICATION_DELETED = "package_receiver_register_alarm_notification_deleted";
	public static final String BOOT_RECEIVER_REGISTER_ALARM_NOTIFICATION_DELETED = "boot_receiver_register_alarm_notification_deleted";

	public static final String ACTION_DEFAULT                           = "notification_default";
	public static final String ACTION_NOTI_LOCKSCREEN_HOME              = "notification_home";
	public static final String ACTION_HOURGLASS_SHAKE                   = "action_hourglass_shake";

	/**
	 * The two KEY values here are distinct from the three TYPE values below, and
	 * challenge-community joins its words with a hyphen, so it cannot be built by joining the
	 * other two type strings with an underscore.
	 */
	public static final String INAPP_WEB_KEY_NAV_TITLE = "nav_title";
	public static final String INAPP_WEB_KEY_WEB_TYPE = "web_type";
	public static final String INAPP_WEB_TYPE_COMMUNITY = "community";
	public static final String INAPP_WEB_TYPE_CHALLENGE = "challenge";
	public static final String INAPP_WEB_TYPE_CHALLENGE_COMMUNITY = "challenge-community";
	public static final String CASH_HELP_CURRENT_ITEM = "current_item";

	/**
	 * Values do not always follow the constant names; for example, PUSH_TAB_REPLY holds
	 * "schoolbaord_post". Callers should refer to the constant rather than retype a string guessed
	 * from its name.
	 */
	public static final String PUSB_TAB_ALARM_LIST = "alarm_list";
	public static final String PUSH_TAB_REPLY = "schoolbaord_post";
	public static final String PUSH_TAB_COMMENT = "schoolbaord_detail";
	public static final String PUSH_TAB_PHONE_USAGE = "phone_usage";
	public static final String PUSH_TAB_VOTE_LIST = "vote_detail";
	public static final String PUSH_TAB_QUIZ = "quiz_detail";
	public static final String PUSH_TAB_MISSION_ALARM = "mission_alarm";
	public static final String PUSH_TAB_LOCKSCREEN_DETAIL = "lockscreen_detail";
	public static final String PUSH_TAB_EXPERIENCE = "experience_detail";
	public static final String PUSH_TAB_MEALSL = "schoolmeal_detail";
	public static final String PUSH_TAB_SETTING = "setting";
	public static final String PUSH_TAB_PLAYSTORE = "playstore";
	public static final String PUSH_TAB_LUCKYBOX_DETAIL = "luckybox_detail";
	public static final String PUSH_TAB_LUCKYBOX_WITHOUT_ADS = "push_tab_luckybox_noads";
	public static final String PUSH_TAB_LUCKYBOX_RANK_DETAIL = "luckyboxrank_detail";
	public static final String PUSH_TAB_NOTICE_DETAIL = "notice_detail";
	public static final String PUSH_TAB_PROFILE_EDIT_DETAIL = "profileedit_detail";
	public static final String PUSH_TAB_STORE_DETAIL = "store_detail";
	public static final String PUSH_TAB_COUPON_DETAIL = "coupon_detail";
	public static final String PUSH_TAB_INVITE_FRIENDS_DETAIL = "invite_detail";
	public static final String PUSH_TAB_CASH_DETAIL = "cash_detail";
	public static final String PUSH_TAB_INAPP_WEB_TYPE = "inapp_web"; // 인앱 웹브라우저용 타입 매개변수키
	public static final String PUSH_TAB_GAMBLE_DETAIL = "gamble_detail";

	public static final String PUSH_TAB_BOARD_POST = "board_post";
	public static final String PUSH_TAB_BOARD_COMMENT = "board_comment";
	public static final String PUSH_TAB_BOARD_REPLY = "board_reply";

	public static final String ACTION_NOTIFICATION_LUCKY_BOX_BADGE_UPDATE = "action_notification_lucky_box_badge_update";
	public static final String ACTION_NOTIFICATION_QUIZ_NEW_BADGE_UPDATE   = "action_notification_quiz_new_badge_update";

	public static final String NOTIFICATION_CHANNEL_ID             = "CHANNEL_ID_FCM";

	/**
	 * A boxed Double: it unboxes when compared with a primitive double, but comparing two Double
	 * objects with == checks identity, not value.
	 */
	public static final Double SHAKE_SPEED_THRESHOLD = 15.0; // This is how fast you must shake your phone in order to open the box

	// local data key values
	public static final String RESPONSE_ADS_TRANSACTION_ID_STATUS = "RESPONSE_ADS_TRANSACTION_ID_STATUS";

	// admixer ADs status
	public static final int RESPONSE_ADS_TRANSACTION_ID_DEFAULT = 0;
	/**
	 * The five status codes 0 to 4 are all different, so a status stored under
	 * RESPONSE_ADS_TRANSACTION_ID_STATUS matches exactly one of them.
	 */
	public static final int RESPONSE_ADS_TRANSACTION_ID_IDLE = 1;
	public static final int RESPONSE_ADS_TRANSACTION_ID_ISSUED = 2;
	public static final int RESPONSE_ADS_TRANSACTION_ID_NO_FILL = 3;
	public static final int RESPONSE_ADS_TRANSACTION_ID_LIMITED_TO_SHOW = 4;


	/*****************************
	***** Firebase Constants*****
	 *****************************/
	public static final String RC_EMULATOR_CHECK                        = "RC_EMULATOR_CHECK";
	// 에드믹서 광고 자식 보상형 차단 여부
	public static final String RC_ADMIXER_REMOVE_CHILD                  = "RC_ADMIXER_REMOVE_CHILD";
	// 에드믹서 광고 자식 배너 차단 여부
	public static final String RC_ADMIXER_BANNER_REMOVE_CHILD           = "RC_ADMIXER_BANNER_REMOVE_CHILD";
	/**
	 * 60 * 60 evaluates to 3600, which equals the 60 minutes in the note only when the value is
	 * read as seconds.
	 */
	public static final long   REMOTE_CONFIG_CACHING_TIME               = 60 * 60; // 60분 서버에 캐시되는 요청을 제한하는 시간


	// notification channel
	public static final String NOTIFICATION_GENIET_CHANNEL = "ch_geniet";

	/**
	 * Web page scripts must use this exact string, double underscores included, wherever it is
	 * given as the interface name on a WebView.
	 */
	public static final String DALRENEX_WEB_VIEW_BRIDGE_NAME = "__DALRENEX_APP__";

	public static final String TOPIC_KEY_GENIET_EXP = "exp_event_subscriber";
	/**
	 * This is the topic above with a test_ prefix, so subscribers to one topic never receive
	 * messages sent to the other.
	 */
	public static final String TOPIC_KEY_GENIET_EXP_TEST = "test_exp_event_subscriber";
}
