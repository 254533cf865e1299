/*
 * Name-and-id pair with the same shape as ResAddSchoolVO; the id defaults to 0.
 */
package com.dalrenex.timetable2.v2.model

data class SchoolVO(
    val univ_name: String,
    val univ_id: Int = 0
)
