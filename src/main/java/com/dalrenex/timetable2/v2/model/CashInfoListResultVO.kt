/*
 * Holds a point history reply: point arrives as a String here, unlike CashAmountVO's Int, and the
 * key extinct_cash maps to extinct.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class CashInfoListResultVO(
    @SerializedName("result")
    var result: String?,
    @SerializedName("point")
    var point: String?,
    @SerializedName("extinct_cash")
    var extinct: Int?,
    @SerializedName("point_usage")
    var pointUsage: List<PointUsage>?
)
