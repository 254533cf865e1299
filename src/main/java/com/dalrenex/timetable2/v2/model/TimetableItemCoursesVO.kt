/*
 * Describes one course inside a timetable with nullable identity and display fields, required
 * session and note lists, and Double timestamps.
 */
package com.dalrenex.timetable2.v2.model

data class TimetableItemCoursesVO (
    var id: Long?,
    var title: String?,
    var instructor: String?,
    var color: Int?,
    var sessions: List<TimetableItemCoursesSessionsVO>,
    var notes: List<TimetableItemCoursesNotesVO>,
    var coursework_id: Int?,
    var lecture_info_id: Int?,
    var created_at: Double?,
    var updated_at: Double?
)
