/*
 * Holds a course note where every field, timestamps included, may be null.
 */
package com.dalrenex.timetable2.v2.model

data class TimetableItemCoursesNotesVO (
    var id: Long?,
    var content: String?,
    var created_at: Double?,
    var updated_at: Double?

)
