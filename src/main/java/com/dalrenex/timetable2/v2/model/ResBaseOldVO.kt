package com.dalrenex.timetable2.v2.model

/**
 * Answer of the older timetable endpoints: a result code, a message and the result word ("success").
 */
data class ResBaseOldVO(
    var code: Int?,
    var message: String?,
    var result: String? = null
)
