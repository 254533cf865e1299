/*
 * Holds a course to add: id, title, instructor and color may be null, while both ids, sessions and
 * notes are required.
 */
package com.dalrenex.timetable2.v2.model

data class TimetableAddCourseVO (
    var id: Long?,
    var title: String?,
    var instructor: String?,
    var color: Int?,
    var lecture_info_id: Int,
    var coursework_id: Int,
    var sessions: List<TimetableUploadSessionVO>,
    var notes: List<TimetableAddNoteVO>
)
