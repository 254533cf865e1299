/*
 * Response envelope with nullable message, status_code and status, whose data is a
 * GambleAdsStartData carrying transaction_id.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class GambleAdsStartDataVO(
    @SerializedName("message")
    var message: String?,

    @SerializedName("status_code")
    var statusCode: Int?,

    @SerializedName("status")
    var status: String?,

    @SerializedName("data")
    var data: GambleAdsStartData?,
)
