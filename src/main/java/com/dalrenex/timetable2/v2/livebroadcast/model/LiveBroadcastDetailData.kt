/*
 * Holds one broadcast's detail as Gson maps it from JSON. getLiveBroadcastDetail in
 * LiveBroadcastRepository returns it directly inside the Retrofit response, not wrapped in
 * LiveBroadcastResultVO like the other calls.
 */
package com.dalrenex.timetable2.v2.livebroadcast.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON arrives as null and callers must
 * check each one. Date and time fields stay raw strings and are not parsed here.
 */
data class LiveBroadcastDetailData(
    @SerializedName("boxEndTime") val boxEndTime: String?,
    @SerializedName("boxImageUrl") val boxImageUrl: String?,
    @SerializedName("broadcastTime") val broadcastTime: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("episodeId") val episodeId: Int?,
    @SerializedName("id") val id: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("isAlarm") val isAlarm: Boolean?,
    @SerializedName("noticeImageUrl") val noticeImageUrl: String?,
    @SerializedName("plannedWinnerCount") val plannedWinnerCount: Int?,
    @SerializedName("schedule") val schedule: String?,
    @SerializedName("service") val service: String?,
    @SerializedName("show") val show: Int?,
    @SerializedName("status") val status: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("totalCash") val totalCash: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("useTps") val useTps: Int?
)
