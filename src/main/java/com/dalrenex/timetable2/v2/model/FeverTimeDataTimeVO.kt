/*
 * Holds device time for one date, split into usage, non-usage and device-off amounts, together
 * with a weekday number and a date string, which Gson reads from JSON keys of the same names.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class FeverTimeDataTimeVO(@SerializedName("time_sum_usage") var time_sum_usage: Float, // 사용 시간
                               @SerializedName("time_sum_non_usage") var time_sum_non_usage: Float, // 비사용 시간
                               @SerializedName("time_device_off") var time_device_off: Float, // 디바이스 꺼짐
                               @SerializedName("day_of_week") var day_of_week: Int,
                               @SerializedName("date") var date: String)
