/*
 * Wraps a nullable ReqTimetableUpdateNoteVO together with a nullable Authorization string.
 */
package com.dalrenex.timetable2.v2.model

data class ReqTimetableUpdateVO(
    var Authorization: String?,
    var note: ReqTimetableUpdateNoteVO?
)
