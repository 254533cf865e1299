/*
 * Describes one product by name and image URL, mapped by Gson from "item_name" and
 * "item_image_url".
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class PurchasableProductModel(
    @SerializedName("item_name")
    val name: String,
    @SerializedName("item_image_url")
    val imageUrl: String,
)
