/*
 * Holds a nullable integer read from the JSON point key.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class LockscreenCashVO(
        @SerializedName("point")
        var point: Int?
)
