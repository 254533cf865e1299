/*
 * Gson builds one vote record from a JSON object: two ranked star entries, the identifier, title
 * and image, description, link text and links for the running and finished states, start and end
 * dates, status, and like, comment and total vote counts.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

/**
 * Dates, status and all three counts stay raw strings, so callers must parse them; each field
 * defaults to null.
 */
data class VoteInfo(
    @SerializedName("FIRST_RANK_STAR_INFO")
    var firstRankStartInfo: RankStarInfo? = null,

    @SerializedName("SECOND_RANK_STAR_INFO")
    var secondRankStarInfo: RankStarInfo? = null,

    @SerializedName("VOTE_IDX")
    var voteIdx: Int? = null,

    @SerializedName("TITLE")
    var title: String? = null,

    @SerializedName("TITLE_IMG")
    var titleImg: String? = null,

    @SerializedName("DESCRIPTION")
    var description: String? = null,

    @SerializedName("LINK_TXT")
    var linkText: String? = null,

    @SerializedName("LINK")
    var link: String? = null,

    @SerializedName("FINISHED_LINK")
    var finishedLink: String? = null,

    @SerializedName("FINISHED_BTN_TXT")
    var finishedBtnText: String? = null,

    @SerializedName("START_DATE")
    var startDate: String? = null,

    @SerializedName("END_DATE")
    var endDate: String? = null,

    @SerializedName("STATUS")
    var status: String? = null,

    @SerializedName("LIKE_CNT")
    var likeCount: String? = null,

    @SerializedName("COMMENT_CNT")
    var commentCount: String? = null,

    @SerializedName("TOTAL_VOTE_CNT")
    var totalVoteCount: String? = null
)
