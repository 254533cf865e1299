/*
 * Gson model that wraps the list found under the "time_list" key.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class PhoneTimeListVO (
    @SerializedName("time_list")
    val timeList: List<PhoneTimeVO>
)
