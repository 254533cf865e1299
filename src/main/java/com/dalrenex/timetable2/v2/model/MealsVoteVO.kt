package com.dalrenex.timetable2.v2.model

/**
 * One user's vote on a meal. user and vote are non-null Ints, unlike the nullable id and
 * timestamp.
 */
data class MealsVoteVO(
    var id: Int?,                   // 식사투표 pk
    var vote_content: Int?,         // 해당 투표 종류
    var created_at: String?,        // 투표일시

    var user: Int,                  // 유저 pk
    var vote: Int
)
