/*
 * Holds a list of popular store products together with a product count and a result string.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class PopularProductListVO(
    @SerializedName("products")
    var products: List<Product>,
    @SerializedName("product_count")
    var productCount: Int,
    @SerializedName("result")
    var result: String
)
