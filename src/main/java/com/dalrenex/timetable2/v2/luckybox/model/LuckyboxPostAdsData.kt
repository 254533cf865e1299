package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

/**
 * Body reporting a lucky box ad: the request type and the transaction id it belongs to.
 */
data class LuckyboxPostAdsData(
    @SerializedName("type")
    var type: String,
    @SerializedName("transaction_id")
    var transactionId: String?
)
