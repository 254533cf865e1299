/*
 * Logs quiz events to Firebase through TSApplication, from the home popup and lock-screen entry
 * through the list, tabs, detail screen, hint popup, help page, login account popups and birthday
 * and gender popups. Each companion function sends one fixed event name and keeps no state, so
 * callers invoke it statically when a view appears or a button is pressed. Every function except
 * one passes fixed text as the second argument, which picks the String overload of
 * sendFirebaseLogEvent. iaTodayQuizListView builds a Bundle instead so it can also carry the entry
 * point.
 */
package com.dalrenex.timetable2.tracking

import androidx.core.os.bundleOf
import com.dalrenex.timetable2.TSApplication

/**
 * Holds no instance state; the companion object is the only entry point.
 */
class QuizTracking {

    companion object {
        /**
         * The popup view, click, close and not-again events share the IA_Todayquiz_Popup name
         * prefix, so they can be grouped by it in the event log.
         */
        fun iaTodayQuizPopupView() {
            TSApplication.sendFirebaseLogEvent("IA_Todayquiz_Popupview",
                "홈 화면에서 용돈 퀴즈 팝업 노출")
        }

        fun iaTodayquiz_Popupclick() {
            TSApplication.sendFirebaseLogEvent("IA_Todayquiz_Popupclick",
                "홈 화면에서 용돈 퀴즈 팝업 클릭")
        }

        fun iaTodayquiz_Popupclose() {
            TSApplication.sendFirebaseLogEvent("IA_Todayquiz_Popupclose",
                "홈 화면에서 용돈 퀴즈 팝업 닫기 클릭")
        }

        fun iaTodayquiz_PopupNotAgainClick() {
            TSApplication.sendFirebaseLogEvent("IA_Todayquiz_PopupNotagainclick",
                "홈 화면에서 용돈 퀴즈 팝업 다시보지않기 클릭")
        }

        /**
         * This and the next event use the LS prefix for lock-screen actions, while the in-app
         * events use IA.
         */
        fun lsTodayQuizDiziClick() {
            TSApplication.sendFirebaseLogEvent("LS_Todayquiz_Diziclick",
                "용돈퀴즈 디지 이미지, 전구이미지를 클릭하다.")
        }

        fun lsTodayQuizClick() {
            TSApplication.sendFirebaseLogEvent("LS_Todayquiz_Click",
                "잠금화면 상단에 퀴즈 아이콘 버튼을 누른다.")
        }

        /**
         * Uses the Logintodayquiz name, which is separate from the Loginquiz account-popup events
         * further down.
         */
        fun iaLoginTodayQuizView() {
            TSApplication.sendFirebaseLogEvent("IA_Logintodayquiz_View",
                "용돈퀴즈를 눌렀을때 로그인 팝업 노출")
        }

        fun iaTodayQuizClick() {
            TSApplication.sendFirebaseLogEvent("IA_Todayquiz_Click",
                "인앱 홈 화면에서 용돈퀴즈를 클릭")
        }

        /**
         * The flag picks the entry_point value: true sends "EarnCash", and the default false sends
         * "Home".
         */
        fun iaTodayQuizListView(isLockScreenStart: Boolean = false) {
            // The second key repeats the event name and holds the description text, so the Bundle
            // carries both entries.
            TSApplication.sendFirebaseLogEvent("IA_Todayquiz_Listview", bundleOf(
                "entry_point" to (if (isLockScreenStart) "EarnCash" else "Home"),
                "IA_Todayquiz_Listview" to "'용돈퀴즈' 페이지에 진입"
            ))
        }

        fun iaTodayQuizListGuide() {
            TSApplication.sendFirebaseLogEvent("IA_Todayquizlist_Guideclick",
                "용돈퀴즈 리스트 상단 물음표를 클릭한다.")
        }

        fun iaTodayQuizBannerClick() {
            TSApplication.sendFirebaseLogEvent("IA_Todayquiz_Bannerclick",
                "용돈퀴즈 상단 배너를 누른다.")
        }

        /**
         * The logged name starts with IA_QuizTab rather than following the method name; only this
         * string reaches the event log.
         */
        fun iaTodayQuizTabClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizTab_QuizClick",
                "용돈퀴즈에서 퀴즈 탭을 클릭한다.")
        }

        /**
         * Shares the IA_QuizTab prefix with the quiz-tab event, so the two tabs can be compared by
         * that prefix.
         */
        fun iaTodayQuizEventTabClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizTab_GroupEventClick",
                "용돈퀴즈에서 무료체험단 탭을 클릭한다.")
        }

        fun iaTodayQuizListContentClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizList_ContentClick",
                "용돈퀴즈 리스트에서 퀴즈를 클릭한다.")
        }

        fun iaTodayQuizDetailView() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_View",
                "퀴즈 상세화면에 진입한다.")
        }

        fun iaTodayQuizDetailHelpClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_HelpClick",
                "퀴즈 상세화면에서 물음표를 클릭한다.")
        }

        fun iaTodayQuizDetailSearchClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_SearchClick",
                "퀴즈 상세화면에서 정답 찾으러 가기 버튼을 클릭한다.")
        }

        /**
         * The hint popup's view, landing-page and close events all share the
         * IA_QuizDetail_HintPopup prefix.
         */
        fun iaTodayQuizDetailHintPopupView() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_HintPopup_View",
                "퀴즈 상세에서 정답 찾으러가기 유도 팝업 노출")
        }

        /**
         * The logged suffix is ProductPageClick, even though the method says LandingPage.
         */
        fun iaTodayQuizDetailHintPopupLandingPageClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_HintPopup_ProductPageClick",
                "정답 찾으러가기 유도 팝업에서 정답 찾으러가기 버튼 클릭 시")
        }

        fun iaTodayQuizDetailHintPopupCloseClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_HintPopup_CancelClick",
                "정답 찾으러가기 유도 팝업에서 닫기 클릭")
        }

        /**
         * Sent from the reward screen as ProductPageMove, which keeps it apart from the hint
         * popup's ProductPageClick.
         */
        fun iaTodayQuizRewardLandingPageMove() {
            TSApplication.sendFirebaseLogEvent("IA_QuizReward_ProductPageMove",
                "퀴즈 정답 화면에서 제품페이지로 랜딩 요청 시")
        }

        fun iaTodayQuizDetailAnswerClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_AnswerClick",
                "퀴즈 상세화면에서 정답 입력하기 버튼을 클릭한다.")
        }

        fun iaTodayQuizDetailAnswerSubmitClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_CheckAnswerClick",
                "퀴즈 상세화면 정답 입력 팝업에서 정답 확인하기 버튼을 클릭한다.")
        }

        fun iaTodayQuizDetailAnswerErrorToast() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_AnswerPopup_ErrorView",
                "퀴즈 상세화면 정답 입력 팝업에서 오답일 경우 토스트 메시지를 노출한다.")
        }

        /**
         * This and the join variant log different names for the same bottom button, so the caller
         * must choose the one that matches the state shown.
         */
        fun iaTodayQuizDetailEndEventButtonClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_EndEvent_ProductPageClick",
                "퀴즈 상세 화면 하단 버튼이 퀴즈 마감일 경우 제품페이지화면으로 이동한다.")
        }

        fun iaTodayQuizDetailJoinEventButtonClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizDetail_JoinEvent_ProductPageClick",
                "퀴즈 상세 화면 하단 버튼이 참여 완료일 경우 제품페이지화면으로 이동한다.")
        }

        fun iaTodayQuizHelpView() {
            TSApplication.sendFirebaseLogEvent("IA_QuizHelp_View",
                "퀴즈 도움말 페이지에 진입한다.")
        }

        fun iaTodayQuizHelpAllianceClick() {
            TSApplication.sendFirebaseLogEvent("IA_QuizHelp_AllianceClick",
                "퀴즈 도움말 페이지에서 제휴문의하기 버튼을 클릭한다.")
        }

        /**
         * The three view events for the Kakao, Naver and Facebook popups pair with the three click
         * events below by provider.
         */
        fun iaLoginQuizKakaoView() {
            TSApplication.sendFirebaseLogEvent("IA_Loginquiz_KaKaoview",
                "로그인 페이지에서 카카오 계정안내 팝업을 노출한다.")
        }

        fun iaLoginQuizNaverView() {
            TSApplication.sendFirebaseLogEvent("IA_Loginquiz_Naverview",
                "로그인 페이지에서 네이버 계정안내 팝업을 노출한다.")
        }

        fun iaLoginQuizFbView() {
            TSApplication.sendFirebaseLogEvent("IA_Loginquiz_Fbview",
                "로그인 페이지에서 페이스북 계정안내 팝업을 노출한다.")
        }

        fun iaLoginQuizKakaoClick() {
            TSApplication.sendFirebaseLogEvent("IA_Loginquiz_KaKaoclick",
                "퀴즈계정안내팝업에서 카카오로 로그인 한다.")
        }

        fun iaLoginQuizFbClick() {
            TSApplication.sendFirebaseLogEvent("IA_Loginquiz_Fbclick",
                "퀴즈계정안내팝업에서 페이스북으로 로그인 한다.")
        }

        fun iaLoginQuizNaverClick() {
            TSApplication.sendFirebaseLogEvent("IA_Loginquiz_Naverclick",
                "퀴즈계정안내팝업에서 네이버 로그인 한다.")
        }

        /**
         * The birthday and gender popups each log a view event and a confirm-click event.
         */
        fun iaTodayQuizBirthdayPopupView() {
            TSApplication.sendFirebaseLogEvent("IA_TodayquizBirthday_PopupView",
                "퀴즈 리스트 생년월일 팝업이 노출된 유저수 / 이벤트수")
        }

        fun iaTodayQuizBirthdayPopupClick() {
            TSApplication.sendFirebaseLogEvent("IA_TodayquizBirthday_PopupClick",
                "퀴즈 리스트에 생년월일 팝업에서 확인 버튼을 누른 유저수 / 이벤트수")
        }

        fun iaTodayQuizGenderPopupView() {
            TSApplication.sendFirebaseLogEvent("IA_TodayquizGender_PopupView",
                "퀴즈 리스트 성별 팝업이 노출된 유저수 / 이벤트수")
        }

        /**
         * The event name is sent exactly as written, so any change here starts a new event name.
         */
        fun iaTodayQuizGenderPopupClick() {
            TSApplication.sendFirebaseLogEvent("IA_TodayquizGender_PopupClcik",
                "퀴즈 리스트 성별 팝업에서 확인 버튼을 누른 유저수 / 이벤트수")
        }

        fun iaTodayQuizGetCashCloseClick() {
            TSApplication.sendFirebaseLogEvent("IA_Todayquiz_Getcashclose",
                "용돈퀴즈 캐시 당첨 화면에서 하단 [닫기] 버튼 클릭")
        }

        /**
         * The all and ongoing tab events share the IA_Todayquiz name prefix and differ only in
         * their suffix.
         */
        fun iaTodayQuizAllTapClick() {
            TSApplication.sendFirebaseLogEvent("IA_Todayquiz_AllTapclick",
                "용돈퀴즈 리스트에서 [전체] 탭을 클릭한다.")
        }

        fun iaTodayQuizOnGoingTapClick() {
            TSApplication.sendFirebaseLogEvent("IA_Todayquiz_OngoingTapclick",
                "용돈퀴즈 리스트에서 [진행중] 탭을 클릭한다.")
        }
    }
}
