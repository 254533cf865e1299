package com.dalrenex.timetable2.v2.model

/**
 * One day of usage time: daily is the day as yyyyMMdd, updated_at the time used that day.
 */
data class UsageTimeItemVO(
    var daily: String?,
    var updated_at: String?
)
