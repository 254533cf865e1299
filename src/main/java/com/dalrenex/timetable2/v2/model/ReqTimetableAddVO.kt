/*
 * Groups nullable title, semester and Authorization strings; as a data class it gets value-based
 * equality and copy.
 */
package com.dalrenex.timetable2.v2.model

data class ReqTimetableAddVO (
    var title: String?,
    var semester: String?,
    var Authorization: String?
)
