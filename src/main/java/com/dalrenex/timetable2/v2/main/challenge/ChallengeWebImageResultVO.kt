/*
 * Gson-mapped response holding a presigned upload URL and the resulting image URL.
 */
package com.dalrenex.timetable2.v2.main.challenge

import com.google.gson.annotations.SerializedName

data class ChallengeWebImageResultVO(
    @SerializedName("presignedUrl")
    var uploadUrl : String?,
    @SerializedName("imageUrl")
    var imageUrl : String?
)
