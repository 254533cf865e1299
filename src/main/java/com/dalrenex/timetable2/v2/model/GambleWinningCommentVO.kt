/*
 * Holds one comment on a winning post as parsed by Gson, each property bound to its snake_case
 * JSON key through SerializedName.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON leave 0 or an empty string.
 */
data class GambleWinningCommentVO(
        @SerializedName(value = "id")
        var id: Int = 0,
        @SerializedName(value = "user_name")
        var user_name: String = "",
        @SerializedName(value = "profile_image")
        var profile_image: String = "",
        @SerializedName(value = "content")
        var content: String = "",
        @SerializedName(value = "time")
        var time: String = "",
        @SerializedName(value = "is_mine")
        var is_mine: Int = 0
)
