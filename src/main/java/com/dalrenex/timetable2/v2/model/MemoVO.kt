/*
 * Plain holder of a memo id, course id and text, all nullable and without serialization
 * annotations.
 */
package com.dalrenex.timetable2.v2.model

data class MemoVO(
    var id: Long?,
    var course_id: Long?,
    var content: String?
)
