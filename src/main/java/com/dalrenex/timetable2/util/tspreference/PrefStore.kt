/*
 * Persists a store approval time as a string in shared preferences under PREF_STORE_APPROVAL_TIME,
 * with no backing field. Every read goes to storage and returns "48" when nothing has been stored.
 */
package com.dalrenex.timetable2.util.tspreference

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil

class PrefStore {
    companion object {
        val PREF_STORE_APPROVAL_TIME = "PREF_STORE_APPROVAL_TIME"

        /**
         * Held as a String, so callers must parse it; the "48" default is also text.
         */
        var storeApprovalTime: String
            set(value) {
                SharedPreferencesUtil.putSharedPreference(
                    TSApplication.getGlobalApplicationContext().applicationContext,
                    PREF_STORE_APPROVAL_TIME,
                    value
                )
            }
            get() = SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext().applicationContext,
                PREF_STORE_APPROVAL_TIME,
                "48"
            )
    }
}
