/*
 * Red lucky box state parsed by Gson; the property names differ from the JSON keys, so only the
 * SerializedName annotations tie each field to its key.
 */
package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

data class RedLuckyBoxStateResponse(
    @SerializedName("red_box_count") val boxCount: Int,
    @SerializedName("ad_watchable_at") val adWatchAvailableTime: Long,
    @SerializedName("can_get_ads_box_today") val adWatchAvailable: Boolean,
    @SerializedName("is_new_badge") val shouldShowNewBadge: Boolean
)
