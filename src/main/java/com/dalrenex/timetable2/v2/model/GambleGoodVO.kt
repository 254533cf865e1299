/*
 * Describes one goods item for gambling: its name, image, prices, brand, winner data, counts and
 * free or cash flags, filled by Gson from snake_case keys.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Because winner_images has no default, Gson finds no no-arg constructor, so a key missing from
 * the JSON stays null, zero or false rather than taking the default shown.
 */
data class GambleGoodVO(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("goods_img")
    var goods_img: String = "",
    @SerializedName("winner")
    var winner: Int = 0,
    @SerializedName("winner_images")
    var winner_images: List<String>?,
    @SerializedName("price")
    var price: Int = 0,
    @SerializedName("event_price")
    var event_price: Int = 0,
    @SerializedName("brand")
    var brand: String = "",
    @SerializedName("success")
    var success: Int = 0,
    @SerializedName("max_number")
    var max_number: Int = 0,

    @SerializedName("free_count")
    var freeCount: Int = 0,
    @SerializedName("cash_goods")
    var cashGoodsName: Int = 0,

    @SerializedName("is_cash_goods")
    var isCashGoods: Boolean = false,

    @SerializedName("is_free_goods")
    var isFreeGoods: Boolean = false
)
