/*
 * Hosts one titled screen picked by a string resource id passed through newIntent, styles the
 * status bar and header from the status type, and can run over the lock screen. newIntent finishes
 * any instance still held in the companion's static reference before building the launch intent,
 * and onCreate stores the new instance there, so each new launch closes the stored one. For
 * lock-screen starts, onResume and onPause switch the shared unlocking preference, the
 * application's live flag and the lock-screen timer check, and onPause also restarts the locking
 * timer of the current LockScreenActivityV2. Every activity launched from here, and finish, play
 * slide animations.
 */
package com.dalrenex.timetable2.v2.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityLockScreenSecondBinding
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.activity.BaseFragmentActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.lockscreen.v2.util.OurActivityOnLockScreenUtil
import com.dalrenex.timetable2.v2.utility.MixFragment
import com.dalrenex.timetable2.v2.utility.TimetableFragment

class SlidingSecondActivity : BaseFragmentActivity() {

    companion object {
        /**
         * Holds the last instance created by onCreate; newIntent reads it to finish that instance
         * before the next launch.
         */
        var mLockScreenSecondActivity: SlidingSecondActivity? = null

        const val EXTRA_PARAM_ID = "fragment"
        const val EXTRA_STATUS_TYPE = "status"
        const val STATUS_TYPE_BLUE = 0
        const val STATUS_TYPE_WHITE = 1
        const val EXTRA_IS_LOCK = "is_lock"
        const val EXTRA_SHOWING_TIMETABLE_TITLE = "EXTRA_SHOWING_TIMETABLE_TITLE"
        const val EXTRA_SHOWING_TIMETABLE_LOCAL_ID = "EXTRA_SHOWING_TIMETABLE_LOCAL_ID"

        /**
         * fragmentStringId serves both as the title's string resource and as the key that selects
         * the content fragment. The status type is always STATUS_TYPE_WHITE here, so intents from
         * this method take the white branch in onCreate.
         */
        fun newIntent (
            context: Context?,
            fragmentStringId: Int,
            isLockScreen: Boolean,
            showingTimetableTitle: String,
            showingTimetableLocalId: Long
        ): Intent {
            // Only one instance is kept; close the previous one before opening a new one
            if (mLockScreenSecondActivity != null) {
                mLockScreenSecondActivity!!.finish()
            }

            val intent = Intent(context, SlidingSecondActivity::class.java)
            intent.putExtra(EXTRA_PARAM_ID, fragmentStringId)
            intent.putExtra(EXTRA_STATUS_TYPE, STATUS_TYPE_WHITE)
            intent.putExtra(EXTRA_IS_LOCK, isLockScreen)
            intent.putExtra(EXTRA_SHOWING_TIMETABLE_TITLE, showingTimetableTitle)
            intent.putExtra(EXTRA_SHOWING_TIMETABLE_LOCAL_ID, showingTimetableLocalId)
            // Keeps this screen out of the recent-apps list.
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            return intent
        }
    }

    private lateinit var viewDataBinding: ActivityLockScreenSecondBinding

    private var statusType: Int? = null
    private var fragmentStringId: Int? = null
    private var isLockScreenStart: Boolean = false

    private var showingTimetableTitle = ""
    private var showingTimetableLocalId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_lock_screen_second)

        // Missing extras or a missing key both give false, so a normal launch skips all
        // lock-screen handling.
        isLockScreenStart = intent.extras?.getBoolean(EXTRA_IS_LOCK) ?: false

        mLockScreenSecondActivity = this
        // Null only when the intent has no extras at all; with extras but no key, getInt gives 0,
        // which is STATUS_TYPE_BLUE.
        this.statusType = intent.extras?.getInt(EXTRA_STATUS_TYPE)

        showingTimetableTitle = intent.extras?.getString(EXTRA_SHOWING_TIMETABLE_TITLE).toString()
        showingTimetableLocalId = intent.extras!!.getLong(EXTRA_SHOWING_TIMETABLE_LOCAL_ID, 0)

        if (statusType != null) {
            when (this.statusType) {
                STATUS_TYPE_BLUE -> {
                    // Clearing translucency and letting the window draw the bar background are
                    // both needed for statusBarColor to take effect.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.mainColor)
                    // The blue style only recolors the header border line; the header, title and
                    // back button keep their layout colors.
                    viewDataBinding.headerBorderLine.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.mainColor
                        )
                    )
                }
                STATUS_TYPE_WHITE -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.whiteColor)

                    // This light-status-bar value is kept by the layout flags added a few lines
                    // below, because that assignment ORs the flags in.
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                    viewDataBinding.headerLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.whiteColor
                        )
                    )
                    viewDataBinding.titleTextView.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.blackColor
                        )
                    )
                    viewDataBinding.backButton.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.blackColor
                        )
                    )
                }
            }

            // Runs after the style branch and adds the layout flags to the systemUiVisibility
            // value, for both status types.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // Added on every launch, not only lock-screen ones, so the window may show over the
        // keyguard and ask to dismiss it.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        fragmentStringId = intent.extras?.getInt(EXTRA_PARAM_ID)
        // Runs whenever an Int was read; the id sets the title, and only TIMETABLE_MIX_FRAGMENT
        // also builds a fragment, from the title and local id read above. Any other id leaves
        // contentFrame as the layout defines it.
        fragmentStringId?.apply {
            viewDataBinding.titleTextView.text = getString(fragmentStringId!!)

            var fragment: Fragment? = null
            if (fragmentStringId == TimetableFragment.TIMETABLE_MIX_FRAGMENT) {
                fragment = MixFragment.newInstance(showingTimetableTitle, showingTimetableLocalId)
            }

            fragment?.apply {
                replaceContent(this)
            }
        }

        // Runs after the style branch, so on a lock-screen start the status bar ends up mainColor
        // even though newIntent requests the white type.
        if (isLockScreenStart) {
            setOnLockScreen()
        }

        setOnClickListener()
    }

    private fun replaceContent(fragment: Fragment) {
        // The fragment is tagged with its simple class name; commitAllowingStateLoss lets the
        // commit go through even after state is saved, at the cost that the change may not be
        // restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.contentFrame, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    fun setOnClickListener() {
        viewDataBinding.backButton.setOnClickListener {
            finish()
        }
    }

    /**
     * Every activity started from here slides in from the left while this one stays still.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.stay_still
        )
    }

    override fun onResume() {
        super.onResume()

        // Only for lock-screen starts: marks the user as unlocking and the activity as live, then
        // passes true to the lock-screen timer check; onPause reverses each of these.
        if (isLockScreenStart) {
            PrefLockscreen.setUserUnLocking(true)
            TSApplication.setActivityLive(true)
            OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(true)
        }
    }

    override fun onPause() {
        super.onPause()

        if (isLockScreenStart) {
            PrefLockscreen.setUserUnLocking(false)
            TSApplication.setActivityLive(false)
            // Restarts the locking timer only if the accessor returns a lock-screen activity; a
            // null result skips the call.
            LockScreenActivityV2.getLockScreenActivityV2Context()?.lockingTimerStart()
            OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setOnLockScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainColor)

        // setShowWhenLocked exists from API 27; older versions use the window flag, which onCreate
        // has already added too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(isLockScreenStart)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
    }

    /**
     * The back button calls this, so leaving through it plays the slide-out to the right.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.stay_still,
            R.anim.slide_out_right
        )
    }
}
