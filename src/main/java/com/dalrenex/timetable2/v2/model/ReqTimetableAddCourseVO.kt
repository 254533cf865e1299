/*
 * Pairs a nullable Authorization string and table id with a non-null TimetableAddCourseVO course.
 */
package com.dalrenex.timetable2.v2.model

data class ReqTimetableAddCourseVO (
    var Authorization: String?,
    var table_id: Long?,
    var course: TimetableAddCourseVO
)
