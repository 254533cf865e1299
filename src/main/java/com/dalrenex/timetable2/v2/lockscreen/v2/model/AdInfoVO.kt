/*
 * Holds ad configuration that Gson reads from JSON, binding each property to a JSON key through
 * its SerializedName annotation. Placements carry a String value, some with a companion
 * AdInfoDirectModal or a list of AdInfoSSPTimeout entries.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null and callers must check
 * before use. Key strings must match the JSON exactly, including the spelling ad_squre; renaming a
 * property is harmless, but editing a key leaves that field null. The generated equals, hashCode
 * and copy cover all properties.
 */
data class AdInfoVO(
    @SerializedName("ad_bottom") var adBottomList: String?,
    @SerializedName("ad_bottom_direct") var adBottomDirect: AdInfoDirectModal?,
    @SerializedName("ad_squre") var adSquareList: String?,
    @SerializedName("ad_alarm_square") var adAlarmSquareList: String?,
    @SerializedName("ad_squre_direct") var adSqureDirect: AdInfoDirectModal?,
    @SerializedName("ad_drawer") var adDrawerList: String?,
    @SerializedName("ad_drawer_direct") var adDrawerDirect: AdInfoDirectModal?,
    @SerializedName("ad_luckybox_bottom") var adLuckyboxBottom: String ?,
    @SerializedName("ad_quiz_bottom") var adQuizBottom : String ?,
    @SerializedName("ad_home_bottom") var adHomeBottom : String ?,
    @SerializedName("ad_news_detail_bottom") var adNewsDetailBottom : String ?,
    @SerializedName("ad_settings") var adSettings: AdInfoSettings?,
    @SerializedName("ad_inapp_settings") var adInAppSettings: List<AdInfoSSPTimeout>?,
    @SerializedName("ad_luckybox_settings") var adLuckyboxSettings: List<AdInfoSSPTimeout>?,
    @SerializedName("ad_home_settings") var adHomeSettings: List<AdInfoSSPTimeout>?,
    @SerializedName("ad_quiz_settings") var adQuizSettings: List<AdInfoSSPTimeout>?,
    @SerializedName("ad_news_detail_settings") var adNewsDetailSettings: List<AdInfoSSPTimeout>?,
    @SerializedName("ad_square_settings") var adSquareSettings: List<AdInfoSSPTimeout>?,
    @SerializedName("ad_interstitial") var adInterstitial: String?,
    @SerializedName("ad_inapp_bottom") var adInAppBottom : String ?,
    @SerializedName("ad_inapp_bottom_direct") var adInAppBottomDirect: AdInfoDirectModal?,
    @SerializedName("ad_weather_bottom") var adWeatherBottom : String ?,
    @SerializedName("ad_weather_bottom_direct") var adWeatherBottomDirect: AdInfoDirectModal?,
    @SerializedName("ad_usage_time_bottom") var adUsageTimeBottom : String ?,
    @SerializedName("ad_usage_time_bottom_direct") var adUsageTimeBottomDirect: AdInfoDirectModal?,
    @SerializedName("ad_webapp_order") var adWebappOrder: String?,
)
