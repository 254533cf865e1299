/*
 * Wraps only a nullable result string, with no other payload fields.
 */
package com.dalrenex.timetable2.v2.model

data class ResTimetableDeleteVO(
    var result: String?
)
