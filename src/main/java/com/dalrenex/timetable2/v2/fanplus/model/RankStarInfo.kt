/*
 * Carries one ranked star entry through Gson, whose annotations bind upper-case JSON keys to these
 * properties; all seven fields are nullable Strings with null defaults, so rank and vote count
 * stay text.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

data class RankStarInfo(
    @SerializedName("STAR_IDX")
    var starIndex: String? = null,
    @SerializedName("STAR_GROUP_IDX")
    var starGroupIndex: String? = null,
    @SerializedName("STAR_RANK")
    var starRank: String? = null,
    @SerializedName("STAR_NAME")
    var starName: String? = null,
    @SerializedName("STAR_GROUP_NAME")
    var starGroupName: String? = null,
    @SerializedName("STAR_IMG")
    var starImage: String? = null,
    @SerializedName("VOTE_CNT")
    var voteCount: String? = null
) {
    /**
     * Prints every field, nulls included, in declaration order.
     */
    override fun toString(): String {
        return "RankStarInfo(starIndex=$starIndex, starGroupIndex=$starGroupIndex, starRank=$starRank, starName=$starName, starGroupName=$starGroupName, starImage=$starImage, voteCount=$voteCount)"
    }
}
