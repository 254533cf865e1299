package com.dalrenex.timetable2.v2.model

/**
 * One school of the sign-up school list: count is the number of users at it, region its area.
 */
data class Univ(
    var id: Int?,
    var name: String?,
    var count: Int?,
    var region: String?,
)
