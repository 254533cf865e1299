/*
 * Reads and writes app-wide preferences through the global application context, so these calls
 * need no caller context. The minimal lock screen is in use exactly when the stored auth key is
 * null or empty. The tutorial flag reads false until setFinishedTutorial writes it.
 */
package com.dalrenex.timetable2.v2.utils

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil

object MinimalUtil {
    fun isUseMinimalLockScreen(): Boolean {
        return SharedPreferencesUtil.getAuthKey(TSApplication.getGlobalApplicationContext()).isNullOrEmpty()
    }

    fun isFinishedTutorial(): Boolean {
        return SharedPreferencesUtil.getBooleanSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.SHARED_KEY_TUTORIAL_FINISHED,
            false)
    }

    fun setFinishedTutorial(isFinish: Boolean) {
        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.SHARED_KEY_TUTORIAL_FINISHED,
            isFinish)
    }
}
