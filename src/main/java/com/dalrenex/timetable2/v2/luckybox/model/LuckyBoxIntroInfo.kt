/*
 * Gson model of the intro response, holding an image URL and a daily box limit.
 */
package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

data class LuckyBoxIntroInfo(
    @SerializedName("ad_page_image_url")
    val imageUrl: String,
    @SerializedName("max_box_number_per_day")
    val maxBoxCount: Int
)
