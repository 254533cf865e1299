package com.dalrenex.timetable2.tracking

import com.dalrenex.timetable2.TSApplication

/**
 * Each function sends one fixed Firebase event with no parameters of its own. The second argument
 * is a Korean description of that event. Renaming an event string starts a new series in
 * analytics, so the old and new counts won't line up.
 */
class StoreTracking {
    companion object {
        //유저수 / 횟수	상품권 화면이 노출된 유저수 / 횟수
        fun iaStorePayView() {
            // This fires on every display, so the same user can be counted several times. That
            // gives both a user count and a view count from one event.
            TSApplication.sendFirebaseLogEvent("IA_Store_PayView", "상품권 화면이 노출된 유저수 / 횟수")
        }

        //상품권을 구매완료한 유저수/횟수
        fun iaStorePayBuy() {
            TSApplication.sendFirebaseLogEvent("IA_Store_PayBuy", "상품권을 구매완료한 유저수/횟수")
        }

        //유저수/횟수 상점에서 한도 초과 팝업이 노출된 유저수/ 횟수
        fun iaStorePayOverView() {
            TSApplication.sendFirebaseLogEvent("IA_Store_PayOverView", "상점에서 한도 초과 팝업이 노출된 유저수/ 횟수")
        }

        //유저수/횟수	상점에서 1일 1회 초과 팝업이 노출된 유저수/ 횟수
        fun iaStoreCountOverView() {
            TSApplication.sendFirebaseLogEvent("IA_Store_CountOverView", "상점에서 1일 1회 초과 팝업이 노출된 유저수/ 횟수")
        }

        //쿠폰함에서 승인대기 탭을 누른다	쿠폰함에서 승인대기 탭을 누른다
        fun iaCouponDelayClick() {
            TSApplication.sendFirebaseLogEvent("IA_Coupon_DelayClick", "쿠폰함에서 승인대기 탭을 누른다")
        }

        //쿠폰함에서 사용완료 탭을 누른다
        fun iaCouponUseClick() {
            TSApplication.sendFirebaseLogEvent("IA_Coupon_UseClick", "쿠폰함에서 사용완료 탭을 누른다")
        }

        //쿠폰함에서 사용가능 탭을 누른다
        fun iaCouponAvailableClick() {
            TSApplication.sendFirebaseLogEvent("IA_Coupon_Available", "쿠폰함에서 사용가능 탭을 누른다")
        }

        //쿠폰함에서 상품권 신청 취소한다
        fun iaCouponCancel() {
            TSApplication.sendFirebaseLogEvent("IA_Coupon_Cancel", "쿠폰함에서 상품권 신청 취소한다")
        }

        //쿠폰함 화면이 노출된 유저수/횟수
        fun iaCouponView() {
            TSApplication.sendFirebaseLogEvent("IA_Coupon_View", "쿠폰함 화면이 노출된 유저수/횟수")
        }
    }
}
