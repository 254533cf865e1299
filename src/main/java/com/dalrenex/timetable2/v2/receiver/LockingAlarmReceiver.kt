/*
 * Handles lock alarms keyed by an "alarm_id" extra and split into start and end by the "isStart"
 * extra. On start it deletes the stored start entry, posts a LockingEvent on
 * TSApplication.rxEventBus, and may open the lock screen when no activity is live and the phone is
 * idle. On end, LockingHelper maps the alarm id to an outcome. A true outcome either posts
 * LockingSuccessEvent to a live fragment or sends a modify request through LockingModel, whose
 * callback writes TSApplication.lockingDataModel, and then vibrates. A false outcome only deletes
 * the end entry.
 */
package com.dalrenex.timetable2.v2.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.telephony.TelephonyManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.ModifyInfo
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.RequestModify
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.LockingModifyListener
import com.dalrenex.timetable2.v2.model.LockingEvent
import com.dalrenex.timetable2.v2.model.LockingSuccessEvent

class LockingAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Both platform arguments are nullable in this signature, and nothing below can run
        // without either of them.
        if (context == null || intent == null) return
        // A missing extra gives 0, which the next check rejects, so only positive ids reach the
        // lock logic.
        val alarmId = intent.getIntExtra("alarm_id", 0)
        if (alarmId > 0) {
            DLog.e("알람id로 등록된 꿀잠금데이터 삭제합니다~ $alarmId")
            // An absent flag reads as false, so an intent without "isStart" takes the end branch.
            val isStart = intent.getBooleanExtra("isStart", false)
            if (isStart) { // start
                // Tracking runs before the deletion result is known, so it is posted even when the
                // delete below returns false.
                LockScreenTracking.postFocusLockStart(false)

                // Listeners are notified and the lock screen is considered only when the deletion
                // reports true.
                if (LockingHelper.deleteLockAlarmStartAlarmId(context, alarmId)) {
                    DLog.e("꿀잠금데이터 시작데이터 초기화")
                    TSApplication.rxEventBus.post(LockingEvent(true))
                    // With an activity live, only the event above goes out; the lock screen is
                    // launched only while the app is in the background.
                    if (!TSApplication.isActivityLive()) {
                        val telephonyManager =
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        if (telephonyManager.callState == TelephonyManager.CALL_STATE_IDLE) { // 전화가 와있는 상태가 아닐때
                            // The callback ignores the service state it is given and checks only
                            // the lockscreen preference.
                            LockScreen.lockScreenServiceIsActive {
                                if (PrefLockscreen.hasLockscreen) {
                                    // The true argument marks a launch from the start alarm;
                                    // NotUnLockAlarmReceiver passes false.
                                    LockScreen.startLockScreenActivityCheckServiceLocking(
                                        context,
                                        true
                                    )
                                }
                            }
                        }
                    }
                } else {
                    DLog.e("꿀잠금데이터 삭제 false")
                }
            } else { // end
                // A null result means no end outcome is found for this id, and then nothing
                // happens at all, not even tracking.
                val isWakeUp = LockingHelper.getAlarmEndAlarmIdType(context, alarmId)
                if (isWakeUp != null) {
                    if (isWakeUp) { // 제대로 일어났을때
                        // With a fragment live, success is handed over on the bus together with
                        // the total list, and no request is sent from here.
                        if (TSApplication.isFragmentLive()) {
                            TSApplication.rxEventBus.post(
                                LockingSuccessEvent(
                                    LockingHelper.getTotalTimeLockAlarmList(
                                        context
                                    )
                                )
                            )
                        } else {
                            // Otherwise the receiver builds the modify request itself from the
                            // stored list.
                            val modifyInfo = getLockingSuccessData(context)
                            requestLockingSuccess(
                                RequestModify(
                                    modifyInfo.screenLockId,
                                    modifyInfo.isCompleted
                                ),
                                modifyInfo.isRewardPossible!!,
                                context
                            )
                        }
                        // Vibration and tracking run right away in both success paths, without
                        // waiting for the network callback.
                        vibratorService(context)
                        LockScreenTracking.postFocusLockCut(1)
                    } else { // 무시했을때
                        // Uses the same cut value 1 as the success branch.
                        LockScreenTracking.postFocusLockCut(1)

                        if (LockingHelper.deleteLockAlarmEndAlarmId(context, alarmId)) {
                            DLog.e("꿀잠금데이터 삭제 true")
                            TSApplication.rxEventBus.post(LockingEvent(true))
                        } else {
                            DLog.e("꿀잠금데이터 삭제 false")
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans every stored entry, and the last one with mySetting set wins. For example, with [A
     * mySetting, B not, C mySetting] the result carries C's screenLockId, with completed true.
     * With no match or an empty list, the no-arg ModifyInfo() is returned unchanged.
     */
    private fun getLockingSuccessData(context: Context): ModifyInfo {
        var modifyInfo = ModifyInfo()
        val lockAlarmDataAllList = LockingHelper.getTotalTimeLockAlarmList(context)
        if (lockAlarmDataAllList.size > 0) {
            for (data in lockAlarmDataAllList) {
                if (data.mySetting) {
                    modifyInfo = ModifyInfo(data.screenLockId, true, data.isRewardPossible)
                }
            }
        }
        return modifyInfo
    }

    private fun requestLockingSuccess(
        requestModify: RequestModify,
        isRewardPossible: Boolean,
        context: Context
    ) {
        // A new model is made per request, and the listener is attached before lockingModify so
        // that the result reaches it.
        val lockingModel = LockingModel()
        lockingModel.setLockingModifyListener(object : LockingModifyListener {
            override fun onSuccess(luckyboxCount: Int, isOverMaxCount: Boolean) {
                // The stored entry is removed by screenLockId only after a successful response; on
                // error it stays.
                if (LockingHelper.deleteLockAlarmScreenLockId(
                        context,
                        requestModify.screenLockId!!
                    )
                ) {
                    DLog.e("꿀잠금데이터 삭제 true")
                    TSApplication.rxEventBus.post(LockingEvent(true))
                }

                // Both branches store the same reward, completion and over-max values. They differ
                // only in the count: a positive count goes through the setter, while zero or a
                // negative count is written as 0 on the field.
                if (luckyboxCount > 0) {
                    TSApplication.lockingDataModel
                        .setRewardPossible(isRewardPossible)
                    TSApplication.lockingDataModel
                        .setLuckyboxCount(luckyboxCount)
                    TSApplication.lockingDataModel
                        .setCompleted(requestModify.isCompleted)
                    TSApplication.lockingDataModel
                        .setOverMaxCount(isOverMaxCount)
                } else {
                    TSApplication.lockingDataModel
                        .setRewardPossible(isRewardPossible)
                    TSApplication.lockingDataModel.luckyboxCount = 0
                    TSApplication.lockingDataModel
                        .setCompleted(requestModify.isCompleted)
                    TSApplication.lockingDataModel
                        .setOverMaxCount(isOverMaxCount)
                }
            }

            // Only a toast is shown; lockingDataModel and the stored alarm data are left
            // untouched.
            override fun onError(message: String?) {
                CommonUtils.showToast(
                    context,
                    context.getString(R.string.todo_network_error_message)
                )
            }
        })
        // Sends the request; its outcome arrives only through the listener set above.
        lockingModel.lockingModify(requestModify)
    }

    /**
     * 일어났을 때 진동으로 알림
     */
    private fun vibratorService(context: Context) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Ringer mode 0 is AudioManager.RINGER_MODE_SILENT, so silent mode, or the dgVibrate
        // preference turned off, skips vibration.
        if (am.ringerMode != 0 && PrefLockscreen.dgVibrate) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // 진동이 울리는 간격을 밀리초 배열로 지정합니다.
            val pattern = longArrayOf(800, 0, 800)
            // Each amplitude pairs with the timing at the same index. This gives two 800 ms pulses
            // at 200 of 255 with a 0 ms gap, 1600 ms in total, and -1 means no repeat.
            val amplitudes = intArrayOf(200, 0, 200)
            // VibrationEffect needs API 26, the first level above N_MR1.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1))
            } else {
                // Older devices get one 1600 ms buzz matching the waveform's total length, without
                // amplitude control.
                vibrator.vibrate(800 + 800)
            }
        }
    }
}
