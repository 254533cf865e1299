/*
 * Presenter for the main screen. It holds a nullable view that is set by takeView and cleared by
 * dropView, and nearly every request first checks that view and its context. Most server calls are
 * Retrofit/RxJava chains that run on the io scheduler, deliver on the main thread, and register
 * their disposable with the view. Boolean flags stop a second copy of a request from starting
 * while one is in flight, and doFinally clears them. Timetable sync and the lucky box and quiz
 * reward checks use coroutines: local timetables are uploaded with a countdown that ends in
 * completeUploadTimetable, which can then fetch the server's timetables.
 */
package com.dalrenex.timetable2.v2.main

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.constants.Const
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.NotificationApi
import com.dalrenex.timetable2.network.QuizApi
import com.dalrenex.timetable2.network.ScreenApi
import com.dalrenex.timetable2.network.TimetableApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.ads.InterstitialAdsDataHelper
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository
import com.dalrenex.timetable2.v2.model.IronSourceAdsEvent
import com.dalrenex.timetable2.v2.model.MoveTabEvent
import com.dalrenex.timetable2.v2.model.MyTimetables
import com.dalrenex.timetable2.v2.model.NewNotificationReceivedEvent
import com.dalrenex.timetable2.v2.model.NotificationTopicData
import com.dalrenex.timetable2.v2.model.ResTimetableVO
import com.dalrenex.timetable2.v2.model.UserAppInfo
import com.dalrenex.timetable2.v2.quiz.NoticesPopupDialog
import com.dalrenex.timetable2.v2.quiz.QuizClickManager
import com.dalrenex.timetable2.v2.quiz.QuizRepository
import com.dalrenex.timetable2.v2.quiz.model.QuizNoticeVO
import com.dalrenex.timetable2.v2.repository.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import retrofit2.Response
import timber.log.Timber

/**
 * All of its state lives in the private fields further down. Before takeView and after dropView
 * the view is null, so the request methods below return without doing anything.
 */
