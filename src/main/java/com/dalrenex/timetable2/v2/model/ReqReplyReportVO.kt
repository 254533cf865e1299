/*
 * Holds a reply report: a nullable type code, a reply number and message text.
 */
package com.dalrenex.timetable2.v2.model

data class ReqReplyReportVO (
    var report_type: Int?,
    var reply: Int,
    var report_message: String
)
