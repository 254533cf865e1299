/*
 * Holds the Gson-parsed envelope of a put response: message, status, status_code and a Cash
 * payload under the "data" key.
 */
package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

data class LuckyboxPutDataModelVO (
    @SerializedName("message") var message: String?,
    @SerializedName("status_code") var statusCode: Int?,
    @SerializedName("status") var status: String?,
    @SerializedName("data") var data: Cash?
)
