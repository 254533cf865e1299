/*
 * Sends analytics events through TSApplication.sendFirebaseLogEvent. Each public function in the
 * nested objects calls the three-argument helper. That helper wraps a single string key and value
 * in a new Bundle and forwards it with the event key.
 */
package com.dalrenex.timetable2.v2.usagetime

import android.os.Bundle

import com.dalrenex.timetable2.TSApplication

object UsageTimeChallengeTracking {

    private fun sendFirebaseLogEvent(key: String, bundleKey: String, bundleValue: String) {
        val bundle = Bundle()
        bundle.putString(bundleKey, bundleValue)
        sendFirebaseLogEvent(key, bundle)
    }

    private fun sendFirebaseLogEvent(key: String, bundle: Bundle) {
        TSApplication.sendFirebaseLogEvent(key, bundle)
    }

    object UsageTime {
        fun view() {
            sendFirebaseLogEvent("IA_UsePhone_View", "view_use_phone", "핸드폰 사용시간 화면 노출")
        }

        fun clickDaily() {
            sendFirebaseLogEvent("IA_UsePhone_DailyClick", "click_use_phone_daily", "핸드폰 사용시간 일일 탭 클릭")
        }

        fun clickWeekly() {
            sendFirebaseLogEvent("IA_UsePhone_WeeklyClick", "click_use_phone_weekly", "핸드폰 사용시간 주간 탭 클릭")
        }

        /**
         * The daily and weekly share clicks send the same event key and differ only in the bundle
         * key.
         */
        fun clickShareDaily() {
            sendFirebaseLogEvent("IA_UsePhone_ShareClick", "click_use_phone_daily_share", "핸드폰 사용시간 일일 공유버튼 클릭")
        }

        fun clickShareWeekly() {
            sendFirebaseLogEvent("IA_UsePhone_ShareClick", "click_use_phone_weekly_share", "핸드폰 사용시간 주간 공유버튼 클릭")
        }

    }

    object Challenge {

        /**
         * The content id is logged unchanged under the content_id key.
         */
        fun clickItem(contentId: String) {
            sendFirebaseLogEvent("IA_Challenge_ContentClick", "content_id", contentId)
        }

    }

}
