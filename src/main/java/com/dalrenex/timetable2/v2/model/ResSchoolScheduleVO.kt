package com.dalrenex.timetable2.v2.model

/**
 * One entry per date; schedule may be empty when that date has no events.
 */
data class ResSchoolScheduleVO(
    // 학사일정의 날짜
    var date: String,
    // 해당 날짜가 포함하는 학사일정 목록
    var schedule: List<String>
)
