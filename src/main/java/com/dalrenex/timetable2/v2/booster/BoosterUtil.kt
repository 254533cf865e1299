/*
 * Turns a remaining duration in milliseconds into a localized label in the largest unit that fits:
 * whole days, whole hours, minutes rounded down to tens, or whole minutes below ten minutes.
 */
package com.dalrenex.timetable2.v2.booster

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication

object BoosterUtil {

    private const val TEN_MINUTE_MILLIS: Long = 10 * 60 * 1_000
    private const val ONE_MINUTE_MILLIS: Long = 1 * 60 * 1_000
    private const val ONE_HOUR_MILLIS: Long = 60 * 60 * 1_000
    private const val ONE_DAY_TIME_MILLIS = 24 * 60 * 60 * 1_000

    fun getRemainingTimeString(remainingTimeMillis: Long) = with(TSApplication.getGlobalApplicationContext()) {
        return@with when {
            remainingTimeMillis >= ONE_DAY_TIME_MILLIS -> this.getString(R.string.common_days, (remainingTimeMillis / ONE_DAY_TIME_MILLIS).toInt())
            remainingTimeMillis >= ONE_HOUR_MILLIS -> this.getString(R.string.common_hours, (remainingTimeMillis / ONE_HOUR_MILLIS).toInt())
            // Rounds down to a multiple of ten: 25 minutes (1,500,000 ms) gives 2 * 10 = 20
            // minutes, and 59 minutes gives 50.
            remainingTimeMillis >= TEN_MINUTE_MILLIS -> this.getString(R.string.common_minute, ((remainingTimeMillis / TEN_MINUTE_MILLIS).toInt()) * 10)
            else -> this.getString(R.string.common_minute, (remainingTimeMillis / ONE_MINUTE_MILLIS).toInt())
        }
    }
}
