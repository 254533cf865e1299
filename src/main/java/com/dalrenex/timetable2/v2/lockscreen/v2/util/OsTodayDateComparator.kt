/*
 * Orders items by their UsageEvents.Event timeStamp, earliest first; each argument is cast to
 * Event, so any other type throws ClassCastException.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import android.app.usage.UsageEvents

import kotlin.comparisons.compareValues

class OsTodayDateComparator<T> : Comparator<T>{
    override fun compare(p0: T, p1: T): Int {
        return compareValues(
            (p0 as UsageEvents.Event).timeStamp,
            (p1 as UsageEvents.Event).timeStamp
        )
    }
}
