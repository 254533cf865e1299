/*
 * Holds a profile's university details; all seven fields are nullable, so readers must null-check
 * them.
 */
package com.dalrenex.timetable2.v2.model

data class ProfileUniversityVO(
    var id: Long?,
    var name: String?,
    var admission_year: Int?,
    var major_id: String?,
    var major: String?,
    var campus: String?,
    var university_id: Long?
)
