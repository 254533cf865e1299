/*
 * Holds usage and non-usage time totals, their percentages, and unlock totals, with lists of time
 * and unlock entries, all read by Gson from the JSON keys named in each annotation.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-nullable, yet Gson can still leave a property null when its key is
 * missing.
 */
data class FeverTimeDataVO(
    @SerializedName("time_sum_usage")
    var time_sum_usage: Int,

    @SerializedName("time_sum_non_usage")
    var time_sum_non_usage: Int,

    @SerializedName("time_usage_per")
    var time_usage_per: Float,

    @SerializedName("time_non_usage_per")
    var time_non_usage_per: Float,

    @SerializedName("unlock_sum")
    var unlock_sum: Int,

    @SerializedName("unlock_per")
    var unlock_per: Float,

    @SerializedName("time_list")
    var time_list: List<FeverTimeDataTimeVO>,

    @SerializedName("unlock_list")
    var unlock_list: List<FeverTimeDataUnlockVO>
)
