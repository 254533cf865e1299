/*
 * Base for activities meant to appear over the lock screen. In onCreate it calls
 * HomeKeyUtils.samsung and, when MainActivity.hasLockscreen is set, adds window flags that show
 * the activity while locked and dismiss the keyguard. onResume and onPause pass true and false to
 * OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen.
 */
package com.dalrenex.timetable2.v2.lockscreen

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.util.HomeKeyUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.util.OurActivityOnLockScreenUtil
import com.dalrenex.timetable2.v2.main.MainActivity

abstract class LockScreenBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        HomeKeyUtils.samsung(this)
        // The flag is read only once, at creation, so a later change to hasLockscreen doesn't
        // affect an activity that already exists.
        if (MainActivity.hasLockscreen) {
            //On Lock Screen
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
        }
    }

    override fun onResume() {
        super.onResume()
        OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(true)
    }

    override fun onPause() {
        super.onPause()
        OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(false)
    }

}
