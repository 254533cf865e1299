/*
 * Logs four click events. Each passes a fixed event name and a fixed Korean description to the
 * String-argument form of TSApplication.sendFirebaseLogEvent, and the companion object lets
 * callers use them without an instance.
 */
package com.dalrenex.timetable2.tracking

import com.dalrenex.timetable2.TSApplication

class TodayPlaygroundTracking {
    companion object {

        // 상단 보유캐시를 누른다
        fun iaTopCashClick() {
            TSApplication.sendFirebaseLogEvent("IA_Topcash_Click", "상단 보유캐시를 누른다")
        }

        // 뽑기 탭을 누른다.
        fun iaTapGambleClick() {
            TSApplication.sendFirebaseLogEvent("IA_Tapgamble_Click", "뽑기 탭을 누른다")
        }

        // 오늘의 상자 탭을 누른다
        fun iaTapLuckyboxClick() {
            TSApplication.sendFirebaseLogEvent("IA_Tapluckybox_Click", "오늘의 상자 탭을 누른다")
        }

        // 캐시충전소 탭을 누른다.
        fun iaTapOfferwallClick() {
            TSApplication.sendFirebaseLogEvent("IA_TapOfferwall_Click", "캐시충전소 탭을 누른다")
        }
    }
}
