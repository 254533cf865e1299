/*
 * Holds a post report: a nullable type code, a post number and message text.
 */
package com.dalrenex.timetable2.v2.model

data class ReqPostReportVO(
    var report_type: Int?,
    var post: Int,
    var report_message: String
)
