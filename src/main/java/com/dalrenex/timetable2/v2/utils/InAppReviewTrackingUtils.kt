package com.dalrenex.timetable2.v2.utils

import com.dalrenex.timetable2.TSApplication

object InAppReviewTrackingUtils {
    // Action : 인앱리뷰 요청
    object Types {
        // 퀴즈쇼 관련
        const val quiz1000 = "Quiz1000"

        // 럭키박스 관련
        const val luckyBox1000 = "LuckyBox1000"

        // 도박물품 소진 관련
        const val gamble = "GambleSuccess"

        // 상점 구매 관련
        const val storeBuy = "StoreBuy"
    }

    fun request(type: String) {
        // The event name is "IA_ReviewRequest_" plus the type, e.g. Types.quiz1000 gives
        // "IA_ReviewRequest_Quiz1000".
        tracking("IA_ReviewRequest_$type", "InApp Review Request : $type")
    }

    // State : 인앱리뷰 요청 팝업 최종 노출 성공여부
    fun impression(type: String) {
        tracking("IA_ReviewRequest_Impression_$type", "InApp Review Impression : $type")
    }

    // State : 인앱리뷰 요청 팝업 에러
    fun fail(type: String) {
        // The event name marks a failure, but the message text is the same as the one used for an
        // impression.
        tracking("IA_ReviewRequest_Fail_$type", "InApp Review Impression : $type")
    }

    private fun tracking(name: String, message: String) {
        TSApplication.sendFirebaseLogEvent(
            name,
            message
        )
    }
}
