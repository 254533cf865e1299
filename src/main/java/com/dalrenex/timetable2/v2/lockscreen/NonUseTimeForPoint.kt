/*
 * Keeps in shared preferences the start of a period of non-use and turns the time elapsed since
 * then into a count of fever-time intervals. A second, separate key holds a minimal start time
 * with its own getters and setters. INVALID_TIME (-1) marks an unset start, so every reader checks
 * isValidTime before doing arithmetic.
 */
package com.dalrenex.timetable2.v2.lockscreen

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil

object NonUseTimeForPoint {
    const val INVALID_TIME = -1L
    const val DEFAULT_FEVER_TIME_MINUTE = 10
    private const val ONE_SECOND_MILLIS = 1000L
    private const val TEN_SECOND_MILLIS = ONE_SECOND_MILLIS * 10
    private const val ONE_MINUTE_MILLIS = ONE_SECOND_MILLIS * 60
    private const val TEN_MINUTE_MILLIS = ONE_MINUTE_MILLIS * 10

    /**
     * When no start is stored, the current time is saved and used, so the first call returns 0.
     * For example, a start 25 minutes ago with a fever time of 10 minutes gives 1500 / 600 = 2.
     */
    fun getEarnBadge(): Long {
        var sTime = getNonUseStartTime()
        sTime = if (!isValidTime(sTime)) setNonUseStartTime() else sTime
        val eTime = System.currentTimeMillis()
        val ret = ((eTime - sTime) / 1000L) / getFeverTimeToSecond()
        return ret
    }

    private fun getFeverTimeToSecond(): Int {
        val context = TSApplication.getGlobalApplicationContext()
        return SharedPreferencesUtil.getFeverTime(context) * 60
    }

    /**
     * Returns the stored time so callers such as getEarnBadge can use it inline.
     */
    fun setNonUseStartTime(time : Long = System.currentTimeMillis()): Long {
        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext().applicationContext,
            SharedPreferencesUtil.PREF_LS_NON_USE_START_TIME, time
        )
        return time
    }

    fun setMinimalNonUseStartTime(time : Long = System.currentTimeMillis()): Long {
        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext().applicationContext,
            SharedPreferencesUtil.PREF_MINMAL_LS_NON_USE_START_TIME, time
        )
        return time
    }

    // Property form of the minimal start time, as the minimal lock screen reads and shifts it.
    var minimalNonUseStartTime: Long
        /**
         * The JvmName renames the accessors so they don't clash on the JVM with the
         * getMinimalNonUseStartTime and setMinimalNonUseStartTime functions.
         */
        @JvmName("minimalNonUseStartTimeValue") get() = getMinimalNonUseStartTime()
        @JvmName("minimalNonUseStartTimeValue") set(value) { setMinimalNonUseStartTime(value) }

    fun getNonUseStartTime(): Long {
        return SharedPreferencesUtil.getLongSharedPreference(
            TSApplication.getGlobalApplicationContext().applicationContext,
            SharedPreferencesUtil.PREF_LS_NON_USE_START_TIME, INVALID_TIME
        )
    }

    fun getMinimalNonUseStartTime(): Long {
        return SharedPreferencesUtil.getLongSharedPreference(
            TSApplication.getGlobalApplicationContext().applicationContext,
            SharedPreferencesUtil.PREF_MINMAL_LS_NON_USE_START_TIME, INVALID_TIME
        )
    }

    /**
     * After a reset, the next getEarnBadge starts counting again from that moment.
     */
    fun resetNonUseStartTime() {
        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext().applicationContext,
            SharedPreferencesUtil.PREF_LS_NON_USE_START_TIME, INVALID_TIME
        )
    }

    /**
     * Moves the start earlier by the smaller of ten seconds and the time left to the next
     * ten-minute mark. With 9:55 elapsed, 5 seconds are left, so it subtracts 5 s. With 3:00
     * elapsed, it subtracts 10 s.
     */
    fun subtractNonUseStartTime() {
        if (!isValidTime(getNonUseStartTime())) return
        var time2sub = getRemainingTimeForPoint()

        val criteriaTime = TEN_SECOND_MILLIS

        // Move the start time back by at most ten seconds
        time2sub = if (time2sub - criteriaTime > 0L) criteriaTime else time2sub

        setNonUseStartTime(getNonUseStartTime()-time2sub)
    }

    /**
     * This uses a fixed ten-minute step, not the stored fever time. An exact multiple gives
     * remainder 0, so the result is a full ten minutes.
     */
    private fun getRemainingTimeForPoint(): Long {
        val remainder = (System.currentTimeMillis() - getNonUseStartTime()) % TEN_MINUTE_MILLIS

        return TEN_MINUTE_MILLIS - remainder
    }

    fun isValidTime(time: Long) = time != INVALID_TIME
}
