/*
 * Holds the JSON point key as a nullable string, unlike the integer in LockscreenCashVO.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

data class LockscreenRecordVO(
    @SerializedName("point")
    var point: String?
)
