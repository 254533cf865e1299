/*
 * Gson fills this from a topic update reply; keys missing from the JSON leave their nullable
 * fields null.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NotificationTopicUpdateResultDataVO(
    @SerializedName("status_code")
    var statusCode: Int?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("data")
    var data: NotificationTopicUpdateResultData?
)
