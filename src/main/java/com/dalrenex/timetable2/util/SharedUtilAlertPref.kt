/*
 * Records in a private preferences file which app version the user last answered the same-session
 * check for, and whether the answer was yes or no. The popup check compares that stored version
 * with the installed one, and each setter stores the current version with its answer, which hides
 * the popup until the version changes.
 */
package com.dalrenex.timetable2.util

import android.content.Context
import android.content.SharedPreferences

object SharedUtilAlertPref {

    private val fileName = "alert_pref"

    private var pref: SharedPreferences? = null

    /**
     * The first context's handle is cached for the object's lifetime, so later calls reuse it
     * whatever context they pass.
     */
    private fun getPref(context: Context): SharedPreferences? {
        if (pref == null)
            pref = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

        return pref
    }

    fun isShowSameSessionCheckPopup(context: Context): Boolean {
        val currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val status = getPref(context)?.getString("check_status", "") ?: ""

        // 앱 업데이트가 되거나 처음 앱 설치 된 사용자는 팝업 노출
        return !status.equals(currentVersion)
    }

    /**
     * Returns false when no answer is stored yet, since the empty default matches neither "no" nor
     * "yes".
     */
    fun isDifferSession(context: Context): Boolean = getPref(context)?.getString("check_yesorno", "").equals("no")

    fun isSameSession(context: Context): Boolean = getPref(context)?.getString("check_yesorno", "").equals("yes")

    fun setSameSession(context: Context) {
        val currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        getPref(context)?.let { pref ->
            pref.edit()?.let {
                it.putString("check_status", currentVersion)
                it.putString("check_yesorno", "yes")
                it.apply()
            }
        }
    }

    fun setDifferSession(context: Context) {
        val currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        getPref(context)?.let { pref ->
            pref.edit()?.let {
                it.putString("check_status", currentVersion)
                it.putString("check_yesorno", "no")
                it.apply()
            }
        }
    }
}
