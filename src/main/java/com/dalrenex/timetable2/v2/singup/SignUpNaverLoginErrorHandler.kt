/*
 * Rx error consumer for Naver login that prints the stack trace; null input throws
 * NullPointerException.
 */
package com.dalrenex.timetable2.v2.singup

import io.reactivex.functions.Consumer

object SignUpNaverLoginErrorHandler: Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        e!!.printStackTrace()
    }
}
