/*
 * Nullable note record: id, text content, and created and updated times as Double.
 */
package com.dalrenex.timetable2.v2.model

data class TimetableUploadNoteVO(
    var id: Long?,
    var content: String?,
    var created_at: Double?,
    var updated_at: Double?
)
