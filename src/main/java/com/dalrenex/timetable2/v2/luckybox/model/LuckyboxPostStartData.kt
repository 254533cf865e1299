package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

/**
 * Transaction opened for a lucky box ad, and the kind of ad to show for it.
 */
data class LuckyboxPostStartData(
    @SerializedName("transaction_id")
    var transactionId: String?,
    @SerializedName("ad_type")
    var adType: String?
)
