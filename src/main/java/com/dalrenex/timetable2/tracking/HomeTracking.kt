/*
 * Records home-screen analytics events. Each companion function sends one fixed event name and a
 * fixed Korean description through TSApplication.sendFirebaseLogEvent, taking no arguments and
 * keeping no state. Callers use them without an instance, e.g. HomeTracking.shopClick(). Names
 * beginning IA_Login..._View mark the login popup shown for a feature, while IA_Loginhome_Click is
 * the home screen's own login tap.
 */
package com.dalrenex.timetable2.tracking

import com.dalrenex.timetable2.TSApplication

class HomeTracking {
    /**
     * The functions live on the companion, so call sites need no HomeTracking object, and the
     * class itself holds nothing.
     */
    companion object {
        fun editProfile() {
            TSApplication.sendFirebaseLogEvent("IA_Userinfo_Click", "정보 수정 버튼 클릭")
        }

        fun lockscreenClick() {
            TSApplication.sendFirebaseLogEvent("IA_Lson_Click", "잠금 화면 클릭")
        }

        /**
         * Each event name is the key that analytics reports group by, so renaming one starts a
         * separate count instead of continuing the old one.
         */
        fun recommedCodeCopy() {
            TSApplication.sendFirebaseLogEvent("IA_Homeinvite_Copy", "홈화면에서 추천인 코드 복사")
        }

        fun mycashClick() {
            TSApplication.sendFirebaseLogEvent("IA_Mycash_Click", "보유캐시를 클릭")
        }

        fun mycpnClick() {
            TSApplication.sendFirebaseLogEvent("IA_Coupon_Click", "내 쿠폰함 클릭")
        }

        fun luckyboxClick() {
            TSApplication.sendFirebaseLogEvent("IA_Luckybox_Click", "인앱 디지행운상자 클릭")
        }

        fun shopClick() {
            TSApplication.sendFirebaseLogEvent("IA_Store_Click", "인앱 상점 클릭")
        }

        fun gambleClick() {
            TSApplication.sendFirebaseLogEvent("IA_Gamble_Click", "인앱에서 뽑기 클릭")
        }

        fun inviteClick() {
            TSApplication.sendFirebaseLogEvent("IA_Invite_Click", "인앱에서 친구초대 클릭")
        }

        fun cashhelpClick() {
            TSApplication.sendFirebaseLogEvent("IA_Howto_Click", "인앱에서 캐시 적립 방법 클릭")
        }

        fun noticeClick() {
            TSApplication.sendFirebaseLogEvent("IA_Notice_Click", "인앱에서 공지사항 클릭")
        }

        fun usePhoneClick() {
            TSApplication.sendFirebaseLogEvent("IA_Usephone_Click", "인앱에서 통계시간 클릭")
        }

        fun gameStationClick() {
            TSApplication.sendFirebaseLogEvent("IA_Game_Click", "홈화면 게임충전소 카테고리 클릭")
        }

        fun missionAlarmClick() {
            TSApplication.sendFirebaseLogEvent("IA_MissionAlarm_Click", "홈화면 카테고리 클릭")
        }

        fun csClick() {
            TSApplication.sendFirebaseLogEvent("IA_Cs_Click", "인앱에서 고객문의 클릭")
        }

        /**
         * Each IA_Login..._View function records a login popup shown for one feature. It is an
         * event apart from that feature's ..._Click event, so the two can be counted separately.
         */
        fun iaLoginLuckyboxView() {
            TSApplication.sendFirebaseLogEvent("IA_Loginluckybox_View", "오늘의 상자를 눌렀을 때 로그인 팝업 노출")
        }

        fun iaLoginGambleView() {
            TSApplication.sendFirebaseLogEvent("IA_Logingamble_View", "뽑기를 눌렀을 때 로그인 팝업 노출")
        }

        fun iaLoginUsePhoneView() {
            TSApplication.sendFirebaseLogEvent("IA_Loginusephone_View", "스마트폰사용시간을 눌렀을 때 로그인 팝업 노출")
        }

        fun iaLoginInviteView() {
            TSApplication.sendFirebaseLogEvent("IA_Logininvite_View", "친구초대를 눌렀을 때 로그인 팝업 노출")
        }

        fun iaLoginCashHelpView() {
            TSApplication.sendFirebaseLogEvent("IA_Logincashhelp_View", "캐시적립방법을 눌렀을 때 로그인 팝업 노출")
        }

        fun iaLoginCsView() {
            TSApplication.sendFirebaseLogEvent("IA_Logincs_View", "고객문의를 놀렀을 때 로그인 팝업 노출")
        }

        /**
         * The descriptions for this event and the next one speak of tapping the popup's
         * go-to-login button, though their event names end in _View.
         */
        fun iaLoginLsView() {
            TSApplication.sendFirebaseLogEvent("IA_Loginls_View", "홈에서 잠금화면 버튼을 클릭해 팝업이 떴을 때 팝업에서 로그인하러가기를 클릭")
        }

        fun iaLoginLectureView() {
            TSApplication.sendFirebaseLogEvent("IA_Loginlecture_View", "홈에서 강의평가 탭으로 들어가 팝업이 떴을 때 팝업에서 로그인하러가기를 클릭")
        }

        fun homeLoginClick() {
            TSApplication.sendFirebaseLogEvent("IA_Loginhome_Click", "홈 로그인 클릭")
        }

        /**
         * The last three functions log taps on the home screen's community, school and challenge
         * entries.
         */
        fun communityClick() {
            TSApplication.sendFirebaseLogEvent("IA_Community_Click", "인앱 홈 화면 커뮤니티 클릭")
        }

        fun schoolClick() {
            TSApplication.sendFirebaseLogEvent("IA_School_Click", "인앱 홈 화면 우리학교 클릭")
        }

        fun challengeClick() {
            TSApplication.sendFirebaseLogEvent("IA_Challenge_Click", "인앱 홈 화면 챌린지 클릭")
        }
    }
}
