/*
 * Gson maps one brand JSON object, with its image, name and id, onto Brand.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class Brand(
    @SerializedName("goods_brand_image")
    var goodsBrandImage: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("id")
    var id: Int
)
