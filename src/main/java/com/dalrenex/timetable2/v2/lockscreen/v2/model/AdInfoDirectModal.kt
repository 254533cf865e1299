/*
 * Gson model for a direct ad entry: an in-app tab id and tab name, plus a banner URL and banner
 * link.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Any field can be null, such as when its JSON key is absent.
 */
data class AdInfoDirectModal(
    @SerializedName("inapp_tab_id")
    var inappTabId: String?,
    @SerializedName("inapp_tab")
    var inappTab: String?,
    @SerializedName("banner_url")
    var bannerUrl: String?,
    @SerializedName("banner_link")
    var bannerLink: String?,
)
