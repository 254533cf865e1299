/*
 * Keeps two ad timestamps as Long values in shared preferences, going through
 * SharedPreferencesUtil with the global application context on every access. Neither property has
 * a backing field, so each get reads storage and each set writes it straight away.
 */
package com.dalrenex.timetable2.util.tspreference

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil

class PrefAds {
    companion object {

        /**
         * These strings are the stored keys, so renaming either one makes later reads miss the
         * value saved under the old name.
         */
        val PREF_ADS_bottomAdTime = "PREF_ADS_bottomAdTime"
        val PREF_ADS_squareAdTime = "PREF_ADS_squareAdTime"

        var adsBottomAdTime: Long
            set(value) {
                SharedPreferencesUtil.putSharedPreference(
                    TSApplication.getGlobalApplicationContext().applicationContext,
                    PREF_ADS_bottomAdTime,
                    value
                )
            }
            get() = SharedPreferencesUtil.getLongSharedPreference(
                TSApplication.getGlobalApplicationContext().applicationContext,
                PREF_ADS_bottomAdTime
            )

        var adsSquareAdTime: Long
            set(value) {
                SharedPreferencesUtil.putSharedPreference(
                    TSApplication.getGlobalApplicationContext().applicationContext,
                    PREF_ADS_squareAdTime,
                    value
                )
            }
            get() = SharedPreferencesUtil.getLongSharedPreference(
                TSApplication.getGlobalApplicationContext().applicationContext,
                PREF_ADS_squareAdTime
            )
    }
}
