/*
 * Gson-mapped goods entry in which each SerializedName matches its property name. The defaults
 * give a no-argument constructor, so missing JSON keys stay zero or empty.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class FreeGambleGoodsVO(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("goods_img")
    var goods_img: String = "",

    @SerializedName("event_price")
    var event_price: Int = 0,

    @SerializedName("brand")
    var brand: String = "",

    @SerializedName("max_number")
    var max_number: Int = 0
)
