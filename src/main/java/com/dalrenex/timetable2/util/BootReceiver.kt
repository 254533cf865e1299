/*
 * Restores app state after the device boots, and restarts the mission alarm register service when
 * its notification is deleted. On BOOT_COMPLETED it activates the lock screen, resets daily points
 * and badges when midnight has passed, and switches the lock screen back on through the server
 * once its auto-off period has run out. It then registers the alarms again, since AlarmManager
 * drops all alarms on reboot: mission, class, lock-screen off, lock and idle alarms.
 */
package com.dalrenex.timetable2.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.util.UploadPhoneTimeRecordUtil
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController

/** 부트 리시버 */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        DLog.e("도윤 부트리시버 : " + intent.action)

        when (intent.action) {
            "boot_receiver_register_alarm_notification_deleted" -> {
                MissionAlarmController.startRegisterService("boot_receiver_register_alarm_notification_deleted")
            }

            "android.intent.action.BOOT_COMPLETED" -> {

                val hasLockscreen = PrefLockscreen.hasLockscreen
                val lockType = PrefLockscreen.lockScreenOffType
                DLog.e("도윤 부트리시버 끄는 시간 타입 $lockType")
                DLog.e("도윤 부트리시버 잠금화면 스위치 상태 $hasLockscreen")

                // Tracking of the boot start is reported only when the lock screen was not yet
                // active before the activation below.
                if (!LockScreen.isActive()) {
                    LockScreenTracking.phoneBootCompleteServiceStart()
                }

                LockScreen.active()

                //0시가 지났을때
                if (MidnightDetector.isOverMidnightForBootReceive()) {
                    SharedPreferencesUtil.setTodayAvailablePoint()
                    LockScreenHelper.updateAlreadyEarnBadge(0)
                    LockScreenHelper.updateCurrentBadge(0)
                    LockScreen.lockScreenServiceIsActive {
                        if (it) LockScreenService.changeFeverTimeFinish(true)
                    }
                }

                UploadPhoneTimeRecordUtil.addDeadPhoneTimeRecord()

                // When the auto-off period has expired, the lock screen is re-enabled through the
                // server.
                if (isTimeToActiveLockScreen(lockType)) {
                    updateLockScreenOffTimeType()
                }

                MissionAlarmController.startRegisterService("boot_receiver_register_alarm_notification_deleted")

                MissionAlarmController.startOrUpdateMissionAlarmService()
                // Each controller creates its alarms again here because none of them survive a
                // reboot.
                AlarmController(context).updateAlarm()
                AlarmController(context).updateLockScreenOffAlarm()
                LockAlarmController(context).resetAlarm()
                LockScreenIdleController(context).resetLsIdAlarm()
            }
        }
    }

    /** 시간 설정에 맞춰서 활성화 해야할 시간이 되었는지 체크 */
    fun isTimeToActiveLockScreen(lockScreenOffType: Int): Boolean {
        // Type 4, an unset off time of 0 and any type outside 0 to 4 all count as due.
        if (lockScreenOffType == 4) return true
        val lockscreenOffTime = PrefLockscreen.lockScreenOffTime

        if (lockscreenOffTime == 0L) return true

        val interval = when (lockScreenOffType) {
            3 -> 24
            2 -> 8
            1 -> 4
            0 -> 1
            else -> {
                return true
            }
        }.toLong()

        // Due once elapsed time reaches the period: type 2 needs 8 × 3,600,000 = 28,800,000 ms
        // since the off time.
        val math = (System.currentTimeMillis() - lockscreenOffTime) >= (3600000 * interval)
        return math
    }

    /** 서버에 자동 잠금 시간 알맞게 업데이트 */
    private fun updateLockScreenOffTimeType() {
        // Without a network nothing changes, and the next boot checks again.
        if (LockScreen.isNetworkAvailable()) {
            LockScreenV2Repository.setLockScreen(1).doOnError { it?.printStackTrace() }.subscribe({
                // Local preferences change only after the server answers 200; type -1 then takes
                // the else branch of isTimeToActiveLockScreen, so later boots treat it as due.
                if (it.code() == 200) {
                    PrefLockscreen.lockScreenOffType = -1
                    PrefLockscreen.setLockScreenOffTime(false)
                    PrefLockscreen.hasLockscreen = true
                    LockScreen.active()
                    UploadPhoneTimeRecordUtil.addDeadPhoneTimeRecord()
                }
            }, {
                it?.printStackTrace()
            })
        }
    }
}
