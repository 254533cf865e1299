/*
 * Reacts to package broadcasts, but does real work only when this app's own package has been
 * replaced or when the custom re-register action arrives. After a replace, it restarts the
 * lock-screen service alarm if it is missing and restarts the mission alarm services. It also
 * resets several stored times, re-sets the lock screen on the server when the preference records
 * one, and refreshes the ad interval. Results from the two network calls are written to
 * preferences only when the HTTP response is successful.
 */
package com.dalrenex.timetable2.v2.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefAds
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.model.LockScreenAdIntervalModalVO
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.utils.LockScreenServiceAlarmUtil
import com.dalrenex.timetable2.v2.utils.LockServiceBroadcastReceiver

import io.reactivex.Flowable

import retrofit2.Response

class PackageReceiver : BroadcastReceiver() {
    /**
     * Concatenating with an empty string turns a null action into the text "null", which matches
     * no branch and falls to else. No action is handled unless the intent's string form contains
     * the package text.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val action = "" + intent.action
        var intentData = "" + intent
        DLog.e("패키지 리시버 업데이트!!")
        if (!TextUtils.isEmpty(intentData)) {
            if (intentData.contains("com.dalrenex.Timetable2")) {
                when (action) {
                    Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED -> {

                    }
                    Intent.ACTION_MY_PACKAGE_REPLACED -> {
                        versionCheck(context)
                        val intent = Intent(context, LockServiceBroadcastReceiver::class.java)
                        // With FLAG_NO_CREATE a null result means the alarm is not registered yet
                        val isLockWorking: Boolean = PendingIntent.getBroadcast(
                            context, LockScreenServiceAlarmUtil(
                                context
                            ).ALARM_REQUEST_CODE, intent, CommonUtils.getPendingIntentFlag(
                                PendingIntent.FLAG_NO_CREATE
                            )
                        ) == null
                        // A missing alarm is started. An alarm that is already registered is left
                        // untouched.
                        if (isLockWorking) {
                            DLog.d("알람매니저 새로 시작")
                            LockScreenServiceAlarmUtil(context).start()
                        } else {
                            DLog.d("알람매니저가 이미 존재함")
                        }
                        // The custom action string handled below is also passed here as the
                        // reason, so both paths make the same register call.
                        MissionAlarmController.startRegisterService("package_receiver_register_alarm_notification_deleted")
                        MissionAlarmController.startOrUpdateMissionAlarmService()
                        // Each replace writes 0 to the daily report time here and to both ad times
                        // below.
                        SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_DAILY_REPORT_TIME,0L)
                        SharedPreferencesUtil.parseOpenedLuckyboxBoxIdIntToLong(context)
                        PrefAds.adsBottomAdTime = 0L
                        PrefAds.adsSquareAdTime = 0L
                        // The server is told to set the lock screen only when one is already
                        // recorded. On success, the off alarm is cancelled, the off type becomes
                        // -1, the off-time flag is cleared and the flag is rewritten as true.
                        if (PrefLockscreen.hasLockscreen) {
                            val disposable: Flowable<*> = LockScreenV2Repository.setLockScreen(1)
                            disposable.subscribe { response ->
                                val responseData = response as Response<Unit>
                                if (responseData.isSuccessful) {
                                    AlarmController(context).cancelLockScreenOffAlarm()
                                    PrefLockscreen.lockScreenOffType = -1
                                    PrefLockscreen.setLockScreenOffTime(false)
                                    PrefLockscreen.hasLockscreen = true
                                }
                            }
                        }
                        LockScreen.active()
                        // Both error handlers are empty, so a failed interval request leaves the
                        // stored delay as it was. Without the second handler, an error would go to
                        // RxJava's global error handler.
                        LockScreenV2Repository.getLockScreenAdInterval().doOnError { }.subscribe({
                            val response = it as Response<LockScreenAdIntervalModalVO>
                            if(it.isSuccessful){
                                val data = response.body()?.data
                                if (data != null) {
                                    // A missing interval falls back to 180: data with no interval
                                    // stores 180 as the battery popup delay. Null data stores
                                    // nothing.
                                    val adInterval = data.interval ?: 180
                                    SharedPreferencesUtil.putSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_BATTERY_POPUP_DELAY_TIME, adInterval)
                                    SharedPreferencesUtil.setBatteryPopupOpenTimeAfterFirstDelayTime(context)
                                }
                            }
                        },{})
                    }
                    "package_receiver_register_alarm_notification_deleted"->
                    {
                        MissionAlarmController.startRegisterService("package_receiver_register_alarm_notification_deleted")
                    }
                    else->{

                    }
                }
            }
        }
    }

    private fun versionCheck(context: Context){

    }
}
