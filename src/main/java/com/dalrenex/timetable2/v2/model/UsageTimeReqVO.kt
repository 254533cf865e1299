package com.dalrenex.timetable2.v2.model

/**
 * Period of the usage-time query, sent as the begin and end query values.
 */
data class UsageTimeReqVO(
    var begin: String,
    var end: String
)
