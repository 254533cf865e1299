/*
 * Bundles title, Authorization and key strings with a non-null course list.
 */
package com.dalrenex.timetable2.v2.model

data class TimetableUploadVO(
    var title: String?,
    var Authorization: String?,
    var key: String?,
    var courses: List<TimetableUploadCourseVO>
)
