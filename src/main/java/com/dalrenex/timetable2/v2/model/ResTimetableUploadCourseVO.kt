package com.dalrenex.timetable2.v2.model

/**
 * For interpreting server response
 **/
data class ResTimetableUploadCourseVO(
    var id: Long?,
    var title: String?,
    var instructor: String?,
    var color: Int?,
    var created_at: Double?,
    var updated_at: Double?,
    var coursework_id: Int?,
    var lecture_info_id: Int,
    var sessions: List<ResTimetableUploadSessionVO>,
    var notes: List<TimetableUploadNoteVO>
)
