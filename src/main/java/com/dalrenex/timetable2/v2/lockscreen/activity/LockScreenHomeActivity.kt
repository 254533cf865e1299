/*
 * Lock-screen host activity that shows HomeFragment above the keyguard and closes itself when no
 * auth key is stored. On create it marks MainActivity as having a lock screen, publishes itself
 * through the companion reference and colors the status bar on API 21 and up. Each resume checks
 * the auth key again, so a missing key finishes the activity when it comes forward.
 */
package com.dalrenex.timetable2.v2.lockscreen.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.home.HomeFragment
import com.dalrenex.timetable2.v2.lockscreen.LockScreenBaseActivity
import com.dalrenex.timetable2.v2.main.MainActivity

class LockScreenHomeActivity : LockScreenBaseActivity() {

    companion object {
        /**
         * Set in onCreate and never cleared in this class, so it still points at the last created
         * instance after that instance finishes.
         */
        var mLockScreenHomeActivity: LockScreenHomeActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_screen_home)

        // Nothing in this class sets this flag back to false.
        MainActivity.hasLockscreen = true

        mLockScreenHomeActivity = this

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.mainColor)
        }

        // for lockScreen
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

        // savedInstanceState is not checked, so a recreated activity also gets a fresh
        // HomeFragment.
        replaceContent(HomeFragment())
    }

    override fun onResume() {
        super.onResume()

        DLog.e( "onResume LockScreenHome LockScreen true")
        // This check runs on every resume, not only at creation, so a key removed while the screen
        // was in the background closes it on return.
        if (SharedPreferencesUtil.getAuthKey(this) == null) {
            finish()
            return
        }
    }

    override fun onPause() {

        super.onPause()

    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this pair replaces the default exit animation.
        overridePendingTransition(R.anim.stay_still, R.anim.fade_out_right_top)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay_still)
    }

    fun replaceContent(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the replace run even after state has been saved, but such a
        // transaction is not restored if the activity is recreated.
        transaction
                .replace(R.id.contentFrame, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()

    }
}
