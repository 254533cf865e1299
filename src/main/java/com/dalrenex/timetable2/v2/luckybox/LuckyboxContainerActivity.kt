/*
 * Shows one fragment chosen by the "fragment" extra over the lock screen; only LUCKYBOX_GUIDANCE
 * maps to a fragment, so any other id leaves the container empty. The companion keeps the latest
 * instance so that newIntent can finish it before a new intent is built. onResume and onPause
 * switch the lock screen flags and timers on and off. startActivity and finish add slide
 * transitions.
 */
package com.dalrenex.timetable2.v2.luckybox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityLuckyboxContainerBinding
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.fragment.BaseFragment
import com.dalrenex.timetable2.v2.inapp.InAppSecondActivity
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.lockscreen.v2.util.OurActivityOnLockScreenUtil

class LuckyboxContainerActivity: AppCompatActivity() {
    companion object{
        const val LUCKYBOX_GUIDANCE = "LUCKYBOX_GUIDANCE"

        const val EXTRA_PARAM_ID = "fragment"
        const val ENTER_MODE = "ENTER_MODE"

        /**
         * Set in onCreate to the newest instance and not cleared in this class.
         */
        var luckyboxContainerActivity: LuckyboxContainerActivity? = null

        fun newIntent(context: Context?, fragmentStringId: String, enterMode: Int): Intent {
            // Finishes the old instance as soon as the intent is built, even if the intent is
            // never started.
            luckyboxContainerActivity?.finish()
            val intent = Intent(context, LuckyboxContainerActivity::class.java)
            intent.putExtra(EXTRA_PARAM_ID, fragmentStringId)
            intent.putExtra(ENTER_MODE, enterMode)
            // Keeps this screen out of the recent-apps list.
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            return intent
        }
    }
    private var fragmentStringId: String? = null
    private lateinit var viewDataBinding: ActivityLuckyboxContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_luckybox_container)
        luckyboxContainerActivity = this
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        var newFragment: BaseFragment? = null
        val bundle = Bundle()
        // ENTER_MODE defaults to 0 when the extra is absent and is passed on in the fragment's
        // arguments.
        bundle.putInt(ENTER_MODE, intent.getIntExtra(ENTER_MODE, 0))
        fragmentStringId = intent.extras?.getString(EXTRA_PARAM_ID)
        if(fragmentStringId != null){
            if(fragmentStringId == LUCKYBOX_GUIDANCE){
                // The guidance screen hides the container's header row.
                viewDataBinding.luckyboxContainerHeaderLayout.visibility = View.GONE
                newFragment = LuckyboxGuidanceFragment()
                newFragment.arguments = bundle
            }
            if(newFragment != null){
                replaceContent(newFragment)
            }
        }
        viewDataBinding.luckyboxContainerBackButton.setOnClickListener {
            finish()
        }
    }

    fun replaceContent(fragment: Fragment) { //fragment 교체하는 함수.
        supportFragmentManager.beginTransaction().replace(R.id.luckyboxContainer, fragment, fragment.javaClass.simpleName).commit()
    }
    fun goLockingCreate(){
        val handler = Handler()
        // After 200 ms it records tracking, sets the locking flag, starts the lock-screen check
        // service, and finishes this activity and any InAppSecondActivity instance.
        handler.postDelayed({
            LockScreenTracking.postFocusPromotionLockingCreate()
            TSApplication.isLockingCreate = true
            LockScreen.startLockScreenActivityCheckService(this)
            finish()
            InAppSecondActivity.inAppSecondActivity?.finish()
        }, 200L)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Every launch from here slides in from the left while this screen stays still.
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay_still)
    }

    override fun onResume() {
        super.onResume()
        // Marks the user as unlocking and the activity as live while it is in the foreground;
        // onPause reverses both.
        PrefLockscreen.setUserUnLocking(true)
        TSApplication.setActivityLive(true)
        OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(true)
    }
    override fun onPause() {
        super.onPause()
        PrefLockscreen.setUserUnLocking(false)
        TSApplication.setActivityLive(false)
        // Restarts the lock screen's locking timer only if that activity's context is currently
        // available.
        LockScreenActivityV2.getLockScreenActivityV2Context()?.lockingTimerStart()
        OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(false)
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so this screen slides out to the right.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }
}
