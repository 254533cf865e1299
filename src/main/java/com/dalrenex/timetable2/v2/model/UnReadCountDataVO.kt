package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the notification read and delete answers; any key may be absent.
 */
data class UnReadCountDataVO(
    @SerializedName("status_code")
    var statusCode: Int?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("data")
    var data: UnReadCountData?
)
