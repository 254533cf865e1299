package com.dalrenex.timetable2.v2.model

/**
 * Every field except navTitle is non-null, so a missing value fails construction unless a default
 * is supplied first.
 */
data class ResNewsItemVo(
    // 게시글의 고유 ID
    var nid: String,
    // 기사의 제목
    var title: String,
    // 기사의 내용
    var description: String,
    // 해당 기사의 링크
    var link: String,
    // 썸네일 이미지
    var image: String,
    // 기사 작성자
    var author: String,
    // 기사 게시 날짜
    var pubDate: String,
    // 카테고리
    var category: String,
    // 내비게이션 제목
    var navTitle: String?
)
