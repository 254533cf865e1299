/*
 * Carries a nullable Authorization string, table id and course id; nothing here checks them.
 */
package com.dalrenex.timetable2.v2.model

data class ReqTimetableDeleteCourseVO (
    var Authorization: String?,
    var table_id : Long?,
    var course_id : Long?
)
