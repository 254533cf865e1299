/*
 * Gson-mapped envelope holding a message, a status code, status text and a Notice payload under
 * the data key.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so all four must be given when built in code.
 */
data class UrgentNotice(
    @SerializedName("message")
    var message: String?,

    @SerializedName("status_code")
    var statusCode: Int?,

    @SerializedName("status")
    var status: String?,

    @SerializedName("data")
    var data: Notice?
)
