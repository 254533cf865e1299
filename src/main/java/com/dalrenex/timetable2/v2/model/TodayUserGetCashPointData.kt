package com.dalrenex.timetable2.v2.model

/**
 * @details 오늘 화면 플레이그라운드 미니게임에서 유저가 가져갈 수 있는 포인트 값 관련 데이터 클래스
 */

data class TodayUserGetCashPointData(
    var getCashPoint: Int,
    var updateTime: Long,
    var isRefreshTime: Boolean = false
)
