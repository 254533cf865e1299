/*
 * Pairs a nullable result string with a nullable timetable item; both can be reassigned.
 */
package com.dalrenex.timetable2.v2.model

data class ResTimetableVO(
    var result: String?,
    var timetable: TimetableItemVO?
)
