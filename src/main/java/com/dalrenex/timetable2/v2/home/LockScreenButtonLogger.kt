/*
 * Logs the given boolean at error level through DLog and does nothing else.
 */
package com.dalrenex.timetable2.v2.home

import com.dalrenex.timetable2.util.DLog

object LockScreenButtonLogger : (Boolean) -> Unit {
    override fun invoke(is_activity: Boolean) { DLog.e("********** 홈버튼 스위치 온 콜백 : $is_activity") }
}
