/*
 * Gson model holding a list of Product entries with the product_count and result values read from
 * the same JSON.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class ProductListVO (
    @SerializedName("products")
    var products: List<Product>,
    @SerializedName("product_count")
    var productCount: Int,
    @SerializedName("result")
    var result: String,
)
