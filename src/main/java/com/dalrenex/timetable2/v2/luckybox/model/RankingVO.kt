/*
 * One row of the ranking list: name, profile, cash and updated_at, each defaulted so Gson keeps
 * the default for any missing key.
 */
package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

data class RankingVO (
    @SerializedName("name") var name: String? = "",
    @SerializedName("profile") var profile: String? = "",
    @SerializedName("cash") var cash: Int? = 0,
    @SerializedName("updated_at") var updatedAt: Double? = 0.0
)
