/*
 * Ranking payload: the RankingVO list arrives under the JSON key luckybox_list, alongside
 * applied_at, count and a MyRankingVO entry read from my_rank.
 */
package com.dalrenex.timetable2.v2.luckybox.model

import com.google.gson.annotations.SerializedName

data class RankingDataVO (
    @SerializedName("applied_at") var appliedAt: Double? = 0.0,
    @SerializedName("luckybox_list") var rankingList: MutableList<RankingVO>?,
    @SerializedName("count") var count: Int? = 0,
    @SerializedName("my_rank") var myRank: MyRankingVO?
)
