/*
 * Sends fixed Firebase analytics events through TSApplication, one per call, for gift clicks and
 * gift page views. Each is split between the store and coupon entry points.
 */
package com.dalrenex.timetable2.v2.store.present

import com.dalrenex.timetable2.TSApplication

object PresentTracking {
    fun clickStoreGift() {
        TSApplication.sendFirebaseLogEvent("IA_Store_Giftclick", "상품 상세 페이지 > 선물하기 버튼 클릭 시")
    }

    fun clickCouponGift() {
        TSApplication.sendFirebaseLogEvent("IA_Coupon_Giftclick", "선물하기 버튼 클릭")
    }

    fun viewStoreGift() {
        TSApplication.sendFirebaseLogEvent("IA_Store_Giftview", "선물하기 상세페이지 view")
    }

    fun viewCouponGift() {
        TSApplication.sendFirebaseLogEvent("IA_Coupon_Giftview", "선물하기 상세페이지 view")
    }

}
