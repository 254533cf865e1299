/*
 * Holds a course's nullable id and timestamp plus non-null session and note lists.
 */
package com.dalrenex.timetable2.v2.model

data class ResTimetableAddCourseDetailVO(
    var id: Long?,
    var updated_at: Double?,
    var sessions: List<TimetableItemCoursesSessionsVO>,
    var notes: List<ResTimetableAddCourseDetailIdVO>
)
