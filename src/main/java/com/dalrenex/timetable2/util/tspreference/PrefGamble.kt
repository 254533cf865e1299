/*
 * Persists the state left by a failed or interrupted gamble in shared preferences: an id, a time
 * string, a goods image string and two flags, each under its own PREF_TT_ key. Every getter reads
 * storage through SharedPreferencesUtil with the global application context, so a value set in one
 * place is seen by later reads anywhere in the app and after a restart. Setters also copy the
 * value into the backing field, but no getter reads that field.
 */
package com.dalrenex.timetable2.util.tspreference

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil

class PrefGamble {
    companion object {

        /**
         * Reads 0 when no id has been stored, which callers cannot tell apart from a stored id of
         * 0.
         */
        var failGambleId: Int = 0
            set(value) {
                field = value
                SharedPreferencesUtil.putSharedPreference(
                    TSApplication.getGlobalApplicationContext().applicationContext,
                    "PREF_TT_failGambleId",
                    value
                )
            }
            get() = SharedPreferencesUtil.getIntSharedPreference(
                TSApplication.getGlobalApplicationContext().applicationContext,
                "PREF_TT_failGambleId",
                0
            )

        /**
         * Kept as a raw string with no format check on set; reads return an empty string until a
         * value is written.
         */
        var failTime: String = ""
            set(value) {
                field = value
                SharedPreferencesUtil.putSharedPreference(
                    TSApplication.getGlobalApplicationContext().applicationContext,
                    "PREF_TT_failTime",
                    value
                )
            }
            get() = SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext().applicationContext,
                "PREF_TT_failTime",
                ""
            )

        /**
         * Reads return an empty string until an image value has been written.
         */
        var failGoodsImage: String = ""
            set(value) {
                field = value
                SharedPreferencesUtil.putSharedPreference(
                    TSApplication.getGlobalApplicationContext().applicationContext,
                    "PREF_TT_failGoodsImage",
                    value
                )
            }
            get() = SharedPreferencesUtil.getSharedPreference(
                TSApplication.getGlobalApplicationContext().applicationContext,
                "PREF_TT_failGoodsImage",
                ""
            )

        /**
         * The Boolean getters pass no default, so a key that was never written yields whatever
         * default getBooleanSharedPreference applies.
         */
        var isDisconnectNetworkAfterGambleStart: Boolean = false
            set(value) {
                field = value
                SharedPreferencesUtil.putSharedPreference(
                    TSApplication.getGlobalApplicationContext().applicationContext,
                    "PREF_TT_isDisconnectNetworkAfterGambleStart",
                    value
                )
            }
            get() = SharedPreferencesUtil.getBooleanSharedPreference(
                TSApplication.getGlobalApplicationContext().applicationContext,
                "PREF_TT_isDisconnectNetworkAfterGambleStart"
            )

        var isSuccessSharedKakao: Boolean = false
            set(value) {
                field = value
                SharedPreferencesUtil.putSharedPreference(
                    TSApplication.getGlobalApplicationContext().applicationContext,
                    "PREF_TT_isSuccessSharedKakao",
                    value
                )
            }
            get() = SharedPreferencesUtil.getBooleanSharedPreference(
                TSApplication.getGlobalApplicationContext().applicationContext,
                "PREF_TT_isSuccessSharedKakao"
            )
    }

}
