/*
 * Gson-mapped broadcast settings with redirectTime, viewTime and maxCash integers, each null when
 * the JSON omits it.
 */
package com.dalrenex.timetable2.v2.livebroadcast.model

import com.google.gson.annotations.SerializedName

data class LiveBroadcastSettingData(
    @SerializedName("redirectTime") val redirectTime: Int?,
    @SerializedName("viewTime") val viewTime: Int?,
    @SerializedName("maxCash") val maxCash: Int?,
)
