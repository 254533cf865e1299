/*
 * Describes a course for upload; unlike TimetableItemCoursesVO it has no id or updated_at, and
 * lecture_info_id cannot be null.
 */
package com.dalrenex.timetable2.v2.model

data class TimetableUploadCourseVO (
    var title: String?,
    var instructor: String?,
    var color: Int?,
    var created_at: Double?,
    var coursework_id: Int?,
    var lecture_info_id: Int,
    var sessions: List<TimetableUploadSessionVO>,
    var notes: List<TimetableUploadNoteVO>
)
