/*
 * Gson model pairing a product's Goods record with its is_available flag and a result string.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class ProductDetailVO (
    @SerializedName("is_available")
    var isAvailable: Boolean,
    @SerializedName("result")
    var result: String,
    @SerializedName("goods")
    var goods: Goods
)
