/*
 * Starts, stops and checks the lock-screen service and opens the lock-screen activity, using the
 * global application context for most system lookups. Entry points such as
 * startLockScreenActivityCheckService first go through lockScreenServiceIsActive, which starts the
 * service when it is not running and the user is logged in. Only then do they call
 * startLockScreenActivity, which picks the screen-off time and badge updates before
 * startLockScreenActivityWithScreenOff builds the intent. Whether the service is alive is read
 * from the running-services list on every check and is never cached.
 */
package com.dalrenex.timetable2.v2.lockscreen.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.services.NotificationManager
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.MidnightDetector
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.lockscreen.v2.util.OurActivityOnLockScreenUtil
import com.dalrenex.timetable2.v2.model.LockScreenActivityFinishSignal
import com.dalrenex.timetable2.v2.utils.GlideUtil
import org.jetbrains.anko.bundleOf
import java.util.Calendar

object LockScreen {

    /**
     * The context is checked first, so isMyServiceRunning, which dereferences it with !!, is not
     * reached when the context is null; the result is then false.
     */
    val isActive: Boolean
        get() = TSApplication.getGlobalApplicationContext() != null && isMyServiceRunning(LockScreenService::class.java)

    /**
     * Function form of isActive, and property form of isNetworkAvailable(), for the callers that
     * use them so.
     */
    @JvmName("isActiveNow")
    fun isActive(): Boolean = isActive

    /**
     * A property named isNetworkAvailable would get a JVM getter also called isNetworkAvailable(),
     * which would clash with the function below, so the getter is renamed.
     */
    val isNetworkAvailable: Boolean
        @JvmName("isNetworkAvailableNow") get() = isNetworkAvailable()

    /**
     * Reports through the callback rather than a return value. If the service is not running and
     * the user is logged out, it reports false. If not running and logged in, it starts the
     * service and reports true at once, without waiting for the service to come up. If the global
     * context is null in that case, the callback is never called.
     */
    fun lockScreenServiceIsActive(callback: (Boolean) -> Unit) {
        if (!isActive) {
            DLog.e("checkService isActive NOT")
            if (!Manager.User.isLogin) {
                DLog.e("checkService NOT isActive NOT LOGIN")
                callback(false)
                return
            }
            TSApplication.getGlobalApplicationContext()?.let { context ->
                DLog.e("checkService isActive NOT context not null")
                startServiceBySdkVersion(context)
                callback(true)
            }
        } else {
            DLog.e("checkService isActive ")
            callback(true)
        }
    }

    private fun startServiceBySdkVersion(context: Context) {
        val serviceIntent = Intent(context, LockScreenService::class.java)
        CommonUtils.startService(context, serviceIntent)
    }

    fun setBackgroundImage(backgroundView: ImageView) {
        // Calendar.MONTH is zero-based, hence the +1. July gives 6 + 1 = 7, which falls in 6..8
        // and picks summer, while 12, 1 and 2 fall through to winter.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val bgImageResId = when (month) {
            in 3..5 -> R.drawable.bg_spring
            in 6..8 -> R.drawable.bg_summer
            in 9..11 -> R.drawable.bg_fall
            else -> R.drawable.bg_winter
        }

        // The saved URI string is resolved to a file path. When nothing is saved or the resolution
        // gives null, the seasonal drawable is loaded instead; it is also the error image if
        // loading the path fails.
        val path = PrefLockscreen.lockscreenBackgroundImage
            ?.let { CommonUtils.getRealPathFromURI(backgroundView.context, Uri.parse(it)) }

        L.d("setBackgroundImage path=$path")

