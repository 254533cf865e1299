/*
 * Stores false as the app info uploaded status on any failure; the throwable's type and message
 * are never read.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import com.dalrenex.timetable2.util.SharedPreferencesUtil

private class AppInfoUploadFailureHandler(private val context: Context) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SharedPreferencesUtil.putUserAppInfoUploadedStatus(context, false)
    }
}
