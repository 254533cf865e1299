/*
 * Gson model for one star's row in a vote ranking, with each field bound to an uppercase JSON key.
 */
package com.dalrenex.timetable2.v2.fanplus.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null. Only
 * USER_VOTE_CNT is parsed as a number, and the rest are kept as strings.
 */
data class RankDetailStar(
    // 순위
    @SerializedName("RANK")
    var rank: String? = null,

    //투표 idx
    @SerializedName("VOTE_IDX")
    var voteIndex: String? = null,

    // 스타idx
    @SerializedName("STAR_IDX")
    var starIndex: String? = null,

    // 소속idx
    @SerializedName("STAR_GROUP_IDX")
    var starGroupIndex: String? = null,

    // 프로필 이미지
    @SerializedName("PROFILE_IMG")
    var profileImage: String? = null,

    // 총 투표수
    @SerializedName("VOTE_CNT")
    var voteCount: String? = null,

    // 스타명
    @SerializedName("STAR_NAME")
    var starName: String? = null,

    // 스타 기본 이미지
    @SerializedName("STAR_DEFAULT_PHOTO")
    var starDefaultPhoto: String? = null,

    // 소속명
    @SerializedName("STAR_GROUP_NAME")
    var starGroupName: String? = null,

    // 투표개수
    @SerializedName("USER_VOTE_CNT")
    var userVoteCount: Int? = null
)
