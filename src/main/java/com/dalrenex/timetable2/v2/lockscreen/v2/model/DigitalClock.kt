/*
 * Carries hour, minute, month, day and week as strings, not numbers.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

data class DigitalClock(
    val hour: String,
    val min: String,
    val month: String,
    val day: String,
    val week: String
)
