/*
 * Handles the response of a lock-screen request. On a successful response it cancels the
 * lock-screen-off alarm and resets the stored off settings. It then marks the lock screen as
 * enabled, restarts the quiz screen, and activates the lock screen. Unsuccessful responses are
 * ignored.
 */
package com.dalrenex.timetable2.v2.main

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity

import retrofit2.Response

class LockScreenActivationHandler(
    private val context: Context,
    private val mainActivity: MainActivity
) : Function1<Response<Unit>, Unit> {
    override fun invoke(res: Response<Unit>) {
        if (res.isSuccessful) {
            AlarmController(context).cancelLockScreenOffAlarm()
            // The stored off type and off time are reset after the off alarm is cancelled, so no
            // pending off state remains.
            PrefLockscreen.setLockScreenOffType(-1)
            PrefLockscreen.setLockScreenOffTime(false)
            CommonUtils.showToast(context, "잠금화면이 활성화되었어요.")
            PrefLockscreen.setHasLockscreen(true)

            // This replaces the activity's own intent and carries over its tab_id extra, which is
            // null when absent.
            mainActivity.intent = QuizMainActivity.newIntent(
                mainActivity,
                mainActivity.intent.extras?.getString("tab_id"),
                null,
                false
            )
            // This starts the intent assigned just above, so it depends on that assignment coming
            // first.
            mainActivity.startActivity(mainActivity.intent)
            LockScreen.active()
        }
    }
}
