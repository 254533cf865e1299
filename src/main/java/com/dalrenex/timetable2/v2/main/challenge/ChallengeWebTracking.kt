/*
 * Sends analytics events for the challenge timestamp flow to Firebase through TSApplication, with
 * one public method per event.
 */
package com.dalrenex.timetable2.v2.main.challenge

import android.os.Bundle
import com.dalrenex.timetable2.TSApplication

object ChallengeWebTracking {

    fun viewTimestamp(id: String) = trackChallengeWithParams("IA_CH_Stamp_View", "타임스템프 페이지 view", id)

    fun clickTimestampPhoto(id: String) = trackChallengeWithParams("IA_CH_StampTake_Click", "타임스템프 촬영 버튼 click", id)

    fun clickTimeStampPhotoConfirm(id: String) = trackChallengeWithParams("IA_CH_StampCheck_Click", "타임스템프 사진 확인 페이지 버튼 click", id)

    fun clickTimeStampPhotoComplete(id: String) = trackChallengeWithParams("IA_CH_StampComplete_Click", "타임스템프 갤러리 우측 완료 버튼 click", id)

    private fun trackChallengeWithParams(action: String, desc: String, id: String) {
        // The action is both the event name and a bundle key whose value is the description, the
        // id goes under "category", and the platform is marked "And".
        val bundle = Bundle().apply {
            putString(action, desc)
            putString("category", id)
            putString("OS", "And")
        }
        TSApplication.sendFirebaseLogEvent(action, bundle)
    }

}
