/*
 * Pairs a challenge id with its image URL.
 */
package com.dalrenex.timetable2.v2.main.challenge

data class ChallengeTimeStampResultData(
    val id: String,
    val imageUrl: String
)
