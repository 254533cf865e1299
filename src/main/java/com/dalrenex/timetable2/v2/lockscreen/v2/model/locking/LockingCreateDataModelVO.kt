package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the locking create answer; statusCode 1000 means the locking was made.
 */
data class LockingCreateDataModelVO(
    @SerializedName(value = "message")
    var message: String?,
    @SerializedName(value = "status_code")
    var statusCode: Int?,
    @SerializedName(value = "status")
    var status: String?,
    @SerializedName(value = "data")
    var data: Create?
)
