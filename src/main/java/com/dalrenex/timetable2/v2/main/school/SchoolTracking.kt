package com.dalrenex.timetable2.v2.main.school

import com.dalrenex.timetable2.TSApplication

/**
 * Holds only static helpers that each send one Firebase log event; the first argument is the event
 * name and the second a human-readable description.
 */
class SchoolTracking {
    companion object {

        // 급식 탭에서 '알림' 버튼 클릭
        fun clickAlarm() {
            // The event name is kept exactly as spelled here, including "Alram", so changing it
            // would start a separate event series.
            TSApplication.sendFirebaseLogEvent(
                "IA_Schoolmeal_Alramsetclick",
                "알림 버튼을 클릭"
            )
        }

        // 급식 탭에서 '학교 수정' 클릭
        fun clickMealsSchoolEdit() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Schoolmeal_Editclick",
                "급식판에서 학교 수정  클릭"
            )
        }

        // 급식 알림 설정 팝업 노출
        fun showAlarmSetting() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Alramsetpopup_View",
                "알림 설정 팝업 노출"
            )
        }

        // 급식 알림 설정 팝업에서 설정 클릭
        fun clickAlarmSetting() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Alramsetpopup_Setclick",
                "알림 설정 팝업 클릭"
            )
        }

        // 급식 탭 > 알림 버튼 클릭 > 알림 끄기 버튼 클릭
        fun clickAlarmOff() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Schoolmeal_Alramoffclick",
                "알림 설정 끄기 클릭"
            )
        }

        // 급식 탭 > 알림 버튼 클릭 > 알림 끄기 팝업 노출
        fun showAlarmOff() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Alramoffpopup_View",
                "알림 설정 끄기 노출"
            )
        }

        // 급식 탭 > 알림 버튼 클릭 > 알림 끄기 버튼 클릭 > 끄기 버튼 클릭
        fun clickAlarmOffComfirm() {
            // Shares its description text with clickAlarmOff, so only the event name tells the two
            // apart.
            TSApplication.sendFirebaseLogEvent(
                "IA_Alramoffpopup_Offclick",
                "알림 설정 끄기 클릭"
            )
        }

        // 급식 더보기 버튼 클릭
        fun clickMealsMore() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Schoolmeal_Addclick",
                "급식 더보기 클릭 "
            )
        }

        // 시간표 불러오기 팝업 노출
        fun showInputAddInfo() {
            TSApplication.sendFirebaseLogEvent(
                "IA_SchoolClass_View",
                "시간표 불러오기 팝업이 노출된다"
            )
        }

        // 인기글 클릭
        fun clickPopularContent() {
            TSApplication.sendFirebaseLogEvent(
                "IA_School_PostClick",
                "인기글 클릭"
            )
        }

        // 학사정보 상세페이지 노출
        fun showInfoMore() {
            TSApplication.sendFirebaseLogEvent(
                "IA_School_InfoView",
                "학사정보 상세페이지 노출"
            )
        }

        // 시간표 탭 > 시간표 불러오기 버튼 클릭
        fun clickReqTimetableBtn() {
            TSApplication.sendFirebaseLogEvent(
                "IA_SchoolClass_Click",
                "시간표 불러오기 버튼 클릭"
            )
        }

        // 시간표 수정하기 버튼 클릭
        fun clickUpdateTimetableBtn() {
            TSApplication.sendFirebaseLogEvent(
                "IA_School_TimetableEdit",
                "시간표 수정하기 버튼 클릭"
            )
        }

        // 시간표 [시간표 탭] -> [게시판 탭] 이동 버튼 클릭
        fun clickMoveBoardBtn() {
            // Uses the same event name as clickPopularContent, so moving to the board tab and
            // opening a popular post are counted together.
            TSApplication.sendFirebaseLogEvent(
                "IA_School_PostClick",
                "시간표 수정하기 버튼 클릭"
            )
        }

        /**
         * Logged when a comment at the bottom of the home screen is clicked.
         */
        fun clickHomeComments() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Home_Postclick",
                "홈 하단 댓글 클릭"
            )

        }

        /**
         * The "PS_" prefix marks an event from opening a meal push notification rather than an
         * in-app tap.
         */
        fun clickMealsPush() {
            TSApplication.sendFirebaseLogEvent(
                "PS_Schoolmeal_Click",
                "급식 푸시 클릭"
            )
        }

        fun clickMealsSchoolShare() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Schoolmeal_ShareClick",
                "급식판에서 공유하기 버튼을 누른다"
            )
        }

        /**
         * Despite the click prefix in its name, this records the share popup being shown.
         */
        fun clickMealsSchoolShareView() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Schoolmeal_ShareView",
                "급식판 공유하기 팝업이 노출"
            )
        }

        /**
         * The next three events record which option was chosen in the meal share popup.
         */
        fun clickMealsSchoolShareKakao() {
            TSApplication.sendFirebaseLogEvent(
                "IA_SchoolmealShare_KakaoClick",
                "급식판 공유하기 팝업에서 카카오 클릭"
            )
        }

        fun clickMealsSchoolShareSms() {
            TSApplication.sendFirebaseLogEvent(
                "IA_SchoolmealShare_SmsClick",
                "급식판 공유하기 팝업에서 문자 클릭"
            )
        }

        fun clickMealsSchoolShareMore() {
            TSApplication.sendFirebaseLogEvent(
                "IA_SchoolmealShare_AddClick",
                "급식판 공유하기 팝업에서 더보기 클릭"
            )
        }
    }
}
