/*
 * Limits the challenge tooltip to once per day by storing an end-of-day timestamp in shared
 * preferences. setTooltipPopupTime records that timestamp after a showing, and isTooltipShowing
 * reports true only once the current time has passed the stored value.
 */
package com.dalrenex.timetable2.v2.lockscreen.utils

import android.content.Context
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import java.util.Calendar

object LockScreenTooltipUtils {
    object Challenge {

        private val KEY_SHOWING_TIME = SharedPreferencesUtil.SHARED_KEY_TOOLTIP_CHALLENGE_SHOW_TIME

        fun isTooltipShowing(context: Context): Boolean {
            // True only when the stored time is earlier than now. For example, a call to
            // setTooltipPopupTime at 10:00 stores 23:59:59.999 of that day, so this stays false
            // until the next day begins.
            return getTooltipShowingTime(context, KEY_SHOWING_TIME) < System.currentTimeMillis()
        }

        // Stores the last millisecond of the current day as the showing time.
        fun setTooltipPopupTime(context: Context) {
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }.also {
                putTooltipShowingTime(context, KEY_SHOWING_TIME, it.timeInMillis)
            }
        }
    }

    private fun getTooltipShowingTime(context: Context, key: String): Long {
        return SharedPreferencesUtil.getLongSharedPreference(context, key)
    }

    private fun putTooltipShowingTime(context: Context, key: String, time: Long) {
        SharedPreferencesUtil.putSharedPreference(context, key, time)
    }
}
