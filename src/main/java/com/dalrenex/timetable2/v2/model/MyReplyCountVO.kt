package com.dalrenex.timetable2.v2.model

/**
 * Wraps one nullable integer, reply_count, so an absent value stays null rather than zero.
 */
data class MyReplyCountVO (
    val reply_count: Int?,
)
