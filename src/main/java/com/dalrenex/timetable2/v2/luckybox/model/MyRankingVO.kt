/*
 * One ranking entry with id and rank; every parameter has a default, so Gson builds it through the
 * no-arg constructor and keeps defaults for missing keys.
 */
package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

data class MyRankingVO (
    @SerializedName("id") var id: Int? = 0,
    @SerializedName("name") var name: String? = "",
    @SerializedName("profile") var profile: String? = "",
    @SerializedName("cash") var cash: Int? = 0,
    @SerializedName("rank") var rank: Int? = 0
)
