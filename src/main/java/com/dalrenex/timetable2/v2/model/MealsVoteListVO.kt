package com.dalrenex.timetable2.v2.model

/**
 * Vote counts for one meal. Every field is nullable, so a missing count arrives as null rather
 * than 0.
 */
data class MealsVoteListVO(
    var id: Int?,               // 식사 pk
    var date: String?,          // 날짜
    var meal_type: String?,     // 식사 종류
    var excellent_count: Int?,  // 매우좋음 개수
    var good_count: Int?,       // 좋음 개수
    var bad_count: Int?,        // 별로 개수

    var school: Int?,               // 학교
    var vote_identifier: Int?,
)
