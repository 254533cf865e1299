package com.dalrenex.timetable2.v2.model

/**
 * 전면 광고 event
 * @param triggeredCallback 콜백횟수
 * @param transactionStatus 광고 로드 성공여부
 */
data class InterstitialAdsEvent (
    var triggeredCallback: Int,
    var transactionStatus: Int)
