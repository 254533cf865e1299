/*
 * Wraps a response envelope of message, status, status code and a PhoneAuth payload.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * code comes from the "status_code" key, and every property, data included, is nullable.
 */
data class PhoneAuthVO (
    @SerializedName("message")
    var message            :String?,
    @SerializedName("status")
    var status             :String?,
    @SerializedName("status_code")
    var code               :Int?,
    @SerializedName("data")
    var data               : PhoneAuth?
)
