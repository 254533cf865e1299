/*
 * Wraps a coupon list; with no annotation, Gson would match the key coupon_list.
 */
package com.dalrenex.timetable2.v2.model

data class CouponListVO(
    var coupon_list: List<CouponVO>
)
