package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the tutorial cash answer; code 1000 means data is valid.
 */
data class TutorialCashResultVO(
    @SerializedName("code")
    var code: Int?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("data")
    var data: TutorialCash?
)
