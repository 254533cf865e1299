/*
 * Logs a line at error level only when logout reports no error, and drops non-null errors.
 */
package com.dalrenex.timetable2.v2.login

import com.dalrenex.timetable2.util.DLog

internal object KakaoLogoutErrorHandler : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error == null) {
            DLog.e("카카오 로그아웃 됨")
        }
    }
}
