/*
 * Gson-mapped holder for the single luckybox_count number, defaulting to zero.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking

import com.google.gson.annotations.SerializedName

data class LuckyboxCount(
    @SerializedName("luckybox_count")
    var luckyboxCount : Int? = 0
)
