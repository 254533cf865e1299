/*
 * Logs an event named after the widget name. The event carries a bundle with two parameters,
 * widgetCount and appVersion, whose values are fixed literals that never depend on the call.
 */
package com.dalrenex.timetable2.tracking

import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication

class WidgetTracking {
    companion object {
        fun setWidgetTracking(widgetName: String) {
            TSApplication.sendFirebaseLogEvent(
                widgetName, bundleOf(
                    "widgetCount" to "count",
                    "appVersion" to "6.13.11.0"
                )
            )
        }
    }
}
