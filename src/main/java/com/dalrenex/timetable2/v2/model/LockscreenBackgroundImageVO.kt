/*
 * Maps the JSON image key to a nullable backgroundImage string through Gson.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class LockscreenBackgroundImageVO(
    @SerializedName("image")
    var backgroundImage: String?
)
