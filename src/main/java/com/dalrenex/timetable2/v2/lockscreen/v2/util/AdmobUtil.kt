package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.util.tspreference.PrefAds

/**
 * Start of the lock screen's bottom ads for a user who has just turned the lock screen on.
 */
object AdmobUtil {
    private const val ONE_HOUR_MILLIS = 60 * 60 * 1000L

    /**
     * The bottom ads are requested only once an hour has passed from now.
     */
    fun setAdmobAfter1Hour() {
        PrefAds.adsBottomAdTime = System.currentTimeMillis() + ONE_HOUR_MILLIS
    }
}
