/*
 * Carries the cash gamble fields plus an ads flag and two counts, parsed from JSON by Gson.
 */
package com.dalrenex.timetable2.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Two parameters have no default, so there is no no-arg constructor, and Gson leaves any absent
 * key at zero or false.
 */
data class GambleFreeCashInfoVO(
    @SerializedName("gamble_id")
    var gamble_id: Int = 0,
    @SerializedName("time")
    var time: Float = 0F,
    @SerializedName("captcha")
    var captcha: Int = 0,
    @SerializedName("is_need_to_show_ads")
    var isNeedToShowAds: Boolean = false,
    @SerializedName("available_count")
    var availableCount: Int,
    @SerializedName("try_to_free_gamble_count")
    var tryToFreeGambleCount : Int
)
