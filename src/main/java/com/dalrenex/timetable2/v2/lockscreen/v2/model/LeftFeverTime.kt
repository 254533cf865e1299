/*
 * Holds the remaining fever time as minutes and seconds, with no hour part.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

data class LeftFeverTime(
    val leftFeverTimeMin: Int,
    val leftFeverTimeSec: Int
)
