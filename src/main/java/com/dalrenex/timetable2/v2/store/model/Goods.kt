/*
 * Gson fills Goods from one goods JSON object, mapping snake_case keys such as sales_price onto
 * camelCase properties.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

/**
 * totalPrice is typed Any, so Gson keeps whatever JSON type arrives, such as number or string.
 */
data class Goods(
    @SerializedName("goods_img")
    var goodsImg: String,
    @SerializedName("desc")
    var desc: String,
    @SerializedName("affiliate")
    var affiliate: String,
    @SerializedName("sales_price")
    var salesPrice: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("sales_vat")
    var salesVat: Int,
    @SerializedName("total_price")
    var totalPrice: Any,
    @SerializedName("brand")
    var brand: String,
    @SerializedName("limit_date")
    var limitDate: String,
    @SerializedName("name")
    var name: String
)
