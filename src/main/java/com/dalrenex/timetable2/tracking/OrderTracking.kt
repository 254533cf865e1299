/*
 * Logs each order action as an OrderAction event, passing the caller's id under the action key.
 */
package com.dalrenex.timetable2.tracking

import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication

class OrderTracking {
    companion object {
        fun sendTracking(actionId: String) {
            TSApplication.sendFirebaseLogEvent("OrderAction",
                bundleOf("action" to actionId))
        }
    }
}
