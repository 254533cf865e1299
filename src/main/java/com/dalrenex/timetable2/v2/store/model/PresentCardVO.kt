/*
 * Describes one present card image, mapping JSON key url to imageUrl.
 */
package com.dalrenex.timetable2.v2.store.model

import com.google.gson.annotations.SerializedName

data class PresentCardVO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("url")
    val imageUrl: String,
)
