/*
 * Order code reply envelope; the field code is read from JSON key status_code, and data carries
 * the order details.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class OrderCodeResVO(
    @SerializedName("message")
    var message: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("status_code")
    var code: Int?,
    @SerializedName("data")
    var data: OrderCodeVO?
)
