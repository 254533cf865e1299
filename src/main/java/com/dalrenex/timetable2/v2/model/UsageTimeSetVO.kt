package com.dalrenex.timetable2.v2.model

/**
 *
 * 사용시간제한 데이터
 *
 */
data class UsageTimeSetVO (
    var daily: String
)
