package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.app.Activity
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.valtator.render.AdController
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.integration.android.IntentIntegrator
import com.mocoplex.adlib.AdlibManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.DialogPermissionUsageBinding
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.tracking.WeatherNewsTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.news.NewsFragment
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.MinimalUtil
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * The companion fields are process-wide and outlive any single instance. Presenters and other
 * screens read them as shared lock screen state, and onDestroy resets most of them so the next
 * instance starts clean.
 */
@ActivityScoped
class LockScreenActivityV2 : BaseActivity(), LockScreenActContract.View, LockScreenActCashContract.View, LockScreenActAdContract.View, DrawerLayout.DrawerListener {
    companion object {
        var hasMyCash: Int? = null
        var isInnerActivity = false
        var isInnerOnResume = false
        var isOriginResumed = false
        var isOverTodayMax = false
        var isPhoneTimeSending = false
        var lockScreenActivityV2Context: LockScreenActivityV2? = null
        var lockScreenMessageCallHour: Int? = null
        var multipleDevicesLogin: Boolean? = null
        var overTodayMax: Boolean? = null
    }

    private var debugKeySettingDialog: AlertDialog? = null
    private var mAdlibManager: AdlibManager? = null
    private var mKeyguardManager: KeyguardManager? = null
    private var mNoticeDialog: AlertDialog? = null
    private var mOnDrawerOpen = false
    private var nimbusNController: AdController? = null
    private var overlayLockStatus = false
    private var pieOrReleaseAdminCashRefreshHandler: Handler? = null
    private var recordHandler: Handler? = null
    private var usageDialog: AlertDialog? = null
    private val job: CompletableJob = Job()
    private var pieOrReleaseAdminCashRefreshRunnable: Runnable
    private var recordTimer: Runnable
    private val lockScreenStateReceiver: BroadcastReceiver
    private val lockScreenStateCreateReceiver: BroadcastReceiver
    private val lockScreenInOutReceiver: BroadcastReceiver
    private var mMomentoClickHandler: Handler? = null

    override fun isActivityResume(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        isInnerOnResume = true
        isOriginResumed = true
        isInnerActivity = false
        DLog.d(" LockScreenActivity onResume Called")

        setDebugView()
        // mOnDrawerOpen is set in onActivityResult, which runs before onResume. It is consumed
        // here exactly once, so returning from those screens reopens the news drawer and any other
        // resume closes it.
        if (mOnDrawerOpen) {
            mOnDrawerOpen = false
            openNewsDrawer()
        } else {
            closeNewsDrawer()
        }
        TSApplication.setActivityLive(true)

        adPresenter.isActivityResume()

        mAdlibManager?.onResume(this)
        nimbusNController?.start()

        presenter.requestUrgentNotice()

        // The 500 ms delay is cancelled in onPause, so the refresh never runs while the activity
        // is paused.
        pieOrReleaseAdminCashRefreshHandler?.postDelayed(
            pieOrReleaseAdminCashRefreshRunnable, 500L
        )

        // The extras come from the Intent that started this activity. Because the same Intent is
        // read on every resume, one-shot flags have to be cleared after use.
        val isLocking = intent.getBooleanExtra("isLocking", false)
        val isStart = intent.getBooleanExtra("isStart", false)
        if (isLocking) {
            Toast.makeText(this, ""+
                    getString(R.string.txt_locking_unlock_relsease), Toast.LENGTH_LONG)
                .show()
        }

        if (isStart) {
           addLog("onResume action Start")
            adPresenter.userActionStart(LockScreenTracking.LOCKSCREEN_REPORT_ON_RESUME)
            // Clearing the flag on the held Intent makes userActionStart run only on the first
            // resume after launch. Later resumes, such as returning from settings or an inner
            // screen, are not reported again.
            intent.putExtra("isStart", false)
        }
        viewDataBinding.lockScreenView.x = 0f

        val intentFilter = IntentFilter()
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        registerReceiver(lockScreenStateReceiver, intentFilter)

        checkRouletteReward()

        LockScreenTracking.setLockScreenTracking("LockScreenON")
        // The flag is shared through the companion and is only reset in onDestroy. That means the
        // upload and the 3000 ms timer start once per activity lifetime, not on every resume.
        if (!isPhoneTimeSending) {
            isPhoneTimeSending = true
            presenter.uploadPhoneTimeRecord()
            recordHandler?.postDelayed(
                recordTimer, 3000
            )
        }
        presenter.setAlarmDataToTimetableData()
        presenter.checkOnResumeTimer()
        overlayLockStatus = false
    }


