/*
 * Sends analytics events for the roulette flow through TSApplication.sendFirebaseLogEvent. Each
 * function is stateless and fires one event. Apart from the login event, each passes a bundle
 * keyed by the event name with a Korean description.
 */
package com.dalrenex.timetable2.v2.roulette

import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication

object RouletteTracking {
    fun successRouletteKakaoLogin() {
        TSApplication.sendFirebaseLogEvent("IA_FromRoulette_Login", "룰렛을 통한 카카오 로그인 성공")
    }

    /**
     * The reward amount goes in the price parameter, next to the description keyed by the event
     * name.
     */
    fun viewRouletteWin(reward: Int) {
        TSApplication.sendFirebaseLogEvent(
            "IA_RouletteWin_View",
            bundleOf("IA_RouletteWin_View" to "룰렛 보상 정보 노출", "price" to reward)
        )
    }

    fun clickRouletteMyCash(reward: Int) {
        TSApplication.sendFirebaseLogEvent(
            "IA_RouletteWin_Click",
            bundleOf("IA_RouletteWin_Click" to "룰렛 보상 정보 클릭", "price" to reward)
        )
    }

    fun newKakaoLoginAndDuplicateUUID(deviceSSAID: String) {
        TSApplication.sendFirebaseLogEvent(
            "IA_AlreadyExistingAccount", bundleOf(
                "IA_AlreadyExistingAccount" to "카카오 신규 로그인 && 동일 UUID Case",
                "uuid" to deviceSSAID
            )
        )
    }
}
