/*
 * Holds one note's id, two Double timestamps and content, all nullable.
 */
package com.dalrenex.timetable2.v2.model

data class ResTimetableUpdateNoteVO(
    var id: Long?,
    var created_at: Double?,
    var updated_at: Double?,
    var content: String?
)
