/*
 * Supplies the lifecycle handling shared by the app's activities: a lock-screen mode, an Rx
 * subscription container, a counted loading overlay, FCM token upload and in-app review prompts.
 * onCreate reads the launching intent first, so lock-screen mode and the drawer flag are set
 * before a subclass's code that follows super.onCreate. Subscribers from buildSubscriber call
 * showLoading and hideLoading at a request's start, error and completion. A counter keeps a single
 * overlay when requests overlap. Subscriptions registered through addDisposable are cleared in
 * onDestroy.
 */
package com.dalrenex.timetable2.v2.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.RequestSubscriber
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.lockscreen.v2.util.OurActivityOnLockScreenUtil
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.utils.InAppReviewTrackingUtils
import com.dalrenex.timetable2.v2.model.UserDataGCMDeviceVO
import com.wang.avi.AVLoadingIndicatorView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import retrofit2.HttpException
import retrofit2.Response

abstract class BaseActivity : AppCompatActivity(), BaseView {

    /**
     * True when the launching intent carried KEY_IS_LOCK_SCREEN_START. It is read in onCreate and
     * then controls the window setup and the resume and pause bookkeeping.
     */
    var isLockScreenStart = false

    /**
     * Set to this activity in onCreate and returned by getContext; it is null before onCreate
     * runs.
     */
    private var context: Context? = null

    /**
     * Created in onCreate, so the safe call in addDisposable drops any subscription added before
     * then. It is cleared, not disposed, in onDestroy.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Assigned only inside requestReview once the 30-day gap has passed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var manager: ReviewManager

    /**
     * Number of showLoading calls not yet matched by hideLoading. The overlay is added when the
     * count goes from 0 to 1 and removed when it returns to 0.
     */
    var loadingCnt = 0
    /**
     * When true, showLoading draws a white indicator on a dark translucent background; it is read
     * each time the overlay is built.
     */
    var isLoadingBackBlack = false

    companion object {

        const val KEY_IS_LOCK_SCREEN_START = "is_lock_screen_start"
        const val IS_OPENED_DRAWER = "IS_OPENED_DRAWER"
        const val DRAWER_REQUEST_CODE = 1421
        const val LOCK_SCREEN_ON = 1521

        /**
         * Held in the companion, so it is shared by every BaseActivity instance and reflects the
         * intent of the most recently created one.
         */
        private var mIsOpenedForDrawer: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before setOnLockScreen, which passes this flag to setShowWhenLocked.
        isLockScreenStart = intent.getBooleanExtra(KEY_IS_LOCK_SCREEN_START, false)
        if (isLockScreenStart) {
            setOnLockScreen()
        }

        context = this
        compositeDisposable = CompositeDisposable()

        checkOpenedForDrawer()
    }


    private fun checkOpenedForDrawer() {
        // Returns early when there is no intent, leaving the shared flag as the last activity set
        // it.
        intent ?: return
        mIsOpenedForDrawer = intent.getBooleanExtra(IS_OPENED_DRAWER, false)
    }


    /**
     * The default returns the companion-wide flag, not a value held per activity.
     */
    open fun getIsOpenedForDrawer() : Boolean {
        return mIsOpenedForDrawer
    }

