/*
 * Carries a nullable Authorization string and note id; either may be null.
 */
package com.dalrenex.timetable2.v2.model

data class ReqTimetableDeleteNoteVO (
    var Authorization: String?,
    var note_id : Long?
)
