/*
 * Handles the server response to a lock screen activation request made from the home fragment. A
 * successful response cancels the lock-screen-off alarm, clears the stored off state, marks the
 * lock screen as present and shows a toast. The type string given at construction then picks the
 * follow-up action.
 */
package com.dalrenex.timetable2.v2.home

import android.content.Context
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.tracking.HomeTracking
import com.dalrenex.timetable2.tracking.QuizTracking
import com.dalrenex.timetable2.util.AlarmController
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.quiz.QuizMainActivity
import retrofit2.Response

class LockScreenRequestResultHandler(private val context: Context, private val homeFragment: HomeFragment, private val type: String) : (Response<Unit>) -> Unit {
    override fun invoke(response: Response<Unit>) {
        // A failed response is ignored, with no toast and no change to stored state.
        if(response.isSuccessful) {
            AlarmController(context).cancelLockScreenOffAlarm()
            PrefLockscreen.setLockScreenOffType(-1)
            PrefLockscreen.setLockScreenOffTime(false)
            PrefLockscreen.setHasLockscreen(true)
            CommonUtils.showToast(context, homeFragment.getString(R.string.lock_screen_is_activity))
            // "QUIZ" opens the quiz screen and "LUCKY_BOX" asks the presenter about ads; both then
            // activate the lock screen, and any other type stops after the toast.
            when(type) {
                "QUIZ" -> {
                    QuizTracking.iaTodayQuizClick()
                    homeFragment.startActivity(QuizMainActivity.newIntent(context = context))
                    LockScreen.active()
                }
                "LUCKY_BOX" -> {
                    HomeTracking.luckyboxClick()
                    homeFragment.presenter.checkShouldWatchLuckyBoxAds()
                    LockScreen.active()
                }
            }
        }
    }
}
