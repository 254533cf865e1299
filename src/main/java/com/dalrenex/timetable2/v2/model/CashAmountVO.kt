/*
 * Holds a point balance reply; the JSON key today_point is stored in the todayGetPoint property.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class CashAmountVO(
    @SerializedName("result")
    var result: String?,
    @SerializedName("point")
    var point: Int?,
    @SerializedName("today_point")
    var todayGetPoint: Int? = 0
)
