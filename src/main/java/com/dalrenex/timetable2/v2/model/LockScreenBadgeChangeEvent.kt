/*
 * Carries the current badge count as one read-only Int, compared by value.
 */
package com.dalrenex.timetable2.v2.model

data class LockScreenBadgeChangeEvent(
    val currentBadgeCount : Int
)
