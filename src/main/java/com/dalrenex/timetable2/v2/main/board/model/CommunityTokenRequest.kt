/*
 * Holds one app token string; as a data class it gets value equality and copy.
 */
package com.dalrenex.timetable2.v2.main.board.model

data class CommunityTokenRequest(
    val appToken: String
)
