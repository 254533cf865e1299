/*
 * Pairs two boolean flags, lifecycle and phoneUsedTime, compared by value as a data class.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

data class OurActivtyOnLockScreenStatus(
    val lifecycle: Boolean,
    val phoneUsedTime: Boolean
)
