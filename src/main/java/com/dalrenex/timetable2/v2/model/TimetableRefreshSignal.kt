/*
 * Wraps one non-nullable Boolean; data class equality compares only that value.
 */
package com.dalrenex.timetable2.v2.model

data class TimetableRefreshSignal (
    var signal: Boolean
)
