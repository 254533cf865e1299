package com.dalrenex.timetable2.v2.model

/**
 * Groups classes by date; the list order is kept exactly as received.
 */
data class ResSchoolTimetableItemVO(
    // 시간표의 날짜
    var date: String,
    // 해당 날짜의 수업 목록
    var timetable: List<ResSchoolTimetableClassItemVO>
)
