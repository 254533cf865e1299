/*
 * Wraps one nullable integer, post_count, so an absent value stays null rather than zero.
 */
package com.dalrenex.timetable2.v2.model

data class MyCommentCountVO (
    val post_count: Int?,
)
