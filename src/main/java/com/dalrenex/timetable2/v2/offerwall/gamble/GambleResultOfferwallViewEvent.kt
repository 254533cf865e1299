package com.dalrenex.timetable2.v2.offerwall.gamble

/**
 * Success and Failed group the buttons of the win and lose layouts, so each when over them stays
 * exhaustive.
 */
sealed interface GambleResultOfferwallViewEvent {
    sealed interface Success: GambleResultOfferwallViewEvent {
        object Coupon : Success // 쿠폰함 이동
        object Share : Success // 공유하러 가기
        object ReviewSubmit : Success // 상품 후기 작성 후 전송
        object ReviewCheck : Success // 참여 내역 보러가기
    }

    sealed interface Failed: GambleResultOfferwallViewEvent {
        object Retry : Failed // 한번 더 도전하기
        object Invite : Failed // 친구 초대하기
    }

    object Close : GambleResultOfferwallViewEvent // 결과 팝업창 닫기
    /**
     * Leaves the gamble screen and asks the caller to open the cash station.
     */
    object CashStation : GambleResultOfferwallViewEvent
    /**
     * Every Error shows the same 404 toast whatever errorType holds.
     */
    data class Error(val errorType: String) : GambleResultOfferwallViewEvent
}
