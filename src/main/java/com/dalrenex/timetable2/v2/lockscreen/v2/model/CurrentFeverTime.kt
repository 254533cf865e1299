/*
 * Holds a fever time as separate hour, minute and second integers, with no range checks.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

data class CurrentFeverTime(
    val currentFeverTimeHour: Int,
    val currentFeverTimeMin: Int,
    val currentFeverTimeSec: Int
)
