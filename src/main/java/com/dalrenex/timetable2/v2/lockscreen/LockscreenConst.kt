/*
 * Holds shared lock screen constants and a few mutable process-wide globals: integer codes for
 * clock format, time spans, timer-state types, screen status, phone usage and ad types, plus
 * string identifiers and remote config key names. The var fields keep no value across a process
 * restart.
 */
package com.dalrenex.timetable2.v2.lockscreen

object LockscreenConst {
    /**
     * Both stay null until some caller sets them, so readers must handle null.
     */
    var isVisibleTime: Long? = null
    var unVisibleTime: Long? = null

    var hour: Int? = null
    var minute: Int? = null
    const val Type24 = 1
    const val Type12 = 0
    const val ONE_HOUR = 0
    const val FOUR_HOUR = 1
    const val EIGHT_HOUR = 2
    const val DAY = 3
    const val FeverTime = 15

    const val TS_TYPE_NONE = 0
    const val TS_TYPE_START = 1
    const val TS_TYPE_FINISH = 2
    const val TS_TYPE_GETCASH = 3

    /**
     * These are nullable but start at 0 rather than null, so readers may see either.
     */
    var obtainableCash: Int? = 0
    var hasCash: Int? = 0
    /**
     * On is false and off is true, so compare against these names rather than boolean literals.
     */
    const val LockScreenOnTime = false
    const val LockScreenOffTime = true
    const val OUT_OF_LOCKSCREEN = "com.dalrenex.Timetable2.OutOfLockScreen"
    const val IN_OF_LOCKSCREEN = "com.dalrenex.Timetable2.InOfLockScreen"
    const val LIFECYCLE_ONRESUME: Int = 0
    const val LIFECYCLE_ONPAUSE: Int = 1
    const val LIFECYCLE_DEFAULT: Int = 2

    const val ALWAYS_ACTIVE = -1
    const val PACKAGE_NAME_FOR_REALM_REFRESHED = "com.dalrenex.Timetable2.RealmRefreshed"
    const val BATTERY_OPTIMIZATION_VIEW_START = "com.dalrenex.Timetable2.BatteryOptimizationStart"

    const val SCREEN_STATUS_OFF = 0
    const val SCREEN_STATUS_ON = 1
    const val SCREEN_STATUS_ERROR = 2
    const val SCREEN_STATUS = "Screen Status"
    const val SCREEN_ONTIME = "Screen On Time"
    const val SCREEN_OFFTIME = "Screen Off Time"

    const val FEVERTIME_FINISH = "feverTime finished"
    const val NORMAL_USER = "normal user"
    const val LOCKSCREEN_NOTIFICATION_DELETED = "com.dalrenex.Timetable2.NotificationDeleted"

    const val UPLOAD_TYPE_DEFAULT = 0
    const val UPLOAD_TYPE_LOCKSCREEN = 1

    const val PHONE_NOTUSED:Int = 0
    const val PHONE_USED:Int = 1
    const val PHONE_DEAD:Int = 2
    /**
     * The codes skip 3, so they can't be used as contiguous array indexes.
     */
    const val PHONE_OFF:Int = 4

    /**
     * Match the values LockScreenBaseActivity passes to checkTimerOurActivityOnLockScreen: true
     * from onResume, false from onPause.
     */
    const val ON_RESUME: Boolean = true
    const val ON_PAUSE: Boolean = false
    var SCREENON:Boolean = true

    const val BOTTOM_AD: Int =1
    const val SQUARE_AD: Int =2
    var lastFunction:String = ""
    /**
     * These are plain val, not const, so Java reads them through getters.
     */
    val drawableImage: Int = 1
    val uriImage: Int = 2
    const val clickCount: Int =1

    const val LockscreenON : String = "LockScreenON"
    const val LockscreenOFF : String = "LockScreenOFF"

    const val CONFIG_AD_DEFAULT: String = "ts_ad_default"
    const val CONFIG_AD_TYPE: String = "ts_ad_bottom_type"
    const val CONFIG_SQUARE_AD_TYPE: String = "ts_ad_square_type"
}
