/*
 * Orders usage events by timestamp, earliest first, and treats events with equal timestamps as
 * equal.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.app.usage.UsageEvents
import java.util.Comparator
import kotlin.comparisons.compareValues

class PrevMidnightCheckComparator : Comparator<UsageEvents.Event> {
    override fun compare(o1: UsageEvents.Event, o2: UsageEvents.Event): Int {
        return compareValues(o1.timeStamp, o2.timeStamp)
    }
}
