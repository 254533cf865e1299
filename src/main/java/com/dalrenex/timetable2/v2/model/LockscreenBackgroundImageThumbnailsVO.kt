/*
 * Maps image_list to backgroundImage and count to count; both are nullable, and count is not tied
 * to the list's size.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class LockscreenBackgroundImageThumbnailsVO(
    @SerializedName("image_list")
    var backgroundImage :List<String>?,

    @SerializedName("count")
    var count : Int?
    )
