/*
 * Holds an optional report type, a comment number and a report message.
 */
package com.dalrenex.timetable2.v2.model

data class ReqCommentReplyReportVO(
    var report_type: Int?,
    var comment: Int,
    var report_message: String,
)
