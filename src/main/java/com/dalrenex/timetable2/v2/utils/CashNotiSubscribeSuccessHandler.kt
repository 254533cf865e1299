/*
 * Turns a successful cash-collection subscription response into alarm state: only when the body's
 * data reports collectingOn as true does it schedule the alarm at the default time and store true;
 * a false or null collectingOn, or a missing body or data, cancels the alarm and stores false.
 */
package com.dalrenex.timetable2.v2.utils

import android.content.Context

import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.NotificationTopicDataVO

import retrofit2.Response

/**
 * 캐시 수집 web api 요청의 응답인 collectingOn이 실제 유효한 경우를 판단해서
 * CashNotificationBroadCastReceiver에서 alarm을 설정하게 합니다.
 */
private class CashNotiSubscribeSuccessHandler(
        private val thisRun: CashNotificationBroadCastReceiver.Companion,
        private val context: Context
) : (Response<NotificationTopicDataVO>) -> Unit {
    override fun invoke(response: Response<NotificationTopicDataVO>) {
        // True only when both the body and its data are non-null, which guarantees the two !! in
        // the next check cannot throw.
        val areBodyExist = response.body()?.let { b -> b.data?.let { true } }?: false
        if(areBodyExist){
            if(response.body()!!.data!!.collectingOn == true){
                thisRun.setAlarm(context)
                SharedPreferencesUtil.setSubscribeCashNotifiaction(context, true)
            }
            else{
                thisRun.cancelAlarm(context)
                SharedPreferencesUtil.setSubscribeCashNotifiaction(context, false)
            }
        }
        else{
            thisRun.cancelAlarm(context)
            SharedPreferencesUtil.setSubscribeCashNotifiaction(context, false)
        }
    }
}
