/*
 * Sends analytics events for the phone usage time screen through TSApplication's Firebase logger.
 * Each UsageTime method supplies an event name, one parameter key and a Korean description. A
 * private helper packs the key and description into a Bundle and forwards it.
 */
package com.dalrenex.timetable2.v2.usagetime

import android.os.Bundle

import com.dalrenex.timetable2.TSApplication

object UsageTimeTracking {
    object UsageTime {
        fun view() {
            sendFirebaseLogEvent(
                "IA_UsePhone_View",
                "view_use_phone",
                "핸드폰 사용시간 화면 노출"
            )
        }

        fun clickDaily() {
            sendFirebaseLogEvent(
                "IA_UsePhone_DailyClick",
                "click_use_phone_daily",
                "핸드폰 사용시간 일일 탭 클릭"
            )
        }

        fun clickWeekly() {
            sendFirebaseLogEvent(
                "IA_UsePhone_WeeklyClick",
                "click_use_phone_weekly",
                "핸드폰 사용시간 주간 탭 클릭"
            )
        }

        fun clickShareDaily() {
            sendFirebaseLogEvent(
                "IA_UsePhone_ShareClick",
                "click_use_phone_daily_share",
                "핸드폰 사용시간 일일 공유버튼 클릭"
            )
        }

        /**
         * Uses the same event name as the daily share. Only the parameter key tells the two share
         * buttons apart.
         */
        fun clickShareWeekly() {
            sendFirebaseLogEvent(
                "IA_UsePhone_ShareClick",
                "click_use_phone_weekly_share",
                "핸드폰 사용시간 주간 공유버튼 클릭"
            )
        }
    }

    /**
     * Builds a one-entry Bundle, so every event here carries exactly one string parameter.
     */
    private fun sendFirebaseLogEvent(fbName: String, key: String, value: String) {
        sendFirebaseLogEvent(fbName,
            Bundle().apply {
                putString(key, value)
            })
    }

    /**
     * 파이어베이스 Log 이벤트 전송 메소드
     *
     * @param fbName    Firebase 이벤트 명칭
     * @param eventData 인자값
     */
    private fun sendFirebaseLogEvent(fbName: String, eventData: Bundle) {
        // Forwards unchanged; naming and delivery rules are left to the application-level sender.
        TSApplication.sendFirebaseLogEvent(fbName, eventData)
    }
}
