/*
 * Request body sending type and an optional transaction_id under snake_case keys via Gson.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class GambleAdsFinishRequestData(
    @SerializedName("type")
    var type: String,

    @SerializedName("transaction_id")
    var transactionId: String?
)
