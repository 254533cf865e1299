package com.dalrenex.timetable2.util

import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import java.util.Calendar

/**
 * Tells whether a midnight has passed since the last check. The checked day is kept in
 * PrefLockscreen as an Int in the form yyyyMMdd.
 */
object MidnightDetector {

    private fun today(): Int = Calendar.getInstance().run {
        get(Calendar.YEAR) * 10000 + (get(Calendar.MONTH) + 1) * 100 + get(Calendar.DAY_OF_MONTH)
    }

    fun isOverMidnight(): Boolean = PrefLockscreen.getCheckMidnightDate() != today()

    /**
     * Stores today as the checked day and returns it, or null when it could not be stored.
     */
    fun updateMidnightDate(): Int? {
        return try {
            PrefLockscreen.setCheckMidnightDate(today())
            PrefLockscreen.getCheckMidnightDate()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * After a boot nothing else records the day, so a passed midnight is recorded here.
     */
    fun isOverMidnightForBootReceive(): Boolean {
        if (!isOverMidnight()) return false
        updateMidnightDate()
        return true
    }
}
