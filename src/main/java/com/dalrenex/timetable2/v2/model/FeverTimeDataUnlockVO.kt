/*
 * Holds an unlock count with its weekday number and date string, which Gson reads from JSON keys
 * of the same names.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class FeverTimeDataUnlockVO(@SerializedName("unlock_sum") var unlock_sum: Int, // 잠금 해제 수
                                 @SerializedName("day_of_week") var day_of_week: Int,
                                 @SerializedName("date") var date: String)
