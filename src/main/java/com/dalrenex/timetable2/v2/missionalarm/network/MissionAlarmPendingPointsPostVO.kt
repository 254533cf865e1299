/*
 * Request body for pending points, which Gson sends under the key touch_count.
 */
package com.dalrenex.timetable2.v2.missionalarm.network

import com.google.gson.annotations.SerializedName

data class MissionAlarmPendingPointsPostVO(
        @SerializedName("touch_count")
        var touchCount: Int?
)
