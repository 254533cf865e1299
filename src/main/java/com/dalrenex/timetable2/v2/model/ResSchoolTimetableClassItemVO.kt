package com.dalrenex.timetable2.v2.model

/**
 * Both fields are non-null, so a class without a room needs an empty string.
 */
data class ResSchoolTimetableClassItemVO(
    // 강의실
    var classRoom: String,
    // 과목 이름
    var name: String,
)
