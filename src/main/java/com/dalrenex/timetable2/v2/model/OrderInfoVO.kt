/*
 * Order details; orderKey is read from JSON key key, giftId from giftshow.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class OrderInfoVO(
    @SerializedName("key")
    var orderKey: String?,
    @SerializedName("giftshow")
    var giftId: Int?
)