    private fun resetScreenOffTimeWithReplaceFragment() {
        // Nothing happens unless the lock screen service is active. A fresh screen-off time is
        // stored and shown only once fever time has finished and the badge reset returns non-null.
        // Otherwise the previously saved time is reused by passing null.
        LockScreen.lockScreenServiceIsActive {
            if (it) {
                if (LockScreenService.isFeverTimeFinish()) {
                    val screenOffTime =
                        PrefLockscreen.setScreenOffTime()

                    if (screenOffTime != null) {
                        LockScreenHelper.updateAlreadyEarnBadge(0)?.let {
                            LockScreenService.changeFeverTimeFinish(false)
                            updateIntentScreenOffTime(screenOffTime)
                            showLockScreenFragment(screenOffTime)
                        }
                    }
                } else {
                    showLockScreenFragment(null)
                }
            }
        }
    }

    override fun onPause() {
        isInnerOnResume = false
        isOriginResumed = false
        super.onPause()
        TSApplication.setActivityLive(false)

        adPresenter.isActivityPause()

        mAdlibManager?.onPause(this)
        nimbusNController?.stop()

        pieOrReleaseAdminCashRefreshHandler?.removeCallbacks(pieOrReleaseAdminCashRefreshRunnable)

        // The pause timer is skipped when leaving for an inner screen. onDestroy checks it instead
        // if the activity dies while an inner screen is open.
        if (!isInnerActivity) {
            presenter.checkOnPauseTimer()
        }

        // Dialogs are dismissed and dropped here so none stays attached to a window that is going
        // away. Each show call then builds a fresh one.
        usageDialog?.dismiss()
        usageDialog = null
        mNoticeDialog?.dismiss()
        mNoticeDialog = null

        debugKeySettingDialog?.dismiss()
        debugKeySettingDialog = null

        // The cash pause check runs only on Android 9 (API 28), exactly that version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            cashPresenter.checkPauseNormalUser()
        }

