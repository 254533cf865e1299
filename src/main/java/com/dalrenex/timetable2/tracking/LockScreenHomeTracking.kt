/*
 * Logs one lock-screen home event when usage time is selected, with a userCount entry holding
 * TSApplication.getUserId_2() as text and no hasLockscreen check.
 */
package com.dalrenex.timetable2.tracking

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication

object LockScreenHomeTracking {
    fun showFeverTimeUsageTracking() {
        TSApplication.sendFirebaseLogEvent(
            "Use_Phone_Home", bundleOf(
                "Use_Phone_Home" to "사용시간 선택",
                "userCount" to TSApplication.getUserId_2().toString()))
    }
}
