package com.dalrenex.timetable2.v2.model

/**
 * One page of a board; next and previous are page URLs whose "cursor" query is sent for the
 * following page, and null when there is no page in that direction.
 */
data class BoardVO(
    var next: String?,
    var previous: String?,
    var results: MutableList<BoardItemVO>,
)
