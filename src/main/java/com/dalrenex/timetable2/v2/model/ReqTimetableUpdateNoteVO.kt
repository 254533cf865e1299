/*
 * Holds a note id, course id and content, all nullable and mutable.
 */
package com.dalrenex.timetable2.v2.model

data class ReqTimetableUpdateNoteVO(
    var id: Long?,
    var course_id : Long?,
    var content : String?
)
