/*
 * Payload holding one nullable transaction_id, the same JSON key GambleAdsFinishRequestData sends.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class GambleAdsStartData(
    @SerializedName("transaction_id")
    var transactionId: String?
)
