/*
 * Collects profile fields and nests the school, university and occupation objects; all ten
 * properties are nullable.
 */
package com.dalrenex.timetable2.v2.model

data class ResProfileVO(
    var id: Long?,
    var name: String?,
    var point: Int?,
    var phone: String?,
    var birth: String?,
    var school: ProfileCommonVO?,
    var university: ProfileUniversityVO?,
    var occupation: UserOccupationVO?,
    var email: String?,
    var profile_image: String?

)
