package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Unread notifications left after a read or delete.
 */
data class UnReadCountData(
    @SerializedName("count")
    var unReadCount: Int?
)
