/*
 * Gson response wrapper shaped like LuckyboxCountVO, but its data holds per-type
 * LuckyboxCurrentCount values; callers must null-check data first.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

data class LuckyboxCurrentCountVO(
    @SerializedName(value = "message")
    var message: String?,
    @SerializedName(value = "status_code")
    var statusCode: Int?,
    @SerializedName(value = "status")
    var status: String?,
    @SerializedName(value = "data")
    var data: LuckyboxCurrentCount?
)
