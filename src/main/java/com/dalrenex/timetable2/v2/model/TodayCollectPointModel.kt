/*
 * Gson reads the JSON key today_points into the point property.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class TodayCollectPointModel(
    @SerializedName("today_points")
    val point: Int
)
