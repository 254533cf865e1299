/*
 * Holds a major record; only campus_id and major_name must be passed.
 */
package com.dalrenex.timetable2.v2.model

data class MajorVO(
    val major_id: Int? = 0,
    val campus_id: Int?,
    val count: Int? = 0,
    val major_name: String?,
    val colleage_name: String? = "",
)
