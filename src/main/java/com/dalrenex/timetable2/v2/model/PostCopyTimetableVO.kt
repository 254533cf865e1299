/*
 * Holds a timetable's id, title and semester from the table_id, title and semester keys.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Only semester is nullable, and timeTableId is a Long.
 */
data class PostCopyTimetableVO(
    @SerializedName("table_id")
    var timeTableId: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("semester")
    var semester: String?

)