    override fun onResume() {
        super.onResume()
        // Only in lock-screen mode: these three calls get true on resume, and onPause reverts
        // them, so they track whether this activity is in the foreground.
        if(isLockScreenStart){
            PrefLockscreen.setUserUnLocking(true)
            TSApplication.setActivityLive(true)
            OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if(isLockScreenStart){
            PrefLockscreen.setUserUnLocking(false)
            TSApplication.setActivityLive(false)
            // The safe call skips the timer start when no lock screen activity context is
            // returned.
            LockScreenActivityV2.getLockScreenActivityV2Context()?.lockingTimerStart()
            OurActivityOnLockScreenUtil.checkTimerOurActivityOnLockScreen(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // clear() disposes every tracked subscription but leaves the container usable.
        clearDisposable()
    }

    /**
     * Sends the token stored under KEY_DEVICE_TOKEN_NEW only when it is non-empty and differs from
     * KEY_DEVICE_TOKEN. For example, stored "" and new "b" sends "b", while stored "a" and new "a"
     * sends nothing.
     */
    fun uploadUserNewFcmToken() {

        val token = getSharedPreferences("token_pref", Context.MODE_PRIVATE)
        val deviceToken = token.getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN, "")
        val newDeviceToken = token.getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN_NEW, "")
        var isNeedSendFcm = false

        if(TextUtils.isEmpty(deviceToken)){
            if(!TextUtils.isEmpty(newDeviceToken)){
                isNeedSendFcm = true
            }
        }else{
            if(!TextUtils.isEmpty(newDeviceToken) && newDeviceToken != deviceToken){
                isNeedSendFcm = true
            }
        }

        // The new token is saved as the current one before the request is made. After any send,
        // the two values compare equal, so later calls to this method do not send it again.
        if(isNeedSendFcm){
            val editor = token.edit()
            editor.putString(SharedPreferencesUtil.KEY_DEVICE_TOKEN, newDeviceToken)
            editor.apply()

            DLog.e("Device Token : $deviceToken")
            newDeviceToken?.let {
                UserRepository.sendUserFcmToken(it, true, "FCM")
                    .doOnError {
                        it.printStackTrace()
                    }
                    .subscribe(object : DisposableSingleObserver<Response<UserDataGCMDeviceVO>>(){
                        override fun onSuccess(t: Response<UserDataGCMDeviceVO>) {

                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }
                    })
            }
        }
    }

    /**
     * Unlike uploadUserNewFcmToken, it copies the new token over the current one and sends it on
     * every call, with no emptiness or equality check.
     */
    fun uploadUserFcmToken() {

        val token = getSharedPreferences("token_pref", Context.MODE_PRIVATE)
        val deviceToken = token.getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN, "")
        val newDeviceToken = token.getString(SharedPreferencesUtil.KEY_DEVICE_TOKEN_NEW, "")
        val editor = token.edit()
        editor.putString(SharedPreferencesUtil.KEY_DEVICE_TOKEN, newDeviceToken)
        editor.apply()

        DLog.e("Device Token : $deviceToken")
        newDeviceToken?.let {
            UserRepository.sendUserFcmToken(it, true, "FCM")
                .doOnError {
                    it.printStackTrace()
                }
                .subscribe(object : DisposableSingleObserver<Response<UserDataGCMDeviceVO>>(){
                    override fun onSuccess(t: Response<UserDataGCMDeviceVO>) {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
        }
    }

    /**
     * Colors the status bar with mainColor and lets the window show over the keyguard. It uses
     * setShowWhenLocked on API 27 and later and FLAG_SHOW_WHEN_LOCKED on older versions.
     */
    private fun setOnLockScreen() {

        // Translucent status must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.mainColor));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(isLockScreenStart)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
    }

    override fun getContext(): Context? = context

    override fun addDisposable(disposable: Disposable) {
       compositeDisposable?.add(disposable)
    }

    /**
     * Same as addDisposable(disposable), for a subscription written as subscribe { ... }.addDisposable().
     */
    @JvmName("addDisposableOfSubscription")
    fun Disposable.addDisposable() {
        this@BaseActivity.addDisposable(this)
    }

    override fun clearDisposable() {
        compositeDisposable?.clear()
    }

    override fun showToast(msg: String) {
        CommonUtils.showToast(this, msg)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 8282 is handled here; it shows the feedback thank-you toast whatever
        // the resultCode.
        when(requestCode) {
            8282 -> {
                val msg = getString(R.string.thanks_for_feedback)
                CommonUtils.showToast(this, msg)
            }
        }
    }

    /**
     * Counts callers under a lock on this activity. Only the first caller adds the overlay, on the
     * UI thread. For example, two overlapping requests take the count 0→1 (overlay added) →2, and
     * the overlay stays until two hideLoading calls bring the count back to 0.
     */
    fun showLoading() {

        L.d("showLoading isLoadingBackBlack=$isLoadingBackBlack\nloadingCnt=$loadingCnt")

        synchronized(this) {
            // Increments before testing, so only the call that moves the count from 0 to 1 goes on
            // to build the overlay.
            if (++loadingCnt > 1) return
            loadingCnt = 1

            val activity: BaseActivity = this

            // The overlay needs a ViewGroup with id ctMain in the subclass layout. Without one,
            // the count still rises but nothing is shown.
            val mainView: ViewGroup? = findViewById(R.id.ctMain)

            L.d("mainView=$mainView")

            if (mainView != null) {
                runOnUiThread {
                    val flLoadingLayout: View = activity.layoutInflater.inflate(R.layout.view_loading, null, false)
                    // The fixed id lets hideLoading find and remove this exact view.
                    flLoadingLayout.id = R.id.loading_view
                    flLoadingLayout.visibility = View.VISIBLE

                    val progressView = flLoadingLayout.findViewById<AVLoadingIndicatorView>(R.id.progressBar)
                    if (isLoadingBackBlack) {
                        progressView.setIndicatorColor(ContextCompat.getColor(activity, R.color.whiteColor)) // Background black일 때, loading 바도 하얗게 변경
                        flLoadingLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_99000000)) // 프로그래스바 배경 비활성화
                    }

                    mainView.addView(flLoadingLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    progressView.smoothToShow()
                }
            }
        }
    }

    fun hideLoading() {

        synchronized(this) {
            // Decrements first and returns while other callers still hold the overlay. A call that
            // drives the count below zero resets it to 0, so an extra hide does not make the next
            // showLoading skip the overlay.
            if (--loadingCnt > 0) return
            loadingCnt = 0

            val mainView: ViewGroup? = findViewById<ViewGroup>(R.id.ctMain)
            if (mainView != null) {
                runOnUiThread {
                    mainView.removeView(mainView.findViewById<View>(R.id.loading_view))
                }
            }
        }
    }

    /**
     * Activity subscribers default to no loading overlay.
     */
    override fun <T> buildSubscriber(): RequestSubscriber<T> {
        return buildSubscriber(false)
    }


    /**
     * The returned subscriber shows the overlay in onStart when useLoading is true. It hides the
     * overlay in onComplete, or in onError when no error listener is set, before logging through
     * handleError. onNext only logs.
     */
    override fun <T> buildSubscriber(useLoading: Boolean): RequestSubscriber<T> {
        return object : RequestSubscriber<T>() {
            override fun onStart() {
                L.d("onStart")
                super.onStart()

                if (useLoading) {
                    showLoading()
                }


            }

            override fun onError(t: Throwable) {
                // With an error listener registered, the error goes to RequestSubscriber's own
                // onError instead of this method's logging.
                if (isExistOnErrorListener()) {
                    super.onError(t)
                } else {
                    if (useLoading) {
                        hideLoading()
                    }

                    handleError(t)
                }
            }

            override fun onNext(t: T) {
                L.d("onNext")
            }


            override fun onComplete() {
                L.d("onComplete")
                if (useLoading) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Logs the throwable, plus its status code when it is an HttpException.
     */
    private fun handleError(t: Throwable) {
        L.e("error t = $t")

        if (t is HttpException) {
            val code = t.code()
            L.e("error code = $code")
        } else if (t is ConnectException || t is UnknownHostException) {
        } else if (t is SocketTimeoutException) {
        }
    }


    /**
     * Prompts for an in-app review once more than 30 whole days have passed since the date saved
     * after the last completed review flow.
     */
    fun requestReview(type: String) {
        val dateFormat = DateTimeUtils.FORMAT_YYYYMMDD
        val todayInAppReviewRequestDate = dateFormat.format(System.currentTimeMillis())
        val inAppReviewRequestDate = SharedPreferencesUtil.getInAppReviewRequestDate()

        val today = System.currentTimeMillis()
        val requestDate = dateFormat.parse(inAppReviewRequestDate) as Date
        val gap = today - requestDate.time
        // 86,400,000 ms per day, and integer division drops partial days. The stored date parses
        // to midnight, so today's elapsed hours count: a date 31 days back gives 31 and prompts,
        // while 30 days back gives 30 and does not.
        val day = gap / (1000 * 60 * 60 * 24)

        if(day > 30){
            manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()

            // Runs asynchronously; the request below is tracked right away, before this listener
            // fires.
            request.addOnCompleteListener { task ->
                if(task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(this, reviewInfo)
                    // The date is saved only once the launched flow completes. If
                    // requestReviewFlow fails, the old date stays and the next call tries again.
                    flow.addOnCompleteListener {
                        InAppReviewTrackingUtils.impression(type)
                        SharedPreferencesUtil.putInAppReviewRequestDate(todayInAppReviewRequestDate)
                    }
                } else {
                    InAppReviewTrackingUtils.fail(type)
                }
            }
            InAppReviewTrackingUtils.request(type)
        }
    }
}
