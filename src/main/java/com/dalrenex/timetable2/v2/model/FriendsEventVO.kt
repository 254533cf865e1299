/*
 * Holds one event record read or written by Gson, with each property bound by @SerializedName to a
 * snake_case JSON key, so Kotlin names can differ from wire names.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Only cost and the three invited_* values are nullable; the invited_* values are kept as Strings,
 * and inviteAmount reads invited_amount.
 */
data class FriendsEventVO(
    @SerializedName("start_date")
    var startDate: String,

    @SerializedName("end_date")
    var endDate: String,

    @SerializedName("cost")
    var cost: Int?,

    @SerializedName("max_number")
    var maxNumber: Int,

    @SerializedName("more_number")
    var moreNumber: Int,

    @SerializedName("more_cost")
    var moreCost: Int,

    @SerializedName("headline_1")
    var headline1: String,

    @SerializedName("headline_2")
    var headline2: String,

    @SerializedName("headline_3")
    var headline3: String,

    @SerializedName("image")
    var image: String,

    @SerializedName("body_1")
    var body1: String,

    @SerializedName("invited_amount")
    var inviteAmount: String?,

    @SerializedName("invited_count")
    var inviteCount: String?,

    @SerializedName("invited_max")
    var inviteMaxCount: String?,
)
