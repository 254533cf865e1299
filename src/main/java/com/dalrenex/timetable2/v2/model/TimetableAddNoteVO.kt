/*
 * Holds a note to add: both timestamps are nullable Doubles, but content must be present.
 */
package com.dalrenex.timetable2.v2.model

data class TimetableAddNoteVO (
    var id: Long?,
    var created_at: Double?,
    var updated_at: Double?,
    var content: String
)
