package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the transaction-id answer: 1000 opens a transaction, 3001 and 3005 refuse one.
 */
data class LuckyboxPostStartDataModel(
    @SerializedName("message") var message: String?,
    @SerializedName("status_code") var statusCode: Int?,
    @SerializedName("status") var status: String?,
    @SerializedName("data") var data: LuckyboxPostStartData?
)
