/*
 * Wraps one nullable image URL, which Gson fills from the key image_url.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class ImageUrlVO (
        @SerializedName("image_url")
        var image_url: String?
)
