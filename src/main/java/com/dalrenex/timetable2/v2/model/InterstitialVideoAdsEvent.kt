package com.dalrenex.timetable2.v2.model

/**
 * 전면 보상형 동영상 광고 event
 * @param triggeredCallback 콜백횟수
 */
data class InterstitialVideoAdsEvent (
    var triggeredCallback: Int)
