/*
 * Wraps one mutable integer category and carries no JSON key annotations.
 */
package com.dalrenex.timetable2.v2.model

data class CommentRefreshForCetegory(
    var category: Int
)
