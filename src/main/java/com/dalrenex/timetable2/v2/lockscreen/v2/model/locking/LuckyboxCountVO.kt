/*
 * Gson response wrapper pairing message, status code and status text with a LuckyboxCount payload;
 * every field is nullable, so a missing key leaves it null.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

data class LuckyboxCountVO(
    @SerializedName(value = "message")
    var message: String?,
    @SerializedName(value = "status_code")
    var statusCode: Int?,
    @SerializedName(value = "status")
    var status: String?,
    @SerializedName(value = "data")
    var data: LuckyboxCount?,
)
