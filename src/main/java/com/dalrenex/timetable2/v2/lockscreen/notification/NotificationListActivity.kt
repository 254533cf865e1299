/*
 * Hosts the notification list fragment on a screen that can be opened over the lock screen, with
 * close and back buttons and a bottom ad banner. Setup runs through the base class hooks: the
 * fragment is placed first, the buttons are wired next, and then the view model subscribes to
 * tab-move events that send the user on to the main screen. On a lock-screen start, resuming and
 * pausing notify LockScreenActivityV2. The banner follows the activity's resume, pause and
 * destroy.
 */
package com.dalrenex.timetable2.v2.lockscreen.notification

import android.content.Context
import android.content.Intent
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityNotificationListBinding
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.missionalarm.util.MissionAlarmTracking
import com.dalrenex.timetable2.v2.model.MoveTabEvent
import com.dalrenex.timetable2.v2.notification.NotificationListFragment

class NotificationListActivity : BaseKotlinView<ActivityNotificationListBinding, NotificationListViewModel>() {
    override var layoutResourceId: Int = R.layout.activity_notification_list

    override val viewModel: NotificationListViewModel = NotificationListViewModel()

    companion object {
        // Builds the launch intent, and the extra marks the start as coming from the lock screen.
        fun newIntent(context: Context): Intent {
            return Intent(context, NotificationListActivity::class.java).apply {
                // With SINGLE_TOP and CLEAR_TOP, an existing instance in the task is brought back
                // instead of a new one being stacked. EXCLUDE_FROM_RECENTS keeps the screen out of
                // the recent apps list.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                putExtra("is_lock_screen_start", true)
            }
        }
    }

    override fun initStartView() {
        MissionAlarmTracking.NotificationList.view()

        // commitAllowingStateLoss lets the replace go through even after state has been saved. The
        // tag is the fragment's simple class name.
        supportFragmentManager.beginTransaction().replace(
            R.id.contentFrame,
            NotificationListFragment(), NotificationListFragment().javaClass.simpleName
        ).commitAllowingStateLoss()
    }

    override fun initDataBinding() {
        viewDataBinding.imgClose.setOnClickListener {
            // Close reports RESULT_OK to the caller, while the back arrow uses the default back
            // handling.
            setResult(RESULT_OK)
            finish()
        }
        viewDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initAfterBinding() {
        viewModel.observeNotificationEvents(this)

        setBottomBannerView()
    }

    override fun onResume() {
        super.onResume()
        // These on and off broadcasts are paired with onPause, so LockScreenActivityV2 is told
        // when this screen comes to the front and when it leaves.
        if (isLockScreenStart) {
            LockScreenActivityV2.setInnerResumeOnWithSendBroadcast(this)
        }
        findViewById<MediationAdsBannerView>(R.id.viewBottomBanner).resume()
    }

    override fun onPause() {
        if (isLockScreenStart) {
            LockScreenActivityV2.setInnerResumeOffWithSendBroadcast(this)
        }
        super.onPause()
        findViewById<MediationAdsBannerView>(R.id.viewBottomBanner).pause()
    }

    override fun onDestroy() {
        findViewById<MediationAdsBannerView>(R.id.viewBottomBanner).destroy()
        super.onDestroy()
        setResult(RESULT_OK)
    }

    /**
     * Reuses the event's own intent, keeping its extras, and only retargets its component to
     * MainActivity.
     */
    fun moveToClickedNotificationTab(event: MoveTabEvent) {
        val intent = event.intent.also {
            it.setClass(this, MainActivity::class.java)
        }
        startActivity(intent)
    }

    private fun setBottomBannerView() {
        // The safe call does nothing if the layout has no banner view. An empty map is passed as
        // the banner's parameters.
        findViewById<MediationAdsBannerView>(R.id.viewBottomBanner)?.setMediationAdsBannerView(mutableMapOf())
    }
}
