package com.dalrenex.timetable2.v2.model

/**
 * One board tab. main is "all" or "popular" for the two special boards and null for a category
 * board; display_type is "list" or "feed" (other types are not shown). A null available_* flag
 * leaves likes and replies on.
 */
data class ResBoardCategoriesItemVO(
    var id: Int?,
    var name: String?,
    var main: String?,
    var display_type: String?,
    var available_like: Boolean?,
    var available_reply: Boolean?,
    // 탭 상단 배경 이미지 후보, 그중 하나를 무작위로 보여준다
    var background_images: List<ResBoardImageVO>?,
    // 글쓰기 화면에서 카테고리 이름 아래 보여주는 설명
    var description: String? = null,
)
