/*
 * Holds fixed string keys; the lowercase entries are ordinary read-only properties read through
 * getters, while the uppercase ones are compile-time constants.
 */
package com.dalrenex.timetable2.constants

object ResumeKey {
    val start : String = "start"
    val shopping : String = "shopping"
    val cs : String = "cs"
    val mypageSetting : String = "mypageSetting"
    val inviteFriend : String = "inviteFriend"
    val cashInfo : String = "cashInfo"
    val gambleFail : String = "gambleFail"
    const val STORE = "store"
    const val TEST = "test"
    const val MY_COUPON = "myCoupon"
    const val LECTURE = "lecture"
}
