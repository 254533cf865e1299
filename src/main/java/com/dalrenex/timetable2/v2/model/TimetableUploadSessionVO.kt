/*
 * Nullable session record: weekday, start and end minute, place, alarm and locking values.
 */
package com.dalrenex.timetable2.v2.model

data class TimetableUploadSessionVO(
    var id: Long?,
    var day_of_week: Int?,
    var start_minute: Int?,
    var end_minute: Int?,
    var place: String?,
    var alarm: Long?,
    var locking: Int?
)
