/*
 * Gson model of the Pincrux point response; getPincruxPoint caches adCoin, when present, as the
 * Pincrux cash.
 */
package com.dalrenex.timetable2.v2.offerwall.Model

import com.google.gson.annotations.SerializedName

data class PincruxPointData(
    @SerializedName("status")
    var status: String?,
    @SerializedName("pubkey")
    var pubkey: String?,
    @SerializedName("usrkey")
    var usrkey: String?,
    @SerializedName("ad_coin")
    var adCoin: Int?
)
