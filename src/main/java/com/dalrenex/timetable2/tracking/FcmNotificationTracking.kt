/*
 * Logs push-notification events to Firebase through TSApplication from companion functions. Click
 * tracking maps the two friend-invite tab ids to their own event tags and click labels, and logs
 * nothing for any other id. The received and clicked events forward the caller's Bundle unchanged.
 * The quiz events log fixed names with fixed Korean labels.
 */
package com.dalrenex.timetable2.tracking

import android.content.Context
import android.os.Build
import android.os.Bundle

class  FcmNotificationTracking {
    companion object {
        fun trackFcmNotificationClickEvent(notificationTabId: String) {
            val utmParams = Bundle()
            var eventTag: String? = null
            when (notificationTabId) {
                "fcm_invite_friend_inviter" -> {
                    utmParams.putString("click_event", "기존 유저 클릭")
                    eventTag = "PS_Friendcode_Toclick"
                }

                "fcm_invite_friend_invitee" -> {
                    utmParams.putString("click_event", "신규 유저 클릭")
                    eventTag = "PS_Friendcode_Fromclick"
                }
            }

            // eventTag stays null for any unrecognised tab id, so those clicks are dropped rather
            // than logged with an empty bundle.
            if (eventTag != null) {
                com.dalrenex.timetable2.TSApplication.sendFirebaseLogEvent(eventTag, utmParams)
            }
        }

        fun pushReceivedTracking(data: Bundle) {
            com.dalrenex.timetable2.TSApplication.sendFirebaseLogEvent("Notification_Received", data)
        }

        fun pushClickedTracking(data: Bundle) {
            com.dalrenex.timetable2.TSApplication.sendFirebaseLogEvent("Notification_Click", data)
        }

        fun psQuiz() {
            com.dalrenex.timetable2.TSApplication.sendFirebaseLogEvent("Ps_Quiz", "푸쉬 노출 요청")
        }

        fun psImpressionQuiz() {
            com.dalrenex.timetable2.TSApplication.sendFirebaseLogEvent("Ps_Impression_Quiz", "푸쉬 노출 성공")
        }

        fun psFailQuiz() {
            com.dalrenex.timetable2.TSApplication.sendFirebaseLogEvent("Ps_Fail_Quiz", "푸쉬 노출 실패")
        }

        fun psViewQuiz() {
            com.dalrenex.timetable2.TSApplication.sendFirebaseLogEvent("Ps_View_Quiz", "푸쉬 클릭")
        }

        /**
         * Below Android M nothing is logged. Otherwise, TrackingUtil.isNotificationNotified for
         * this id decides whether the quiz impression event or the quiz failure event is sent.
         */
        fun trackWeatherNotificationNotifiedOrNot(context: Context, id: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (TrackingUtil.isNotificationNotified(context, id)) {
                    psImpressionQuiz()
                } else {
                    psFailQuiz()
                }
            }
        }
    }
}
