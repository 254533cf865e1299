/*
 * Logs a Firebase "LoginDialog" event through the application class, whose bundle uses the screen
 * name as key and a fixed click text as value.
 */
package com.dalrenex.timetable2.tracking

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication

class DalrenexTracking {
    companion object {
        fun setLoginDialogClickEventTracking(screenName: String) {
            TSApplication.sendFirebaseLogEvent("LoginDialog", bundleOf(screenName to "click login button"))
        }
    }
}
