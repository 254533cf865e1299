package com.dalrenex.timetable2.util

import android.content.Context
import android.content.SharedPreferences
import com.dalrenex.timetable2.BuildConfig
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.main.challenge.ChallengeBasicInfoVO
import com.dalrenex.timetable2.v2.model.UserProfileVO
import com.google.gson.Gson
import java.util.Calendar

/**
 * The app's key-value store, one preferences file ("SharedPreferencesUtil"), apart from the
 * "TSApplication" and "token_pref" files. The companion reads and writes by key; the named
 * getters and setters keep one value each. An instance (newInstance) reads and writes by key too.
 */
class SharedPreferencesUtil private constructor(context: Context?) {

    private val preferences: SharedPreferences = prefs(context)

    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun setBooleanValue(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val FILE_NAME = "SharedPreferencesUtil"

        /** Device tokens live in the "token_pref" file under these keys. */
        const val KEY_DEVICE_TOKEN = "device_token"
        const val KEY_DEVICE_TOKEN_NEW = "device_token_new"
        const val KEY_KAKAO_ACCESS_TOKEN = "KEY_KAKAO_ACCESS_TOKEN"
        val SHARED_KEY_TIME_TABLE_LOCKING = "SHARED_KEY_TIME_TABLE_LOCKING"

        private const val KEY_AUTH_KEY = "authorization_key"
        private const val KEY_INVITE_CODE = "invite_code"
        private const val KEY_FEVER_TIME = "fever_time"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USER_PROFILE_IMG = "user_profile_img"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_USER_EMAIL = "user_email"
        private const val KEY_USER_BIRTH = "user_birth"
        private const val KEY_USER_GENDER = "user_gender"
        private const val KEY_USER_POINT = "user_point"
        private const val KEY_SCHOOL_ID = "school_id"
        private const val KEY_CURRENT_VALID_CASH = "current_valid_cash"
        private const val KEY_IS_RESTRICTED_USER = "is_restricted_user"
        private const val KEY_BOARD_BANNED = "board_banned"
        private const val KEY_BOARD_BANNED_REASON = "board_banned_reason"
        private const val KEY_BOARD_BANNED_PERIOD = "board_banned_period"
        private const val KEY_TODAY_AVAILABLE_POINT = "today_available_point"
        private const val KEY_TOP_BAR_TODAY_USER_GET_CASH_POINT = "top_bar_today_user_get_cash_point"
        private const val KEY_FRIEND_INVITE_CASH = "friend_invite_cash"
        private const val KEY_MY_PROFILE_INFO = "my_profile_info"
        private const val KEY_MARKETING_INFO = "marketing_info"
        private const val KEY_CHALLENGE_BASIC_INFO = "challenge_basic_info"
        private const val KEY_CHALLENGE_TOOLTIP_ADDITIONAL_REWARD_NAME = "challenge_tooltip_additional_reward_name"
        private const val KEY_MARKETING_NOTIFICATION_AGREED = "marketing_notification_agreed"
        private const val KEY_MARKETING_NOTIFICATION_AGREED_TIME = "marketing_notification_agreed_time"
        private const val KEY_MARKETING_NOTIFICATION_DENY_EXPIRED_TIME = "marketing_notification_deny_expired_time"
        private const val KEY_MARKETING_NOTIFICATION_UPDATED_TO_SERVER = "marketing_notification_updated_to_server"
        private const val KEY_AGREED_TERMS_OF_SERVICE = "agreed_terms_of_service"
        private const val KEY_CLICKED_SKIP = "clicked_skip"
        private const val KEY_IS_ADD_COURSE = "is_add_course"
        private const val KEY_VIEW_INTRO = "view_intro"
        private const val KEY_READ_NOTICE_COUNT = "read_notice_count"
        private const val KEY_NOTICE_CLICKED = "notice_clicked"
        private const val KEY_NEW_NOTIFICATION_EXISTED = "new_notification_existed"
        private const val KEY_USER_APP_INFO_UPLOADED = "user_app_info_uploaded"
        private const val KEY_UPDATE_VERSION = "update_version"
        private const val KEY_ROOM_VERSION = "room_version"
        private const val KEY_SUBSCRIBE_CASH_NOTIFICATION = "subscribe_cash_notification"
        private const val KEY_TIMETABLE_LINKAGE_CALENDAR_ID = "timetable_linkage_calendar_id"
        private const val KEY_TIMETABLE_SHARED_FUNCTION_CLICKED = "timetable_shared_function_clicked"
        private const val KEY_FRIEND_INVITE_CLICKED = "friend_invite_clicked"
        private const val KEY_MEALS_SHARE_CLICKED = "meals_share_clicked"
        private const val KEY_MEALS_ALARM = "meals_alarm"
        private const val KEY_MEALS_DISH = "meals_dish"
        private const val KEY_BATTERY_POPUP_OPEN_TIME = "SHARED_KEY_BATTERY_POPUP_OPEN_TIME"
        private const val KEY_LIVE_BROADCAST_REWARD_CHECK_TIME = "live_broadcast_reward_check_time"
        private const val KEY_LIVE_BROADCAST_REDIRECT_CHECK_TIME = "live_broadcast_redirect_check_time"
        private const val KEY_LIVE_BROADCAST_REWARD_MAX_CASH = "live_broadcast_reward_max_cash"
        private const val KEY_LIVE_BROADCAST_VIEW_TIME_DB_DELETE = "live_broadcast_view_time_db_delete"
        private const val KEY_NAVER_PAY_ROULETTE_LOGIN_TOOLTIP_VISIBLE = "naver_pay_roulette_login_tooltip_visible"
        private const val KEY_GAMBLE_RENEWAL_POPUP_SHOWED = "gamble_renewal_popup_showed"
        private const val KEY_GAMBLE_SHOWED_INTERSTITIAL_ADS_DATA = "gamble_showed_interstitial_ads_data"
        private const val KEY_GAMBLE_SHOWED_INTERSTITIAL_ADS_DATE = "gamble_showed_interstitial_ads_date"
        private const val KEY_OPENED_LUCKYBOX_ADS_SHOWED_DATE = "opened_luckybox_ads_showed_date"
        private const val KEY_OPENED_LUCKYBOX_ADS_TRANSACTION_ID = "opened_luckybox_ads_transaction_id"
        private const val KEY_OPENED_LUCKYBOX_ID = "opened_luckybox_id"
        private const val KEY_LUCKYBOX_LS_POPUP = "luckybox_ls_popup"
        private const val KEY_LUCKYBOX_TODAY_RELEASE_CASH_POINT_POPUP = "luckybox_today_release_cash_point_popup"
        private const val KEY_LS_LUCKYBOX_TOOLTIP_CLOSE_DATE = "ls_luckybox_tooltip_close_date"
        private const val KEY_RED_LUCKYBOX_COUNT = "red_luckybox_count"
        private const val KEY_RED_LUCKYBOX_AD_WATCH_AVAILABLE = "red_luckybox_ad_watch_available"
        private const val KEY_RED_LUCKYBOX_AD_WATCH_AVAILABLE_TIME_MILLIS = "red_luckybox_ad_watch_available_time_millis"
        private const val KEY_RED_LUCKYBOX_AD_WATCH_MAX_COUNT = "red_luckybox_ad_watch_max_count"
        private const val KEY_RED_LUCKYBOX_NEW_BADGE = "red_luckybox_new_badge"
        private const val KEY_MINIMAL_BADGE_COUNT = "minimal_badge_count"
        private const val KEY_MINIMAL_OPEN_DAY = "minimal_open_day"
        private const val KEY_IN_APP_REVIEW_REQUEST_DATE = "in_app_review_request_date"
        private const val KEY_QUIZ_NOTIFICATION_NEW_BADGE = "quiz_notification_new_badge"
        private const val KEY_QUIZ_NOTIFICATION_ALLOWANCE_REWARD_CASH = "quiz_notification_allowance_reward_cash"
        private const val KEY_LS_QUIZ_NOTIFICATION_ALLOWANCE = "ls_quiz_notification_allowance"
        private const val KEY_LS_QUIZ_NOTIFICATION_ALLOWANCE_REMOVE_DATE = "ls_quiz_notification_allowance_remove_date"

        /** A fever time not stored yet counts as 15 minutes, as Manager.User stores it. */
        private const val DEFAULT_FEVER_TIME = 15
        /** Before any review request, the stored date reads as the epoch day. */
        private const val DEFAULT_IN_APP_REVIEW_REQUEST_DATE = "19700101"
        /** The battery popup first shows three days after the first start. */
        private const val BATTERY_POPUP_FIRST_DELAY_MILLIS = 3L * 24 * 60 * 60 * 1000
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
        /** The live broadcast settings used until the server sends its own. */
        private const val DEFAULT_LIVE_BROADCAST_REWARD_CHECK_TIME = 10
        private const val DEFAULT_LIVE_BROADCAST_REDIRECT_CHECK_TIME = 1
        private const val DEFAULT_LIVE_BROADCAST_REWARD_MAX_CASH = 10000

        const val GENIET_TAB_NEW_BADGE_CLICK_TIME = "GENIET_TAB_NEW_BADGE_CLICK_TIME"
        const val KEY_BOARD_COMMENT_REPORT_ID = "KEY_BOARD_COMMENT_REPORT_ID"
        const val KEY_BOARD_REPLY_REPORT_ID = "KEY_BOARD_REPLY_REPORT_ID"
        const val KEY_BOARD_REPORT_ID = "KEY_BOARD_REPORT_ID"
        const val KEY_TODAY_MEAL_DINNER_VOTE = "KEY_TODAY_MEAL_DINNER_VOTE"
        const val KEY_TODAY_MEAL_LUNCH_VOTE = "KEY_TODAY_MEAL_LUNCH_VOTE"
        const val KEY_TODAY_MEAL_MORNING_VOTE = "KEY_TODAY_MEAL_MORNING_VOTE"
        const val KEY_WEATHER_REFRESH_TIME = "KEY_WEATHER_REFRESH_TIME"
        const val LOCKSCREEN_WEATHER_DATETIME = "LOCKSCREEN_WEATHER_DATETIME"
        const val LOCKSCREEN_WEATHER_JSON_TEMP = "LOCKSCREEN_WEATHER_JSON_TEMP"
        const val PREF_LS_COLLECT_POINT_TOOLTIP_IS_CLOSED = "PREF_LS_COLLECT_POINT_TOOLTIP_IS_CLOSED"
        const val PREF_LS_NON_USE_START_TIME = "PREF_LS_NON_USE_START_TIME"
        const val PREF_LS_REMAINING_TIME_ACHIEVEMENT_MAX_TOOLTIP_CLOSE_DATE = "PREF_LS_REMAINING_TIME_ACHIEVEMENT_MAX_TOOLTIP_CLOSE_DATE"
        const val PREF_LS_REMAINING_TIME_DEFAULT_TOOLTIP_IS_CLOSED = "PREF_LS_REMAINING_TIME_DEFAULT_TOOLTIP_IS_CLOSED"
        const val PREF_MINIMAL_LS_REMAINING_TIME_ACHIEVEMENT_MAX_TOOLTIP_CLOSE_DATE = "PREF_MINIMAL_LS_REMAINING_TIME_ACHIEVEMENT_MAX_TOOLTIP_CLOSE_DATE"
        const val PREF_MINMAL_LS_NON_USE_START_TIME = "PREF_MINMAL_LS_NON_USE_START_TIME"
        const val RC_WEATHER_REFRESH_TIME = "RC_WEATHER_REFRESH_TIME"
        const val SHARED_IS_ADMIN = "SHARED_IS_ADMIN"
        const val SHARED_IS_ADMIN_BOTTOM_VIEWS = "SHARED_IS_ADMIN_BOTTOM_VIEWS"
        const val SHARED_IS_ADMIN_SQUARE_VIEWS = "SHARED_IS_ADMIN_SQUARE_VIEWS"
        const val SHARED_IS_DEBUG_GAMBLE_SUCCESS = "SHARED_IS_DEBUG_GAMBLE_SUCCESS"
        const val SHARED_IS_DEBUG_SHOW_NETWORK = "SHARED_IS_DEBUG_SHOW_NETWORK"
        const val SHARED_IS_DEBUG_SHOW_NETWORK_EXCEPTION = "SHARED_IS_DEBUG_SHOW_NETWORK_EXCEPTION"
        const val SHARED_KEY_ADLIST_BOTTOM_ORDER = "SHARED_KEY_ADLIST_BOTTOM_ORDER"
        const val SHARED_KEY_ADLIST_DATA_CHANGE = "SHARED_KEY_ADLIST_DATA_CHANGE"
        const val SHARED_KEY_ADLIST_DRAWER_ORDER = "SHARED_KEY_ADLIST_DRAWER_ORDER"
        const val SHARED_KEY_ADLIST_HOME_BOTTOM_ORDER = "SHARED_KEY_ADLIST_HOME_BOTTOM_ORDER"
        const val SHARED_KEY_ADLIST_LOAD_TIME = "SHARED_KEY_ADLIST_LOAD_TIME"
        const val SHARED_KEY_ADLIST_LUCKEYBOX_BOTTOM_ORDER = "SHARED_KEY_ADLIST_LUCKEYBOX_BOTTOM_ORDER"
        const val SHARED_KEY_ADLIST_NEWS_DETAIL_BOTTOM_ORDER = "SHARED_KEY_ADLIST_NEWS_DETAIL_BOTTOM_ORDER"
        const val SHARED_KEY_ADLIST_QUIZ_BOTTOM_ORDER = "SHARED_KEY_ADLIST_QUIZ_BOTTOM_ORDER"
        const val SHARED_KEY_ADLIST_SQUARE_MISSION_ALARM_ORDER = "SHARED_KEY_ADLIST_SQUARE_MISSION_ALARM_ORDER"
        const val SHARED_KEY_ADLIST_SQUARE_ORDER = "SHARED_KEY_ADLIST_SQUARE_ORDER"
        const val SHARED_KEY_AD_ACTIVITY_ON_CNT_JSON = "SHARED_KEY_AD_ACTIVITY_ON_CNT_JSON"
        const val SHARED_KEY_AD_BOTTOM_HOUSE_LINK = "SHARED_KEY_AD_BOTTOM_HOUSE_LINK"
        const val SHARED_KEY_AD_BOTTOM_HOUSE_TAB = "SHARED_KEY_AD_BOTTOM_HOUSE_TAB"
        const val SHARED_KEY_AD_BOTTOM_HOUSE_TAB_ID = "SHARED_KEY_AD_BOTTOM_HOUSE_TAB_ID"
        const val SHARED_KEY_AD_BOTTOM_HOUSE_URL = "SHARED_KEY_AD_BOTTOM_HOUSE_URL"
        const val SHARED_KEY_AD_BOTTOM_IMPRESSION = "SHARED_KEY_AD_BOTTOM_IMPRESSION"
        const val SHARED_KEY_AD_DRAWER_HOUSE_LINK = "SHARED_KEY_AD_DRAWER_HOUSE_LINK"
        const val SHARED_KEY_AD_DRAWER_HOUSE_TAB = "SHARED_KEY_AD_DRAWER_HOUSE_TAB"
        const val SHARED_KEY_AD_DRAWER_HOUSE_TAB_ID = "SHARED_KEY_AD_DRAWER_HOUSE_TAB_ID"
        const val SHARED_KEY_AD_DRAWER_HOUSE_URL = "SHARED_KEY_AD_DRAWER_HOUSE_URL"
        const val SHARED_KEY_AD_HOME_REQ_SSP_TIMEOUT = "SHARED_KEY_AD_HOME_REQ_SSP_TIMEOUT"
        const val SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_LINK = "SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_LINK"
        const val SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_TAB = "SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_TAB"
        const val SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_TAB_ID = "SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_TAB_ID"
        const val SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_URL = "SHARED_KEY_AD_IN_APP_BOTTOM_HOUSE_URL"
        const val SHARED_KEY_AD_IN_APP_REQ_SSP_TIMEOUT = "SHARED_KEY_AD_IN_APP_REQ_SSP_TIMEOUT"
        const val SHARED_KEY_AD_LUCKYBOX_REQ_SSP_TIMEOUT = "SHARED_KEY_AD_LUCKYBOX_REQ_SSP_TIMEOUT"
        const val SHARED_KEY_AD_NEWS_DETAIL_REQ_SSP_TIMEOUT = "SHARED_KEY_AD_NEWS_DETAIL_REQ_SSP_TIMEOUT"
        const val SHARED_KEY_AD_QUIZ_REQ_SSP_TIMEOUT = "SHARED_KEY_AD_QUIZ_REQ_SSP_TIMEOUT"
        const val SHARED_KEY_AD_REDIRECT_USE_WEBVIEW = "SHARED_KEY_AD_REDIRECT_USE_WEBVIEW"
        const val SHARED_KEY_AD_REFRESH_COUNT = "SHARED_KEY_AD_REFRESH_COUNT"
        const val SHARED_KEY_AD_REFRESH_TIME = "SHARED_KEY_AD_REFRESH_TIME"
        const val SHARED_KEY_AD_REQ_SSP_TIMEOUT = "SHARED_KEY_AD_REQ_SSP_TIMEOUT"
        const val SHARED_KEY_AD_RES_LOAD_CNT_JSON = "SHARED_KEY_AD_RES_LOAD_CNT_JSON"
        const val SHARED_KEY_AD_SQUARE_HOUSE_LINK = "SHARED_KEY_AD_SQUARE_HOUSE_LINK"
        const val SHARED_KEY_AD_SQUARE_HOUSE_TAB = "SHARED_KEY_AD_SQUARE_HOUSE_TAB"
        const val SHARED_KEY_AD_SQUARE_HOUSE_TAB_ID = "SHARED_KEY_AD_SQUARE_HOUSE_TAB_ID"
        const val SHARED_KEY_AD_SQUARE_HOUSE_URL = "SHARED_KEY_AD_SQUARE_HOUSE_URL"
        const val SHARED_KEY_AD_SQUARE_REQ_SSP_TIMEOUT = "SHARED_KEY_AD_SQUARE_REQ_SSP_TIMEOUT"
        const val SHARED_KEY_AD_UPDATE_BEGIN_CNT_JSON = "SHARED_KEY_AD_UPDATE_BEGIN_CNT_JSON"
        const val SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_LINK = "SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_LINK"
        const val SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_TAB = "SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_TAB"
        const val SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_TAB_ID = "SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_TAB_ID"
        const val SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_URL = "SHARED_KEY_AD_USAGE_TIME_BOTTOM_HOUSE_URL"
        const val SHARED_KEY_AD_USER_KEY = "SHARED_KEY_AD_USER_KEY"
        const val SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_LINK = "SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_LINK"
        const val SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_TAB = "SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_TAB"
        const val SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_TAB_ID = "SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_TAB_ID"
        const val SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_URL = "SHARED_KEY_AD_WEATHER_BOTTOM_HOUSE_URL"
        const val SHARED_KEY_BADGE_CLICK_COUNT = "SHARED_KEY_BADGE_CLICK_COUNT"
        const val SHARED_KEY_BATTERY_POPUP_DELAY_TIME = "SHARED_KEY_BATTERY_POPUP_DELAY_TIME"
        const val SHARED_KEY_BATTERY_POPUP_OPEN_TIME = "SHARED_KEY_BATTERY_POPUP_OPEN_TIME"
        const val SHARED_KEY_BUZZVIL_ADS_COUNT = "SHARED_KEY_BUZZVIL_ADS_COUNT"
        const val SHARED_KEY_DAILY_REPORT_TIME = "SHARED_KEY_DAILY_REPORT_TIME"
        const val SHARED_KEY_DEVICE_ADID = "SHARED_KEY_DEVICE_ADID"
        const val SHARED_KEY_IDLE_LS = "SHARED_KEY_IDLE_LS"
        const val SHARED_KEY_IDLE_SHOW = "SHARED_KEY_IDLE_SHOW"
        const val SHARED_KEY_INAPP_BOTTOM_BANNER_ADLIST_ORDER = "SHARED_KEY_INAPP_BOTTOM_BANNER_ADLIST_ORDER"
        const val SHARED_KEY_INTERSTITIAL_ADLIST_ORDER = "SHARED_KEY_INTERSTITIAL_ADLIST_ORDER"
        const val SHARED_KEY_INTERSTITIAL_VIDEO_ADLIST_ORDER = "SHARED_KEY_INTERSTITIAL_VIDEO_ADLIST_ORDER"
        const val SHARED_KEY_LIVE_BROADCAST_HOME_MENU_REQUEST_TIME = "SHARED_KEY_LIVE_BROADCAST_HOME_MENU_REQUEST_TIME"
        const val SHARED_KEY_LIVE_BROADCAST_LS_LIST = "SHARED_KEY_LIVE_BROADCAST_LS_LIST"
        const val SHARED_KEY_LIVE_BROADCAST_REQUEST_TIME = "SHARED_KEY_LIVE_BROADCAST_REQUEST_TIME"
        const val SHARED_KEY_LOCKSCREEN_LIVE_BROADCAST_CLICK_LIST = "SHARED_KEY_LOCKSCREEN_LIVE_BROADCAST_CLICK_LIST"
        const val SHARED_KEY_LOCKSCREEN_QUIZ_CLICK_LIST = "SHARED_KEY_LOCKSCREEN_QUIZ_CLICK_LIST"
        const val SHARED_KEY_NAVER_PAY_ROULETTE_REWARD = "SHARED_KEY_NAVER_PAY_ROULETTE_REWARD"
        const val SHARED_KEY_NEWS_SETTING_DISPLAY = "SHARED_KEY_NEWS_SETTING_DISPLAY"
        const val SHARED_KEY_NOTICE_LIVEBROADCAST_CLOSED_LIST = "SHARED_KEY_NOTICE_LIVEBROADCAST_CLOSED_LIST"
        const val SHARED_KEY_NOTICE_QUIZ_CLICK_LIST = "SHARED_KEY_NOTICE_QUIZ_CLICK_LIST"
        const val SHARED_KEY_NOTICE_QUIZ_CLOSED_LIST = "SHARED_KEY_NOTICE_QUIZ_CLOSED_LIST"
        const val SHARED_KEY_QUIZ_LS_LIST = "SHARED_KEY_QUIZ_LS_LIST"
        const val SHARED_KEY_QUIZ_REQUEST_TIME = "SHARED_KEY_QUIZ_REQUEST_TIME"
        const val SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE = "SHARED_KEY_RIPPLE_ANIMATION_INVISIBLE"
        const val SHARED_KEY_TODO_GUIDE_LAYOUT_ADD = "SHARED_KEY_TODO_GUIDE_LAYOUT_ADD"
        const val SHARED_KEY_TODO_GUIDE_LAYOUT_COMPLETE = "SHARED_KEY_TODO_GUIDE_LAYOUT_COMPLETE"
        const val SHARED_KEY_TOOLTIP_CHALLENGE_SHOW_TIME = "SHARED_KEY_TOOLTIP_CHALLENGE_SHOW_TIME"
        const val SHARED_KEY_TUTORIAL_FINISHED = "SHARED_KEY_TUTORIAL_FINISHED"
        const val SHARED_KEY_URGENT_NOTICE = "SHARED_KEY_URGENT_NOTICE"
        const val SHARED_KEY_USAGE_TIME_BOTTOM_BANNER_ADLIST_ORDER = "SHARED_KEY_USAGE_TIME_BOTTOM_BANNER_ADLIST_ORDER"
        const val SHARED_KEY_WEATHER_BOTTOM_BANNER_ADLIST_ORDER = "SHARED_KEY_WEATHER_BOTTOM_BANNER_ADLIST_ORDER"
        const val SHARED_KEY_WEBAPP_ORDER_LIST = "SHARED_KEY_WEBAPP_ORDER_LIST"
        const val SHARED_MISSION_ALARM_HOLIDAY_SAVE_TIME = "SHARED_MISSION_ALARM_HOLIDAY_SAVE_TIME"
        const val SHARED_MISSION_ALARM_NEVER_OPEN_TUTORIAL = "SHARED_MISSION_ALARM_NEVER_OPEN_TUTORIAL"
        const val SHARED_MISSION_ALARM_REQUEST_API_ALARM_TIME = "SHARED_MISSION_ALARM_REQUEST_API_ALARM_TIME"
        const val SHARED_MISSION_ALARM_REQUEST_API_MISSION_TIME = "SHARED_MISSION_ALARM_REQUEST_API_MISSION_TIME"
        const val SHARED_MISSION_ALARM_TUTORIAL_OPEN_TIME = "SHARED_MISSION_ALARM_TUTORIAL_OPEN_TIME"
        const val USAGE_AVERAGE_MESSAGE_LEVEL1 = "USAGE_AVERAGE_MESSAGE_LEVEL1"
        const val USAGE_AVERAGE_MESSAGE_LEVEL2 = "USAGE_AVERAGE_MESSAGE_LEVEL2"
        const val USAGE_AVERAGE_MESSAGE_LEVEL3 = "USAGE_AVERAGE_MESSAGE_LEVEL3"
        const val USAGE_AVERAGE_MESSAGE_LEVEL4 = "USAGE_AVERAGE_MESSAGE_LEVEL4"
        const val USAGE_AVERAGE_MESSAGE_LEVEL5 = "USAGE_AVERAGE_MESSAGE_LEVEL5"
        const val USAGE_AVERAGE_PERCENT1 = "USAGE_AVERAGE_PERCENT1"
        const val USAGE_AVERAGE_PERCENT2 = "USAGE_AVERAGE_PERCENT2"
        const val USAGE_AVERAGE_PERCENT3 = "USAGE_AVERAGE_PERCENT3"
        const val USAGE_AVERAGE_PERCENT4 = "USAGE_AVERAGE_PERCENT4"
        const val USAGE_AVERAGE_PERCENT5 = "USAGE_AVERAGE_PERCENT5"
        const val USAGE_AVERAGE_TIME = "USAGE_AVERAGE_TIME"
        const val USAGE_AVERAGE_TIME_TIER1 = "USAGE_AVERAGE_TIME_TIER1"
        const val USAGE_AVERAGE_TIME_TIER2 = "USAGE_AVERAGE_TIME_TIER2"
        const val USAGE_AVERAGE_TIME_TIER3 = "USAGE_AVERAGE_TIME_TIER3"
        const val USAGE_AVERAGE_TIME_TIER4 = "USAGE_AVERAGE_TIME_TIER4"
        const val USAGE_BAR_SIZE = "USAGE_BAR_SIZE"
        const val USAGE_TIME_FIRST_SETTING = "USAGE_TIME_FIRST_SETTING"
        const val USAGE_TIME_TYPE = "USAGE_TIME_TYPE"

        fun newInstance(context: Context?): SharedPreferencesUtil = SharedPreferencesUtil(context)

        fun getKEY_DEVICE_TOKEN_NEW(): String = KEY_DEVICE_TOKEN_NEW

        fun getKEY_KAKAO_ACCESS_TOKEN(): String = KEY_KAKAO_ACCESS_TOKEN

        private fun prefs(context: Context?): SharedPreferences =
            (context ?: TSApplication.getGlobalApplicationContext())
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

        private fun appPrefs(): SharedPreferences = prefs(null)

        // region by key
        fun putSharedPreference(context: Context?, key: String, value: String?) {
            prefs(context).edit().putString(key, value).apply()
        }

        fun putSharedPreference(context: Context?, key: String, value: Int) {
            prefs(context).edit().putInt(key, value).apply()
        }

        fun putSharedPreference(context: Context?, key: String, value: Long) {
            prefs(context).edit().putLong(key, value).apply()
        }

        fun putSharedPreference(context: Context?, key: String, value: Boolean) {
            prefs(context).edit().putBoolean(key, value).apply()
        }

        fun putSharedPreference(context: Context?, key: String, value: Float) {
            prefs(context).edit().putFloat(key, value).apply()
        }

        fun getSharedPreference(context: Context?, key: String, defaultValue: String = ""): String =
            prefs(context).getString(key, defaultValue) ?: defaultValue

        fun getIntSharedPreference(context: Context?, key: String, defaultValue: Int = 0): Int =
            prefs(context).getInt(key, defaultValue)

        fun getLongSharedPreference(context: Context?, key: String, defaultValue: Long = 0L): Long =
            prefs(context).getLong(key, defaultValue)

        fun getBooleanSharedPreference(context: Context?, key: String, defaultValue: Boolean = false): Boolean =
            prefs(context).getBoolean(key, defaultValue)

        /** Null while nothing is stored under key. */
        fun getBooleanSharedPreferenceIsNull(context: Context?, key: String): Boolean? =
            prefs(context).let { if (it.contains(key)) it.getBoolean(key, false) else null }

        private fun remove(context: Context?, vararg keys: String) {
            prefs(context).edit().apply { keys.forEach { remove(it) } }.apply()
        }
        // endregion

        // region user
        fun getAuthKey(context: Context?): String? = prefs(context).getString(KEY_AUTH_KEY, null)

        fun setAuthKey(context: Context?, authKey: String) = putSharedPreference(context, KEY_AUTH_KEY, authKey)

        fun getInviteCode(context: Context?): String = getSharedPreference(context, KEY_INVITE_CODE)

        fun setInviteCode(context: Context?, code: String) = putSharedPreference(context, KEY_INVITE_CODE, code)

        fun getFeverTime(context: Context?): Int = getIntSharedPreference(context, KEY_FEVER_TIME, DEFAULT_FEVER_TIME)

        fun setFeverTime(context: Context?, feverTime: Int) = putSharedPreference(context, KEY_FEVER_TIME, feverTime)

        fun getUserId(context: Context?): Long = getLongSharedPreference(context, KEY_USER_ID, -1L)

        fun setUserId(context: Context?, userId: Long) = putSharedPreference(context, KEY_USER_ID, userId)

        fun getUserProfileImg(context: Context?): String = getSharedPreference(context, KEY_USER_PROFILE_IMG)

        fun setUserProfileImg(context: Context?, profileImg: String) = putSharedPreference(context, KEY_USER_PROFILE_IMG, profileImg)

        fun getUserName(context: Context?): String = getSharedPreference(context, KEY_USER_NAME)

        fun setUserName(context: Context?, name: String) = putSharedPreference(context, KEY_USER_NAME, name)

        fun getUserEmail(context: Context?): String = getSharedPreference(context, KEY_USER_EMAIL)

        fun setUserEmail(context: Context?, email: String) = putSharedPreference(context, KEY_USER_EMAIL, email)

        fun getUserBirth(context: Context?): String = getSharedPreference(context, KEY_USER_BIRTH)

        fun setUserBirth(context: Context?, birth: String) = putSharedPreference(context, KEY_USER_BIRTH, birth)

        fun getUserGender(context: Context?): Int = getIntSharedPreference(context, KEY_USER_GENDER)

        fun setUserGender(context: Context?, gender: Int) = putSharedPreference(context, KEY_USER_GENDER, gender)

        fun getUserPoint(context: Context?): Int = getIntSharedPreference(context, KEY_USER_POINT)

        fun setUserPoint(context: Context?, point: Int) = putSharedPreference(context, KEY_USER_POINT, point)

        fun getSchoolId(context: Context?): Int = getIntSharedPreference(context, KEY_SCHOOL_ID)

        fun setSchoolId(context: Context?, schoolId: Int) = putSharedPreference(context, KEY_SCHOOL_ID, schoolId)

        fun setCurrentValidCash(context: Context?, cash: Int) = putSharedPreference(context, KEY_CURRENT_VALID_CASH, cash)

        fun isRestrictedUser(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_IS_RESTRICTED_USER)

        fun setIsRestrictedUser(context: Context?, isRestricted: Boolean) = putSharedPreference(context, KEY_IS_RESTRICTED_USER, isRestricted)

        fun getBoardBanned(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_BOARD_BANNED)

        fun setBoardBanned(context: Context?, banned: Boolean) = putSharedPreference(context, KEY_BOARD_BANNED, banned)

        fun getBoardBannedReason(context: Context?): String = getSharedPreference(context, KEY_BOARD_BANNED_REASON)

        fun setBoardBannedReason(context: Context?, reason: String?) = putSharedPreference(context, KEY_BOARD_BANNED_REASON, reason)

        fun getBoardBannedPeriod(context: Context?): String = getSharedPreference(context, KEY_BOARD_BANNED_PERIOD)

        fun setBoardBannedPeriod(context: Context?, period: String?) = putSharedPreference(context, KEY_BOARD_BANNED_PERIOD, period)

        fun setMyProfileInfo(context: Context?, profile: UserProfileVO?) =
            putSharedPreference(context, KEY_MY_PROFILE_INFO, profile?.let { Gson().toJson(it) })

        fun setChallengeBasicInfo(context: Context?, info: ChallengeBasicInfoVO) =
            putSharedPreference(context, KEY_CHALLENGE_BASIC_INFO, Gson().toJson(info))

        fun setChallengeToolTipAdditionalRewardName(context: Context?, name: String?) =
            putSharedPreference(context, KEY_CHALLENGE_TOOLTIP_ADDITIONAL_REWARD_NAME, name)

        fun getFriendInviteCash(context: Context?): String? = prefs(context).getString(KEY_FRIEND_INVITE_CASH, null)

        /** Keeps a cash amount the server sent and answers the kept one, or "" when none is kept. */
        fun getFriendInviteCash(context: Context?, friendInviteCash: String?): String {
            friendInviteCash?.let { putSharedPreference(context, KEY_FRIEND_INVITE_CASH, it) }
            return getFriendInviteCash(context) ?: ""
        }

        /** The cash got today, shown in the top bar. */
        fun putTopBarTodayUserGetCashPoint(context: Context?, point: Int) =
            putSharedPreference(context, KEY_TOP_BAR_TODAY_USER_GET_CASH_POINT, point)

        /** Clears what is kept of the user here; Manager.User.logout clears the profile fields. */
        fun logout(context: Context?) {
            remove(
                context, KEY_AUTH_KEY, KEY_MY_PROFILE_INFO, KEY_FRIEND_INVITE_CASH, KEY_CHALLENGE_BASIC_INFO,
                KEY_CHALLENGE_TOOLTIP_ADDITIONAL_REWARD_NAME, KEY_TOP_BAR_TODAY_USER_GET_CASH_POINT, KEY_TODAY_AVAILABLE_POINT,
                KEY_BOARD_BANNED, KEY_BOARD_BANNED_REASON, KEY_BOARD_BANNED_PERIOD, KEY_OPENED_LUCKYBOX_ADS_TRANSACTION_ID,
                KEY_OPENED_LUCKYBOX_ADS_SHOWED_DATE, KEY_GAMBLE_SHOWED_INTERSTITIAL_ADS_DATA, KEY_GAMBLE_SHOWED_INTERSTITIAL_ADS_DATE
            )
        }
        // endregion

        // region points
        private const val KEY_TODAY_AVAILABLE_POINT_BASE = "today_available_point_base"

        fun getTodayAvailablePoint(): Int = appPrefs().getInt(KEY_TODAY_AVAILABLE_POINT, 0)

        /**
         * With a point, that point is today's available point and the day's full amount; without
         * one (a new day), today's available point goes back to the day's full amount.
         */
        fun setTodayAvailablePoint(point: Int? = null) {
            val prefs = appPrefs()
            val editor = prefs.edit()
            if (point != null) {
                editor.putInt(KEY_TODAY_AVAILABLE_POINT, point)
                if (point > prefs.getInt(KEY_TODAY_AVAILABLE_POINT_BASE, 0)) editor.putInt(KEY_TODAY_AVAILABLE_POINT_BASE, point)
            } else {
                editor.putInt(KEY_TODAY_AVAILABLE_POINT, prefs.getInt(KEY_TODAY_AVAILABLE_POINT_BASE, 0))
            }
            editor.apply()
        }
        // endregion

        // region agreements and flags
        fun isAgreedTermsOfService(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_AGREED_TERMS_OF_SERVICE)

        fun setAgreeTermsOfService(context: Context?) = putSharedPreference(context, KEY_AGREED_TERMS_OF_SERVICE, true)

        fun isAgreedAboutNotificationForMarketing(context: Context?): Boolean =
            getBooleanSharedPreference(context, KEY_MARKETING_NOTIFICATION_AGREED)

        fun putAgreementStatusAboutNotificationForMarketing(context: Context?, isAgreed: Boolean) =
            putSharedPreference(context, KEY_MARKETING_NOTIFICATION_AGREED, isAgreed)

        /** "yyyy-MM-dd HH:mm:ss", "" before any agreement. */
        fun getAgreedTimeAboutNotificationForMarketing(context: Context?): String =
            getSharedPreference(context, KEY_MARKETING_NOTIFICATION_AGREED_TIME)

        fun putAgreedTimeAboutNotificationForMarketing(context: Context?, time: String) =
            putSharedPreference(context, KEY_MARKETING_NOTIFICATION_AGREED_TIME, time)

        fun getExpiredTimeAboutDenyingNotificationForMarketing(context: Context?): Long =
            getLongSharedPreference(context, KEY_MARKETING_NOTIFICATION_DENY_EXPIRED_TIME)

        fun putExpiredTimeAboutDenyingNotificationForMarketing(context: Context?, time: Long) =
            putSharedPreference(context, KEY_MARKETING_NOTIFICATION_DENY_EXPIRED_TIME, time)

        fun isUpdatedToServerAboutNotificationForMarketing(context: Context?): Boolean =
            getBooleanSharedPreference(context, KEY_MARKETING_NOTIFICATION_UPDATED_TO_SERVER)

        fun putUpdatedToServerStatusAboutNotificationForMarketing(context: Context?, isUpdated: Boolean) =
            putSharedPreference(context, KEY_MARKETING_NOTIFICATION_UPDATED_TO_SERVER, isUpdated)

        fun setUpdatedToServerAboutNotificationForMarketing(context: Context?, isUpdated: Boolean) =
            putUpdatedToServerStatusAboutNotificationForMarketing(context, isUpdated)

        fun setMarketingInfo(context: Context?, info: Any?) =
            putSharedPreference(context, KEY_MARKETING_INFO, info?.let { Gson().toJson(it) })

        fun isClickedSkip(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_CLICKED_SKIP)

        fun setClickedSkip(context: Context?, isClicked: Boolean) = putSharedPreference(context, KEY_CLICKED_SKIP, isClicked)

        fun isAddCourse(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_IS_ADD_COURSE)

        fun setIsAddCourse(context: Context?) = putSharedPreference(context, KEY_IS_ADD_COURSE, true)

        fun setViewIntro(context: Context?) = putSharedPreference(context, KEY_VIEW_INTRO, true)

        fun setReadNoticeCount(context: Context?, count: Int) = putSharedPreference(context, KEY_READ_NOTICE_COUNT, count)

        fun isNoticeClicked(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_NOTICE_CLICKED)

        fun setNoticeClicked(context: Context?, isClicked: Boolean) = putSharedPreference(context, KEY_NOTICE_CLICKED, isClicked)

        fun isNewNotificationExisted(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_NEW_NOTIFICATION_EXISTED)

        fun putIsNewNotificationExisted(context: Context?, isExisted: Boolean) =
            putSharedPreference(context, KEY_NEW_NOTIFICATION_EXISTED, isExisted)

        fun isUserAppInfoUploaded(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_USER_APP_INFO_UPLOADED)

        fun putUserAppInfoUploadedStatus(context: Context?, isUploaded: Boolean) =
            putSharedPreference(context, KEY_USER_APP_INFO_UPLOADED, isUploaded)

        fun getUpdateVersion(context: Context?): String? = prefs(context).getString(KEY_UPDATE_VERSION, null)

        fun setUpdateVersion(context: Context?, versionCode: Int) =
            putSharedPreference(context, KEY_UPDATE_VERSION, versionCode.toString())

        /** Marks the topics as subscribed for this version of the app. */
        fun setSubscribeTopicVersion(context: Context?) = setUpdateVersion(context, BuildConfig.VERSION_CODE)

        fun getRoomVersion(context: Context?): Int = getIntSharedPreference(context, KEY_ROOM_VERSION)

        fun updateRoomVersion(context: Context?, version: Int) = putSharedPreference(context, KEY_ROOM_VERSION, version)

        fun getSubscribeCashNotifiaction(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_SUBSCRIBE_CASH_NOTIFICATION)

        fun setSubscribeCashNotifiaction(context: Context?, isSubscribed: Boolean) =
            putSharedPreference(context, KEY_SUBSCRIBE_CASH_NOTIFICATION, isSubscribed)

        fun getTimetableLinkageCalendarId(context: Context?): Long = getLongSharedPreference(context, KEY_TIMETABLE_LINKAGE_CALENDAR_ID, -1L)

        fun setTimetableLinkageCalendarId(context: Context?, calendarId: Long) =
            putSharedPreference(context, KEY_TIMETABLE_LINKAGE_CALENDAR_ID, calendarId)

        /** The new badge on timetable sharing shows until the function is used once. */
        fun isShowTimetableShareNewBadge(context: Context?): Boolean =
            !getBooleanSharedPreference(context, KEY_TIMETABLE_SHARED_FUNCTION_CLICKED)

        fun completeClickTimetableSharedFunction(context: Context?) =
            putSharedPreference(context, KEY_TIMETABLE_SHARED_FUNCTION_CLICKED, true)

        fun clickFriendInvite(context: Context?) = putSharedPreference(context, KEY_FRIEND_INVITE_CLICKED, true)

        fun isMealsSharedClick(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_MEALS_SHARE_CLICKED)

        fun clickMealsShare(context: Context?) = putSharedPreference(context, KEY_MEALS_SHARE_CLICKED, true)

        /** The hour of the meals alarm, -1 when none is set. */
        fun getMealsAlarm(context: Context?): Int = getIntSharedPreference(context, KEY_MEALS_ALARM, -1)

        fun setMealsAlarm(context: Context?, hour: Int) = putSharedPreference(context, KEY_MEALS_ALARM, hour)

        fun isRegisterMealsAlarm(context: Context?): Boolean = getMealsAlarm(context) != -1

        fun getMealsDish(context: Context?): String = getSharedPreference(context, KEY_MEALS_DISH)

        fun setMealsDish(context: Context?, dish: String?) = putSharedPreference(context, KEY_MEALS_DISH, dish)

        fun removeWidgetData(context: Context?) {
            val prefs = prefs(context)
            prefs.edit().apply { prefs.all.keys.filter { it.startsWith("widget") }.forEach { remove(it) } }.apply()
        }
        // endregion

        // region battery popup
        fun setBatteryPopupOpenTimeAfterFirstDelayTime(context: Context?) {
            if (getLongSharedPreference(context, KEY_BATTERY_POPUP_OPEN_TIME) == 0L) {
                putSharedPreference(context, KEY_BATTERY_POPUP_OPEN_TIME, System.currentTimeMillis() + BATTERY_POPUP_FIRST_DELAY_MILLIS)
            }
        }

        fun setBatteryPopupOpenTimeAfterOneDay(context: Context?) =
            putSharedPreference(context, KEY_BATTERY_POPUP_OPEN_TIME, System.currentTimeMillis() + DAY_MILLIS)
        // endregion

        // region live broadcast
        fun setDefaultLiveBroadcastSetting(context: Context?) {
            setLiveBroadcastRewardCheckTime(context, DEFAULT_LIVE_BROADCAST_REWARD_CHECK_TIME)
            setLiveBroadcastRedirectCheckTime(context, DEFAULT_LIVE_BROADCAST_REDIRECT_CHECK_TIME)
            setLiveBroadcastRewardMaxCash(context, DEFAULT_LIVE_BROADCAST_REWARD_MAX_CASH)
        }

        /** Seconds of viewing before the reward. */
        fun getLiveBroadcastRewardCheckTime(context: Context?): Int =
            getIntSharedPreference(context, KEY_LIVE_BROADCAST_REWARD_CHECK_TIME, DEFAULT_LIVE_BROADCAST_REWARD_CHECK_TIME)

        fun setLiveBroadcastRewardCheckTime(context: Context?, seconds: Int) =
            putSharedPreference(context, KEY_LIVE_BROADCAST_REWARD_CHECK_TIME, seconds)

        /** Seconds. */
        fun getLiveBroadcastRedirectCheckTime(context: Context?): Int =
            getIntSharedPreference(context, KEY_LIVE_BROADCAST_REDIRECT_CHECK_TIME, DEFAULT_LIVE_BROADCAST_REDIRECT_CHECK_TIME)

        fun setLiveBroadcastRedirectCheckTime(context: Context?, seconds: Int) =
            putSharedPreference(context, KEY_LIVE_BROADCAST_REDIRECT_CHECK_TIME, seconds)

        fun getLiveBroadcastRewardMaxCash(context: Context?): Int =
            getIntSharedPreference(context, KEY_LIVE_BROADCAST_REWARD_MAX_CASH, DEFAULT_LIVE_BROADCAST_REWARD_MAX_CASH)

        fun setLiveBroadcastRewardMaxCash(context: Context?, cash: Int) =
            putSharedPreference(context, KEY_LIVE_BROADCAST_REWARD_MAX_CASH, cash)

        fun isLiveBroadcastViewTimeDBDelete(context: Context?): Boolean =
            getBooleanSharedPreference(context, KEY_LIVE_BROADCAST_VIEW_TIME_DB_DELETE)

        fun setIsLiveBroadcastViewTimeDBDelete(context: Context?, isDeleted: Boolean = true) =
            putSharedPreference(context, KEY_LIVE_BROADCAST_VIEW_TIME_DB_DELETE, isDeleted)
        // endregion

        // region gamble and luckybox
        fun getIsNaverPayRouletteLoginTooltipVisible(context: Context?): Boolean =
            getBooleanSharedPreference(context, KEY_NAVER_PAY_ROULETTE_LOGIN_TOOLTIP_VISIBLE, true)

        fun setIsNaverPayRouletteLoginTooltipVisible(context: Context?, isVisible: Boolean) =
            putSharedPreference(context, KEY_NAVER_PAY_ROULETTE_LOGIN_TOOLTIP_VISIBLE, isVisible)

        fun isGambleRenewalPopupShowed(context: Context?): Boolean = getBooleanSharedPreference(context, KEY_GAMBLE_RENEWAL_POPUP_SHOWED)

        fun putGambleRenewalPopupShowedStatus(context: Context?, isShowed: Boolean) =
            putSharedPreference(context, KEY_GAMBLE_RENEWAL_POPUP_SHOWED, isShowed)

        /** JSON of goods id to transaction id. */
        fun getGambleShowedInterstitialAdsData(context: Context?): String? =
            prefs(context).getString(KEY_GAMBLE_SHOWED_INTERSTITIAL_ADS_DATA, null)

        fun putGambleShowedInterstitialAdsData(context: Context?, json: String) =
            putSharedPreference(context, KEY_GAMBLE_SHOWED_INTERSTITIAL_ADS_DATA, json)

        /** JSON of goods id to the day of year the ad showed. */
        fun getGambleShowedInterstitialAdsDate(context: Context?): String? =
            prefs(context).getString(KEY_GAMBLE_SHOWED_INTERSTITIAL_ADS_DATE, null)

        fun putGambleShowedInterstitialAdsDateData(context: Context?, json: String) =
            putSharedPreference(context, KEY_GAMBLE_SHOWED_INTERSTITIAL_ADS_DATE, json)

        fun getOpenedLuckyboxAdsShowedDate(context: Context?): Int = getIntSharedPreference(context, KEY_OPENED_LUCKYBOX_ADS_SHOWED_DATE, -1)

        fun putOpenedLuckyboxAdsShowedDate(context: Context?, dayOfYear: Int) =
            putSharedPreference(context, KEY_OPENED_LUCKYBOX_ADS_SHOWED_DATE, dayOfYear)

        fun getOpenedLuckyboxAdsTransactionId(context: Context?): String? =
            prefs(context).getString(KEY_OPENED_LUCKYBOX_ADS_TRANSACTION_ID, null)

        fun putOpenedLuckyboxAdsTransactionId(context: Context?, transactionId: String) =
            putSharedPreference(context, KEY_OPENED_LUCKYBOX_ADS_TRANSACTION_ID, transactionId)

        fun removeOpenedLuckyboxAdsData(context: Context?) =
            remove(context, KEY_OPENED_LUCKYBOX_ADS_TRANSACTION_ID, KEY_OPENED_LUCKYBOX_ADS_SHOWED_DATE)

        /** The opened lucky box's id, kept as an Int by an older version, is kept again as the Long that the lucky box screen reads. */
        fun parseOpenedLuckyboxBoxIdIntToLong(context: Context?) {
            val prefs = prefs(context)
            val value = prefs.all[KEY_OPENED_LUCKYBOX_ID]
            if (value is Int) prefs.edit().putLong(KEY_OPENED_LUCKYBOX_ID, value.toLong()).apply()
        }

        fun getLuckyboxLsPopup(context: Context?): Long? =
            prefs(context).let { if (it.contains(KEY_LUCKYBOX_LS_POPUP)) it.getLong(KEY_LUCKYBOX_LS_POPUP, 0L) else null }

        fun putLuckyboxLsPopup(context: Context?, time: Long) = putSharedPreference(context, KEY_LUCKYBOX_LS_POPUP, time)

        fun getLuckyboxTodayReleaseCashPointPopup(context: Context?): Long =
            getLongSharedPreference(context, KEY_LUCKYBOX_TODAY_RELEASE_CASH_POINT_POPUP)

        fun putLuckyboxTodayReleaseCashPointPopup(context: Context?, time: Long) =
            putSharedPreference(context, KEY_LUCKYBOX_TODAY_RELEASE_CASH_POINT_POPUP, time)

        fun getLsLuckyBoxTooltipCloseDate(): Int = appPrefs().getInt(KEY_LS_LUCKYBOX_TOOLTIP_CLOSE_DATE, -1)

        fun setLsLuckyBoxTooltipCloseDate(dayOfYear: Int) = putSharedPreference(null, KEY_LS_LUCKYBOX_TOOLTIP_CLOSE_DATE, dayOfYear)

        @get:JvmName("redLuckyBoxCount")
        @set:JvmName("redLuckyBoxCount")
        var redLuckyBoxCount: Int
            get() = appPrefs().getInt(KEY_RED_LUCKYBOX_COUNT, 0)
            set(value) = putSharedPreference(null, KEY_RED_LUCKYBOX_COUNT, value)

        fun setRedLuckyBoxCount(count: Int) {
            redLuckyBoxCount = count
        }

        @get:JvmName("redLuckyBoxAdWatchAvailable")
        @set:JvmName("redLuckyBoxAdWatchAvailable")
        var redLuckyBoxAdWatchAvailable: Boolean
            get() = appPrefs().getBoolean(KEY_RED_LUCKYBOX_AD_WATCH_AVAILABLE, false)
            set(value) = putSharedPreference(null, KEY_RED_LUCKYBOX_AD_WATCH_AVAILABLE, value)

        fun getRedLuckyBoxAdWatchAvailable(): Boolean = redLuckyBoxAdWatchAvailable

        fun setRedLuckyBoxAdWatchAvailable(isAvailable: Boolean) {
            redLuckyBoxAdWatchAvailable = isAvailable
        }

        /** The moment the next ad box can be watched for. */
        @get:JvmName("redLuckyBoxAdWatchAvailableTimeMillis")
        @set:JvmName("redLuckyBoxAdWatchAvailableTimeMillis")
        var redLuckyBoxAdWatchAvailableTimeMillis: Long
            get() = appPrefs().getLong(KEY_RED_LUCKYBOX_AD_WATCH_AVAILABLE_TIME_MILLIS, 0L)
            set(value) = putSharedPreference(null, KEY_RED_LUCKYBOX_AD_WATCH_AVAILABLE_TIME_MILLIS, value)

        fun getRedLuckyBoxAdWatchAvailableTimeMillis(): Long = redLuckyBoxAdWatchAvailableTimeMillis

        fun setRedLuckyBoxAdWatchAvailableTimeMillis(timeMillis: Long) {
            redLuckyBoxAdWatchAvailableTimeMillis = timeMillis
        }

        @get:JvmName("redLuckyBoxAdWatchMaxCount")
        @set:JvmName("redLuckyBoxAdWatchMaxCount")
        var redLuckyBoxAdWatchMaxCount: Int
            get() = appPrefs().getInt(KEY_RED_LUCKYBOX_AD_WATCH_MAX_COUNT, 0)
            set(value) = putSharedPreference(null, KEY_RED_LUCKYBOX_AD_WATCH_MAX_COUNT, value)

        fun setRedLuckyBoxAdWatchMaxCount(count: Int) {
            redLuckyBoxAdWatchMaxCount = count
        }

        @get:JvmName("shouldShowRedLuckyBoxNewBadge")
        @set:JvmName("shouldShowRedLuckyBoxNewBadge")
        var shouldShowRedLuckyBoxNewBadge: Boolean
            get() = appPrefs().getBoolean(KEY_RED_LUCKYBOX_NEW_BADGE, false)
            set(value) = putSharedPreference(null, KEY_RED_LUCKYBOX_NEW_BADGE, value)

        fun setShouldShowRedLuckyBoxNewBadge(shouldShow: Boolean) {
            shouldShowRedLuckyBoxNewBadge = shouldShow
        }

        /** No boxes, no ad box and no badge: the state before the server answers. */
        fun setRedLuckyBoxDefaultState() {
            redLuckyBoxCount = 0
            redLuckyBoxAdWatchAvailable = false
            redLuckyBoxAdWatchAvailableTimeMillis = 0L
            shouldShowRedLuckyBoxNewBadge = false
        }
        // endregion

        // region lock screen
        @get:JvmName("minimalBadgeCount")
        @set:JvmName("minimalBadgeCount")
        var minimalBadgeCount: Int
            get() = appPrefs().getInt(KEY_MINIMAL_BADGE_COUNT, 0)
            set(value) = putSharedPreference(null, KEY_MINIMAL_BADGE_COUNT, value)

        fun getMinimalBadgeCount(): Int = minimalBadgeCount

        fun setMinimalBadgeCount(count: Int) {
            minimalBadgeCount = count
        }

        /** Day of year the minimal lock screen last opened. */
        fun getMinimalOpenDay(): Int = appPrefs().getInt(KEY_MINIMAL_OPEN_DAY, -1)

        fun setMinimalOpenDay(dayOfYear: Int) = putSharedPreference(null, KEY_MINIMAL_OPEN_DAY, dayOfYear)

        /** "yyyyMMdd" of the last in-app review request. */
        @get:JvmName("inAppReviewRequestDate")
        val inAppReviewRequestDate: String
            get() = appPrefs().getString(KEY_IN_APP_REVIEW_REQUEST_DATE, null) ?: DEFAULT_IN_APP_REVIEW_REQUEST_DATE

        fun getInAppReviewRequestDate(): String = inAppReviewRequestDate

        fun putInAppReviewRequestDate(date: String) = putSharedPreference(null, KEY_IN_APP_REVIEW_REQUEST_DATE, date)

        fun getShouldShowNotificationQuizNewBadge(): Boolean = appPrefs().getBoolean(KEY_QUIZ_NOTIFICATION_NEW_BADGE, false)

        fun setShouldShowNotificationQuizNewBadge(shouldShow: Boolean) =
            putSharedPreference(null, KEY_QUIZ_NOTIFICATION_NEW_BADGE, shouldShow)

        @get:JvmName("quizNotificationAllowanceRewardCash")
        val quizNotificationAllowanceRewardCash: Int
            get() = appPrefs().getInt(KEY_QUIZ_NOTIFICATION_ALLOWANCE_REWARD_CASH, 0)

        fun getQuizNotificationAllowanceRewardCash(): Int = quizNotificationAllowanceRewardCash

        fun setQuizNotificationAllowanceRewardCash(cash: Int) =
            putSharedPreference(null, KEY_QUIZ_NOTIFICATION_ALLOWANCE_REWARD_CASH, cash)

        /** Shown on the lock screen until removed there, and at most once a day after that. */
        @get:JvmName("lsShouldShowQuizNotificationAllowance")
        val lsShouldShowQuizNotificationAllowance: Boolean
            get() = appPrefs().getBoolean(KEY_LS_QUIZ_NOTIFICATION_ALLOWANCE, false) &&
                appPrefs().getInt(KEY_LS_QUIZ_NOTIFICATION_ALLOWANCE_REMOVE_DATE, -1) != Calendar.getInstance()[Calendar.DAY_OF_YEAR]

        fun setLsShouldShowQuizNotificationAllowance(shouldShow: Boolean) =
            putSharedPreference(null, KEY_LS_QUIZ_NOTIFICATION_ALLOWANCE, shouldShow)

        fun setLsQuizNotificationAllowanceRemoveDate() =
            putSharedPreference(null, KEY_LS_QUIZ_NOTIFICATION_ALLOWANCE_REMOVE_DATE, Calendar.getInstance()[Calendar.DAY_OF_YEAR])
        // endregion
    }
}
