/*
 * Request body sending a type string and an integer goods_id; neither is nullable.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class GambleAdsStartRequestData(
    @SerializedName("type")
    var type: String,

    @SerializedName("goods_id")
    var goodsId: Int
)
