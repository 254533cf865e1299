/*
 * Holds one vote's details as Gson reads them from JSON with upper-case keys, each bound to a
 * camelCase property by its SerializedName. Counts and dates stay strings, and prizes fill three
 * fixed rank slots rather than a list.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor for Gson to use; any
 * key missing from the JSON leaves its property null, so readers must null-check fields, stars
 * included, before parsing counts or dates.
 */
data class VoteDetailData(
    @SerializedName("TITLE") var title: String? = null,
    @SerializedName("TITLE_IMG") var titleImg: String? = null,
    @SerializedName("DESCRIPTION") var description: String? = null,
    @SerializedName("LINK_TXT") var linkText: String? = null,
    @SerializedName("LINK") var link: String? = null,
    @SerializedName("FINISHED_LINK") var finishedLink: String? = null,
    @SerializedName("FINISHED_BTN_TXT") var finishedBtnText: String? = null,
    @SerializedName("START_DATE") var startDate: String? = null,
    @SerializedName("END_DATE") var endDate: String? = null,
    @SerializedName("STATUS") var status: String? = null,
    @SerializedName("LIKE_CNT") var likeCount: String? = null,
    @SerializedName("COMMENT_CNT") var commentCount: String? = null,
    @SerializedName("TOTAL_VOTE_CNT") var totalVoteCount: String? = null,
    @SerializedName("VOTE_CNT_GAP") var voteCountGap: String? = null,
    @SerializedName("FIRST_PRIZE_TITLE") var firstPrizeTitle: String? = null,
    @SerializedName("SECOND_PRIZE_TITLE") var secondPrizeTitle: String? = null,
    @SerializedName("THIRD_PRIZE_TITLE") var thirdPrizeTitle: String? = null,
    @SerializedName("FIRST_PRIZE_DESCRIPTION") var firstPrizeDescription: String? = null,
    @SerializedName("SECOND_PRIZE_DESCRIPTION") var secondPrizeDescription: String? = null,
    @SerializedName("THIRD_PRIZE_DESCRIPTION") var thirdPrizeDescription: String? = null,
    @SerializedName("FIRST_PRIZE_IMG") var firstPrizeImage: String? = null,
    @SerializedName("SECOND_PRIZE_IMG") var secondPrizeImage: String? = null,
    @SerializedName("THIRD_PRIZE_IMG") var thirdPrizeImage: String? = null,
    @SerializedName("STARS") var stars: ArrayList<RankDetailStar>? = null
)
