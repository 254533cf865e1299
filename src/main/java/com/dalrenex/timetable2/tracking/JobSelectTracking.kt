/*
 * Logs fixed events for the profile setup popups: the job-choice popup, the school-information
 * popup with its add-school step, and the edit-count notice on the school-meal profile. Each
 * function takes no arguments and sends one event name with a Korean description.
 */
package com.dalrenex.timetable2.tracking

import com.dalrenex.timetable2.TSApplication

class JobSelectTracking {
    companion object {
        fun clickModifyCntGuide() {
            TSApplication.sendFirebaseLogEvent("IA_Schoolmeal_Profilecountclick", "급식판에서 수정횟수 안내 팝업에 수정 버튼을 누른다.")

        }

        fun popupView() {
            TSApplication.sendFirebaseLogEvent("IA_Jobchoicepopup_View", "직업 선택 노출")
        }

        fun jobSelect() {
            TSApplication.sendFirebaseLogEvent("IA_Jobchoicepopup_Click", "직업 선택 클릭")
        }

        fun schoolSelectView() {
            TSApplication.sendFirebaseLogEvent("IA_Schoolpopup_View", "학교 정보 입력 팝업 노출")
        }

        fun schoolAddClick() {
            TSApplication.sendFirebaseLogEvent("IA_Schoolpopup_Noschoolclick", "학교 추가 버튼 클릭")
        }

        /**
         * Logged when the user confirms a new school. It is separate from comfirmClick, which
         * records finishing the school popup.
         */
        fun schoolAddConfirmClick() {
            TSApplication.sendFirebaseLogEvent("IA_Noschoolpopup_Saveclick", "학교 추가 확인 버튼 클릭")
        }

        fun comfirmClick() {
            TSApplication.sendFirebaseLogEvent("IA_Schoolpopup_Click", "작성 완료 ")
        }
    }
}
