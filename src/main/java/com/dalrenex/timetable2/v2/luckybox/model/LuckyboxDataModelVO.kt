package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the my-box-list answer; statusCode 1000 means data holds the day's boxes.
 */
data class LuckyboxDataModelVO(
    @SerializedName("message") var message: String?,
    @SerializedName("status_code") var statusCode: Int?,
    @SerializedName("status") var status: String?,
    @SerializedName("data") var data: Data?
)
