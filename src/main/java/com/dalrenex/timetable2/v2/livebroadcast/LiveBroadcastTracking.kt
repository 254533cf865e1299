/*
 * Logs live-broadcast click events through TSApplication.sendFirebaseLogEvent. Each method sends
 * one fixed event name with a fixed description, covering the content item, upcoming, previous and
 * lock-screen box clicks.
 */
package com.dalrenex.timetable2.v2.livebroadcast

import com.dalrenex.timetable2.TSApplication

object LiveBroadcastTracking {

    fun clickLiveBroadcastItem() {
        TSApplication.sendFirebaseLogEvent("IA_Broadcast_ContentClick", "방송중인 용돈라방 클릭")
    }

    fun clickScheduledLiveBroadcast() {
        TSApplication.sendFirebaseLogEvent("IA_Broadcast_UpcomingClick", "방송예정 버튼 클릭")
    }

    fun clickPastLiveBroadcast() {
        TSApplication.sendFirebaseLogEvent("IA_Broadcast_PreviousClick", "지난방송 버튼 클릭")
    }

    fun clickLockScreenLiveBroadcastBox() {
        TSApplication.sendFirebaseLogEvent("LS_Live_Box_Click", "잠금화면 용돈 라방 상자 클릭")
    }
}
