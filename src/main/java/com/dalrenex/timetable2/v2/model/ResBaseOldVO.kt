package com.dalrenex.timetable2.v2.model

/**
 * Answer of the older timetable endpoints, which carry only a result code and message.
 */
data class ResBaseOldVO(
    var code: Int?,
    var message: String?
)
