/*
 * Holds one live broadcast's details as parsed by Gson, with each property bound to the JSON key
 * named in its SerializedName annotation and dates given both as strings and as Long values.
 */
package com.dalrenex.timetable2.v2.livebroadcast.model

import com.google.gson.annotations.SerializedName

/**
 * Gson creates this class without calling its constructor, so an absent key leaves a reference
 * field null and leaves endDateLong or startDateLong at 0, whatever the declared nullability; only
 * those two dates are var and can be reassigned after parsing.
 */
data class LiveBroadcastCurrentData(
    @SerializedName("boxImageUrl") val boxImageUrl: String?,
    @SerializedName("broadcastTime") val broadcastTime: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("remainingCash") val remainingCash: Int?,
    @SerializedName("show") val show: Int?,
    @SerializedName("status") val status: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("episodeId") val episodeId: Int?,
    @SerializedName("idFromCashwalk") val idFromCashwalk: String?,
    @SerializedName("noticeImageUrl") val noticeImageUrl: String?,
    @SerializedName("plannedWinnerCount") val plannedWinnerCount: Int?,
    @SerializedName("schedule") val schedule: String?,
    @SerializedName("service") val service: String?,
    @SerializedName("totalCash") val totalCash: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("useTps") val useTps: Int?,
    @SerializedName("view") val view: Int?,
    @SerializedName("boxEndTime") val boxEndTime: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("endDateLong") var endDateLong: Long,
    @SerializedName("startDateLong") var startDateLong: Long
)
