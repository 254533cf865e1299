/*
 * Request body that Gson writes with the hyphenated keys device-id and fcm-token, plus phone; all
 * three fields are required strings.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class RestrictedLoginBodyVO(
    @SerializedName("device-id")
    val deviceSSAID: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("fcm-token")
    val fcmToken: String
)
