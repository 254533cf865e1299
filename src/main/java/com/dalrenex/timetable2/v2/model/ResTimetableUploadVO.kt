package com.dalrenex.timetable2.v2.model

/**
 * For interpreting server response
 **/
data class ResTimetableUploadVO(
    var result: String?,
    var timetable: ResTimetableUploadDataVO
)
