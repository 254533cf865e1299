/*
 * Generic Gson wrapper whose single "result" field holds a payload of type T.
 */
package com.dalrenex.timetable2.v2.livebroadcast.model

import com.google.gson.annotations.SerializedName

data class LiveBroadcastResultVO<T>(
    @SerializedName("result") val result: T,
)
