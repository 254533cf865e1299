/*
 * Presenter for the lock screen activity that turns app events into view calls, background jobs
 * and badge updates. takeView stores the view, creates the main Handler and subscribes to the
 * unlock, overlay and on/off signals on TSApplication.rxEventBus. The other observe* methods add
 * more subscriptions, all held in compositeDisposable until dropView clears them. Screen-on events
 * route to checkOnResumeTimer or checkOnPauseTimer, and the pause path recomputes the badge
 * through the LockScreenHelper values currentBadge and alreadyEarnBadge. A screen-off signal
 * schedules quiz, live broadcast and once-a-day fever time WorkManager requests, and every method
 * reaches the view only through null-safe calls, so events after dropView do nothing.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.util.tspreference.PrefTimetable
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.NonUseTimeForPoint
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.LockingHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingModel
import com.dalrenex.timetable2.v2.lockscreen.v2.oberve.CheckTimerOtherActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.oberve.LockScreenActivityObserver
import com.dalrenex.timetable2.v2.lockscreen.v2.oberve.ScreenOnObserver
import com.dalrenex.timetable2.v2.lockscreen.v2.util.LockScreenRequestFeverTimeWorker
import com.dalrenex.timetable2.v2.lockscreen.v2.util.UploadPhoneTimeRecordUtil
import com.dalrenex.timetable2.v2.model.LockScreenActivityFinishSignal
import com.dalrenex.timetable2.v2.model.LockScreenONOFFSignal
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal
import com.dalrenex.timetable2.v2.model.LockScreenUnlockSignal
import com.dalrenex.timetable2.v2.quiz.LiveBroadcastLiveApiWorker
import com.dalrenex.timetable2.v2.quiz.LockScreenQuizWorker
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@ActivityScoped
class LockScreenActPresenter @Inject constructor() : LockScreenActContract.Presenter {
    /**
     * WorkManager tags; each enqueue first cancels pending work under the same tag, so repeated
     * triggers replace the queued request instead of stacking copies.
     */
    val LOCK_SCREEN_REQUEST_FEVER_TIME_TAG: String = "LOCK_SCREEN_REQUEST_FEVER_TIME_TAG"
    val LOCK_SCREEN_REQUEST_QUIZ_TIME_TAG = "LOCK_SCREEN_REQUEST_QUIZ_TIME_TAG"
    val LOCK_SCREEN_REQUEST_LIVE_BROADCAST_TIME_TAG =
        "LOCK_SCREEN_REQUEST_LIVE_BROADCAST_TIME_TAG"

    /**
     * Every subscription made here is added to this container; dropView clears it, which disposes
     * them while leaving the container usable for a later takeView.
     */
    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private var lockingModel: LockingModel = LockingModel()

    /**
     * Consumed by checkOnPauseTimer: while true, the next pause with the screen on skips the badge
     * update once and resets this to false.
     */
    var callStatus: Boolean = false

    /**
     * Starts from the service's value at construction time, then is overwritten by screen-on
     * events, updateScreenStatus and changeScreenOnValue.
     */
    var screenOnValue: Int? = LockScreenService.screenOnValue

    /**
     * Created in takeView, so trackingTimerStart and trackingTimerEnd do nothing before the view
     * is attached.
     */
    private var trackingTimerHandler: Handler? = null
    /**
     * Formatted timestamps captured by trackingTimerStart and emptied by trackingTimerEnd.
     */
    private var trackingScreenOnTime: String = ""
    private var trackingScreenOffTime: String = ""

    private var lockScreenLifecycleObserver: LockScreenActivityObserver? = null

    /**
     * Posted 2000 ms after trackingTimerStart; if trackingTimerEnd runs first it is removed, so
     * the unlock is reported only when the screen stays on that long.
     */
    private val trackingTimer = Runnable {
        LockScreenTracking.postUnLockScreen(
            trackingScreenOffTime,
            trackingScreenOnTime
        )
    }

    private var lockScreenActView: LockScreenActContract.View? = null

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
     * normally the main thread.
     */
    override fun takeView(view: LockScreenActContract.View) {
        this.lockScreenActView = view
        observeUnlockScreen()
        trackingTimerHandler = Handler()
    }

    override fun trackingTimerStart() {
        // The current time goes into trackingScreenOffTime and the view's screenOffTime into
        // trackingScreenOnTime; postUnLockScreen receives them in that order.
        val stSdf = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA)
        trackingScreenOnTime = ""
        trackingScreenOffTime = stSdf.format(System.currentTimeMillis())

        // Only a positive screenOffTime is formatted; null or 0 leaves trackingScreenOnTime as an
        // empty string.
        lockScreenActView?.screenOffTime?.let {
            if (it > 0) {
                trackingScreenOnTime = stSdf.format(it)
            }
        }

        // Posting again without trackingTimerEnd leaves earlier posts queued, since nothing is
        // removed here.
        trackingTimerHandler?.postDelayed(trackingTimer, 2000)
    }

    override fun trackingTimerEnd() {
        trackingScreenOnTime = ""
        trackingScreenOffTime = ""
        trackingTimerHandler?.removeCallbacks(trackingTimer)
    }

    /**
     * Three event bus subscriptions, each filtered to one signal class and forwarded to the view.
     */
    private fun observeUnlockScreen() {
        compositeDisposable.add(
            TSApplication.rxEventBus.filteredObservable(
                LockScreenUnlockSignal::class.java
            )
                .subscribe {
                    if (it.isUnlock)
                        lockScreenActView?.userUnLocking()
                }
        )

        compositeDisposable.add(
            TSApplication.rxEventBus.filteredObservable(
                LockScreenOverlaySignal::class.java
            )
                .subscribe {
                    // Only overlay=true signals pass, so setOverlayStatus always receives true
                    // from here.
                    if (it.isOverlay)
                        lockScreenActView?.setOverlayStatus(it.isOverlay)
                }
        )

        compositeDisposable.add(
            TSApplication.rxEventBus.filteredObservable(
                LockScreenONOFFSignal::class.java
            )
                .subscribe {
                    // A screen-off signal triggers both schedule checks, then the fever time job
                    // when an auth key exists and the stored fever day differs from today.
                    if (!it.isON) {
                        checkLsQuizTime()
                        checkLsLiveBroadcastTime()
                        lockScreenActView?.context?.let { context ->
                            val authorizationKey = SharedPreferencesUtil.getAuthKey(context)

                            // 로그인 상태이고 오늘 처음이라면 피버타임 요청 작업을 등록한다.
                            if (!TextUtils.isEmpty(authorizationKey) && isCheckedFeverTimeDateChanged()) {
                                // The auth key is handed to the worker as input data under
                                // "authorization_key".
                                val builder = Data.Builder()
                                builder.putString(
                                    "authorization_key",
                                    authorizationKey
                                )

                                val oneTimeWorkRequest =
                                    OneTimeWorkRequest.Builder(LockScreenRequestFeverTimeWorker::class.java)
                                        .addTag(
                                            LOCK_SCREEN_REQUEST_FEVER_TIME_TAG
                                        )
                                        .setInputData(builder.build())
                                        .build()

                                // Cancel-then-enqueue keeps at most the newest request under this
                                // tag.
                                WorkManager.getInstance()
                                    .cancelAllWorkByTag(LOCK_SCREEN_REQUEST_FEVER_TIME_TAG)
                                WorkManager.getInstance().enqueue(oneTimeWorkRequest)

                            }
                        }
                    }
                }
        )
    }

    /**
     * Any finish signal closes the activity; its payload is not read.
     */
    override fun observeStopLockScreenService() {
        compositeDisposable.add(
            TSApplication.rxEventBus.filteredObservable(
                LockScreenActivityFinishSignal::class.java
            )
                .subscribe {
                    lockScreenActView?.finishLockScreenAct()
                }
        )
    }

    /**
     * lifecycle=true means stop: with phone use, the screen-off time is renewed, already-earned
     * badge reset to 0 and fever time unfinished; otherwise the timer just stops. lifecycle=false
     * updates the badge and shows the timer.
     */
    override fun obseveCheckTimerOtherActivity() {
        CheckTimerOtherActivity.checkTimerOtherActivityObservable?.apply {
            doOnError {
                DLog.e("checkTimerOtherActivity Error ${it}")
            }
            subscribe {
                // 타이머 스탑
                if (it.lifecycle) {
                    DLog.e("checkTimerOtherActivity 타이머 스탑 checkTimer true")

                    //최종 확정된 유저폰사용시간으로 뱃지를 설정해야함.
                    if (it.phoneUsedTime) {
                        DLog.e("사용시간! 사용시간!  사용시간!  사용시간!  사용시간!  사용시간!  사용시간!   사용시간!   사용시간!  사용시간!  사용시간! 사용시간!  사용시간!  사용시간!")

                        // The view and fever flag change only when both setScreenOffTime and
                        // updateAlreadyEarnBadge(0) return non-null.
                        PrefLockscreen.setScreenOffTime()?.let { screenOffTime ->
                            //최종 확정된 사용시간으로 뱃지를 설정해야한다.
                            LockScreenHelper.updateAlreadyEarnBadge(0)?.let {
                                LockScreenService.changeFeverTimeFinish(false)
                                lockScreenActView?.updateIntentScreenOffTime(screenOffTime)
                            }
                        }
                    } else {
                        DLog.e("미사용시간!  미사용시간!  미사용시간!  미사용시간!  미사용시간!  미사용시간!  미사용시간!  미사용시간!  미사용시간!  미사용시간!  미사용시간!")
                        lockScreenActView?.stopTimer()
                    }
                } else {
                    // 타이머 시작
                    DLog.e("checkTimerOtherActivity 타이머 시작 checkTimer false")
                    updateOnPauseBadge()
                    lockScreenActView?.showTimer()
                }
            }.apply {
                compositeDisposable.add(this)
            }
        }
    }

    /**
     * The observer is built from the activity lifecycle and released in dropView.
     */
    override fun observeLifecycle(lifecycle: Lifecycle) {
        lockScreenLifecycleObserver = LockScreenActivityObserver(lifecycle)
    }

    /**
     * Each event stores ScreenOnValue, refreshes the battery popup on API 23+ when logged in, then
     * routes ActLifeCycle 0 to resume and 1 to pause; other values only update the stored value.
     */
    override fun observeScreenOn() {
        ScreenOnObserver.screenOnEventObservable?.apply {
            doOnError {

            }
            subscribe {
                screenOnValue = it.ScreenOnValue
                lockScreenActView?.context?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!TextUtils.isEmpty(SharedPreferencesUtil.getAuthKey(it))) {
                            refreshBatteryOptimizationPopupVisibility()
                        }
                    }
                }

                // 0: 화면 복귀, 1: 일시정지
                when (it.ActLifeCycle) {
                    0 -> {
                        checkOnResumeTimer()
                    }
                    1 -> {
                        checkOnPauseTimer()
                    }
                }
            }.apply {
                compositeDisposable.add(this)
            }
        }

    }

    override fun updateScreenStatus(screenStatus: Int) {
        screenOnValue = screenStatus
    }

    /**
     * The change reaches the service only when its callback reports it active; otherwise the value
     * is dropped.
     */
    override fun updateFeverTimeReset(feverTimeFinishValue: Boolean) {
        LockScreen.lockScreenServiceIsActive {
            if (it) {
                LockScreenService.changeFeverTimeFinish(feverTimeFinishValue)
            }
        }
    }

    /**
     * checkIsTimeSettingAuto uses !! on the view and its context, so this is only safe while a
     * view with a context is attached.
     */
    override fun checkOnResumeTimer() {
        lockScreenActView?.apply {
            // 타이머 스톱
            stopTimer()

            // 자동과 수동에 변화가 발생했으면 assign 해줌.
            checkIsTimeSettingAuto()
        }
    }

    /**
     * Visible only when the screen is on (status 1), optimization is not ignored and the stored
     * open time has passed; with the default 0 the popup shows. Example: a stored time two hours
     * ahead keeps it GONE until then.
     */
    override fun refreshBatteryOptimizationPopupVisibility() {
        lockScreenActView?.let {
            // 화면이 켜진 상태
            if (it.screenStatus == 1) {
                if (isIgnoringBatteryOptimization())
                    it.setBatteryOptimizationPopupVisibility(View.GONE)
                else {
                    it.context?.let { context ->
                        if (SharedPreferencesUtil.getLongSharedPreference(
                                context,
                                SharedPreferencesUtil.SHARED_KEY_BATTERY_POPUP_OPEN_TIME,
                                0
                            ) <= System.currentTimeMillis()
                        )
                            it.setBatteryOptimizationPopupVisibility(View.VISIBLE)
                        else
                            it.setBatteryOptimizationPopupVisibility(View.GONE)
                    }

                }
            }
        }
    }

    /**
     * Stores the flag with today's DAY_OF_YEAR, which isPopupShowedDateChanged later compares
     * against.
     */
    override fun resetBatteryOptimizationPopupData(isShowingPopup: Boolean) {
        lockScreenActView?.context?.apply {
            getSharedPreferences("battery_optimization_pref", Context.MODE_PRIVATE).edit().apply {
                putBoolean("is_showing_popup", isShowingPopup)
                putInt("popup_showed_date", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                apply()
            }
        }
    }

    /**
     * Returns true below API 23 or with no view or context, which makes
     * refreshBatteryOptimizationPopupVisibility hide the popup.
     */
    fun isIgnoringBatteryOptimization(): Boolean {
        lockScreenActView?.context?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return (getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(
                    packageName
                )
            }
        }
        return true
    }

    /**
     * On first use (no stored flag) this writes true with today's date and returns true; with no
     * context it returns false.
     */
    fun isShowingBatteryOptimizationPopup(): Boolean {
        return lockScreenActView?.context?.run {
            val pref = getSharedPreferences("battery_optimization_pref", Context.MODE_PRIVATE)
            when {
                !pref.contains("is_showing_popup") -> {
                    resetBatteryOptimizationPopupData(true)
                    true

                }
                else -> pref.getBoolean("is_showing_popup", true)
            }
        } ?: false
    }

    /**
     * Becomes true again once the time saved by savePopupShow2Hour has passed; the context check
     * only gates the call.
     */
    fun isPopupShow2HourPrev(): Boolean {
        return if (lockScreenActView?.run { context != null } == true) {
            System.currentTimeMillis() >= PrefLockscreen.getBatteryPopup()
        } else false
    }

    fun savePopupShow2Hour() {
        if (lockScreenActView?.run { context != null } == true) {
            // Calendar.add rolls the date forward, e.g. 22:30 plus 2 hours gives 00:30 on the next
            // day.
            val cal = Calendar.getInstance()
            cal.add(Calendar.HOUR_OF_DAY, 2)
            PrefLockscreen.setBatteryPopup(cal.timeInMillis)
        }
    }

    /**
     * Compares only the day-of-year number; a missing key counts as changed and a missing context
     * as unchanged.
     */
    fun isPopupShowedDateChanged(): Boolean {
        return lockScreenActView?.context?.run {
            val pref = getSharedPreferences("battery_optimization_pref", Context.MODE_PRIVATE)
            if (pref.contains("popup_showed_date"))
                pref.getInt("popup_showed_date", 0) != Calendar.getInstance()
                    .get(Calendar.DAY_OF_YEAR)
            else true
        } ?: false
    }

    /**
     * Same rule as isPopupShowedDateChanged but on "fever_time_pref"; gates the daily fever time
     * request.
     */
    fun isCheckedFeverTimeDateChanged(): Boolean {
        return lockScreenActView?.context?.run {
            val pref = getSharedPreferences("fever_time_pref", Context.MODE_PRIVATE)
            if (pref.contains("checked_fever_time_date"))
                pref.getInt("checked_fever_time_date", 0) != Calendar.getInstance()
                    .get(Calendar.DAY_OF_YEAR)
            else true
        } ?: false
    }

    /**
     * Status 0 stops both the stopwatch and the locking timer; status 1 restarts them and updates
     * the badge unless callStatus was set.
     */
    override fun checkOnPauseTimer() {
        lockScreenActView?.let {
            when (it.screenStatus) {
                // 화면 꺼짐
                0 -> {
                    DLog.e("도윤 온 포즈 SCREEN_STATUS_OFF ")
                    // 스톱워치 스톱
                    it.stopTimer()
                    it.lockingTimerEnd()
                }

                // 화면 켜짐
                1 -> {
                    DLog.e("도윤 온 포즈 SCREEN_STATUS_ON ")
                    //스톱워치 재가동
                    it.showTimer()
                    it.lockingTimerStart()

                    if (callStatus == false) {
                        updateOnPauseBadge()
                    } else {
                        callStatus = false
                    }
                }
                // An unknown status (2) leaves the timers as they are.
                else -> {}
            }
        }
    }


    /**
     * Returns true when the badge is settled or the coin box maximum is reached. Needs a context,
     * a positive screenOffTime and isNormalUser true; 0 means the screen never went off, e.g. a
     * call kept it on.
     */
    override fun updateOnPauseBadge(): Boolean {
        //최종 확정된 뱃지 값을 뷰에 보여줘야 하므로, 성공 실패시 반환값을 가진다.
        var result = false


        lockScreenActView?.apply {
            // 스크린 꺼진 시간이 0이면 스크린이 안꺼진 것이므로 배지 갱신하지 않는다.
            // 전화통화 중 스크린이 계속 켜져있을 때, 꺼진 시간이 0임.
            if (context.run { this != null } && screenOffTime != null && screenOffTime!! > 0 && LockScreenHelper.isNormalUser == true) {

                // The target is current + (unused-time badge - already earned). Example: current
                // 5, earned 2, unused badge 4 gives 7, then earned becomes 4.
                val nonUserPhoneTimeBadge = NonUseTimeForPoint.getEarnBadge()
                val curBadge = LockScreenHelper.currentBadge
                var alreadyEarnBadge = LockScreenHelper.alreadyEarnBadge

                // 이미 최대 코인 박스 개수를 달성했으면 생성하지 않는다.
                if (LockScreenHelper.isAchievementMaxCoinBoxCount) {
                    // Returns true without touching any badge value once the maximum is reached.
                    return true
                }

                // 새로 갱신하기 전에 현재 뱃지 값에서 이미 받은 배지 값을 빼준다.
                // 계산 결과가 0보다 작으면 이미 받은 배지 값을 0으로 초기화한다.
                if (curBadge != null && alreadyEarnBadge != null && (curBadge + (nonUserPhoneTimeBadge - alreadyEarnBadge) < 0)) {
                    // Example: current 1, earned 6, unused badge 3 gives -2, so earned is reset to
                    // 0 and the target becomes 1 + 3 = 4; if the reset returns null the old earned
                    // value stays.
                    val resetBadge = LockScreenHelper.updateAlreadyEarnBadge(0)
                    if (resetBadge != null) {
                        alreadyEarnBadge = resetBadge
                    }
                }

                // 현재 화면에서 사용한 미사용 폰 시간만큼 카운트 해서 newCurBadge 만들어주기 위한 시도
                // 이 값에서 update 에 성공하면 최종 확정된 값이 된다.

                var newCurBadge: Int? = null
                var tempNewCurBadge: Int? = null

                if (curBadge != null && alreadyEarnBadge != null) {
                    val stillUserBadgData1 = curBadge
                    val stillUserBadgDat2 = alreadyEarnBadge
                    //계산값.
                    tempNewCurBadge =
                        stillUserBadgData1 + (nonUserPhoneTimeBadge - stillUserBadgDat2).toInt()

                    // A negative result is only reported to tracking; the update below is still
                    // attempted with it.
                    if (tempNewCurBadge < 0) {
                        LockScreenTracking.badgeIsMinus(
                            nonUserPhoneTimeBadge,
                            stillUserBadgDat2,
                            stillUserBadgData1,
                            LockScreenService.isFeverTimeFinish,
                            screenOffTime!!,
                            true
                        )
                    }
                }

                // currentBadge 업데이트 하기전에 체크
                // 업데이트를 하고나면 확정된 값이기 때문에
                // tempNewCurBadge 가 newCurBadge 가 된다.
                if (tempNewCurBadge != null) {
                    // 뱃지 값 수정
                    // current badge 를 update 해서 는 최대값 고려해야되므로 별도로 관리
                    // 결국 계산한 값이 업데이트가 성공해야 newCurBadge = tempNewCurBadge 가 된다.
                    LockScreenHelper.updateCurrentBadge(tempNewCurBadge)?.let {
                        // Set only when updateCurrentBadge accepts the value, since it may refuse
                        // values above its maximum.
                        newCurBadge = tempNewCurBadge
                    }
                }


                // Already-earned moves to earned + (unused - earned), i.e. it catches up with the
                // unused-time badge, e.g. 2 + (4 - 2) = 4.
                newCurBadge?.let {
                    alreadyEarnBadge?.let { alreadyEarnBadgeValue ->
                        LockScreenHelper.updateAlreadyEarnBadge(
                            alreadyEarnBadgeValue + (nonUserPhoneTimeBadge - alreadyEarnBadgeValue)
                                .toInt()
                        )?.let {
                            result = true
                        }
                    }
                }

                // Fallback when either step failed: both current and already-earned are set to the
                // unused-time badge, and it succeeds only if both updates return non-null.
                if (!result) {
                    nonUserPhoneTimeBadge.toInt().let { userBadge ->
                        LockScreenHelper.updateCurrentBadge(userBadge)?.let {
                            result = alreadyEarnBadge?.let {
                                LockScreenHelper.updateAlreadyEarnBadge(userBadge)?.let {
                                    true
                                }
                            } ?: false
                        }
                    }
                }
            } else {
                result = false
            }
        }

        return result
    }

    /**
     * Function forms of the callStatus and screenOnValue setters, for the callers that use them
     * as functions.
     */
    @JvmName("changeCallStatus")
    fun setCallStatus(callStatus: Boolean) {
        this.callStatus = callStatus
    }

    /**
     * The explicit JVM names keep these functions from clashing with the property setters Kotlin
     * already generates as setCallStatus and setScreenOnValue.
     */
    @JvmName("changeScreenOnValue")
    fun setScreenOnValue(screenOnValue: Int?) {
        this.screenOnValue = screenOnValue
    }

    /**
     * On Android 9 the usage records start from the lock screen when none exists yet, then the lock
     * screen is told to refresh its cash.
     */
    suspend fun pieOrReleaseAdminCashRefresh(activity: LockScreenActivityV2) {
        CashRefreshTask(activity).run()
    }

    /**
     * Returns the first fragment whose tag equals LockScreenFragment's qualified class name, or
     * null; the fragment must have been added with that tag.
     */
    fun getTopFragment(supportFragmentManager: FragmentManager, frameId: Int): Fragment? {
        supportFragmentManager.fragments.forEach {
            if (it.tag == LockScreenFragment::class.java.name) {
                return it
            }
        }

        return null
    }

    /**
     * When the auto-time setting differs from the stored isNormalUser, it is saved, the badges
     * reset and the view gets the new screen-off time. Example: stored true, auto now false
     * returns false. With no stored value, it saves and resets badges when false.
     */
    override fun checkIsTimeSettingAuto(): Boolean? {
        var isAutoTimeSetting = LockScreenHelper.isAutoTime(lockScreenActView!!.context!!)
        LockScreenHelper.isNormalUser?.let { isPrevIsNormalUser ->
            if (isAutoTimeSetting != isPrevIsNormalUser) {
                return (LockScreenHelper.updateIsNormalUser(isAutoTimeSetting))?.let { isRealNormalUser ->
                    LockScreenHelper.resetBadgeOfNotNormalUser()?.let {
                        UploadPhoneTimeRecordUtil.addNotUsedPhoneTimeOfNotNormalUserRecord()
                            ?.let {
                            lockScreenActView?.updateIntentScreenOffTime(it)
                        }
                    }
                    isRealNormalUser
                } ?: isPrevIsNormalUser
            } else {
                return isPrevIsNormalUser
            }
        } ?: run {
            return (LockScreenHelper.updateIsNormalUser(isAutoTimeSetting))?.let { isRealNormalUser ->
                if (!isRealNormalUser) {
                    LockScreenHelper.resetBadgeOfNotNormalUser()?.let {
                    }
                }
                return isRealNormalUser
            }
        }

    }


    /**
     * Runs only with a network; a 200 response whose data carries an id shows the notice, and
     * errors are ignored.
     */
    override fun requestUrgentNotice() {
        if (LockScreen.isNetworkAvailable) {
            compositeDisposable.add(
                LockScreenV2Repository.urgentNotice
                    .doOnError {
                    }
                    .subscribe({ response ->
                        if (response.code() == 200) {
                            response.body()?.data?.id?.let {
                                lockScreenActView?.showUrgentNotice(
                                    it,
                                    response.body()!!.data!!.title!!,
                                    response.body()!!.data!!.word
                                )
                            }
                        }
                    }, {
                    }))
        }
    }

    override fun uploadPhoneTimeRecord() {
    }

    override fun setAlarmDataToTimetableData() {
        lockScreenActView?.context?.let {
            // Uses the main timetable id from PrefTimetable.
            LockingHelper.setAlarmDataToTimeTableData(it, PrefTimetable.getMainTimetableId())
        }
    }

    /**
     * LockScreen 퀴즈를 가져와야하는 시간이 되었는지 체크
     */
    private fun checkLsQuizTime() {
        // The return inside let leaves the whole function, so the quiz job is queued only when now
        // is past the stored request time.
        val curTime = System.currentTimeMillis()
        lockScreenActView?.context?.let {
            val targetTime = SharedPreferencesUtil.getLongSharedPreference(
                it, SharedPreferencesUtil.SHARED_KEY_QUIZ_REQUEST_TIME
            )
            if (curTime <= targetTime)
                return

            loadLsQuizItem()
        }
    }

    /**
     * LockScreen 퀴즈를 서버에서 요청한다.
     */
    private fun loadLsQuizItem() {
        // Unlike the fever request, this work gets no input data.
        val oneTimeWorkRequest =
            OneTimeWorkRequest.Builder(LockScreenQuizWorker::class.java)
                .addTag(LOCK_SCREEN_REQUEST_QUIZ_TIME_TAG)
                .build()
        WorkManager.getInstance()
            .cancelAllWorkByTag(LOCK_SCREEN_REQUEST_QUIZ_TIME_TAG)
        WorkManager.getInstance().enqueue(oneTimeWorkRequest)
    }

    /**
     * LockScreen 라이브 방송 방 정보를 가져와야하는 시간이 되었는지 체크
     */
    private fun checkLsLiveBroadcastTime() {
        // Same rule as checkLsQuizTime, keyed on the live broadcast request time.
        val curTime = System.currentTimeMillis()
        lockScreenActView?.context?.let {
            val targetTime = SharedPreferencesUtil.getLongSharedPreference(it,
                SharedPreferencesUtil.SHARED_KEY_LIVE_BROADCAST_REQUEST_TIME)

            if (curTime <= targetTime)
                return

            loadLsLiveBroadcastItem()
        }
    }

    private fun loadLsLiveBroadcastItem() {
        val builder = Data.Builder()
        builder.putInt("WorkerType", 0)

        val oneTimeWorkRequest =
            OneTimeWorkRequest.Builder(LiveBroadcastLiveApiWorker::class.java)
                .addTag(LOCK_SCREEN_REQUEST_LIVE_BROADCAST_TIME_TAG)
                .setInputData(builder.build())
                .build()
        WorkManager.getInstance()
            .cancelAllWorkByTag(LOCK_SCREEN_REQUEST_LIVE_BROADCAST_TIME_TAG)
        WorkManager.getInstance().enqueue(oneTimeWorkRequest)
    }

    /**
     * Nulling the view turns late events and callbacks into no-ops; clear() disposes all current
     * subscriptions.
     */
    override fun dropView() {
        lockScreenActView = null
        lockScreenLifecycleObserver = null
        compositeDisposable.clear()
    }
}
