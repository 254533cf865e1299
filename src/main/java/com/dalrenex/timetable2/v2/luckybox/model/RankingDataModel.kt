/*
 * Pairs a target time string with a ranking list that has no default.
 */
package com.dalrenex.timetable2.v2.luckybox.model

data class RankingDataModel (
    var targetTime : String? = "",
    var rankingList : ArrayList<Ranking>?
)
