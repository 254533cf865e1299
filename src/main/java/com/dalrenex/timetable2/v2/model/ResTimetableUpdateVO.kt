/*
 * Pairs a nullable result with an optional note; either may be null.
 */
package com.dalrenex.timetable2.v2.model

data class ResTimetableUpdateVO(
    var result: String?,
    var note: ResTimetableUpdateNoteVO?
)
