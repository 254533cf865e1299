package com.dalrenex.Timetable2.v2.kotlin

/**
 * One coupon of the user's coupon box, as MyCouponFragment reads it from a Coupon_table row.
 */
class Coupon(val coupon_id: Long, val goods_img: String, val brand: String, val name: String,
             val limit_date: String, val coupon_img: String, val info: String)
