package com.dalrenex.timetable2.v2.model

/**
 * Every field is nullable; timestamps are Double, so fractional seconds survive parsing.
 */
data class ResTimetableAddCourseDetailIdVO(
    // ID
    var id: Long?,
    // 내용
    var content: String?,
    // 생성 시각
    var created_at: Double?,
    // 수정 시각
    var updated_at: Double?,
)
