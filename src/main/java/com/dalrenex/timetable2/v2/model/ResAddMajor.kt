package com.dalrenex.timetable2.v2.model

/**
 * Answer to adding a major: the new major's id and name, which the picker then selects.
 */
data class ResAddMajor(
    var major_id: Int?,
    var major_name: String?,
)
