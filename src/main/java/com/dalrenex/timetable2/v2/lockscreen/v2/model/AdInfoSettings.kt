/*
 * Gson fills these ad settings from JSON by matching each property to the key in its
 * @SerializedName, and every field is nullable, so any key missing from the payload stays null.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

data class AdInfoSettings(
    @SerializedName("ad_interval")
    var adInterval: Int?,
    @SerializedName("ad_term")
    var adTerm: Int?,
    @SerializedName("ad_badge_count")
    var adBadgeCount: Int?,
    @SerializedName("buzzvil_ads_count")
    var buzzvillAdsCount: Int?,
    @SerializedName("ad_ssp_timeout")
    var adSSPTimeout: ArrayList<AdInfoSSPTimeout>?,
    @SerializedName("ad_redirect_use")
    var adRedirectUseWebview: Boolean?
)
