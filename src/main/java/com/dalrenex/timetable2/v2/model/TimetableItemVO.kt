/*
 * Describes one timetable with a required course list; every scalar field, including the Double
 * timestamps, may be null.
 */
package com.dalrenex.timetable2.v2.model

data class TimetableItemVO (
    var id: Long?,
    var key: String?,
    var title: String?,
    var access: Int?,
    var main: Int?,
    var semester: String?,
    var created_at: Double?,
    var updated_at: Double?,
    var from_public: Int?,
    var courses: List<TimetableItemCoursesVO>
)
