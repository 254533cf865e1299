/*
 * Describes the prize item nested in a winning post, read by Gson with SerializedName mapping each
 * property to its JSON key.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Property event_price is filled from the JSON key price and is the only parameter here without a
 * default.
 */
data class GambleWinningGoodVO(
        @SerializedName(value = "id")
        var id: Int = 0,
        @SerializedName(value = "name")
        var name: String = "",
        @SerializedName(value = "goods_image_url")
        var goods_image_url: String = "",
        @SerializedName(value = "winner")
        var winner: Int = 0,
        @SerializedName(value = "success")
        var success: Int = 0,
        @SerializedName(value = "price")
        var event_price: Int,
        @SerializedName(value = "max_number")
        var max_number: Int = 0
)
