/*
 * On any throwable from the app info upload, stores a false uploaded status in shared preferences.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import com.dalrenex.timetable2.util.SharedPreferencesUtil

private class AppInfoUploadErrorHandler(val context: Context) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SharedPreferencesUtil.putUserAppInfoUploadedStatus(context,false)
    }
}