        GlideUtil.loadImage(
            context = backgroundView.context,
            requestOptions = RequestOptions().error(bgImageResId),
            image = path ?: bgImageResId,
            onResourceReady = { resource -> backgroundView.setImageDrawable(resource) }
        )
    }

    fun startLockScreenActivityCheckService(context: Context) {
        lockScreenServiceIsActive { isActive ->
            L.d("startLockScreenActivityCheckService isActive=$isActive")
            if (isActive) {
                OurActivityOnLockScreenUtil.finishAliveActivityOnLockScreen()
                startLockScreenActivity(context, false, true)
            }
        }
    }

    /**
     * isStart true gives isLocking false and isStart true, the same flags as
     * startLockScreenActivityCheckService; false gives isLocking true and isStart false.
     */
    fun startLockScreenActivityCheckServiceLocking(context: Context, isStart: Boolean) {
        lockScreenServiceIsActive { isActive ->
            if (isActive) {
                OurActivityOnLockScreenUtil.finishAliveActivityOnLockScreen()
                if (isStart) {
                    startLockScreenActivity(context, false, true)
                } else {
                    startLockScreenActivity(context, true, false)
                }
            }
        }
    }

    private fun startLockScreenActivityWithScreenOff(context: Context, screenOffTime: Long, isFeverTimeFinish: Boolean, isLocking: Boolean, isStart: Boolean) {
        val iLockScreenActivity = LockScreenActivityV2.newIntent(context, screenOffTime, isFeverTimeFinish, 1)
        iLockScreenActivity.putExtra("isLocking", isLocking)
        iLockScreenActivity.putExtra("isStart", isStart)
        context.startActivity(iLockScreenActivity)
    }

    private fun startLockScreenActivity(context: Context, isLocking: Boolean, isStart: Boolean) {
        // Outside fever time a stored screen-off time is reused, and a new one is taken from
        // setScreenOffTime only when none is stored. If setScreenOffTime returns null, no activity
        // starts.
        if (!LockScreenService.isFeverTimeFinish) {
            val screenOffTime = PrefLockscreen.screenOffTime
            // screen off time 이 null이 아니면 미사용시간 내에 잠금화면 시작시키는 것
            if (screenOffTime != null) {

                DLog.e("screen off time 이 null이 아니면 미사용시간 내에 잠금화면 시작시키는 것")

                startLockScreenActivityWithScreenOff(context, screenOffTime, LockScreenService.isFeverTimeFinish, isLocking, isStart)
                // screen off time 이 null 이면 로그아웃 잠금화면을 처음 시작시킨것 (회원가입, 로그인, 잠금화면 껏다 킨것)
            } else {
                PrefLockscreen.setScreenOffTime()?.let { setScreenOffTime ->

                    DLog.e("screen off time 이 null 이면 로그아웃 잠금화면을 처음 시작시킨것 (회원가입, 로그인, 잠금화면 껏다 킨것)")

                    startLockScreenActivityWithScreenOff(context, setScreenOffTime, LockScreenService.isFeverTimeFinish, isLocking, isStart)
                }
            }
        } else {
            PrefLockscreen.setScreenOffTime()?.let { setScreenOffTime ->
                if (MidnightDetector.isOverMidnight()) {
                    SharedPreferencesUtil.setTodayAvailablePoint()
                    MidnightDetector.updateMidnightDate()?.let {
                        LockScreenHelper.updateAlreadyEarnBadge(0)?.let {
                            LockScreenHelper.updateCurrentBadge(0)?.let {
                                startLockScreenActivityWithScreenOff(context, setScreenOffTime, !LockScreenService.isFeverTimeFinish, isLocking, isStart)
                            }
                        }
                    }
                } else {
                    LockScreenHelper.updateAlreadyEarnBadge(0)?.let {
                        startLockScreenActivityWithScreenOff(context, setScreenOffTime, !LockScreenService.isFeverTimeFinish, isLocking, isStart)
                    }
                }
            }
        }
    }

    /**
     * The analytics event is sent on every call, even when the service is already running.
     */
    fun active() {
        TSApplication.sendFirebaseLogEvent("LS_LS_Play", bundleOf("HasLockScreen" to "ON"))
        if (isMyServiceRunning(LockScreenService::class.java).not()) {
            TSApplication.getGlobalApplicationContext()?.let { context ->
                startServiceBySdkVersion(context)
            }
        }
    }

    /**
     * The screen-off time is reset even when the global context is null. The service stop, channel
     * deletion, finish signal and hasLockscreen = false happen only when there is a context.
     */
    fun deactivate() {
        DLog.e("deactive !!!!!!!  ")
        PrefLockscreen.resetScreenOffTime()
        TSApplication.getGlobalApplicationContext()?.let { context ->

            context.stopService(Intent(context, LockScreenService::class.java))
            // Notification channels exist only from Android O (API 26), so the channel is deleted
            // only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationManager(context).deleteMainNotificationChannel()
            TSApplication.rxEventBus.post(LockScreenActivityFinishSignal(true))
            PrefLockscreen.hasLockscreen = false
        }
    }

    /**
     * Matches the fully qualified class name against every running service that ActivityManager
     * reports. Throws if the global context is null.
     */
    fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = TSApplication.getGlobalApplicationContext()!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false when the system service is not a ConnectivityManager or when there is no
     * active network. Otherwise the active network's connected state decides.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = TSApplication.getGlobalApplicationContext()!!.getSystemService(Context.CONNECTIVITY_SERVICE)
        if(connectivityManager is ConnectivityManager) {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo?.isConnected ?: false
        }
        return false
    }

    /**
     * Restarts the service only when the user is logged in, the lock-screen preference is on and
     * the service is not running. The tracking event is logged just before the restart.
     */
    fun startLockscreenService(){
        if (Manager.User.isLogin && PrefLockscreen.hasLockscreen && !isActive) {
            LockScreenTracking.startDeActivedServiceEvent()
            active()
        }
    }
}
