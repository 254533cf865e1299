package com.dalrenex.timetable2.v2.model

/**
 * @details 오늘 화면 플레이그라운드 탭레이아웃의 클릭 가능 여부 이벤트
 */

data class TodayPlaygroundTabLayoutClickableEvent(var isClickable: Boolean)
