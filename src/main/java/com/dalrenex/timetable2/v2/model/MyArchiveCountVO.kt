/*
 * Holds a single nullable count of archived posts, named in snake_case.
 */
package com.dalrenex.timetable2.v2.model

data class MyArchiveCountVO(
    val archived_post_count: Int?
)
