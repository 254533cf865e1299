/*
 * Runs the splash screen's startup requests and saves their results, mostly through
 * SharedPreferencesUtil and Manager. takeView attaches the view and starts a timetable check on a
 * coroutine under job. dropView cancels job and clears view, and most requests return early when
 * the view or its context is null. The version and profile calls use RxJava, subscribed on io and
 * observed on the main thread, and flags reset in doFinally block overlapping calls. Lucky box
 * state runs on its own supervisor scope, falls back to default state on failure and ends with an
 * in-package broadcast.
 */
package com.dalrenex.timetable2.v2.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.network.AccountApi
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.ManagerApi
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastRepository
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import retrofit2.create

class SplashPresenter : SplashContract.Presenter {
    /**
     * Callbacks capture this into a local val, so clearing it in dropView does not change the view
     * a running subscription reports to.
     */
    var view: SplashContract.View? = null
    var isLoading = false
    var isVersionLoading = false

    private val redLuckyBoxRepository = LuckyboxRepository

    /**
     * SupervisorJob lets one failing child end without cancelling the others; only
     * initRedLuckyBoxState launches here.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())


    /**
     * A thrown exception, such as a network failure in getRedLuckyBoxState, stops the coroutine
     * before the badge broadcast, so only the default state is written.
     */
    private val luckyBoxStateExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            setRedLuckyBoxDefaultState()
            throwable.printStackTrace()
        }

    @SuppressLint("CheckResult")
    override fun reqVersion() {
        // The flag is cleared in doFinally, so a second call during a running request returns
        // here.
        if (isVersionLoading) return

        isVersionLoading = true
        val view = this.view ?: return
        if (view.context == null) return

        ApiService.build().create<ManagerApi>().getVersion(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext { vo ->
            if (vo.status_code == 1000) {
                vo.data?.force_version_code?.let {
                    // A force_version_code above 61311900 shows the update popup and skips storing
                    // and resVersion. For example, 61312000 shows the popup, while 61311900 itself
                    // continues.
                    if (61311900 < it) {
                        view.showUpdatePopup()
                        return@doOnNext
                    }
                }
                Manager.setVersionData(vo.data)
                view.resVersion()
            }
        }.doOnError {
            view.errorUserData()
        }.doFinally { isVersionLoading = false }.subscribeWith(view.buildSubscriber(true))?.let { requestSubscriber ->
            view.addDisposable(requestSubscriber)
        }
    }

    @SuppressLint("CheckResult")
    override fun reqUserData() {
        val view = this.view ?: return
        view.context?.let { context ->
            if (TextUtils.isEmpty(SharedPreferencesUtil.getAuthKey(context))) {
                view.resUserData()
            } else {
                if (isLoading) return

                isLoading = true
                ApiService.build().create<AccountApi>().getUserProfile().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnNext { vo ->
                        Manager.User.setUserData(vo, context)
                        view.resUserData()
                    }.doOnError {
                        // A failure still calls resUserData, so startup continues without fresh
                        // user data.
                        view.resUserData()
                    }.doFinally { isLoading = false }
                    .subscribeWith(view.buildSubscriber(true))?.let { requestSubscriber ->
                    view.addDisposable(requestSubscriber)
                }
            }
        }
    }

    // 배터리 팝업 주기가 아직 없으면 받아서 저장한다.
    @SuppressLint("CheckResult")
    override fun reqLockScreenAdInterval() {
        view?.context?.let { context ->
            val prevValue = SharedPreferencesUtil.getIntSharedPreference(context, SharedPreferencesUtil.SHARED_KEY_BATTERY_POPUP_DELAY_TIME, -1)
            if (prevValue < 0) {
                LockScreenV2Repository.getLockScreenAdInterval().doOnError { }.subscribe({
                    if (it.isSuccessful) {
                        it.body()?.data?.let { data ->
                            SharedPreferencesUtil.putSharedPreference(
                                context,
                                SharedPreferencesUtil.SHARED_KEY_BATTERY_POPUP_DELAY_TIME,
                                data.interval ?: 180
                            )

                            val boxPopupOpenTime = SharedPreferencesUtil.getLongSharedPreference(
                                context,
                                SharedPreferencesUtil.SHARED_KEY_BATTERY_POPUP_OPEN_TIME, 0L)
                            // The open time is set only when none is stored (0 or less), so an
                            // existing schedule is kept.
                            if (boxPopupOpenTime <= 0) {
                                SharedPreferencesUtil.setBatteryPopupOpenTimeAfterFirstDelayTime(context)
                            }
                        }

                    }

                }, {
                    // Errors are only logged and the preference stays -1, so the next call
                    // retries.
                    it.printStackTrace()
                })
            }
        }
    }

    override fun reqMissionAlarmHolidayData() {
        view?.run {
            context?.let{
                // The scope's parent is job, so dropView also cancels the download; the completion
                // callback does nothing.
                MissionAlarmController(it).getInstance().downloadHolidayFile(CoroutineScope(Dispatchers.IO + job)){

                }
            }
        }
    }

    override fun reqParseOpenedLuckyboxBoxIdIntToLong(context: Context) {
        SharedPreferencesUtil.parseOpenedLuckyboxBoxIdIntToLong(context)
    }

    override fun takeView(view: SplashContract.View) {
        this.view = view

        // The timetable check starts only when the view has a context.
        view.context?.let { context ->
            checkTimetableData(context)
        }
    }

    /**
     * job is the parent of the timetable and holiday coroutines. Once dropView cancels it, new
     * coroutines launched under it do not run, because a cancelled Job accepts no children.
     */
    private val job = Job()

    private fun checkTimetableData(context: Context) {
        CoroutineScope(Dispatchers.IO + job).launch {
            AppDB.getInstance(context).timetableDao().select().run {
                // An empty table is seeded through initTimetable.
                if (isEmpty()) {
                    CommonUtils.initTimetable(context)
                } else {
                    forEach {
                        // A row is deleted only when both fields are -1; a row with just one of
                        // them at -1 is kept.
                        if (it.createAt == -1L && it.mixedStatus == -1) {
                            AppDB.getInstance(context).timetableDao().delete(it.id)
                        }
                    }
                }
            }
        }
    }

    // 새로운 생방송 설정값이 있는지 체크해서 저장한다.
    @SuppressLint("CheckResult")
    override fun reqLiveBroadcastSettings() {
        view?.context?.let { context ->
            LiveBroadcastRepository.getBroadcastSettings().doOnError {
                // An error or a non-successful response writes the default settings; a successful
                // response with a null body or result writes nothing.
                SharedPreferencesUtil.setDefaultLiveBroadcastSetting(context)
            }.subscribe({
                if (it.isSuccessful) {
                    it.body()?.let { vo ->
                        vo.result?.let { data ->
                            SharedPreferencesUtil.setLiveBroadcastRewardCheckTime(context, data.viewTime ?: 10)
                            SharedPreferencesUtil.setLiveBroadcastRedirectCheckTime(context, data.redirectTime ?: 1)
                            SharedPreferencesUtil.setLiveBroadcastRewardMaxCash(context, data.maxCash ?: 10000)
                        }
                    }
                } else {
                    SharedPreferencesUtil.setDefaultLiveBroadcastSetting(context)
                }
            }, {
                SharedPreferencesUtil.setDefaultLiveBroadcastSetting(context)
            }).also {
                // The safe call covers a view that has already been dropped.
                view?.addDisposable(it)
            }
        }
    }

    override fun dropView() {
        job.cancel()
        view = null
    }

    override fun initRedLuckyBoxState() {
        // A null or empty auth key means no logged-in user, so no state request is made.
        if (TSApplication.getAuthorizationKey() == null) {
            // 유져가 로그인 하지 않은 경우
            return
        }
        TSApplication.getAuthorizationKey()?.let {
            if (it.isEmpty()) {
                return
            }
        }

        coroutineScope.launch(Dispatchers.IO + luckyBoxStateExceptionHandler) {
            val redLuckyBoxStateResponse = redLuckyBoxRepository.getRedLuckyBoxState()
            val redLuckbyBoxStateResponseCode = redLuckyBoxStateResponse.code()
            // Only HTTP 200 counts as success; any other code, including other 2xx codes, resets
            // the state to defaults.
            if (redLuckbyBoxStateResponseCode == HttpURLConnection.HTTP_OK) {
                redLuckyBoxStateResponse.body()
                    ?.let { body ->
                        SharedPreferencesUtil.setRedLuckyBoxCount(body.boxCount)
                        SharedPreferencesUtil.setRedLuckyBoxAdWatchAvailableTimeMillis(
                            body.adWatchAvailableTime
                        )
                        SharedPreferencesUtil.setRedLuckyBoxAdWatchAvailable(body.adWatchAvailable)
                        SharedPreferencesUtil.setShouldShowRedLuckyBoxNewBadge(body.shouldShowNewBadge)
                    } ?: run {
                    setRedLuckyBoxDefaultState()
                }
            } else {
                setRedLuckyBoxDefaultState()
            }

            // The broadcast follows both branches, so listeners reread the badge state whether it
            // was fetched or reset.
            sendBroadcastNotificationLuckyBoxBadgeUpdate()
        }
    }

    private fun setRedLuckyBoxDefaultState() {
        SharedPreferencesUtil.setRedLuckyBoxDefaultState()
    }

    private fun sendBroadcastNotificationLuckyBoxBadgeUpdate() {
        // setPackage limits delivery to receivers inside this app's own package.
        Intent("action_notification_lucky_box_badge_update").setPackage(TSApplication.getGlobalApplicationContext().packageName).also {
            TSApplication.getGlobalApplicationContext().sendBroadcast(it)
        }
    }
}
