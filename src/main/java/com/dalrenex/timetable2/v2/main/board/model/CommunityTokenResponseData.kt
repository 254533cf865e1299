package com.dalrenex.timetable2.v2.main.board.model

/**
 * Community token issued for the app token.
 */
data class CommunityTokenResponseData(
    val token: String?
)
