package com.dalrenex.timetable2.v2.model

/**
 * Paging cursors are nullable: null next means no further comment page; post is always required.
 */
data class ResPostVO(
    // 다음 페이지
    var next: String?,
    // 이전 페이지
    var previous: String?,
    // 게시글 댓글 데이터
    var results: MutableList<BoardItemVO>,
    // 게시글 데이터
    var post: BoardItemVO,
)
