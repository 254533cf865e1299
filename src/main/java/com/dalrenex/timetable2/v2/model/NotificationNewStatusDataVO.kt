/*
 * Holds a Gson-parsed response envelope with a nullable status code, status text, message and
 * NotificationNewStatusData payload.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class NotificationNewStatusDataVO(
    @SerializedName("status_code")
    var statusCode: Int?,

    @SerializedName("status")
    var status: String?,

    @SerializedName("message")
    var message: String?,

    @SerializedName("data")
    var data: NotificationNewStatusData?
)
