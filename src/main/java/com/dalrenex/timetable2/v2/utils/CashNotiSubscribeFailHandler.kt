/*
 * Handles a failed cash-collection subscription response by stopping the cash notification alarm
 * and storing false as the subscription flag, whatever the response holds.
 */
package com.dalrenex.timetable2.v2.utils

import android.content.Context

import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.NotificationTopicDataVO

import retrofit2.Response

/**
 * 캐시 수집 web api 요청이 성공하지 못한 경우
 * CashNotificationBroadCastReceiver의 alarm을 중단하게 합니다.
 */
private class CashNotiSubscribeFailHandler(
        private val thisRun: CashNotificationBroadCastReceiver.Companion,
        private val context: Context
) : (Response<NotificationTopicDataVO>) -> Unit {
    /**
     * Clearing the flag also makes onReceive skip both posting and rescheduling if an alarm
     * already delivered still arrives.
     */
    override fun invoke(response: Response<NotificationTopicDataVO>) {
        thisRun.cancelAlarm(context)
        SharedPreferencesUtil.setSubscribeCashNotifiaction(context, false)
    }
}