internal class MainPresenter : MainContract.Presenter {
    /**
     * Asks the server whether the in-app review prompt should be shown, and starts the Play review
     * flow only when the server returns RES_CODE_SHOW_REVIEW_POPUP. It is skipped when a check is
     * already running, when there is no context, or when no auth key is stored. The flag is
     * cleared in doFinally, so it resets after success, error or disposal.
     */
    override fun reqReviewPopupShowing(activity: Activity) {
        val v = view ?: return
        val context = v.getContext()
        if (isReviewPopupShowingLoading || context == null || TextUtils.isEmpty(SharedPreferencesUtil.getAuthKey(context)))
            return
        // Set before subscribing, so a second call made while the request is running returns at
        // the guard above.
        isReviewPopupShowingLoading = true

        v.addDisposable(
            ApiService.build()
                .create(AccountApi::class.java)
                .checkReviewPopupShowing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { res ->
                    if (res.status_code == AccountApi.RES_CODE_SHOW_REVIEW_POPUP) {
                        // The ReviewInfo from requestReviewFlow must be passed to launchReviewFlow
                        // together with an Activity. If requestReviewFlow fails, the prompt is
                        // skipped without any message.
                        val reviewManager = ReviewManagerFactory.create(activity)
                        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                reviewManager.launchReviewFlow(activity, task.result)
                            }
                        }
                    }
                }
                .doFinally { isReviewPopupShowingLoading = false }
                .subscribeWith(v.buildSubscriber(true))
        )
    }

    /**
     * Must be called before any other method, because every one of them reads this field.
     */
    override fun takeView(view: MainContract.View) {
        this.view = view
    }

    /**
     * After cancel, a scope built on a SupervisorJob starts any later launch as already cancelled.
     * The lucky box and quiz reward checks therefore do not run again on this instance. The
     * timetable coroutines use the separate job field.
     */
    override fun dropView() {
        coroutineScope.cancel()
        this.view = null
        coroutineScope.cancel()
    }

    /**
     * Clears the uploaded flag first, so it stays false unless the request succeeds. Both the
     * doOnError hook and the error callback write false again.
     */
    override fun reqUserAppInfoUpload() {
        this.view?.let { view ->
            view.getContext()?.let { context ->
                SharedPreferencesUtil.putUserAppInfoUploadedStatus(context, false)
                // On API 30 and above the installer comes from getInstallSourceInfo, and older
                // versions use the deprecated call. Either one can give null when no store
                // installed the app.
                val installSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getInstallerPackageName(context.packageName)
                }

                // The installer package name travels in the packageName field, together with the
                // SDK level and the device model.
                val userAppInfo = UserAppInfo(versionCode = 61311900, packageName = installSource, deviceVersion = Build.VERSION.SDK_INT, deviceModel = Build.MODEL)
                view.addDisposable(
                    UserRepository.postUserAppInfo(userAppInfo).doOnError {
                        Timber.e(it)
                        SharedPreferencesUtil.putUserAppInfoUploadedStatus(context, false)
                    }.subscribe({
                        // Success writes true, and only this path does, so a failed upload is
                        // retried the next time this method is called.
                        Timber.e("appInfo: $it")
                        SharedPreferencesUtil.putUserAppInfoUploadedStatus(context, true)
                    }, {
                        Timber.e(it)
                        SharedPreferencesUtil.putUserAppInfoUploadedStatus(context, false)
                    })
                )
            }
        }
    }

    /**
     * Asks the server only while no unseen notification is recorded locally. Responses other than
     * 200 are ignored, and this method never sets the local flag itself.
     */
    override fun reqGetNotificationNewStatus() {
        this.view?.let { view ->
            val context = view.getContext()
            if (context == null || SharedPreferencesUtil.isNewNotificationExisted(context)) {
                return
            } else {
                // The disposable is attached through apply after subscribeWith, so the view can
                // dispose it along with its other requests.
                ApiService.build()
                    .create(NotificationApi::class.java)
                    .getNotificationNewStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { response ->
                        when (response.code()) {
                            200 -> {
                                response.body()?.let {
                                    // isNewExisted is nullable, and only an explicit true posts the
                                    // event. The event is delivered through the bus to
                                    // observeNotificationEvents().
                                    if (it.data?.isNewExisted == true) {
                                        TSApplication.rxEventBus.post(NewNotificationReceivedEvent(isNewReceived = true))
                                    }
                                }
                            }
                            else -> {

                            }
                        }
                    }
                    .doFinally { }
                    .subscribeWith(view.buildSubscriber(true)).apply {
                        view.addDisposable(this)
                    }
            }
        }
    }

    /**
     * Fetches the necessary notification agreement status and stores it. It needs an auth key and
     * no request already running. The flag is cleared in doFinally.
     */
    override fun reqMarketing() {
        this.view?.let { view ->
            view.getContext()?.let { context ->
                if (TextUtils.isEmpty(SharedPreferencesUtil.getAuthKey(context)) || isMarketingLoading) {
                    return
                } else {
                    // Set only after the guard passes, so an early return never leaves it stuck as
                    // true.
                    isMarketingLoading = true
                    ApiService.build()
                        .create(NotificationApi::class.java)
                        .getNecessaryNotificationAgreementStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { th ->
                            Timber.d("에러발생 기본앱설정로직 $th")
                        }
                        .doOnNext { marketingResult ->
                            Timber.e("[getNotificationAgreementStatus] ${marketingResult.body()}")
                            // Retrofit's body() is null for responses that are not 2xx, and that
                            // null is passed to setMarketingInfo as it is.
                            SharedPreferencesUtil.setMarketingInfo(context, marketingResult.body())
                        }
                        .doFinally { isMarketingLoading = false }
                        .subscribeWith(view.buildSubscriber(true)).apply {
                            view.addDisposable(this)
                        }
                }
            }
        }
    }

    /**
     * Sends topic subscription settings, but only when LockScreen reports a network. A 200 or 201
     * marks the marketing choice as synced, so updateMarketingNotification stops sending it. Any
     * other code leaves that flag unchanged, so the next call tries again.
     */
    private fun reqPatchTopicSubscriptionStatus(
        topicData: NotificationTopicData
    ) {
        if (!LockScreen.isNetworkAvailable()) {
            return
        }
        this.view?.let { view ->
            view.getContext()?.let { context ->
                ApiService.build()
                    .create(NotificationApi::class.java)
                    .patchTopicSubscriptionStatus(topicData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { th ->
                        Timber.e(th)
                    }
                    .doOnNext { result ->
                        Timber.e("[reqPatchTopicSubscriptionStatus] $result")
                        // Both 200 and 201 count as success, because a PATCH may answer with
                        // either one.
                        when (result.code()) {
                            200, 201 -> {
                                SharedPreferencesUtil.setUpdatedToServerAboutNotificationForMarketing(context, true)
                            }
                            else -> {

                            }
                        }
                    }
                    .doFinally {

                    }
                    .subscribeWith(view.buildSubscriber()).apply {
                        view.addDisposable(this)
                    }
            }
        }
    }

    /**
     * Dismisses the progress indicator only when it is showing, so the call is harmless when none
     * is up.
     */
    override fun checkProgressAndDismiss() {
        this.view?.let {
            if (it.isShowingProgress()) {
                it.dismissProgress()
            }
        }
    }

    /**
     * Subscribes to two event types on the app-wide bus: MoveTabEvent switches tabs and
     * NewNotificationReceivedEvent refreshes the badge. The view holds both disposables. Each call
     * adds another pair of subscriptions, so each handler runs once for every call made.
     */
    override fun observeNotificationEvents() {
        this.view?.let { view ->
            view.addDisposable(
                TSApplication.rxEventBus
                    .filteredObservable(MoveTabEvent::class.java)
                    .doOnError { Timber.e(it) }
                    .subscribe({ moveTabEvent ->
                        view.moveToClickedNotificationTab(moveTabEvent)
                    }) { e -> e.printStackTrace() }
            )

            // Receives the events posted by reqGetNotificationNewStatus, as well as any other
            // event of this type posted on the bus.
            view.addDisposable(
                TSApplication.rxEventBus
                    .filteredObservable(NewNotificationReceivedEvent::class.java)
                    .doOnError { Timber.e(it) }
                    .subscribe({
                        view.resRefreshNotificationNewBadge(it.isNewReceived)
                    }) {
                        it.printStackTrace()
                    })
        }
    }

    /**
     * Handles interstitial ad results, but only for ads whose showedAdsClass equals
     * IRONSOURCE_CALLED_CLASS_NAME. Events for ads shown from other screens are ignored. Any
     * pending transaction id is saved before the view moves on with the event's transactionStatus.
     */
    override fun observeIronSourceAdsEvents() {
        this.view?.let { view ->
            view.addDisposable(
                TSApplication.rxEventBus
                    .filteredObservable(IronSourceAdsEvent::class.java)
                    .doOnError {
                        // The progress indicator is dismissed on both error paths, so a failing
                        // stream does not leave it on screen.
                        Timber.e(it)
                        view.dismissProgress()
                    }
                    .subscribe({ event ->
                        IronSourceAdsManager.showedAdsClass?.let {
                            // The string is compared exactly, so a different class name in
                            // showedAdsClass skips every step below.
                            if (it == IRONSOURCE_CALLED_CLASS_NAME) {
                                view.dismissProgress()

                                // The id is cleared only after it has been saved through a live
                                // context. Without a context it stays pending for the next event.
                                currentTransactionId?.let {
                                    view.getContext()?.let { context ->
                                        InterstitialAdsDataHelper.saveLuckyboxInterstitialAdsTransactionId(context, currentTransactionId)
                                        currentTransactionId = null
                                    }
                                }

                                view.moveAfterShowedInterstitialAds(event.transactionStatus)
                            }
                        }
                    }, {
                        it.printStackTrace()
                        view.dismissProgress()
                    })
            )
        }
    }

    /**
     * Sends the local marketing-notification agreement to the server until a PATCH succeeds.
     * updatedAt is the stored agreement time parsed in the device's default time zone. For
     * example, "2021-03-01 09:00:00" becomes epoch milliseconds for that local time. An empty or
     * null stored time sends null.
     */
    override fun updateMarketingNotification() {
        this.view?.let { view ->
            view.getContext()?.let { context ->
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val notificationForMarketingTime = SharedPreferencesUtil.getAgreedTimeAboutNotificationForMarketing(context)
                val isAgreedAboutNotificationForMarketing = SharedPreferencesUtil.isAgreedAboutNotificationForMarketing(context)

                // 추가할 데이터
                // 1. 마케팅 정보 시간
                // 2. 마케팅 정보 수신 유무
                if (!SharedPreferencesUtil.isUpdatedToServerAboutNotificationForMarketing(context)) {
                    // Only the agreement flag and updatedAt carry values here. The other
                    // positional topic arguments are passed as null.
                    reqPatchTopicSubscriptionStatus(NotificationTopicData(null, isAgreedAboutNotificationForMarketing, null, null, null,
                        updatedAt = if (!TextUtils.isEmpty(notificationForMarketingTime)) {
                            val date: Date? = notificationForMarketingTime?.let { sdf.parse(it) }
                            date?.time ?: Date().time
                        } else {
                            null
                        }))
                }
            }
        }
    }

    /**
     * Parent job for the timetable upload and download coroutines. It is a plain Job, so by
     * coroutine rules a child that throws cancels it, and with it the other children and any later
     * launch on it.
     */
    internal val job: CompletableJob = Job()

    /**
     * Transaction id waiting to be saved after an interstitial ad from this screen. It is cleared
     * as soon as it has been saved.
     */
    private var currentTransactionId: String? = null

    /**
     * Reads every local timetable on IO and sets the countdown to their number before any upload
     * starts. With 3 rows the count is 3, and completion fires on the third
     * completeUploadTimetable call.
     */
    override fun uploadTimetables() {
        this.view?.let { view ->
            view.getContext()?.let { context ->
                CoroutineScope(Dispatchers.IO + job).launch {
                    val localTimetables = AppDB.getInstance(context).timetableDao().select()
                    L.d("localTimetables=$localTimetables")

                    // each upload counts itself down in completeUploadTimetable()
                    uploadTimetableCnt = localTimetables.size
                    // When there are no rows, nothing will ever call completeUploadTimetable, so
                    // the view is told here on the main thread.
                    if (localTimetables.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            view.completeDownloadTimetable()
                        }
                    }
                    localTimetables.forEach {
                        uploadTimetable(it.title, it.key, it.id)
                    }
                }
            }
        }
    }

    /**
     * Uploads one local timetable under job. When no auth key is stored it returns before
     * launching, so no countdown step happens on this path.
     */
    internal fun uploadTimetable(title: String, key: String, localTimetableId: Long) {
        this.view?.let { view ->
            view.getContext()?.let { context ->
                val authKey = SharedPreferencesUtil.getAuthKey(context)
                if (TextUtils.isEmpty(authKey)) {
                    return
                }
                CoroutineScope(Dispatchers.IO + job).launch {
                    L.d("uploadTimetable title=$title, key=$key, localTimetableId=$localTimetableId")
                    // Sends the timetable; it is counted down in completeUploadTimetable() once
                    // TimetableUploadHandler has stored the answer (at once if it has no course).
                    uploadTimetableCourses(context, localTimetableId, this@MainPresenter, title, authKey, key, view)
                }
            }
        }
    }

    /**
     * Counts down one finished upload. At zero or below it sets Const.clear, tells the view on the
     * main thread, and fetches the server's timetables if the local table is still empty.
     */
    internal fun completeUploadTimetable() {
        L.d("uploadTimetableCnt=$uploadTimetableCnt")
        // The pre-decrement is compared with <= 0, so a call made when the count is already 0
        // still completes. For example, 0 becomes -1 and the block still runs.
        if (--uploadTimetableCnt <= 0) {
            Const.clear = 1
            // The view callback is posted to Main, because callers can be on IO threads.
            CoroutineScope(Dispatchers.Main + job).launch {
                view?.completeDownloadTimetable()
            }
            // nothing stored locally yet: fetch the server's timetables instead
            view?.getContext()?.let { context ->
                if (AppDB.getInstance(context).timetableDao().select().isEmpty()) {
                    getTimetables()
                }
            }
        }
    }

    /**
     * Fetches the user's timetable list. LatestTimetableSync runs in doOnNext after observeOn, so
     * it runs on the main thread. isTimetableLoading is true only while the request is running.
     */
    override fun getTimetables() {
        this.view?.let { view ->
            view.getContext()?.let { context ->
                isTimetableLoading = true
                ApiService.build()
                    .create(TimetableApi::class.java)
                    .getTimetables()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { timetables: MyTimetables ->
                        LatestTimetableSync(timetables, this@MainPresenter, context).run()
                    }
                    .doFinally { isTimetableLoading = false }
                    .subscribeWith(view.buildSubscriber(true)).apply {
                        view.addDisposable(this)
                    }
            }
        }
    }

    /**
     * Fetches one timetable by its server key and hands it to TimetableDownloadTask on an IO
     * coroutine under job. The caller supplies the context, not the view.
     */
    internal fun downTimetable(tableUniKey: Long, context: Context) {
        this.view?.let { view ->
            ApiService.build()
                .create(TimetableApi::class.java)
                .getTimetableInfo(tableUniKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { timetableVO: ResTimetableVO ->
                    CoroutineScope(Dispatchers.IO + job).launch {
                        L.d("downTimetable=$timetableVO")
                        TimetableDownloadTask(timetableVO, context, this@MainPresenter, view).run()
                    }
                }
                .subscribeWith(view.buildSubscriber(true)).apply {
                    view.addDisposable(this)
                }
        }
    }

    /**
     * Fetches quiz and broadcast notices from a separate base URL. On 200 with a result list,
     * stale click records are pruned and the list is filtered for display. Any other code falls
     * back to the review prompt. A 200 with no body or no result does nothing.
     */
    override fun getQuizNoticeList() {
        this.view?.let {
            it.getContext()?.let { context ->
                ApiService.build("https://settings.example/app/android/")
                    .create(QuizApi::class.java)
                    .getNoticeQuizList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { response ->
                        if (response.code() == 200) {
                            response.body()?.result?.let { notices ->
                                QuizClickManager.checkAndRemoveNotices(context, notices)
                                filterNoticesData(context, notices)
                            }
                        } else {
                            (this.view)?.let {
                                it.getContext()?.let {
                                    // The review flow needs an Activity, so only a MainActivity
                                    // context qualifies.
                                    if (it is MainActivity) {
                                        reqReviewPopupShowing(it)
                                    }
                                }
                            }
                        }
                    }
                    .doFinally {

                    }
                    .subscribeWith(it.buildSubscriber(true)).apply {
                        it.addDisposable(this)
                    }
            }
        }
    }

    /**
     * Compared with IronSourceAdsManager.showedAdsClass to find ads shown from this screen.
     */
    private val IRONSOURCE_CALLED_CLASS_NAME = "MainActivity"

    private val luckyBoxRepository = LuckyboxRepository
    /**
     * Runs on the IO scope, so startLuckyBox is called on an IO thread. A missing body counts as
     * not available. Thrown exceptions go to exceptionHandler, which shows the same network toast
     * that non-200 responses show.
     */
    override fun checkShouldWatchLuckyBoxAds() {
        coroutineScope.launch(exceptionHandler) {
            val response = luckyBoxRepository.getShouldWatchAds()
            if (response.code() == 200) {
                val isAvailable = response.body()?.isAvailable ?: false
                this@MainPresenter.view?.startLuckyBox(isAvailable)
            } else {
                showNetworkErrorToast()
            }
        }
    }

    /**
     * Shows the network error toast only while the view and its context are both present.
     */
    internal fun showNetworkErrorToast() {
        this.view?.let { view ->
            view.getContext()?.let { context ->
                this.view?.showToast(context.getString(R.string.error_network_not_available))
            }
        }
    }

    /**
     * Turns every topic off with a PATCH and sends updatedAt as null. There is no observeOn, so
     * the subscriber's callbacks run on the io thread.
     */
    override fun disableAllOfNotificationTopic() {
        val view = this.view ?: return

        val data = NotificationTopicData(
            noticeOn = false,
            marketingOn = false,
            communityOn = false,
            replyOn = false,
            popularityOn = false,
            inviteOn = false,
            quizOn = false,
            collectingOn = false,
            experienceOn = false,
            boxOn = false,
            updatedAt = null,
            communityCommentOn = false,
            communityCommentToCommentOn = false,
        )

        val subscriber = ApiService.build()
            .create(NotificationApi::class.java)
            .patchTopicSubscriptionStatus(data)
            .subscribeOn(Schedulers.io())
            .subscribeWith(view.buildSubscriber(false))

        view.addDisposable(subscriber)
    }

    /**
     * Guards against running the same request twice at once. Each one is set before its request
     * starts and is cleared in that request's doFinally or on the no-auth path.
     */
    private var isCountLoading = false
    private var isLockScreenLoading = false
    private var isTimetableLoading = false
    private var isReviewPopupShowingLoading = false
    private var isLoading = false

    /**
     * Sends the lock screen status together with this install's device GUID, and passes the raw
     * Response to block on the main thread. The flag is set before the view check, and it is reset
     * right away when no auth key is stored.
     */
    override fun reqLockScreen(status: Int, block: (Response<Unit>) -> Unit) {
        if (isLockScreenLoading)
            return
        isLockScreenLoading = true

        this.view?.let { view ->
            view.getContext()?.let { context ->
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getAuthKey(context))) {
                    ApiService.build()
                        .create(ScreenApi::class.java)
                        .setLockScreen(status, getDeviceGuid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { result ->
                            block(result)
                        }
                        .doOnError {
                            Timber.e(it)
                        }
                        .doFinally {
                            isLockScreenLoading = false
                        }
                        .subscribeWith(view.buildSubscriber(true)).apply {
                            view.addDisposable(this)
                        }
                } else {
                    // No request was made, so doFinally will never run. The flag has to be cleared
                    // here.
                    isLockScreenLoading = false
                }
            }
        }
    }

    /**
     * Loads the user profile. It is stored when statusCode is null or 200. UserProfileHandler, the
     * second doOnNext, then receives every result whatever its code, after the prefs write.
     */
    override fun reqUserProfile() {
        if (isLoading) {
            return
        }
        isLoading = true
        this.view?.let { view ->
            ApiService.build()
                .create(AccountApi::class.java)
                .getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { result ->
                    if (result.statusCode == null || result.statusCode == 200) {
                        SharedPreferencesUtil.setMyProfileInfo(view.getContext(), result)
                    } else {
                        Timber.e("userProfile code ${result.statusCode}")
                    }
                }
                .doOnNext(UserProfileHandler(view))
                .doOnError { th ->
                    Timber.e("userProfile error $th")
                }
                .doFinally { isLoading = false }
                .subscribeWith(view.buildSubscriber(true)).apply {
                    view.addDisposable(this)
                }
        }
    }

    /**
     * Returns a random UUID for this install. It is created on the first call, saved in
     * "device_guid_pref", and reused after that. apply() writes it asynchronously. Clearing app
     * data removes it, and the next call creates a new one.
     */
    private fun getDeviceGuid(): String {
        val sharedPrefs = TSApplication.getGlobalApplicationContext().getSharedPreferences("device_guid_pref", 0)
        var deviceGuid = sharedPrefs.getString("device_guid", "") ?: ""
        if (deviceGuid.isEmpty()) {
            deviceGuid = UUID.randomUUID().toString()
            val editor = sharedPrefs.edit()
            editor.putString("device_guid", deviceGuid)
            editor.apply()
        }
        return deviceGuid
    }

    /**
     * Set in takeView and cleared in dropView. Every method reads it again instead of keeping its
     * own copy.
     */
    private var view: MainContract.View? = null

    /**
     * The SupervisorJob keeps one failing child from cancelling the others. dropView cancels the
     * scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Number of uploads still waiting for completeUploadTimetable. uploadTimetables sets it.
     */
    private var uploadTimetableCnt = 0
    private var isMarketingLoading = false

    /**
     * Used only by the lucky box check. Any exception that check throws ends in the network error
     * toast.
     */
    private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        Timber.tag("CoroutineScope").d("coroutineErrorHandler")
        L.d("throwable=$throwable, coroutineContext=$coroutineContext")
        showNetworkErrorToast()
    }

    /**
     * Keeps notices whose start and end dates include now, at both ends, and that have a non-empty
     * image. If some remain, the view gets whatever survives the closed and clicked filters, which
     * may be an empty list. If none remain, the review prompt is tried instead.
     */
    private fun filterNoticesData(context: Context, notices: ArrayList<QuizNoticeVO>) {
        val dateTimeNow = DateTime.now()
        val filteredNotices = notices.filter {
            DateTime(it.startDate).millis <= dateTimeNow.millis && DateTime(it.endDate).millis >= dateTimeNow.millis
        }.filter { notice ->
            !TextUtils.isEmpty(notice.image)
        }
        L.d("filteredNotices size=" + filteredNotices.size)

        // The review prompt is offered only when no notice is currently active.
        if (filteredNotices.isNotEmpty()) {
            val noticesToShow = getFilteredShowableNotices(context, filteredNotices)
            view?.showQuizNotices(noticesToShow)
        } else {
            if (context is MainActivity) {
                reqReviewPopupShowing(context)
            }
        }
    }

    /**
     * Live broadcasts (isBroadcastPopUp) come before quizzes. Quizzes are shown only when no
     * broadcast survives, ordered newest start date first.
     */
    private fun getFilteredShowableNotices(
        context: Context,
        notices: List<QuizNoticeVO>
    ): List<QuizNoticeVO> {
        // NOTE 보여줄 수 있는 공지가 없을 경우, removeClosedList를 삭제처리히기 위한 로직
        checkAllClosedAndReset(context, notices)

        // partition keeps the original order within each group.
        val (broadcasts, quizzes) = notices.partition(NoticesPopupDialog::isBroadcastPopUp)

        val broadcastToShow = filterShowableNotices(
            broadcasts,
            context,
            QuizClickManager.getNoticesLiveBroadcastClosedList(context)
        )

        // sortedBy followed by reversed gives descending start dates. Quizzes with equal dates end
        // up in the reverse of their input order.
        return broadcastToShow.ifEmpty {
            filterShowableNotices(
                quizzes, context, QuizClickManager.getNoticesQuizClosedList(context)
            )
                .sortedBy { it.startDate }
                .reversed()
        }
    }

    /**
     * Runs the same filters as getFilteredShowableNotices for each group. When a group has nothing
     * to show, including when it has no notices at all, its clear method in QuizClickManager is
     * called.
     */
    private fun checkAllClosedAndReset(context: Context, notices: List<QuizNoticeVO>) {
        val (broadcasts, quizzes) = notices.partition(NoticesPopupDialog::isBroadcastPopUp)

        val broadcastToShow = filterShowableNotices(
            broadcasts,
            context,
            QuizClickManager.getNoticesLiveBroadcastClosedList(context)
        )

        if (broadcastToShow.isEmpty()) {
            QuizClickManager.clearClosedLiveBroadcastNoticeRemove(context)
        }

        val quizToShow = filterShowableNotices(
            quizzes,
            context,
            QuizClickManager.getNoticesQuizClosedList(context)
        )

        if (quizToShow.isEmpty()) {
            QuizClickManager.clearClosedQuizNoticeRemove(context)
        }
    }

    /**
     * Tests substring containment on the raw stored string rather than parsing it. A null targetId
     * or a null list gives false.
     */
    private fun isJsonContainsTargetId(notice: QuizNoticeVO, jsonList: String?): Boolean =
        notice.targetId?.let { targetId ->
            jsonList?.contains(targetId)
        } ?: false


    /**
     * Drops notices listed in the given closed list or in the click list. The click list is read
     * once for each call.
     */
    private fun filterShowableNotices(
        list: List<QuizNoticeVO>,
        context: Context,
        closedNoticesJson: String?
    ): List<QuizNoticeVO> {
        val noticesQuizClickList = QuizClickManager.getNoticesQuizClickList(context)
        return list.filter { notice ->
            !isJsonContainsTargetId(notice, closedNoticesJson)
                    && !isJsonContainsTargetId(notice, noticesQuizClickList)
        }
    }

    /**
     * Stores whether the quiz notification reward is active, with its rewardCashAmount, only when
     * the answer is 200 and isActivatedWithRewardCash holds. Every other outcome, including a
     * thrown exception, stores false with cash 0.
     */
    override fun getQuizNotificationAllowanceStatus() {
        coroutineScope.launch(quizNotificationAllowanceStatusExceptionHandler) {
            val response = QuizRepository.getQuizNotificationAllowanceRewardStatus()
            if (response.code() == 200) {
                val allowanceStatus = response.body()
                if (allowanceStatus != null && allowanceStatus.isActivatedWithRewardCash()) {
                    setQuizNotificationAllowanceRewardStatus(true, allowanceStatus.rewardCashAmount)
                } else {
                    setQuizNotificationAllowanceRewardStatus(false)
                }
            } else {
                setQuizNotificationAllowanceRewardStatus(false)
            }
        }
    }

    /**
     * Cash defaults to 0, so a call with false also clears any stored reward amount.
     */
    internal fun setQuizNotificationAllowanceRewardStatus(isAvailable: Boolean, cash: Int = 0) {
        SharedPreferencesUtil.setQuizNotificationAllowanceRewardCash(cash)
        SharedPreferencesUtil.setLsShouldShowQuizNotificationAllowance(isAvailable)
    }

    /**
     * Gives a failed request the same stored result as an inactive reward.
     */
    private val quizNotificationAllowanceStatusExceptionHandler = CoroutineExceptionHandler { _, tr ->
        L.d("coroutine exceptionHandler run: $tr")
        setQuizNotificationAllowanceRewardStatus(false)
    }
}
