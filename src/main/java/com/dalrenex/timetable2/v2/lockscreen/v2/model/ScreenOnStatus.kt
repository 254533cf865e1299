/*
 * Bundles two Int values, ScreenOnValue and ActLifeCycle, compared by value as a data class.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

data class ScreenOnStatus(
    val ScreenOnValue: Int,
    val ActLifeCycle: Int
)
