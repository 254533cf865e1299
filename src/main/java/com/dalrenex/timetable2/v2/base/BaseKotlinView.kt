/*
 * Base for data-binding activities that wires a layout, a BaseKotlinViewModel and an optional
 * lock-screen mode together. onCreate sets the content view, reads the lock-screen extra from the
 * intent, runs the three init hooks in order, then observes the model's loading and toast values.
 * When the activity was started with KEY_IS_LOCK_SCREEN_START set to true, it shows over the
 * keyguard. In that mode its resume and pause callbacks switch the unlocking preference, the live
 * flag and the lock-screen timers on and off.
 */
package com.dalrenex.timetable2.v2.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.lockscreen.v2.util.OurActivityOnLockScreenUtil
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

abstract class BaseKotlinView<T : ViewDataBinding, R : BaseKotlinViewModel> : BaseActivity() {

    companion object {
        /**
         * Intent extra read by initOnLockScreen; a missing extra counts as false.
         */
        const val KEY_IS_LOCK_SCREEN_START = "is_lock_screen_start"
    }

    abstract var layoutResourceId: Int
    abstract val viewModel: R
    lateinit var viewDataBinding: T

    abstract fun initStartView()
    abstract fun initDataBinding()
    abstract fun initAfterBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding = DataBindingUtil.setContentView(this, layoutResourceId)
        // Lets LiveData used in layout expressions update the views while this activity is active.
        viewDataBinding.lifecycleOwner = this
        val intent = getIntent()
        // Runs before the init hooks so they already see the lock-screen flag and window setup.
        initOnLockScreen(intent)
        initStartView()
        initDataBinding()
        initAfterBinding()

        viewModel.isShowLoading.observe(this) {
            L.d("로딩 보여줘라아 it=$it")
            if (it) showLoading() else hideLoading()
        }

        viewModel.showToast.observe(this) {
            // The model starts the toast value at an empty string, which is delivered on first
            // observe, so this check keeps a blank toast from showing.
            if (!TextUtils.isEmpty(it)) {
                CommonUtils.showToast(this, it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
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
            // The locking timer starts only when a lock-screen activity instance is returned; null
            // skips it.
            LockScreenActivityV2.getLockScreenActivityV2Context()?.lockingTimerStart()

            OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(false)
        }
    }

    protected fun initOnLockScreen(intent: Intent) {
        isLockScreenStart = intent.getBooleanExtra(KEY_IS_LOCK_SCREEN_START, false)
        if (isLockScreenStart) {
            setOnLockScreen()
        }
    }

    private fun setOnLockScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // status bar color control
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar colour takes effect only with translucent status cleared and system bar
        // backgrounds drawn, which is why the two flag changes come first.
        window.statusBarColor = ContextCompat.getColor(this, com.dalrenex.timetable2.R.color.mainColor)

        // setShowWhenLocked exists from API 27; older releases use the window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(isLockScreenStart)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // returning from the feedback screen
        if (requestCode == 8282) {
            val message = getString(com.dalrenex.timetable2.R.string.thanks_for_feedback)
            CommonUtils.showToast(this, message)
        }
    }

    private fun handleError(t: Throwable) {
        L.e("error t = $t")

        if (t is HttpException) {
            val code = t.code()
            L.e("error code = $code")
        } else if (t is ConnectException || t is UnknownHostException) {
        } else if (t is SocketTimeoutException) {

        }
    }

    fun showNetworkErrorToast() {
        val message = getString(com.dalrenex.timetable2.R.string.toast_network_error_message)
        showToast(message)
    }

    /**
     * Both numbers are format arguments of the string resource; for example, count 2 and maxCount
     * 3 fill its two placeholders.
     */
    fun showNetworkErrorToastWithCount(count: Int, maxCount: Int) {
        val message = getString(com.dalrenex.timetable2.R.string.toast_network_error_message_recall_with_count, count, maxCount)
        showToast(message)
    }

    /**
     * reified lets the is-check use T at run time; the callback runs once for each added fragment
     * of that type, which may be none.
     */
    protected inline fun <reified T: Fragment> getFragment(callback: (T) -> Unit) {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is T) {
                callback.invoke(fragment)
            }
        }
    }
}
