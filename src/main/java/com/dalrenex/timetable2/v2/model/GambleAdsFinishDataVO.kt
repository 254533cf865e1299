/*
 * Response envelope read by Gson: message, status_code and status, with the payload under data;
 * every field is nullable.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class GambleAdsFinishDataVO(
    @SerializedName("message")
    var message: String?,

    @SerializedName("status_code")
    var statusCode: Int?,

    @SerializedName("status")
    var status: String?,

    @SerializedName("data")
    var data: GambleFreeCashInfoVO?,
)
