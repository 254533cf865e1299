/*
 * Reply to a ticket purchase, where Gson maps the JSON key secret onto secretKey.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class ResBuyTicketVO(
    @SerializedName("transaction")
    var transaction: String?,
    @SerializedName("secret")
    var secretKey: String?
)
