/*
 * Keeps timetable display and notification settings as key-value preferences through
 * SharedPreferencesUtil, all reached from the companion object so callers need no instance. Each
 * setting pairs a private key constant with a getter and a setter. The getter reads the stored
 * value with a fixed default, and the setter writes it, both using the application context from
 * TSApplication. Getters read the preference on every call rather than any field, so whatever a
 * setter last wrote is what later getters return. Several setters swap a special input value for
 * the getter's default before writing.
 */
package com.dalrenex.timetable2.util.tspreference

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil

class PrefTimetable {
    companion object {
        const val NOTIFICATION_ALARM_STATUS_OFF = 0
        const val NOTIFICATION_ALARM_STATUS_ON = 1
        private const val PREF_TT_isShowNewSharedFuncPopup = "PREF_TT_isShowNewSharedFuncPopup"
        private var isShowNewSharedFuncPopup = true
        /**
         * Defaults to true, so the popup counts as due until setShowNewSharedFuncPopup(false) has
         * been stored.
         */
        fun isShowNewSharedFuncPopup(): Boolean {
            return SharedPreferencesUtil.getBooleanSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_isShowNewSharedFuncPopup, true)
        }

        fun setShowNewSharedFuncPopup(result: Boolean) {
            isShowNewSharedFuncPopup = result
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_isShowNewSharedFuncPopup, isShowNewSharedFuncPopup)
        }

        private const val PREF_TT_notificationOn = "PREF_TT_notificationOn"
        private var notificationOn = 1
        /**
         * Defaults to 1, which equals NOTIFICATION_ALARM_STATUS_ON, so notifications read as on
         * until another value is stored; callers compare the result with the two status constants.
         */
        fun getNotificationOn(): Int {
            return SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_notificationOn, 1)
        }

        fun setNotificationOn(result: Int) {
            notificationOn = result
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_notificationOn, notificationOn)
        }

        private const val PREF_TT_mainTimetableId = "PREF_TT_mainTimetableId"
        // Read through the preference, as the widgets read it.
        val mainTimetableId: Long
            @JvmName("mainTimetableIdValue") get() = getMainTimetableId()
        /**
         * Returns 0 while no main timetable id has been stored.
         */
        fun getMainTimetableId(): Long {
            return SharedPreferencesUtil.getLongSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_mainTimetableId, 0)
        }

        fun setMainTimetableId(mainTimetableId: Long) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_mainTimetableId, mainTimetableId)
        }

        private const val PREF_TT_startDayOfWeek = "PREF_TT_startDayOfWeek"
        // Read through the preference, as the widgets read it.
        val startDayOfWeek: Int
            @JvmName("startDayOfWeekValue") get() = getStartDayOfWeek()
        fun getStartDayOfWeek(): Int {
            return SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_startDayOfWeek, 1)
        }

        fun setStartDayOfWeek(result: Int) {
            // An input of 0 is stored as 1, the same value the getter falls back to. For example,
            // setStartDayOfWeek(0) followed by getStartDayOfWeek() gives 1, and any other input is
            // stored unchanged.
            val startDayOfWeek = if (result == 0) 1 else result
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_startDayOfWeek, startDayOfWeek)
        }

        private const val PREF_TT_endDayOfWeek = "PREF_TT_endDayOfWeek"
        // Read through the preference, as the widgets read it.
        val endDayOfWeek: Int
            @JvmName("endDayOfWeekValue") get() = getEndDayOfWeek()
        /**
         * Defaults to 7 when unset, so together with the start default of 1 an untouched timetable
         * spans days 1 through 7.
         */
        fun getEndDayOfWeek(): Int {
            return SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_endDayOfWeek, 7)
        }

        fun setEndDayOfWeek(result: Int) {
            val endDayOfWeek = if (result == 0) 1 else result
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_endDayOfWeek, endDayOfWeek)
        }

        private const val PREF_TT_startHour = "PREF_TT_startHour"
        // Read through the preference, as the widgets read it.
        val startHour: Int
            @JvmName("startHourValue") get() = getStartHour()
        fun getStartHour(): Int {
            return SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_startHour, 8)
        }

        fun setStartHour(result: Int) {
            // Only -1 is replaced, by 8, the getter's default; every other value is written as
            // given, with no range check.
            val startHour = if (result == -1) 8 else result
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_startHour, startHour)
        }

        private const val PREF_TT_endHour = "PREF_TT_endHour"
        // Read through the preference, as the widgets read it.
        val endHour: Int
            @JvmName("endHourValue") get() = getEndHour()
        fun getEndHour(): Int {
            return SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_endHour, 21)
        }

        fun setEndHour(result: Int) {
            // -1 becomes 21, matching the getter's default, so setEndHour(-1) resets the end hour
            // while other values pass through unchanged.
            val endHour = if (result == -1) 21 else result
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_endHour, endHour)
        }

        private const val PREF_TT_hourFormat = "PREF_TT_hourFormat"
        // Read through the preference, as the widgets read it.
        val hourFormat: Int
            @JvmName("hourFormatValue") get() = getHourFormat()
        fun getHourFormat(): Int {
            return SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_hourFormat, 0)
        }

        fun setHourFormat(result: Int) {
            val hourFormat = if (result == 0) 0 else result
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_hourFormat, hourFormat)
        }

        private const val PREF_TT_theme = "PREF_TT_theme"
        // Read through the preference, as the widgets read it.
        val timetableTheme: Int
            @JvmName("timetableThemeValue") get() = getTimetableTheme()
        fun getTimetableTheme(): Int {
            return SharedPreferencesUtil.getIntSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_theme, 2)
        }

        fun setTimetableTheme(result: Int) {
            // A 0 input is stored as 2, the getter's default, so passing 0 resets the theme to its
            // default value.
            val timetableTheme = if (result == 0) 2 else result
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_theme, timetableTheme)
        }

        private val PREF_TT_doneBadgeNewTimetable = "PREF_TT_doneBadgeNewTimetable"
        fun setDoneBadgeNewTimetable(result: Boolean) {
            SharedPreferencesUtil.putSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_doneBadgeNewTimetable, result)
        }

        /**
         * Defaults to false, so the badge reads as not done until setDoneBadgeNewTimetable(true)
         * has been written.
         */
        fun getDoneBadgeNewTimetable(): Boolean {
            return SharedPreferencesUtil.getBooleanSharedPreference(TSApplication.getGlobalApplicationContext().applicationContext, PREF_TT_doneBadgeNewTimetable, false)
        }
    }
}
