package com.dalrenex.timetable2.v2.model

/**
 * Unlike ResPostVO, reply and post are nullable, so either may be absent in a response.
 */
data class ResReplyCommentVO (
    // 다음 페이지
    var next: String?,
    // 이전 페이지
    var previous: String?,
    // 게시글 댓글 데이터
    var results: MutableList<BoardItemVO>,
    // 댓글/답글 데이터
    var reply: BoardItemVO?,
    // 게시글 상세 정보
    var post: BoardItemVO?
)