        if (viewDataBinding.dlNews.isDrawerOpen(Gravity.END)) {
            viewDataBinding.dlNews.closeDrawers()
        }
    }

    /**
     * A null argument falls back to the saved screenOffTime. A zero or negative time shows no
     * fragment. If LockScreenHelper.isNormalUser is null, no full lock screen fragment is shown
     * either. The minimal lock screen ignores all of this.
     */
    override fun showLockScreenFragment(screenOffTime : Long?) {
        if (MinimalUtil.isUseMinimalLockScreen()) {
            replaceFragment(minimalFragment)
        } else {
            if (screenOffTime != null) {
                if (screenOffTime > 0) {
                    LockScreenHelper.isNormalUser?.let { isNormalUser ->
                        replaceFragment(
                            LockScreenFragment.newInstance(screenOffTime, isNormalUser)
                        )
                    }
                }
            } else {
                LockScreenHelper.isNormalUser?.let { isNormalUser ->
                    this.screenOffTime?.let { savedScreenOffTime ->
                        if (savedScreenOffTime > 0) {
                            replaceFragment(
                                LockScreenFragment.newInstance(
                                    savedScreenOffTime,
                                    isNormalUser
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        val fragmentList = supportFragmentManager.fragments
        for (addedFragment in fragmentList) {
            if (fragment.tag == LockScreenFragment::class.java.name) {
                if (addedFragment != null) {
                    DLog.e("이전 LockScreenFragment Instance 제거")
                    addedFragment.arguments?.clear()
                    addedFragment.onDestroy()
                }
            }
        }

        // The fragment's class name is its tag. commitAllowingStateLoss lets the replace go
        // through even after instance state has been saved, which can happen because this is
        // called from async callbacks. In that case the change may be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.lockScreenContainer, fragment, fragment::class.java.name)
            .disallowAddToBackStack()
            .commitAllowingStateLoss()
    }

    override val context: Context
        get() = this

    override val adContext: Context
        get() = this

    override fun showToast(msg: String) {
        CommonUtils.showToast(this, msg)
    }

    override fun onDestroy() {
        // lockScreenInOutReceiver is unregistered first, before the presenters are dropped. The
        // other two receivers are unregistered after super.onDestroy.
        unregisterReceiver(lockScreenInOutReceiver)
        if (isInnerActivity) {
            presenter.checkOnPauseTimer()
        }
        presenter.updateOnPauseBadge()
        presenter.trackingTimerEnd()
        presenter.dropView()
        adPresenter.dropView()
        job.cancel()
        // The cash presenter is dropped only under the same pie-or-release admin condition checked
        // here.
        if (CommonUtils.isPieOrReleaseAdminUser(this)) {
            cashPresenter.dropView()
        }

        super.onDestroy()
        destroyAllAdView()

        unregisterReceiver(lockScreenStateReceiver)
        unregisterReceiver(lockScreenStateCreateReceiver)

        // The static activity reference is cleared so the companion does not keep a destroyed
        // activity alive.
        lockScreenActivityV2Context = null
        hasMyCash = null
        isOverTodayMax = false
        lockScreenMessageCallHour = null
        multipleDevicesLogin = null
        overTodayMax = null
        isPhoneTimeSending = false

        recordHandler?.removeCallbacks(recordTimer)
        if (mKeyguardManager != null) {
            mMomentoClickHandler?.removeCallbacksAndMessages(null)
        }
        DLog.e("지호 !!! LockScreenActivity V2 Destroyed!!")
    }

    /**
     * super is never called, so back only closes an open news drawer and never finishes the lock
     * screen.
     */
    override fun onBackPressed() {
        if (viewDataBinding.dlNews.isDrawerOpen(Gravity.END)) {
            viewDataBinding.dlNews.closeDrawers()
        }
    }

    /**
     * The locking image doubles as its own error placeholder, so the background is set even if
     * loading fails.
     */
    fun setLockingMode() {
        GlideUtil.loadImage(
            this, RequestOptions()
                .error(R.drawable.background_locking),
            R.drawable.background_locking,

            null,
            { resource: Drawable ->
                viewDataBinding.backgroundImage?.setImageDrawable(resource)
            },
            null
        )

        endUnLockAnimation()
    }

    fun setBackground() {
        LockScreen.setBackgroundImage(viewDataBinding.backgroundImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for request codes that are not a barcode scan, so this
        // block only handles scan results.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val getUrl = result.contents
            if (!TextUtils.isEmpty(getUrl)) {
                // A check for "http" already matches "https". Any scanned text containing it is
                // opened with ACTION_VIEW, and other text is ignored.
                if (getUrl.contains("http") || getUrl.contains("https")) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getUrl)
                        )
                    )
                }
            }
        }
        when (requestCode) {
            1421 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mOnDrawerOpen = true
                }
            }

            1521 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mOnDrawerOpen = true
                }
            }

            // On API 23 and above, the popup data is reset only once the app is actually exempt
            // from battery optimization. Visibility is refreshed on every version.
            7777 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                    if(powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                        presenter.resetBatteryOptimizationPopupData(true)
                    }
                }
                presenter.refreshBatteryOptimizationPopupVisibility()
            }

            // The drawer is reopened whatever the result. The background is reloaded only when a
            // new one was confirmed.
            8089 -> {
                mOnDrawerOpen = true

                if (resultCode == Activity.RESULT_OK) {
                    setBackground()
                }
            }

            // This code reopens the drawer regardless of resultCode.
            66957 -> {
                mOnDrawerOpen = true
            }
        }
    }

    private fun openNewsDrawer() {
        WeatherNewsTracking.sendWeatherNewsInfo(WeatherNewsTracking.LS_Draw_View)
        viewDataBinding.dlNews.openDrawer(Gravity.END)
    }

    fun closeNewsDrawer() {
        viewDataBinding.dlNews.closeDrawers()
    }

    override fun onDrawerClosed(drawerView: View) {
        val newsFragment =
            supportFragmentManager.findFragmentById(R.id.fmNews) as? NewsFragment

        newsFragment?.closeDrawer()
        // Unlocking is required so the drawer can be swiped again after being locked open.
        viewDataBinding.dlNews.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        isOriginResumed = true
    }

    /**
     * The drawer is locked open only when the news fragment exists. isOriginResumed is false while
     * it is open and is restored to true in onDrawerClosed.
     */
    override fun onDrawerOpened(drawerView: View) {
        val newsFragment = supportFragmentManager.findFragmentById(R.id.fmNews) as? NewsFragment
        if (newsFragment != null) {
            newsFragment.openDrawer()
            viewDataBinding.dlNews.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
            isOriginResumed = false
        }
    }

    /**
     * Any previous dialog is dismissed first so repeated calls never stack two usage popups.
     */
    override fun showUsagePopup() {
        usageDialog?.let { dialog ->
            dialog.dismiss()
            usageDialog = null
        }
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val popupBinding = DataBindingUtil.inflate<DialogPermissionUsageBinding>(
            layoutInflater,
            R.layout.dialog_permission_usage,
            null,
            false
        )
        builder.setView(popupBinding.root)
        usageDialog = builder.create()
        usageDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog can't be cancelled by a touch outside or by back. It closes only through the
        // settings button or in onPause.
        usageDialog?.setCanceledOnTouchOutside(false)
        usageDialog?.setCancelable(false)
        GlideUtil.loadImage(
            this, null,
            R.raw.gif_usage_permission,
            null,
            popupBinding.dialogUsageGif
        )

        popupBinding.dialogUsageSetting.setOnClickListener{ v ->
            LockScreenTracking.lsPopOSUageSet()
            // The overlay status is set before leaving for system settings, and onResume sets
            // overlayLockStatus back to false when the user returns.
            setOverlayStatus(true)
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            // Some devices lack the usage access settings screen. Without this check,
            // startActivity would throw ActivityNotFoundException, so instead nothing opens and
            // the dialog is simply dismissed.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
            usageDialog?.dismiss()
        }
        LockScreenTracking.lsPopOSUageShow()
        usageDialog?.show()
    }

}
