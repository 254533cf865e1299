/*
 * Envelope for a ranking response, with the same message, status and status_code fields as the put
 * response but a RankingDataVO under "data".
 */
package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

data class RankingDataModelVO (
    @SerializedName("message") var message: String?,
    @SerializedName("status_code") var statusCode: Int?,
    @SerializedName("status") var status: String?,
    @SerializedName("data") var data: RankingDataVO?
)
