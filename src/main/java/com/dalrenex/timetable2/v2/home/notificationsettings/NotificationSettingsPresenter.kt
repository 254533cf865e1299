/*
 * Presenter for a notification settings screen that sends topic subscription changes through an
 * RxJava request, loads and caches a quiz notification reward status, and posts a quiz
 * notification allowance with coroutines. takeView attaches the view and dropView detaches it. The
 * subscription and allowance requests read the view's context, so they do nothing while no view is
 * attached. Rx subscriptions are collected in compositeDisposable and most coroutine work runs in
 * coroutineScope, and dropView tears both down. Failures show the shared upload-failed toast and,
 * in most paths, call the caller's doError callback.
 */
package com.dalrenex.timetable2.v2.home.notificationsettings

import android.content.Context
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.NotificationApi
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.model.NotificationTopicData
import com.dalrenex.timetable2.v2.notification.marketing.MarketingNotificationAgreementUtils
import com.dalrenex.timetable2.v2.quiz.QuizRepository
import com.dalrenex.timetable2.v2.utils.DialogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class NotificationSettingsPresenter : NotificationSettingsContract.Presenter {
    internal var view: NotificationSettingsContract.View? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the others. Once dropView cancels this
     * scope, it starts no new coroutines, so initQuizNotificationAllowanceRewardStatus cannot run
     * again on this instance.
     */
    internal val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Logs any uncaught coroutine failure and shows the failure toast on the main thread. No toast
     * appears if no view is attached or coroutineScope is already cancelled; doError is not called
     * from here.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        DLog.e(throwable.toString())
        view?.context?.let { context ->
            coroutineScope.launch {
                withContext(Dispatchers.Main) {
                    CommonUtils.showToast(context, context.getString(R.string.subscription_upload_failed))
                }
            }
        }
    }


    /**
     * Created lazily on the first add, or in dropView if nothing was added.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun takeView(view: NotificationSettingsContract.View) {
        this.view = view
    }

    /**
     * Clearing first disposes in-flight Rx requests before the view is nulled, so their callbacks
     * no longer run against a detached screen.
     */
    override fun dropView() {
        compositeDisposable.clear()
        coroutineScope.cancel()
        view = null
    }

    override fun requestPatchTopicSubscriptionStatus(topicData: NotificationTopicData, doError: () -> Unit) {
        // When offline, the toast and doError only happen if a view is attached; otherwise the
        // call is silently dropped.
        if (!LockScreen.isNetworkAvailable()) {
            view?.context?.let { context ->
                CommonUtils.showToast(context, context.getString(R.string.subscription_upload_failed))
                doError()
            }
        } else {
            view?.context?.let { context ->
                val subscriber = ApiService.build().create(NotificationApi::class.java)
                // The request runs on the IO scheduler and the callbacks below run on the main
                // thread. Errors reach the doOnError toast and then the view's own subscriber.
                compositeDisposable.add(subscriber
                    .patchTopicSubscriptionStatus(topicData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { _ ->
                        CommonUtils.showToast(context, context.getString(R.string.subscription_upload_failed))
                        doError()
                    }
                    .doOnNext { response ->
                        if (response.code() == 200) {
                            // An HTTP 200 with a null body shows nothing and does not call
                            // doError.
                            response.body()?.let { vo ->
                                val time = DateTime.now()
                                // Month and day are not zero-padded.
                                val currentDateString = "${time.year}.${time.monthOfYear}.${time.dayOfMonth}"
                                // The body's statusCode decides the outcome. 1000 is plain
                                // success, 7001 and 7002 are checked against the returned isOn
                                // state, and any other code is treated as failure.
                                when (vo.statusCode) {
                                    1000 -> CommonUtils.showToast(context, context.getString(R.string.subscription_upload_success))
                                    // If isOn is not true here, nothing is shown and doError is
                                    // not called.
                                    7001 -> {
                                        // Subscribed: confirm with the agreement date and record the agreement
                                        if (vo.data?.isOn == true) {
                                            DialogUtil(context).showToastDialog(
                                                context.getString(R.string.subscription_toast_message, currentDateString)
                                            )
                                            vo.data?.agreedDate?.let { agreedDate ->
                                                MarketingNotificationAgreementUtils.agree(context, agreedDate)
                                            }
                                        }
                                    }
                                    // If isOn is not false here, only the generic success toast is
                                    // shown and the agreement is left unchanged.
                                    7002 -> {
                                        // Unsubscribed: confirm and withdraw the agreement
                                        if (vo.data?.isOn == false) {
                                            DialogUtil(context).showToastDialog(
                                                context.getString(R.string.unsubscription_toast_message, currentDateString)
                                            )
                                            MarketingNotificationAgreementUtils.disAgree(context)
                                        } else {
                                            CommonUtils.showToast(context, context.getString(R.string.subscription_upload_success))
                                        }
                                    }
                                    else -> {
                                        CommonUtils.showToast(context, context.getString(R.string.subscription_upload_failed))
                                        doError()
                                    }
                                }
                            }
                        } else {
                            // Any HTTP code other than 200 counts as failure.
                            CommonUtils.showToast(context, context.getString(R.string.subscription_upload_failed))
                            doError()
                        }
                    }
                    .doFinally {}
                    .subscribeWith(view!!.buildSubscriber()))
            }
        }
    }

    /**
     * In-memory copy of the reward state. It stays false until
     * initQuizNotificationAllowanceRewardStatus gets a qualifying response.
     */
    private var isQuizNotificationAllowanceRewardAvailable = false

    override fun initQuizNotificationAllowanceRewardStatus() {
        // Thrown exceptions go to exceptionHandler, which leaves the stored status unchanged.
        coroutineScope.launch(exceptionHandler) {
            val response = QuizRepository.getQuizNotificationAllowanceRewardStatus()
            // Available only when the HTTP code is 200 and the body reports an activated reward
            // with cash. Every other response stores an unavailable status with 0 cash.
            if (response.code() == 200 && response.body()?.isActivatedWithRewardCash() == true) {
                setQuizNotificationAllowanceRewardStatus(true, response.body()!!.rewardCashAmount)
            } else {
                setQuizNotificationAllowanceRewardStatus(false)
            }
        }
    }

    /**
     * The cash default of 0 means an unavailable status also clears the stored reward cash.
     * Preferences and the in-memory flag are updated together.
     */
    private fun setQuizNotificationAllowanceRewardStatus(isAvailable: Boolean, cash: Int = 0) {
        SharedPreferencesUtil.setQuizNotificationAllowanceRewardCash(cash)
        SharedPreferencesUtil.setLsShouldShowQuizNotificationAllowance(isAvailable)
        this.isQuizNotificationAllowanceRewardAvailable = isAvailable
    }

    override fun isQuizNotificationAllowanceRewardAvailable(): Boolean = isQuizNotificationAllowanceRewardAvailable

    override fun quizNotificationAllow(isRewardAvailable: Boolean, doError: () -> Unit) {
        view?.context?.let { context ->
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                // Request exceptions are caught here so that the failure toast and doError both
                // run. exceptionHandler only covers failures after this point.
                val response = try { QuizRepository.postNotificationAllowance(isRewardAvailable) } catch (e: Exception) { DLog.e(e.toString()); showQuizNotificationAllowError(context, doError); return@launch }
                // Success requires HTTP 201 plus a body statusCode of 1000. It then hides the
                // allowance prompt and clears the reward state.
                if (response.code() == 201 && response.body()?.statusCode == 1000) {
                    SharedPreferencesUtil.setLsShouldShowQuizNotificationAllowance(false)
                    setQuizNotificationAllowanceRewardStatus(false)
                    if (isRewardAvailable) {
                        withContext(Dispatchers.Main) {
                            view?.showQuizNotificationAllowanceRewardSuccessDialog()
                        }
                    }
                } else {
                    showQuizNotificationAllowError(context, doError)
                }
            }
        }
    }

    /**
     * Switches to the main thread because the toast and the caller's doError may touch the UI.
     */
    private suspend fun showQuizNotificationAllowError(context: Context, doError: () -> Unit) {
        withContext(Dispatchers.Main) {
            CommonUtils.showToast(context, context.getString(R.string.subscription_upload_failed))
            doError()
        }
    }
}
