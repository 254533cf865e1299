package com.dalrenex.timetable2.v2.model

/**
 * Body of the like and archive requests: the id of the post.
 */
data class BoardPostLikeVO(
    var post: Int?,
)
