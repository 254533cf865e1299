/*
 * Gson model holding the is_available flag from a JSON response.
 */
package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

data class LuckyBoxShouldWatchAds(
    @SerializedName("is_available")
    val isAvailable: Boolean
)
