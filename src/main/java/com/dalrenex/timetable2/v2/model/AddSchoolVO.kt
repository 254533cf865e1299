/*
 * Carries a school's type, name and id, with the id defaulting to 0.
 */
package com.dalrenex.timetable2.v2.model

data class AddSchoolVO(
    val school_type: Int,
    val school_name: String,
    val school_id: Int = 0
)
