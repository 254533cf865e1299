/*
 * Holds a Gson-parsed response envelope whose data payload is NotificationTopicData, alongside a
 * nullable status code, status text and message.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NotificationTopicDataVO(
    @SerializedName("status_code")
    var statusCode: Int?,

    @SerializedName("status")
    var status: String?,

    @SerializedName("message")
    var message: String?,

    @SerializedName("data")
    var data: NotificationTopicData?
)
