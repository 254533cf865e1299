/*
 * Logs tab clicks, screen views and in-app review outcomes. Each companion function sends a fixed
 * event name with a fixed description through TSApplication.sendFirebaseLogEvent and keeps no
 * state.
 */
package com.dalrenex.timetable2.tracking

import com.dalrenex.timetable2.TSApplication

class MainTracking {
    companion object {
        fun clickHomeTab() {
            TSApplication.sendFirebaseLogEvent("IA_Hometab_Click", "홈 탭 클릭")
        }

        fun clickTimetableTab() {
            TSApplication.sendFirebaseLogEvent("IA_Timetabletab_Click", "시간표 탭 클릭")
        }

        /**
         * This event name carries the Home_ prefix, unlike the other two tab clicks.
         */
        fun clickChallengeTab() {
            TSApplication.sendFirebaseLogEvent("IA_Home_ChallengetabClick", "홈 화면에서 챌린지 탭 클릭")
        }

        fun showHome() {
            TSApplication.sendFirebaseLogEvent("IA_Home_View", "홈 화면 노출")
        }

        fun showTimeTable() {
            TSApplication.sendFirebaseLogEvent("IA_Timetable_View", "시간표 화면 노출")
        }

        fun showSchool() {
            TSApplication.sendFirebaseLogEvent("IA_School_View", "우리학교 화면 노출")
        }

        /**
         * The four review functions split the request outcome (success or failure) from the
         * launch-flow outcome (completed or failed). A caller therefore reports one event from
         * each pair at each stage.
         */
        fun requestGoogleReviewPopupSuccess() {
            TSApplication.sendFirebaseLogEvent("IA_Appreview_ReqSuccess", "구글 리뷰 팝업 요청 성공")
        }

        fun requestGoogleReviewPopupFailed() {
            TSApplication.sendFirebaseLogEvent("IA_Appreview_Reqfailed", "구글 리뷰 팝업 요청 실패")
        }

        fun launchGoogleReviewFlowCompleted() {
            TSApplication.sendFirebaseLogEvent("IA_Appreview_View", "구글 리뷰 팝업 노출 완료")
        }

        fun launchGoogleReviewFlowFailed() {
            TSApplication.sendFirebaseLogEvent("IA_Appreview_ReqError", "구글 리뷰 팝업 노출 실패")
        }
    }
}
