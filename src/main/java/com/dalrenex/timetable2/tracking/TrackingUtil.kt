/*
 * Sends named events that carry a one-entry Bundle, and checks whether this app currently shows a
 * notification with a given id.
 */
package com.dalrenex.timetable2.tracking

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.dalrenex.timetable2.TSApplication

object TrackingUtil {
    /**
     * Generates a Java overload without isLockScreen, so Java callers can leave it out and get
     * false.
     */
    @JvmOverloads
    fun evnt(eventName: String, actionName: String, isLockScreen: Boolean = false) {
        putFireBaseEvnt(eventName, actionName, isLockScreen)
    }

    private fun putFireBaseEvnt(eventName: String, actionName: String, isLockScreen: Boolean = false) {
        // The bundle's single key is the event name and its value is the action name, so evnt("A",
        // "B") logs event A with {A: B}.
        val bundle = Bundle()
        bundle.putString(eventName, actionName)
        TSApplication.sendFirebaseLogEvent(eventName, bundle)
    }

    /**
     * Scans the active notifications in order and returns true at the first matching id; it
     * returns false when no id matches or the array is empty.
     */
    fun isNotificationNotified(context: Context, notificationId: Int): Boolean {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = mNotificationManager.activeNotifications
        var isNotified = false
        for (notification in notifications) {
            if (notification.id == notificationId) {
                isNotified = true
                break
            }
        }
        return isNotified
    }
}
