/*
 * Sends analytics events through TSApplication.sendFirebaseLogEvent. Each public method posts one
 * fixed event name, together with either a fixed Korean description or a Bundle of parameters.
 * sendAbusingAppList is the only public method that takes data; it receives the text built by
 * AbuseCheckUtil and picks the event name from MainActivity.hasLockscreen. The methods keep no
 * state, so callers may invoke them in any order and any number of times.
 */
package com.dalrenex.timetable2.v2.gamble.utils

import android.os.Bundle

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.main.MainActivity

/**
 * 뽑기 관련 Firebase 이벤트 로깅
 */
class GambleTracking {
    companion object {
        /**
         * The safe-call toString keeps a null argument as a null bundle value rather than the text
         * "null".
         */
        private fun setGambleActiveId(activeIdCount: Int?, gambleSuccess: Boolean?) {
            TSApplication.sendFirebaseLogEvent(
                "GambleActive_gambleId",
                bundleOf(
                    "activeIdCount" to activeIdCount?.toString(),
                    "gambleSuccess" to gambleSuccess?.toString()
                )
            )
        }

        public fun sendAbusingAppList(logData: String){
            // The parameters are the same on both branches; only the event name differs,
            // "GambleAbusing_inapp" without a lock screen and "GambleAbusing" with one.
            if(!MainActivity.hasLockscreen){
                val params = Bundle()
                params.putString("appList", logData)
                // toString lets the user id go into putString whatever type getUserId_2 returns.
                params.putString("User_ID", TSApplication.getUserId_2().toString())
                TSApplication.sendFirebaseLogEvent("GambleAbusing_inapp", params)
            }else{
                val params = Bundle()
                params.putString("appList", logData)
                params.putString("User_ID", TSApplication.getUserId_2().toString())
                TSApplication.sendFirebaseLogEvent("GambleAbusing", params)
            }

        }

        /**
         * Sent when the new-feature popup appears on first entry to the gamble screen.
         */
        public fun iaGamblePopupView() {
            TSApplication.sendFirebaseLogEvent("IA_Gamblepopup_View", "뽑기 첫 진입 시 신규 기능 팝업 노출")
        }

        /**
         * Sent for the "learn more" click in that new-feature popup.
         */
        public fun iaGamblePopupAddClick() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Gamblepopup_Addclick",
                "신규기능팝업에서 더 알아보기 클릭"
            )
        }

        // ----- 화면용 -----

        public fun iaGambleView() {
            // Sent when the gamble screen is shown.
            TSApplication.sendFirebaseLogEvent("IA_Gamble_View", "뽑기 화면이 노출")
        }

        /**
         * The cash popup and the free popup have separate view events, each paired with its own
         * button-click event below.
         */
        public fun iaGambleCashPopupView() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Gamble_Cashpopupview",
                "N캐시로 도전 팝업 노출(캐시 걸린거)"
            )
        }

        public fun iaCashPopupClick() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Cashpopup_Click",
                "N캐시로 도전 버튼 클릭"
            )
        }

        public fun iaGambleFreePopupView() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Gamble_Freepopupview",
                "N캐시로 도전 팝업 노출(공짜)"
            )
        }

        public fun iaFreePopupClick() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Freepopup_Click",
                "공짜로 N번 도전 버튼 클릭"
            )
        }

        /**
         * Sent when the ad popup is shown; the matching click event follows.
         */
        public fun iaGambleAdPopupView() {
            TSApplication.sendFirebaseLogEvent("IA_Gamble_Adpopupview", "광고 팝업 노출")
        }

        public fun iaAdPopupClick() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Adpopup_Click",
                "영상 보고 N번 공짜로 뽑기 버튼 클릭"
            )
        }

        // ------ active형 팝업용 -----

        public fun iaRandomPopupView() {
            // Sent when the popup that appears after a random number of seconds is shown.
            TSApplication.sendFirebaseLogEvent("IA_Randompopup_View", "랜덤 초 노출팝업 노출")
        }

        public fun iaGambleNetPopupView() {
            // Sent when the network error popup is shown; iaNetPopupClick logs its button, which
            // collects the reward after a finished video.
            TSApplication.sendFirebaseLogEvent("IA_Gamble_Netpopupview", "네트워크 오류 팝업 노출")
        }

        public fun iaNetPopupClick() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Netpopup_Click",
                "영상 완료! N번 받기 버튼 클릭"
            )
        }

        // ------- 화면용 --------

        public fun iaGamblePlay() {
            // Sent when a draw is started.
            TSApplication.sendFirebaseLogEvent("IA_Gamble_Play", "뽑기 실행")
        }

        /**
         * Sent when the list of winners is opened.
         */
        public fun iaGambleWinlistClick() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Gamble_Winlistclick",
                "뽑기 당첨자 리스트를 블릭"
            )
        }

        /**
         * Sent when a winner presses the share button.
         */
        public fun iaGambleWinKakaoShare() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Gamble_Winkakaoshare",
                "뽑기 당첨시 카카오톡 공유버튼을 누른 유저"
            )
        }

        /**
         * Sent when a winner takes a screenshot.
         */
        public fun iaGambleWinCapture() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Gamble_Wincapture",
                "뽑기 당첨시 스크린샷을 찍는 유저의 수"
            )
        }

        /**
         * Sent when the invite-a-friend button is clicked on the losing screen while cash is low.
         */
        public fun iaGambleLoseCashInvite() {
            TSApplication.sendFirebaseLogEvent(
                "IA_Gamble_Losecashinvite",
                "살패화면에서 캐시가 적을 때, 친구 초대 클릭"
            )
        }

        public fun iaGambleAbusing() {
            // Sent when the gamble is reached while a macro is in use.
            TSApplication.sendFirebaseLogEvent("IA_Gamble_Abusing", "매크로를 사용하여 뽑기에 접속")
        }

        public fun iaGamblePlayPopupView() {
            // Sent when the popup announcing a win is shown.
            TSApplication.sendFirebaseLogEvent("IA_Gambleplay_Popupview", "뽑기 당첨 안내 팝업 노출")
        }

        public fun iaGamblePopupPlayClick() {
            TSApplication.sendFirebaseLogEvent("IA_Gamblepopup_Playclick", "뽑아보기 버튼 클릭")
        }

        public fun iaGambleStopClick() {
            TSApplication.sendFirebaseLogEvent("IA_Gamble_Stopclick", "뽑기 멈춤 버튼 클릭")
        }

        /**
         * Sent when phone verification is clicked from the gamble screen.
         */
        public fun iaGamblePhoneClick() {
            TSApplication.sendFirebaseLogEvent("IA_Gamble_Phoneclick", "뽑기에서 핸드폰 인증 클릭")
        }

        public fun iaGambleCaptchaFuncCalled() {
            // Sent when the captcha function is called; the events below record its callbacks and
            // the server reply that follows.
            TSApplication.sendFirebaseLogEvent("IA_Gamble_CaptchaFuncCalled","뽑기에서 캡챠 함수 호출")
        }

        public fun iaGambleCaptchaSuccessCallback(){
            TSApplication.sendFirebaseLogEvent("IA_Gamble_CaptchaSuccessCallback","뽑기에서 캡챠 성공 콜백 호출")
        }

        public fun iaGambleCaptchaSuccessTokenIsNotNull(){
            // Sent together with, or instead of, the null-token event below, depending on whether
            // the success callback carried a valid token.
            TSApplication.sendFirebaseLogEvent("IA_Gamble_CaptchaSuccessTokenIsNotNull","뽑기에서 캡챠 성공 토큰 유효")
        }
        public fun iaGambleCaptchaSuccessTokenIsNull(){
            TSApplication.sendFirebaseLogEvent("IA_Gamble_CaptchaSuccessTokenIsNull","뽑기에서 캡챠 성공 토큰 유효하지 않음")
        }

        // 실패시
        public fun iaGambleCaptchaFailureCallback(){
            // Sent from the captcha's failure callback.
            TSApplication.sendFirebaseLogEvent("IA_Gamble_CaptchaFailureCallback","뽑기에서 캡챠 실패 콜백 호출")
        }

        // 성공시
        public fun iaGambleCaptchaResponseSuccess(){
            // Sent when the server answers successfully after the captcha.
            TSApplication.sendFirebaseLogEvent("IA_Gamble_CaptchaResponseSuccess","뽑기에서 캡챠 후 서버 응답 성공")
        }

        // 실패시
        public fun iaGambleCaptchaResponseFailed(){
            // Sent when the server reply after the captcha fails.
            TSApplication.sendFirebaseLogEvent("IA_Gamble_CaptchaResponseFailed","뽑기에서 캡챠 후 서버 응답 실패")
        }

    }
}
