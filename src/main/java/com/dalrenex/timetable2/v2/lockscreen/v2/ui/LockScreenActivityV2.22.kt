package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdSize
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.DialogAdminKeysetBinding
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@ActivityScoped
class LockScreenActivityV2: BaseActivity(),
        LockScreenActContract.View,
        LockScreenActCashContract.View,
        LockScreenActAdContract.View,
        DrawerLayout.DrawerListener
{
    @Inject
    lateinit var presenter: LockScreenActPresenter

    private var isAdmin: Boolean = false
    private var isAdminBottomVisible: Boolean = false
    private var isAdminSquareVisible: Boolean = false
    private var isMomentoClick: Boolean = false

    lateinit var mMomentoClickHandler: Handler

    private var mKeyguardManager: KeyguardManager? = null
    private var debugKeySettingDialog: AlertDialog? = null

    // The click listeners are attached for everyone, but the debug layouts are shown only when
    // isAdmin is true, so non-admins cannot reach them.
    private fun setDebugView() {
        isAdmin = DebugManagerUtils.isDebugOrAdmin(this)
        isAdminBottomVisible = SharedPreferencesUtil.getBooleanSharedPreference(
            this,
            SharedPreferencesUtil.SHARED_IS_ADMIN_BOTTOM_VIEWS,
            false
        )
        isAdminSquareVisible = SharedPreferencesUtil.getBooleanSharedPreference(
            this,
            SharedPreferencesUtil.SHARED_IS_ADMIN_SQUARE_VIEWS,
            false
        )

        // The toggled state is persisted so the debug bottom view keeps its visibility across lock
        // screen launches.
        viewDataBinding.debugAd.setOnClickListener {
            isAdminBottomVisible = !isAdminBottomVisible
            SharedPreferencesUtil.putSharedPreference(
                this,
                SharedPreferencesUtil.SHARED_IS_ADMIN_BOTTOM_VIEWS,
                isAdminBottomVisible
            )
            if (isAdminBottomVisible) viewDataBinding.debugBottomLayout.visibility = View.VISIBLE
            else viewDataBinding.debugBottomLayout.visibility = View.GONE
        }
        viewDataBinding.debugSquareAd.setOnClickListener {
            isAdminSquareVisible = !isAdminSquareVisible
            SharedPreferencesUtil.putSharedPreference(
                this,
                SharedPreferencesUtil.SHARED_IS_ADMIN_SQUARE_VIEWS,
                isAdminSquareVisible
            )
            if (isAdminSquareVisible) viewDataBinding.debugSquareLayout.visibility = View.VISIBLE
            else viewDataBinding.debugSquareLayout.visibility = View.GONE
        }
        // Only works when the top fragment in lockScreenContainer is a LockScreenFragment;
        // resetting isSquareLoaded forces the square ad dialog to load again.
        viewDataBinding.debugSquareAdCoupang.setOnClickListener {
            val frag = presenter.getTopFragment(supportFragmentManager, R.id.lockScreenContainer)
            if (frag is LockScreenFragment) {
                frag.isSquareLoaded = false
                frag.initAndShowSquareAdDialog()
            }
        }
        viewDataBinding.debugApplovinMax.setOnClickListener {
            AppLovinSdk.getInstance(this).showMediationDebugger()
        }
        viewDataBinding.debugAdKey.setOnClickListener {
            showDebugKeyDialog()
        }

        if (isAdmin) {
            viewDataBinding.debugButtonLayout.visibility = View.VISIBLE
            viewDataBinding.debugAdViewLayout.visibility = View.VISIBLE
            if (isAdminSquareVisible) viewDataBinding.debugSquareLayout.visibility = View.VISIBLE
            else viewDataBinding.debugSquareLayout.visibility = View.GONE
            if (isAdminBottomVisible) viewDataBinding.debugBottomLayout.visibility = View.VISIBLE
            else viewDataBinding.debugBottomLayout.visibility = View.GONE
        } else {
            viewDataBinding.debugButtonLayout.visibility = View.GONE
            viewDataBinding.debugAdViewLayout.visibility = View.GONE
            viewDataBinding.debugBottomLayout.visibility = View.GONE
            viewDataBinding.debugSquareLayout.visibility = View.GONE
        }
    }
    private fun showDebugKeyDialog() {
        // Any dialog left open from an earlier tap is closed before a new one is built, so only
        // one key dialog exists at a time.
        debugKeySettingDialog?.dismiss()
        debugKeySettingDialog = null
        val prevCount = SharedPreferencesUtil.getIntSharedPreference(
            applicationContext,SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY,0)
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val viewDialog = DataBindingUtil.inflate<DialogAdminKeysetBinding>(layoutInflater, R.layout.dialog_admin_keyset, null, false)
        builder.setView(viewDialog.root)
        debugKeySettingDialog = builder.create()

        // window is non-null right after create(), so the transparent background is applied before
        // show().
        debugKeySettingDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewDialog.debugKeynumberBtn1.setOnClickListener{
            getAdPresenter().setAdminAdGroup(30)
            debugKeySettingDialog?.dismiss()
        }
        viewDialog.debugKeynumberBtn3.setOnClickListener{
            getAdPresenter().setAdminAdGroup(80)
            debugKeySettingDialog?.dismiss()
        }
        viewDialog.debugKeynumberText4.text = prevCount.toString()
        // Text that does not parse as an integer leaves inputKey at 0, so empty, non-numeric or
        // overflowing input falls into the toast branch rather than throwing.
        viewDialog.debugKeynumberBtn4.setOnClickListener{
            var inputKey = 0
            try {
                inputKey= Integer.parseInt(viewDialog.debugKeynumberText4.text.toString())
            } catch (e: Exception) {
            }
            // Zero and negative keys are rejected; any positive value is passed to the ad
            // presenter as the admin ad group.
            if ( inputKey > 0 ) {
                getAdPresenter().setAdminAdGroup(inputKey)
            } else {
                Toast.makeText(this, "키범위 초과", Toast.LENGTH_LONG).show()
            }
            debugKeySettingDialog?.dismiss()
        }
        debugKeySettingDialog?.show()
    }

    // Returns true when the stored ad user key is a multiple of 10; an absent key defaults to 10,
    // so a fresh install counts as a performer.
    fun isPerformer(): Boolean {
        val iKey = SharedPreferencesUtil.getIntSharedPreference(
        applicationContext,
        SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY,
        10)%10
        // Only the last decimal digit matters: 30, 80 and 10 all give 0, while 25 gives 5 and
        // returns false.
        return iKey == 0 //10%10=0
    }

    // Uses the measured width of the bottom ad container, falling back to the full screen width
    // when layout has not run yet and width is still 0.
    private fun getAdmobAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = viewDataBinding.bottomAdViewLayout.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Adaptive banner sizes take width in dp, e.g. 1080 px at density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    fun setMomentoClick(isMomento: Boolean = false) {
        this.isMomentoClick = isMomento
        if (isMomento) {
            requestCheckKeyguardDismiss()
        }
    }

    // Clears the momento flag at once when the keyguard is not locked, since there is nothing to
    // dismiss; otherwise it schedules a keyguard check 100 ms later.
    private fun requestCheckKeyguardDismiss() {
        if (!isKeyguardLock()) {
            this.isMomentoClick = false
            return
        }
        // requestDismissKeyguard exists only from API 26, so older devices skip the dismiss
        // request and schedule the delayed check straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Does nothing when mKeyguardManager is null; the check is then scheduled only on
            // pre-O devices.
            mKeyguardManager?.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissSucceeded() {
                    super.onDismissSucceeded()
                    // Drops any pending check first so repeated taps leave a single
                    // KEYGUARD_CHECK_MESSAGE in the queue instead of stacking several.
                    mMomentoClickHandler.removeCallbacksAndMessages(null)
                    mMomentoClickHandler.sendMessageDelayed(mMomentoClickHandler.obtainMessage(KEYGUARD_CHECK_MESSAGE, 0), KEYGUARD_CHECK_DELAY)
                }
            })
        } else {
            mMomentoClickHandler.removeCallbacksAndMessages(null)
            mMomentoClickHandler.sendMessageDelayed(
                mMomentoClickHandler.obtainMessage(
                    KEYGUARD_CHECK_MESSAGE,
                    0
                ), KEYGUARD_CHECK_DELAY
            )
        }
    }

    // A null keyguard manager is treated as unlocked.
    fun isKeyguardLock(): Boolean {
        return mKeyguardManager?.isKeyguardLocked ?: false
    }

    companion object {
        var IS_HOURGLASS_ROTATING : Boolean = false
        var IS_REMAINING_TIME_BEING_SUBTRACTED : Boolean = false
        var IS_LOCKING : Boolean = false

        var lockScreenActivityV2Context : LockScreenActivityV2? = null

        var hasMyCash: Int? = null
        var isOverTodayMax: Boolean = false
        var lockScreenMessageCallHour: Int? = null
        var multipleDevicesLogin: Boolean? = null
        var overTodayMax: Boolean? = null
        var lockScreenMessage: String? = null
        var isPhoneTimeSending : Boolean = false
        var isCallingStatus : Boolean = false
        var isInnerActivity = false
        var isInnerOnResume = false
        var isOriginResumed : Boolean = false

        /**
         * The activity is started from outside any task, so NEW_TASK is required;
         * EXCLUDE_FROM_RECENTS keeps the lock screen out of the recents list.
         */
        @JvmStatic
        fun newIntent(context: Context, offTime: Long, feverTimeFinished: Boolean, screenStatus: Int?): Intent {
            return Intent(context, LockScreenActivityV2::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                .putExtra("Screen Off Time", offTime)
                .putExtra("feverTime finished", feverTimeFinished)
                .apply {
                    // Screen Status is added only when given, so a reader must handle the extra
                    // being absent.
                    screenStatus?.let{ putExtra("Screen Status", it) }
                }
        }

        fun setInnerActivity(){
            isInnerActivity = true
        }

        fun setInnerResumeOn(){
            isInnerOnResume = true
        }

        fun setInnerResumeOff(){
            isInnerOnResume = false
        }

        /**
         * Sets the inner-resume flag before broadcasting; the package restriction limits delivery
         * to this app's receivers.
         */
        fun setInnerResumeOnWithSendBroadcast(context: Context) {
            setInnerResumeOn()
            val settingIntent = Intent("com.dalrenex.Timetable2.InOfLockScreen")
            settingIntent.`package` = context.packageName
            context.sendBroadcast(settingIntent)
        }

        fun setInnerResumeOffWithSendBroadcast(context: Context){
            setInnerResumeOff()
            val settingIntent = Intent("com.dalrenex.Timetable2.OutOfLockScreen")
            settingIntent.`package` = context.packageName
            context.sendBroadcast(settingIntent)
        }

        /**
         * KEYGUARD_CHECK_DELAY is in milliseconds, as passed to sendMessageDelayed.
         */
        val KEYGUARD_CHECK_MESSAGE: Int = 1
        val KEYGUARD_CHECK_DELAY: Long = 100
    }

    override fun addDisposable(disposable: Disposable) {

    }

    override fun clearDisposable() {

    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun initFailedBlock() {
    }
}
