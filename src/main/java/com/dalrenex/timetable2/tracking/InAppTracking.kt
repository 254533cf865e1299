/*
 * Logs in-app analytics events for the usage-time screens and the login prompt, but only while
 * MainActivity.hasLockscreen is false, so the same actions under the lock screen are not counted
 * here. Most events send a Bundle whose first key repeats the event name with a Korean
 * description, plus userCount holding TSApplication.getUserId_2() as text. iaHomeLson is the one
 * function that sends without checking the flag.
 */
package com.dalrenex.timetable2.tracking

import android.os.Bundle

import androidx.core.os.bundleOf

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.v2.main.MainActivity

object InAppTracking {
    fun showLoginDialog() {
        // hasLockscreen is read at call time, so each event depends on its value when the action
        // happens, not when the screen opened.
        if (!MainActivity.hasLockscreen) {
            TSApplication.sendFirebaseLogEvent("login_usephone_inapp", "화면에서 로그인하기를 클릭")
        }
    }

    fun showFeverTimeDetailView() {
        if (!MainActivity.hasLockscreen) {
            // 사용시간 버튼GA
            TSApplication.sendFirebaseLogEvent(
                "Use_Phone_Daily_inapp",
                bundleOf("Use_Phone_Daily_inapp" to "사용시간 버튼 클릭",
                         "userCount" to TSApplication.getUserId_2().toString()))
        }
    }

    fun clickNotUseFeverTime() {
        if (!MainActivity.hasLockscreen) {
            // 미사용 시간 버튼GA
            TSApplication.sendFirebaseLogEvent(
                "Use_focause_Time_inapp",
                bundleOf("Use_focause_Time_inapp" to "미사용 시간 클릭",
                         "userCount" to TSApplication.getUserId_2().toString()))
        }
    }

    fun clickWeeklyUsageFeverTime() {
        if (!MainActivity.hasLockscreen) {
            // 주, 월간 탭GA
            TSApplication.sendFirebaseLogEvent(
                "Use_Phone_Weekly_inapp",
                bundleOf("Use_Phone_Weekly_inapp" to "주간 탭 클릭",
                         "userCount" to TSApplication.getUserId_2().toString()))
        }
    }

    fun clickMonthlyUsageFeverTime() {
        if (!MainActivity.hasLockscreen) {
            // 주, 월간 탭GA
            TSApplication.sendFirebaseLogEvent(
                "Use_Phone_Monthly_inapp",
                bundleOf("Use_Phone_Monthly_inapp" to "월간 탭 클릭",
                         "userCount" to TSApplication.getUserId_2().toString()))
        }
    }

    /**
     * dateType and dayType pass through unchanged as DateType and DayType, so reports split by
     * whatever strings callers supply.
     */
    fun selectDate(dateType: String, dayType: String) {
        if (!MainActivity.hasLockscreen) {
            // 날짜, <, > 버튼 GA
            TSApplication.sendFirebaseLogEvent(
                "Use_Time_Other_day_inapp",
                Bundle().apply {
                    putString("Use_Time_Other_day_inapp", "날짜, <, > 클릭")
                    putString("DateType", dateType)
                    putString("DayType", dayType)
                    putString("userCount", TSApplication.getUserId_2().toString())
                })
        }
    }

    /**
     * Sent on every call, with no hasLockscreen check and no userCount entry.
     */
    fun iaHomeLson() {
        TSApplication.sendFirebaseLogEvent("IA_Home_LSON", "꺼져있던잠금화면활성화")
    }
}
