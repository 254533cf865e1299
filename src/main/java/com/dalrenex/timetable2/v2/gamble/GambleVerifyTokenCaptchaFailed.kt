/*
 * Handles a captcha verification error by recording a captcha failure event, then logging the
 * throwable's message.
 */
package com.dalrenex.timetable2.v2.gamble

import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.gamble.utils.GambleTracking

private object GambleVerifyTokenCaptchaFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        GambleTracking.iaGambleCaptchaResponseFailed()
        DLog.e(e.message!!)
    }
}
