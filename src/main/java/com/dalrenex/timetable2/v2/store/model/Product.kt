/*
 * Describes one store product as Gson maps it from JSON, binding the key goods_img to goodsImg and
 * the other keys to same-named properties.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class Product (
    @SerializedName("goods_img")
    var goodsImg: String,
    @SerializedName("brand")
    var brand: String,
    @SerializedName("price")
    var price: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("id")
    var id: Int,
)
