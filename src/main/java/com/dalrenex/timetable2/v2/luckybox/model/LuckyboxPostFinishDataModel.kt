package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the ads_finish answer.
 */
data class LuckyboxPostFinishDataModel(
    @SerializedName("message") var message: String?,
    @SerializedName("status_code") var statusCode: Int?,
    @SerializedName("status") var status: String?
)
