/*
 * Pairs a university name with its id, and the id defaults to 0 when it is not passed.
 */
package com.dalrenex.timetable2.v2.model

data class ResAddSchoolVO(
    val univ_name: String,
    val univ_id: Int = 0
)
