/*
 * Carries a university name and id; the id defaults to 0.
 */
package com.dalrenex.timetable2.v2.model

data class AddUniversityVO(
    val univ_name: String,
    val univ_id: Int = 0
)
