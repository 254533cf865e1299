package com.dalrenex.timetable2.v2.model

/**
 * For interpreting server response
 **/
data class ResTimetableUploadSessionVO(
    var id: Long?,
    var day_of_week: Int?,
    var start_minute: Int?,
    var end_minute: Int?,
    var place: String?,
    var alarm: Long?,
    var locking: Int?
)
