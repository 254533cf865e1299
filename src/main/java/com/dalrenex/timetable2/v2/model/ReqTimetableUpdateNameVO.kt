/*
 * Bundles a table id, a title, the Int fields main and access, and Authorization, all nullable.
 */
package com.dalrenex.timetable2.v2.model

data class ReqTimetableUpdateNameVO(
    var table_id: Long?,
    var title: String?,
    var main: Int?,
    var access: Int?,
    var Authorization: String?
)
