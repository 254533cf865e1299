/*
 * Pairs a nullable result string with a required course detail object.
 */
package com.dalrenex.timetable2.v2.model

data class ResTimetableAddCourseVO(
    var result: String?,
    var course: ResTimetableAddCourseDetailVO
)
