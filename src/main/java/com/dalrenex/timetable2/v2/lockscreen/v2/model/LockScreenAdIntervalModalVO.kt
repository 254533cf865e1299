/*
 * Wraps a JSON response with a message, status code, status text and an optional interval payload
 * under the data key.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class LockScreenAdIntervalModalVO(
    @SerializedName("message")
    var message: String?,
    @SerializedName("status_code")
    var statusCode: Int?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("data")
    var data: LockScreenAdIntervalVO?
)
