/*
 * Carries one read-only finish flag; data class equality compares only that flag.
 */
package com.dalrenex.timetable2.v2.model

data class LockScreenActivityFinishSignal(
    val finish: Boolean
)
