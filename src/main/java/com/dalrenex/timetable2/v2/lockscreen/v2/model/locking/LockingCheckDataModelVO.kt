package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the locking check and modify answers; statusCode 1000 (and 3001 for modify) means
 * success. Any key may be absent.
 */
data class LockingCheckDataModelVO(
    @SerializedName(value = "message")
    var message: String?,
    @SerializedName(value = "status_code")
    var statusCode: Int?,
    @SerializedName(value = "status")
    var status: String?,
    @SerializedName(value = "data")
    var data: Check?
)
