/*
 * Posts to CheckTimerOtherActivity whether the app's screens are in front, together with the fever
 * time state from LockScreenService. It also closes a fixed set of screens. Nothing is posted
 * unless MainActivity.hasLockscreen is true.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.v2.activity.AddCalendarEventActivity
import com.dalrenex.timetable2.v2.activity.AlarmSettingActivity
import com.dalrenex.timetable2.v2.activity.MyPageShareTimetable
import com.dalrenex.timetable2.v2.activity.SettingsNotification
import com.dalrenex.timetable2.v2.activity.UpdateCalendarEventActivity
import com.dalrenex.timetable2.v2.activity.cashmorehelp.CashMoreHelpActivity
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.model.OurActivtyOnLockScreenStatus
import com.dalrenex.timetable2.v2.lockscreen.v2.oberve.CheckTimerOtherActivity
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.main.timetable.sessions.SessionsListDialog
import com.dalrenex.timetable2.v2.memo.MemoDialog
import com.dalrenex.timetable2.v2.timetable.TimetableLinkageCalendarActivity

object OurActivityOnLockScreenUtil {
    fun checkTimerOurActivityOnLockScreen(lifecycle: Boolean) {
        if(MainActivity.hasLockscreen) {
            DLog.e("baseAct checkTimerOtherActivity observe $lifecycle")
            // When lifecycle is true, the post waits for the asynchronous service check and is
            // sent only if the service is active. When it is false, the post is sent at once with
            // no check.
            if(lifecycle) {
                LockScreen.lockScreenServiceIsActive { isActive ->
                    if (!LockScreen.isActive()) {
                        // This uses LockScreen.isActive(), a check separate from the callback's
                        // isActive. The tracking event is sent only when that check is false.
                        LockScreenTracking.ourActivityOnTopServiceStart()
                    }

                    if(isActive) {
                        // The status is built from the lifecycle flag and isFeverTimeFinish(). The
                        // same flag also picks which of the two log lines follows.
                        CheckTimerOtherActivity.postCheckTimerOtherActivityAction(OurActivtyOnLockScreenStatus(lifecycle, LockScreenService.isFeverTimeFinish()))
                        if (LockScreenService.isFeverTimeFinish() == true) {
                            DLog.e("우리 앱이 위로    ==========   현재는 사용시간 입니다.")
                        } else {
                            DLog.e("우리 앱이 위로    ==========   현재는 미 사용시간 입니다.")
                        }
                    }
                }
            } else {
                // isFeverTimeFinish() is read here too, so this status has the same shape as the
                // one in the true branch.
                CheckTimerOtherActivity.postCheckTimerOtherActivityAction(OurActivtyOnLockScreenStatus(lifecycle, LockScreenService.isFeverTimeFinish()))
            }
        }
    }

    /**
     * Calls finish on the static references held by nine screens. The safe call skips any screen
     * whose reference is null.
     */
    fun finishAliveActivityOnLockScreen() {
        if (!CashMoreHelpActivity().isFinishing) {
            CashMoreHelpActivity.cashMoreHelpActivity?.finish()
        }
        if (!TimetableLinkageCalendarActivity().isFinishing) {
            TimetableLinkageCalendarActivity.activity?.finish()
        }
        if (!AddCalendarEventActivity().isFinishing) {
            AddCalendarEventActivity.addCalendarEventActivity?.finish()
        }
        if (!SettingsNotification().isFinishing) {
            SettingsNotification.settingsNotification?.finish()
        }
        if (!UpdateCalendarEventActivity().isFinishing) {
            UpdateCalendarEventActivity.updateCalendarEventActivity?.finish()
        }
        if (!MyPageShareTimetable().isFinishing) {
            MyPageShareTimetable.myPageShareTimetable?.finish()
        }
        if (!AlarmSettingActivity().isFinishing) {
            AlarmSettingActivity.alarmSettingActivity?.finish()
        }
        if (!MemoDialog().isFinishing) {
            MemoDialog.memoDialog?.finish()
        }
        if (!SessionsListDialog().isFinishing) {
            SessionsListDialog.sessionsListDialog?.finish()
        }
    }
}
