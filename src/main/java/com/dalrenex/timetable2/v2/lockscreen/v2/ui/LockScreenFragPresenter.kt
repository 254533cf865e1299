package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.PigClickCountData
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.tracking.TrackingUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.MidnightDetector
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefAds
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.di.annotation.FragmentScoped
import com.dalrenex.timetable2.v2.lockscreen.NonUseTimeForPoint
import com.dalrenex.timetable2.v2.lockscreen.news.NewsRepository
import com.dalrenex.timetable2.v2.lockscreen.news.NewsType
import com.dalrenex.timetable2.v2.lockscreen.service.LockScreenService
import com.dalrenex.timetable2.v2.lockscreen.utils.LockScreen
import com.dalrenex.timetable2.v2.lockscreen.utils.SpannableUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenHelper
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.lockscreen.v2.model.AdInfoSSPTimeout
import com.dalrenex.timetable2.v2.lockscreen.v2.model.ClickCount
import com.dalrenex.timetable2.v2.lockscreen.v2.model.CurrentFeverTime
import com.dalrenex.timetable2.v2.lockscreen.v2.model.DigitalClock
import com.dalrenex.timetable2.v2.lockscreen.v2.model.LeftFeverTime
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoDataModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.TodoModel
import com.dalrenex.timetable2.v2.lockscreen.v2.util.CashPaymentUtil
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherManager
import com.dalrenex.timetable2.v2.model.FreeGambleInfoVO
import com.dalrenex.timetable2.v2.model.LockScreenRefreshTime
import com.dalrenex.timetable2.v2.model.LockScreenSquareLogSignal
import com.dalrenex.timetable2.v2.model.LockingEvent
import com.dalrenex.timetable2.v2.model.TodayUserGetCashPointData
import com.dalrenex.timetable2.v2.quiz.QuizRepository
import com.dalrenex.timetable2.v2.repository.GambleRepository
import com.dalrenex.timetable2.v2.utils.RepositoryCacheUtil
import com.dalrenex.timetable2.v2.utils.toArrayList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Observer
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Built through the empty injected constructor; the scope annotation gives each fragment scope its
 * own instance, so all of the state below is per fragment.
 */
@FragmentScoped
class LockScreenFragPresenter @Inject constructor() : LockScreenFragContract.Presenter {

    /**
     * NEW_USER_ADD_CASH is the bonus used by setNewUserCash. The two tooltip types are what
     * getRemainingTimeTooltipType returns.
     */
    companion object {
        /** 신규유저 추가 캐시 */
        const val NEW_USER_ADD_CASH = 100

        const val REMAINING_TIME_TOOLTIP_DEFAULT_TYPE = 0 //남은시간 기본 툴팁
        const val REMAINING_TIME_TOOLTIP_OVER_MAX_TYPE = 1 //최대 모금 달성 시 남은시간 툴팁

        /**
         * Returned by getSSPTimeout when the stored timeout map has no entry for the requested SSP
         * code.
         */
        const val SQUARE_AD_DEFAULT_TIMEOUT: Long = 1_000 //ssp응답 대기시간 기본값
    }

    /**
     * Null before takeView and after dropView. Nearly every view call below uses a safe call, so
     * Rx or coroutine callbacks that arrive after dropView update nothing.
     */
    internal var lockScreenFragView: LockScreenFragContract.View? = null

    /** lockscreen table data */
    private var lockScreenSquareAdTime: Long? = null

    /**
     * DAO for queued pig click counts, opened in takeView from the view's context. If the context
     * was null, it stays null and every add, read and delete on it is skipped.
     */
    private var pigRepo: PigClickCountData.DAO? = null
    private val todoModel: TodoModel = TodoModel()
    /**
     * Scope used by quizNotificationAllow. The SupervisorJob keeps one failed child from
     * cancelling the others. dropView cancels the scope, and coroutines launched on it afterwards
     * are cancelled at once.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Swallows any exception thrown in the quiz allowance coroutine, for example a failed network
     * call, so it is neither rethrown nor crashes the process.
     */
    private val quizNotificationAllowanceExceptionHandler =
        CoroutineExceptionHandler { _, _ -> }

    private var isLoading = false

    /**
     * Holds the Rx subscriptions for point info, free gamble and event-bus listeners. clear() in
     * dropView disposes them all and leaves the container usable if takeView runs again.
     */
    val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Filled from PrefLockscreen by initSettings only when an activity context exists; otherwise
     * they keep their last values, false at start.
     */
    var isVibrate: Boolean? = false
    var isRingSound: Boolean? = false

    /** ad badge click count */
    private var adBadgeClickCount: Int = 10

    /** 스퀘어 광고 순서 / ssp별 응답 대기시간 */
    private var mSquareAdOrder: ArrayList<String>? = null
    /**
     * SSP code to response timeout, built by initSSPTimeout from a stored JSON list and read
     * through getSSPTimeout.
     */
    private var mSquareAdTimeoutMap: Map<String, Long>? = null

    /**
     * Parent of the pig-click coroutines and of the Main-thread retries in
     * sendPigClickCountToSever. It is cancelled in dropView and never replaced, so coroutines
     * started on it afterwards are cancelled immediately.
     */
    private var job: CompletableJob = Job()

    /** 날씨 / 뉴스 데이터 캐시 */
    private val repositoryCacheUtil: RepositoryCacheUtil = RepositoryCacheUtil()

    /**
     * Resolved from the application context on each read, so the error toast text is available
     * even when the view's context is gone.
     */
    private val networkErrorMessage: String
        get() = TSApplication.getGlobalApplicationContext()
            .getString(R.string.common_network_error_message)

    /**
     * The view is stored first because every later step reads it: getLockScreenTable and
     * initAdOrder need the activity context, and initSSPTimeout and the DAO lookup need the plain
     * context.
     */
    override fun takeView(view: LockScreenFragContract.View) {
        lockScreenFragView = view
        lockScreenFragView?.setPigButtonClicked()
        lockScreenFragView?.context?.let {
            pigRepo = AppDB.getInstance(it).pigClickCountDao()
        }
        getLockScreenTable()
        setLockingStatusObserver()
        initSSPTimeout()
        initAdOrder()
    }

    /**
     * Both flags are read only while a view with an activity context is attached.
     */
    override fun initSettings() {
        if (lockScreenFragView != null && lockScreenFragView!!.activityContext != null) {
            isVibrate = PrefLockscreen.dgVibrate
            isRingSound = PrefLockscreen.dgSound
        }
    }

    override fun initBadgeData() {
        lockScreenFragView?.showBadge()
    }

    /**
     * Fraction of the current fever cycle that has elapsed. The elapsed time since the non-use
     * start is taken modulo the cycle length. Example: fever time 15 gives 900 s; 1,000 s elapsed
     * gives 1000 % 900 = 100, remaining 800, progress 1 - 800/900 ≈ 0.11. Exactly on a cycle
     * boundary, remaining is 900 and progress is 0. The fever time falls back to 15 when the view
     * has no context.
     */
    override fun getCurrentHourglassProgress(): Float {
        val startTime: Long = NonUseTimeForPoint.getNonUseStartTime()
        //현재 경과시간(초)
        val currentTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        val feverTime =
            lockScreenFragView?.context?.let { SharedPreferencesUtil.getFeverTime(it) } ?: 15

        val timeInSecond = feverTime * 60

        val remainingTime = timeInSecond - (currentTime % timeInSecond)
        return 1 - remainingTime.toFloat() / timeInSecond
    }

    /**
     * Same cycle arithmetic as getCurrentHourglassProgress, returned as seconds left in the cycle.
     * For a non-negative elapsed time it lies in 1..cycle length; with 100 s into a 900 s cycle it
     * is 800.
     */
    override fun getCurrentRemainingTime(): Int {
        val startTime: Long = NonUseTimeForPoint.getNonUseStartTime()
        //현재 경과시간(초)
        val currentTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        val feverTime =
            lockScreenFragView?.context?.let { SharedPreferencesUtil.getFeverTime(it) } ?: 15
        val timeInSecond = feverTime * 60
        return timeInSecond - (currentTime % timeInSecond)
    }

    /**
     * Sends the view two readouts: the minutes and seconds left in the current fever cycle, and
     * either the time left in focus mode or the total elapsed non-use time. Example: 3,725 s
     * elapsed gives elapsed 1 h 2 m 5 s; with fever time 15, 900 - (3725 % 900) = 775 s gives 12 m
     * 55 s left.
     */
    override fun initCurrentFeverTime() {
        val startTime: Long = NonUseTimeForPoint.getNonUseStartTime()
        val currentTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        val feverTime: Int =
            lockScreenFragView?.context?.let { SharedPreferencesUtil.getFeverTime(it) } ?: 15
        val currentFeverHour = currentTime / 3600
        val currentFeverMin = currentTime % 3600 / 60
        val currentFeverSec = currentTime % 60
        val leftFeverTimeInSecond = feverTime * 60 - (currentTime % (feverTime * 60))
        val leftFeverMin = leftFeverTimeInSecond / 60
        val leftFeverSec = leftFeverTimeInSecond % 60
        // A focus end time of 0 or less means focus mode is off; the branch below then shows
        // elapsed non-use time instead of a focus countdown.
        val focusTime: Long = lockScreenFragView?.focusEndTime!!
        val focusLeftTime = ((focusTime - System.currentTimeMillis()) / 1000).toInt()
        val focusHour = focusLeftTime / 3600
        val focusMin = focusLeftTime % 3600 / 60
        val focusSec = focusLeftTime % 60
        lockScreenFragView?.showLeftFeverTimeText(
            LeftFeverTime(
                leftFeverMin,
                leftFeverSec
            )
        )
        if (focusTime > 0) {
            lockScreenFragView?.showFocusEndTime(
                CurrentFeverTime(focusHour, focusMin, focusSec)
            )
        } else {
            lockScreenFragView?.showCurrentFeverTime(
                CurrentFeverTime(
                    currentFeverHour,
                    currentFeverMin,
                    currentFeverSec
                )
            )
        }
    }

    /**
     * Converts an end timestamp in milliseconds into the hours, minutes and seconds still left.
     * Example: an end 5,400,000 ms ahead gives 5,400 s, which is 1 h 30 m 0 s. A past end time
     * yields negative parts, which are passed on as they are.
     */
    override fun focusEndTime(endTime: Long) {
        val focusLeftTime = ((endTime - System.currentTimeMillis()) / 1000).toInt()
        val focusHour = focusLeftTime / 3600
        val focusMin = focusLeftTime % 3600 / 60
        val focusSec = focusLeftTime % 60
        lockScreenFragView?.showFocusEndTime(CurrentFeverTime(focusHour, focusMin, focusSec))
    }

    /**
     * Sends one queued click-count row to the server, and only when a network is available.
     * Booster state from the reply body is pushed to the view first for every HTTP status. The
     * status code then decides whether the queued row is consumed, as on 200, or on most failure
     * paths handed back to the badge count.
     */
    override fun sendPigClickCountToSever(clickCount: ClickCount) {
        DLog.e("newClickCount presenter")
        if (LockScreen.isNetworkAvailable()) {
            LockScreenV2Repository.sendScreenPoint(
                clickCount.clickCount!!,
            )
                .doOnError { errThrowable ->
                    errThrowable.printStackTrace()
                }
                .subscribe({ response ->
                    if (lockScreenFragView != null) {
                        val isActive = response.body()?.isBoosterActive ?: false
                        lockScreenFragView?.setBoosterViews(
                            isActive,
                            response.body()?.boosterRate,
                            response.body()?.boosterEndTime,
                        )
                    }
                    when (response.code()) {
                        200 -> {
                            // On 200, the clicks are charged against today's available points. On
                            // API 28, the queued row is read and recorded as a cash payment; this
                            // must happen before the delete below, which removes that row.
                            subtractTodayAvailablePoint(clickCount.clickCount!!)
                            lockScreenFragView?.context?.let { context ->
                                if (Build.VERSION.SDK_INT == 28) {
                                    pigRepo?.getClickCount(clickCount.id.toLong())
                                        ?.let { lastClickCount ->
                                            CashPaymentUtil.insertPayCash(
                                                lastClickCount.clickCount!!,
                                                context
                                            )
                                        }
                                }
                            }
                            // Deleting the row marks the clicks as delivered, so
                            // returnPigClickCount can no longer add them back.
                            pigRepo?.deleteClickCount(clickCount.id.toLong())
                            // A missing point, or one equal to 0, leaves the stored point and the
                            // shown cash unchanged.
                            val lastPoint = response.body()?.point?.toInt() ?: 0
                            if (lastPoint != 0) {
                                SharedPreferencesUtil.setUserPoint(
                                    TSApplication.getGlobalApplicationContext(),
                                    lastPoint,
                                )
                                lockScreenFragView?.showHasMyCash(lastPoint)
                                LockScreenActivityV2.setHasMyCash(lastPoint)
                            }
                            // Broadcasts today's total earned points, stamped with the current
                            // time, to event-bus subscribers.
                            response.body()?.todayGetPoint?.let { todayGetPoint ->
                                TSApplication.rxEventBus.post(
                                    TodayUserGetCashPointData(
                                        todayGetPoint.toInt(),
                                        System.currentTimeMillis(),
                                    ),
                                )
                            }
                        }

                        // 403, 410, 412 and 416 only show their dialogs. The queued row is neither
                        // deleted nor returned on these codes.
                        403 -> lockScreenFragView?.showAbnormaluserDialog()

                        // On API 28 only the badge is redrawn. On other versions, the queued
                        // clicks are first added back to the badge preference, and the badge is
                        // redrawn after that.
                        406 -> {
                            // 앱 업데이트 필요
                            if (Build.VERSION.SDK_INT == 28) {
                                lockScreenFragView?.showBadge()
                            } else {
                                // Runs on Main under the presenter's job, so dropView cancels it.
                                // returnPigClickCount itself moves the table work to IO and
                                // suspends until it finishes.
                                CoroutineScope(Dispatchers.Main + job).launch {
                                    returnPigClickCount(clickCount.id)
                                    lockScreenFragView?.showBadge()
                                }
                            }

                            // Reads the is_playstore flag from the JSON error body. A null body,
                            // bad JSON or a missing key lands in the catch and defaults to true.
                            val isPlayStore: Boolean = try {
                                JSONObject(response.errorBody()!!.string()).getBoolean("is_playstore")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                DLog.e("error body err !!" + Unit)
                                true
                            }
                            lockScreenFragView?.showAppUpdateDialog(isPlayStore)
                        }

                        410 -> lockScreenFragView?.showUnSupportVersion()

                        412 -> lockScreenFragView?.showMultipleDevicesDialog()

                        416 -> lockScreenFragView?.showOverTodayMaxDialog()

                        else -> {
                            // 에러 처리
                            if (Build.VERSION.SDK_INT == 28) {
                                lockScreenFragView?.showBadge()
                            } else {
                                CoroutineScope(Dispatchers.Main + job).launch {
                                    returnPigClickCount(clickCount.id)
                                    lockScreenFragView?.showBadge()
                                }
                            }
                            // Any other status gets the same return-and-redraw handling as 406,
                            // followed by the generic network error toast.
                            lockScreenFragView?.showToast(networkErrorMessage)
                        }
                    }
                }, { t ->
                    // network connection error
                    if (Build.VERSION.SDK_INT == 28) {
                        // Transport failure: the clicks are returned in the same way as above, the
                        // error toast is shown, and the booster views are turned off because no
                        // server state arrived.
                        lockScreenFragView?.showBadge()
                    } else {
                        CoroutineScope(Dispatchers.Main + job).launch {
                            returnPigClickCount(clickCount.id)
                            lockScreenFragView?.showBadge()
                        }
                    }
                    lockScreenFragView?.showToast(networkErrorMessage)

                    lockScreenFragView?.setBoosterViews(false)
                    DLog.e("throtle is : $t")
                })
        }
    }

    /**
     * Reconciles the badge count with the badges earned during non-use. It returns true when there
     * is nothing to do, when the maximum coin-box count has been reached, or when the preference
     * writes succeed. It returns false when the start time is invalid or when the writes return
     * null.
     */
    override fun updateOnResumeCurrentBadge(): Boolean {
        if (shouldUpdateBadge().not()) {
            return true
        }
        if (LockScreenHelper.isAchievementMaxCoinBoxCount()) {
            updateRemainingTimeView()
            return true
        }

        val startTime: Long = NonUseTimeForPoint.getNonUseStartTime()
        if (NonUseTimeForPoint.isValidTime(startTime)) {
            lockScreenFragView?.context?.let { SharedPreferencesUtil.getFeverTime(it) }
            val earnedBadge: Long = NonUseTimeForPoint.getEarnBadge()
            // 이미 저장된 뱃지 총합
            var alreadyEarnedBadge: Int? = LockScreenHelper.getAlreadyEarnBadge()
            // 쉐어드에 저장된 마지막 뱃지
            val lastShareBadge = LockScreenHelper.getCurrentBadge()
            // If adding the unapplied badges would push the count below zero, the already-earned
            // total is reset to 0. Example: last badge 2, earned 5, already 10 gives 2 + 5 - 10 =
            // -3, so already becomes 0 and the later delta is 5, for a badge of 7.
            if (lastShareBadge != null && alreadyEarnedBadge != null && (lastShareBadge + earnedBadge - alreadyEarnedBadge) < 0
            ) {
                alreadyEarnedBadge = LockScreenHelper.updateAlreadyEarnBadge(0) ?: alreadyEarnedBadge
            }
            // 아직 반영되지 않은 획득 뱃지를 현재 뱃지에 더한다
            if (lastShareBadge != null && alreadyEarnedBadge != null) {
                // The current badge grows by earned minus already-earned, the part not yet
                // applied. Example: badge 4, earned 9, already 6 gives 4 + 3 = 7.
                val temp = lastShareBadge + (earnedBadge - alreadyEarnedBadge).toInt()
                if (lastShareBadge + (earnedBadge - alreadyEarnedBadge).toInt() < 0) {
                    // A negative result is only reported to tracking here; the value is still
                    // written below.
                    LockScreenTracking.badgeIsMinus(
                        earnedBadge,
                        alreadyEarnedBadge,
                        lastShareBadge,
                        LockScreenService.isFeverTimeFinish(),
                        startTime,
                        false
                    )
                }
                // The already-earned value written here equals earnedBadge as an Int. The badge is
                // redrawn only when both preference writes return non-null.
                if (LockScreenHelper.updateCurrentBadge(temp) != null && LockScreenHelper.updateAlreadyEarnBadge(
                        alreadyEarnedBadge + (earnedBadge - alreadyEarnedBadge)
                            .toInt()
                    ) != null
                ) {
                    lockScreenFragView?.showBadge()
                    if (LockScreenHelper.isAchievementMaxCoinBoxCount()) {
                        updateRemainingTimeView()
                    }
                    return true
                }
            }
            // Reached when a stored value was missing or a write above returned null. Both
            // counters are then set to the earned count, and this happens only when
            // alreadyEarnedBadge is non-null.
            if (LockScreenHelper.updateCurrentBadge(earnedBadge.toInt()) != null && alreadyEarnedBadge != null) {
                if (LockScreenHelper.updateAlreadyEarnBadge(earnedBadge.toInt()) != null) {
                    lockScreenFragView?.showBadge()
                    if (LockScreenHelper.isAchievementMaxCoinBoxCount()) {
                        updateRemainingTimeView()
                    }
                    return true
                }
            }
        }
        return false
    }

    private fun updateRemainingTimeView() {
        // 남은시간 툴팁 업데이트
        lockScreenFragView?.setRemainingTimeTooltip()

        // 남은시간 뱃지 타이틀 업데이트
        lockScreenFragView?.setRemainingTimeTitle()
    }

    /**
     * Returns false only when the start time is valid, a view with a context is attached, both
     * stored counters exist and earned equals already earned, for example 7 and 7. Every other
     * case asks for an update.
     */
    private fun shouldUpdateBadge(): Boolean {
        val startTime = NonUseTimeForPoint.getNonUseStartTime()
        if (NonUseTimeForPoint.isValidTime(startTime) && lockScreenFragView != null && lockScreenFragView?.context != null) {
            val earnedBadge = NonUseTimeForPoint.getEarnBadge()
            val currentBadge = LockScreenHelper.getCurrentBadge()
            val alreadyEarnedBadge = LockScreenHelper.getAlreadyEarnBadge()
            if (currentBadge != null && alreadyEarnedBadge != null && (earnedBadge - alreadyEarnedBadge).toInt() == 0) {
                return false
            }
        }
        return true
    }

    /**
     * Pushes month, day, hour, minute and the first character of the weekday name to the view; the
     * numbers are passed without zero padding. In 12-hour mode, HOUR 0 becomes 12, so 00:30 shows
     * 12 and 13:05 shows 1. Returns true only during the 00:00 minute.
     */
    override fun setDigitalClock(): Boolean {
        val cal = Calendar.getInstance()
        val mMonth = cal[Calendar.MONTH] + 1
        val mDay = cal[Calendar.DAY_OF_MONTH]
        var mHour = cal[Calendar.HOUR_OF_DAY]
        val mMin = cal[Calendar.MINUTE]
        val spannable = SpannableUtil()
        val mdayOfWeek = cal[Calendar.DAY_OF_WEEK]
        var day_of_week = spannable.getWeek(mdayOfWeek, lockScreenFragView?.activityContext).substring(0, 1)
        if (lockScreenFragView != null && lockScreenFragView!!.activityContext != null) {
            when (PrefLockscreen.timeType) {
                // 12시간 표시
                0 -> {
                    mHour = cal[Calendar.HOUR]
                    if (mHour == 0) {
                        mHour = 12
                    }
                }

                // 24시간 표시
                1 -> {
                    mHour = cal[Calendar.HOUR_OF_DAY]
                }
            }
        }
        val digitalClock = DigitalClock(
            mHour.toString(),
            mMin.toString(),
            mMonth.toString(),
            mDay.toString(),
            day_of_week,
        )
        lockScreenFragView?.showDigitalClock(digitalClock)
        val reset: Boolean
        // Uses HOUR_OF_DAY rather than the displayed hour, so the 12-hour setting cannot turn noon
        // into a reset.
        reset = if (cal[Calendar.HOUR_OF_DAY] == 0 && mMin == 0) {
            true
        } else {
            false
        }
        return reset
    }

    /**
     * Fetches point and booster info. On 200, a new user still carrying the first-run flag gets
     * the bonus path once; the flag is cleared before the bonus is applied, so a repeated call
     * takes the plain path. Any other status, or an Rx error, shows the cash error.
     */
    override fun getHasMyCash() {
        if (LockScreen.isNetworkAvailable()) {
            compositeDisposable.add(
                LockScreenV2Repository.getMyPointInfo().doOnError { errThrowable ->
                    errThrowable.printStackTrace()
                }.subscribe({ response ->
                    val info = response.body()
                    if (lockScreenFragView != null) {
                        lockScreenFragView?.setBoosterViews(
                            info?.isBoosterActive ?: false,
                            info?.boosterRate,
                            info?.boosterEndTime,
                        )
                    }

                    if (response.code() == 200) {
                        info?.let { lockscreenInitPointInfo ->
                            if (lockscreenInitPointInfo.isNewUser == true && PrefLockscreen.isFirstUser) {
                                PrefLockscreen.isFirstUser = false
                                setNewUserCash(lockscreenInitPointInfo.pointUser)
                            } else {
                                setUserObtainedCash(lockscreenInitPointInfo.pointUser)
                            }
                        }
                    } else {
                        lockScreenFragView?.showHasMyCashError()
                    }
                }, {
                    lockScreenFragView?.showHasMyCashError()
                    lockScreenFragView?.setBoosterViews(false)
                }),
            )
        }
    }

    /**
     * Queues a click count as a new table row. Counts below 1 return null without touching the
     * table. The id is the current maximum plus 1, so an empty table gives 1 and a maximum of 4
     * gives 5. The row is read back by the returned row id, and null comes back when the DAO or
     * the read-back is missing.
     */
    suspend fun addPigClickCount(cnt: Int): ClickCount? {
        if (cnt < 1) return null

        return CoroutineScope(Dispatchers.IO + job).async {
            // index for increasing in table
            val maxId = pigRepo?.getMaxId()
            val id = (maxId ?: 0) + 1
            val item = PigClickCountData.getDefaultItem().apply {
                this.id = id
                this.clickCount = cnt
            }
            val rowId = pigRepo?.insert(item)

            val lastClickCount = rowId?.let { pigRepo?.getClickCount(it) }
            lastClickCount?.let {
                ClickCount(id = it.id!!.toInt(), it.clickCount)
            }
        }.await()
    }

    /**
     * Adds a queued row's count back to the badge preference, treating a null preference as 0,
     * returns the same count to today's available points, and then deletes the row. Example: badge
     * 3 and row count 10 gives 13, which is returned.
     */
    internal suspend fun returnPigClickCount(id: Int): Int? {
        return CoroutineScope(Dispatchers.IO + job).async {
            pigRepo?.getClickCount(id.toLong())?.let { lastClickCount ->
                // update shared preference
                PrefLockscreen.newLockScreenBadge =
                    (PrefLockscreen.newLockScreenBadge ?: 0) + lastClickCount.clickCount!!
                returnTodayAvailablePoint(lastClickCount.clickCount!!)
            }

            // 테이블에서 해당 행 삭제
            pigRepo?.deleteClickCount(id.toLong())
            PrefLockscreen.newLockScreenBadge
        }.await()
    }

    /**
     * 신규유저 추가 캐시를 적용한 뒤 보유 캐시를 갱신한다.
     *
     * @param nowPoint: 현재 보유 포인트
     */
    private fun setNewUserCash(nowPoint: Int) {
        // On API 28 the bonus is recorded through CashPaymentUtil, and the cash is refreshed only
        // in its completion callback. On other versions the bonus goes straight into the
        // first-user badge and the cash is refreshed at once.
        if (Build.VERSION.SDK_INT == 28) {
            CashPaymentUtil.insertFirstUserUsageInfo(
                TSApplication.getGlobalApplicationContext(),
                NEW_USER_ADD_CASH,
            ) {
                setUserObtainedCash(nowPoint)
            }
        } else {
            LockScreenHelper.updateFirstUserBadge(NEW_USER_ADD_CASH)
            setUserObtainedCash(nowPoint)
        }
    }

    /**
     * Stores the point in the activity's static holder and in preferences, shows it, and then
     * redraws the badge.
     */
    private fun setUserObtainedCash(nowPoint: Int) {
        LockScreenActivityV2.setHasMyCash(nowPoint)
        SharedPreferencesUtil.setUserPoint(TSApplication.getGlobalApplicationContext(), nowPoint)
        lockScreenFragView?.showHasMyCash(nowPoint)
        initBadgeData()
    }

    /**
     * Counts pig clicks up to the adBadgeClickCount threshold, 10 by default. Example with a
     * threshold of 10: a stored 9 becomes 10, which is not below 10, so the counter resets to 0
     * and the reward path runs. In focus mode the reward is a square ad; otherwise a free-gamble
     * request is sent.
     */
    override fun setFreeGamble() {
        // clickCount + 1
        val pigClickCount: Int = PrefLockscreen.pigClickCount ?: return
        DLog.e("newClickCount pigClickCount = $pigClickCount")
        // update shared preference
        val clickCount = PrefLockscreen.setPigClickCount(pigClickCount + 1)
        // A null result from the counter write ends the call in the same way as a count below the
        // threshold.
        if (clickCount == null || clickCount < adBadgeClickCount) {
            return
        }
        PrefLockscreen.setPigClickCount(0)
        val focusTime: Long? = lockScreenFragView?.focusEndTime
        if (focusTime != null) {
            DLog.e("newClickCount pigClickCount = $focusTime")
            if (focusTime > 0) {
                // 집중모드인 경우 광고 노출
                compareAdTime()
                return
            }
        } else {
            DLog.e("newClickCount pigClickCount = null or 0")
        }
        // request api
        if (LockScreen.isNetworkAvailable()) {
            val focusEndTime: Long? = lockScreenFragView?.focusEndTime
            if (focusEndTime != null) {
                // 집중모드에서는 광고노출
                if (focusEndTime > 0) {
                    compareAdTime()
                    return
                }
            }
            compositeDisposable.add(
                GambleRepository.getFreeGamble().doOnError { t ->
                    lockScreenFragView?.showToast(networkErrorMessage)
                }.subscribe({ response ->
                    DLog.e("무료뽑기 res $response")
                    // On 200 the free-gamble dialog opens. Any other status may show a mapped
                    // error toast and then always tries the square ad as the fallback reward.
                    when (response.code()) {
                        200 -> {
                            lockScreenFragView?.showFreeGambleDialog(response.body())
                        }

                        else -> {
                            val msgRes = when (response.code()) {
                                400 -> R.string.http_error_400
                                401 -> R.string.http_error_401
                                403 -> {
                                    // 체험 사용자에게는 안내하지 않음
                                    if (Manager.User.isTrialUser().not()) {
                                        R.string.http_error_401
                                    } else {
                                        null
                                    }
                                }

                                404 -> R.string.http_error_404
                                413 -> R.string.http_error_413
                                500 -> R.string.http_error_500
                                504 -> R.string.http_error_504
                                else -> null
                            }
                            msgRes?.let {
                                lockScreenFragView?.showToast(
                                    TSApplication.getGlobalApplicationContext().resources.getString(
                                        it,
                                    ),
                                )
                            }
                            compareAdTime()
                        }
                    }
                }, { t -> t.printStackTrace() }),
            )
        }
    }

    /**
     * Claims the offered free gamble. On 200 the gamble screen opens for the goods id. On 412 the
     * dialog closes and an expiry message is shown. Other codes close the dialog with the network
     * error toast, and an Rx error closes the dialog silently.
     */
    override fun checkFreeGamble(freeGamble: FreeGambleInfoVO?) {
        if (LockScreen.isNetworkAvailable()) {
            compositeDisposable.add(
                GambleRepository.checkFreeGamble(freeGamble!!.id!!).doOnError { t ->
                    if (lockScreenFragView?.isFragmentAlive()!!) {
                        lockScreenFragView?.showToast(networkErrorMessage)
                    }
                }.subscribe({ response ->
                    if (response.code() == 200) {
                        lockScreenFragView?.startGambleActivity(freeGamble?.goods?.id!!)
                    } else if (response.code() == 412) {
                        lockScreenFragView?.hideFreeGambleDialog()
                        lockScreenFragView?.showToast("5분이 지나 사용하실 수 없습니다")
                    } else {
                        lockScreenFragView?.hideFreeGambleDialog()
                        lockScreenFragView?.showToast(networkErrorMessage)
                    }
                }, { t ->
                    lockScreenFragView?.hideFreeGambleDialog()
                }),
            )
        }
    }

    /**
     * Discards the offered free gamble; only a 200 closes the dialog, and other codes leave it
     * open with an error toast.
     */
    override fun deleteFreeGamble(freeGambleId: Int) {
        if (LockScreen.isNetworkAvailable()) {
            compositeDisposable.add(
                GambleRepository.deleteFreeGamble(freeGambleId).doOnError { t ->
                    if (lockScreenFragView?.isFragmentAlive()!!) {
                        lockScreenFragView?.showToast(networkErrorMessage)
                    }
                }.subscribe({ response ->
                    if (response.code() == 200) {
                        lockScreenFragView?.hideFreeGambleDialog()
                    } else {
                        lockScreenFragView?.showToast(networkErrorMessage)
                    }
                }, { t -> t.printStackTrace() }),
            )
        }
    }

    // 자정 처리
    override fun setMidnightChange() {
        // Runs the day rollover once MidnightDetector reports a new day: it resets today's
        // available points, records the new midnight date and, when that succeeds, zeroes the
        // badge. The view is refreshed only when the badge write reports 0.
        if (MidnightDetector.isOverMidnight()) {
            SharedPreferencesUtil.setTodayAvailablePoint()
            MidnightDetector.updateMidnightDate()?.let { lastMidnight ->
                val updatedLastBadge = LockScreenHelper.updateCurrentBadge(0)
                if (updatedLastBadge != null && updatedLastBadge == 0) {
                    lockScreenFragView?.showBadge()
                    lockScreenFragView?.hideCashBoxWithRemoveAnimation()
                }
            }
        }
    }

    /**
     * Refreshes the next allowed square-ad time from preferences. Without an activity context the
     * last loaded value is kept.
     */
    override fun getLockScreenTable() {
        if (lockScreenFragView != null && lockScreenFragView!!.activityContext != null) {
            lockScreenSquareAdTime = PrefAds.adsSquareAdTime
        }
    }

    /**
     * Tells whether the square ad may load now. Null time gives false. A non-zero time gives true
     * once it is at or before now. A time of 0 gives false while a view is attached and true when
     * no view is attached.
     */
    override fun setSqaureAdmob(): Boolean {
        getLockScreenTable()
        if (lockScreenSquareAdTime == null || lockScreenSquareAdTime != 0L || lockScreenFragView == null) {
            lockScreenSquareAdTime?.let { lockScreenSquareAdTime ->
                return lockScreenSquareAdTime <= System.currentTimeMillis()
            } ?: return false
        } else {
            DLog.e("set admob 1hour return 애드몹로드x")
            return false
        }
    }

    /**
     * Shows the square-ad dialog once its allowed time has passed. Otherwise it posts a log signal
     * with the seconds still to wait, 30 for a time 30,000 ms ahead. A null view or a null time
     * does nothing.
     */
    private fun compareAdTime() {
        getLockScreenTable()
        lockScreenFragView?.let { view ->
            lockScreenSquareAdTime?.let { lockScreenSquareAdTime ->
                if (lockScreenSquareAdTime <= System.currentTimeMillis()) {
                    view.showSquareAdDialog()
                } else {
                    TSApplication.rxEventBus.post(LockScreenSquareLogSignal("스퀘어배너 노출시간 안됨 ("
                            + (lockScreenSquareAdTime - System.currentTimeMillis()) / 1000
                            + "초 남음)"))
                }
            }
        }
    }

    /**
     * The view is nulled first so late callbacks touch nothing, then the Rx subscriptions are
     * disposed and both coroutine parents are cancelled.
     */
    override fun dropView() {
        lockScreenFragView = null
        compositeDisposable.clear()
        coroutineScope.cancel()
        job.cancel()
    }

    // 잠금 상태 / 화면 꺼짐 시간 이벤트 구독
    fun setLockingStatusObserver() {
        // Both event-bus subscriptions live in compositeDisposable, so dropView ends them and the
        // next takeView subscribes again.
        compositeDisposable.add(TSApplication.rxEventBus
            .filteredObservable(LockingEvent::class.java)
            .subscribe {
                lockScreenFragView?.setLockingStatus()
            })

        compositeDisposable.add(TSApplication.rxEventBus
            .filteredObservable(LockScreenRefreshTime::class.java)
            .subscribe {
                lockScreenFragView?.initPieScreenOffTime()
            })
    }

    override fun requestTodoList(context: Context, isFragmentAlive: Boolean) {
        todoModel.getTodoList(context, isFragmentAlive)
        todoModel.setTodoModelListener(object : TodoModel.TodoModelListener {
            override fun onSuccess() {}
            override fun onSuccess(todoDataModel: TodoDataModel) {}
            override fun onSuccessList(todoDataList: List<TodoDataModel>) {
                var isShowTodoEventTooltip = false
                if (todoDataList.size > 0) {
                    for (i in todoDataList.indices) {
                        // Once set to true, the flag stays true for the rest of the loop, so one
                        // default message anywhere is enough.
                        isShowTodoEventTooltip =
                            if (todoDataList[i].isDefaultMessage!!) true else isShowTodoEventTooltip
                    }
                }
                lockScreenFragView?.showTodoList(todoDataList, isShowTodoEventTooltip)
            }

            override fun onError(message: String) {
                lockScreenFragView?.showNetworkError()
            }

            override fun onError404() {}
        })
    }

    override fun addTodo(isFragmentAlive: Boolean, todoDataModel: TodoDataModel) {
        todoModel.addTodo(isFragmentAlive, todoDataModel)
        todoModel.setTodoModelListener(object : TodoModel.TodoModelListener {
            override fun onSuccess() {}
            override fun onSuccess(todoDataModel: TodoDataModel) {
                lockScreenFragView?.addTodoList(todoDataModel)
                if (todoDataModel.dueDate!!.length > 0) {
                    TrackingUtil.evnt("LS_Todo_Ddaywrite", "하루메모 디데이설정 작성완료")
                } else if (todoDataModel.isTopFix == true) {
                    TrackingUtil.evnt("LS_Todo_Fixwrite", "하루메모 상단고정 작성완료")
                } else {
                    TrackingUtil.evnt("LS_Todo_Write", "하루메모 작성완료")
                }
            }

            override fun onSuccessList(todoDataList: List<TodoDataModel>) {}
            override fun onError(message: String) {
                lockScreenFragView?.showNetworkError()
            }

            override fun onError404() {}
        })
    }

    override fun editTodo(
        context: Context,
        isFragmentAlive: Boolean,
        todoDataModel: TodoDataModel,
    ) {
        todoModel.editTodo(isFragmentAlive, todoDataModel)
        todoModel.setTodoModelListener(object : TodoModel.TodoModelListener {
            override fun onSuccess() {}
            override fun onSuccess(todoDataModel: TodoDataModel) {
                lockScreenFragView?.editTodoList(todoDataModel)
            }

            override fun onSuccessList(todoDataList: List<TodoDataModel>) {}
            override fun onError(message: String) {
                lockScreenFragView?.showNetworkError()
            }

            override fun onError404() {
                CommonUtils.showToast(
                    lockScreenFragView?.activityContext!!,
                    lockScreenFragView?.activityContext!!
                        .getString(R.string.todo_refresh_toast),
                )
                requestTodoList(context, isFragmentAlive)
            }
        })
    }

    override fun deleteTodo(
        context: Context,
        isFragmentAlive: Boolean,
        todoDataModel: TodoDataModel,
    ) {
        todoModel.deleteTodo(isFragmentAlive, todoDataModel.id!!)
        todoModel.setTodoModelListener(object : TodoModel.TodoModelListener {
            override fun onSuccess() {
                lockScreenFragView?.deleteTodoList(todoDataModel)
            }

            override fun onSuccess(todoDataModel: TodoDataModel) {}
            override fun onSuccessList(todoDataList: List<TodoDataModel>) {}
            override fun onError(message: String) {
                lockScreenFragView?.showNetworkError()
            }

            override fun onError404() {
                requestTodoList(context, isFragmentAlive)
            }
        })
    }

    // 스퀘어 광고 설정
    private fun initSSPTimeout() {
        // Parses the stored JSON list of SSP timeouts with Gson. Any exception, for example from
        // malformed JSON, ends in an empty map. Entries missing a code or a value are dropped, and
        // for duplicate codes toMap keeps the last one. Nothing is set when there is no view or
        // context.
        lockScreenFragView?.let {
            it.context?.let { context ->
                val adList = runCatching {
                    val timeoutData =
                        SharedPreferencesUtil.getSharedPreference(
                            context,
                            SharedPreferencesUtil.SHARED_KEY_AD_SQUARE_REQ_SSP_TIMEOUT,
                        )
                    //type of list
                    val type: Type = object : TypeToken<List<AdInfoSSPTimeout>>() {}.type
                    Gson().fromJson<List<AdInfoSSPTimeout>>(timeoutData, type)
                }.getOrNull()
                mSquareAdTimeoutMap = adList
                    ?.mapNotNull { ad -> ad.code?.let { code -> ad.value?.let { code to it } } }
                    ?.toMap()
                    ?: mapOf()
            }
        }
    }

    /**
     * Example: a stored entry with code X and value 2000 gives 2000 for X, and any unknown code
     * gives 1,000.
     */
    fun getSSPTimeout(ssp: String): Long {
        val t = mSquareAdTimeoutMap?.get(ssp)
        return t ?: SQUARE_AD_DEFAULT_TIMEOUT
    }

    /**
     * 광고 배지 클릭 횟수와 스퀘어 광고 순서를 불러온다.
     */
    private fun initAdOrder() {
        // Loads the click threshold used by setFreeGamble, 10 when unset, and the square-ad order,
        // then posts the order as a log signal. Both need an activity context.
        lockScreenFragView?.let {
            it.activityContext?.let { context ->
                adBadgeClickCount = SharedPreferencesUtil.getIntSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_BADGE_CLICK_COUNT,
                    10,
                )
                mSquareAdOrder = getOrderList()
                mSquareAdOrder?.let { order ->
                    if (order.isEmpty()) {
                        TSApplication.rxEventBus.post(LockScreenSquareLogSignal("스퀘어순서 : 디폴트"))
                    } else {
                        TSApplication.rxEventBus.post(LockScreenSquareLogSignal("스퀘어순서 : $mSquareAdOrder"))
                    }
                }
            }
        }
    }

    /**
     * Splits the stored order on exactly comma plus space: "A, B, C" gives [A, B, C], while "A,B"
     * stays one entry. An empty value, or no activity context, returns the built-in two-entry
     * order.
     */
    override fun getOrderList(): ArrayList<String> {
        lockScreenFragView?.let {
            it.activityContext?.let { context ->
                val strOrder = SharedPreferencesUtil.getSharedPreference(
                    context,
                    SharedPreferencesUtil.SHARED_KEY_ADLIST_SQUARE_ORDER,
                    "",
                )
                if (!TextUtils.isEmpty(strOrder)) {
                    val splited = strOrder.split(", ")
                    return splited.toArrayList()
                }
            }
        }

        return arrayListOf("MOMENTO_N", "COUPANG_S")
    }

    /**
     * Picks the ad type at an index in the square order and reloads the order when it is empty. An
     * index at or past the end gives "DEFAULT", so size 2 with index 2 gives "DEFAULT". A null
     * order or a negative index throws inside the try and yields null.
     */
    override fun getChoiceAdType(index: Int): String? {
        val square = if (mSquareAdOrder?.size == 0) {
            initAdOrder()
            mSquareAdOrder
        } else {
            mSquareAdOrder
        }

        return try {
            if (square?.size!! <= index) {
                "DEFAULT"
            } else {
                square[index]
            }
        } catch (e: Exception) {
            null
        }
    }

    // 날씨 데이터
    override fun getWeather() {
        // Uses the cached weather while the cache key is unexpired and WeatherManager holds data.
        // Otherwise the view is registered as a java.util.Observer and a new request is sent. The
        // view must implement Observer, or the cast throws.
        lockScreenFragView?.let { view ->
            if (repositoryCacheUtil.isCacheExpired(repositoryCacheUtil.CACHE_KEY_LOCKSCREEN_WEATHER_DATA).not() &&
                WeatherManager.mWeatherInfo != null
            ) {
                view.setWeather(WeatherManager.mWeatherInfo!!)
            } else {
                WeatherManager.getInstance()?.let { manager ->
                    manager.addObserver(view as Observer)
                    manager.refreshStatus()
                    manager.refreshWeatherCachingTime()
                    manager.requestWeatherData(LockScreenFragPresenterWeatherCallback(manager))
                }
            }
        }
    }

    // 뉴스 데이터
    override fun getOneLineNews() {
        // Uses the cached news list while it is unexpired and non-empty. Otherwise news is fetched
        // on IO and delivered on the main thread. The subscription is handed to the view, so
        // dropView does not dispose it.
        lockScreenFragView?.let { view ->
            if (repositoryCacheUtil.isCacheExpired(repositoryCacheUtil.CACHE_KEY_LOCKSCREEN_NEWS_DATA_LIST).not() &&
                NewsRepository.getLockScreenNewsList().size > 0
            ) {
                view.setNews(NewsRepository.getLockScreenNewsList())
            } else {
                view.addDisposable(
                    NewsRepository.getNews(NewsType.ONE_LINE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { news -> view.setNews(news) }
                        .subscribeWith(view.buildSubscriber()),
                )
            }
        }
    }

    /**
     * The over-max type is chosen whenever the coin-box count has reached its maximum; every other
     * case gets the default type.
     */
    override fun getRemainingTimeTooltipType(): Int {
        return if (LockScreenHelper.isAchievementMaxCoinBoxCount()) {
            // 최대 모금 달성
            REMAINING_TIME_TOOLTIP_OVER_MAX_TYPE
        } else {
            // 보통의 경우 일반 모금
            REMAINING_TIME_TOOLTIP_DEFAULT_TYPE
        }
    }

    override fun setRemainingTimeDefaultTooltipClosed() {
        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.PREF_LS_REMAINING_TIME_DEFAULT_TOOLTIP_IS_CLOSED,
            true,
        )
    }

    /**
     * Property forms of the two tooltip checks, for the fragment that reads them as properties.
     */
    val isRemainingTimeDefaultTooltipClosed: Boolean
        /**
         * The explicit JVM names keep these getters from clashing with the interface functions of
         * the same name, which would otherwise compile to identical JVM signatures.
         */
        @JvmName("remainingTimeDefaultTooltipClosed") get() = isRemainingTimeDefaultTooltipClosed()

    val isShowCollectCashToolTip: Boolean
        @JvmName("showCollectCashToolTip") get() = isShowCollectCashToolTip()

    override fun isRemainingTimeDefaultTooltipClosed(): Boolean {
        return SharedPreferencesUtil.getBooleanSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.PREF_LS_REMAINING_TIME_DEFAULT_TOOLTIP_IS_CLOSED,
            false,
        )
    }

    /**
     * Stores only the day of the year, 1 to 366, of the moment the max tooltip is closed.
     */
    override fun setRemainingTimeAchievementMaxTooltipCloseDate() {
        val calendar: Calendar = Calendar.getInstance()
        val dayInYear = calendar.get(Calendar.DAY_OF_YEAR)

        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.PREF_LS_REMAINING_TIME_ACHIEVEMENT_MAX_TOOLTIP_CLOSE_DATE,
            dayInYear,
        )
    }

    /**
     * The default of -1 means never closed and matches no real day of the year.
     */
    override fun getRemainingTimeAchievementMaxTooltipCloseDate(): Int {
        return SharedPreferencesUtil.getIntSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.PREF_LS_REMAINING_TIME_ACHIEVEMENT_MAX_TOOLTIP_CLOSE_DATE,
            -1,
        )
    }

    /**
     * 오늘 적립 가능한 남은 잔여 포인트를 감소 시킵니다.
     */
    private fun subtractTodayAvailablePoint(usedPoint: Int = 1) {
        // Example: 50 points available with 10 used leaves 40.
        val availablePoint = SharedPreferencesUtil.getTodayAvailablePoint()
        SharedPreferencesUtil.setTodayAvailablePoint(availablePoint.minus(usedPoint))
    }

    /**
     * 오늘 적립 가능한 남은 잔여 포인트를 증가 시킵니다.
     */
    private fun returnTodayAvailablePoint(returnedPoint: Int = 1) {
        val availablePoint = SharedPreferencesUtil.getTodayAvailablePoint()
        SharedPreferencesUtil.setTodayAvailablePoint(availablePoint.plus(returnedPoint))
    }

    /**
     * The stored flag records closing, so this returns true until setCollectCashToolTipClosed has
     * run.
     */
    override fun isShowCollectCashToolTip(): Boolean {
        return SharedPreferencesUtil.getBooleanSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.PREF_LS_COLLECT_POINT_TOOLTIP_IS_CLOSED,
            false,
        ).not()
    }

    override fun setCollectCashToolTipClosed() {
        SharedPreferencesUtil.putSharedPreference(
            TSApplication.getGlobalApplicationContext(),
            SharedPreferencesUtil.PREF_LS_COLLECT_POINT_TOOLTIP_IS_CLOSED,
            true,
        )
    }

    override fun setLuckyBoxTooltipCloseDate() {
        val calendar: Calendar = Calendar.getInstance()
        val dayInYear = calendar.get(Calendar.DAY_OF_YEAR)

        SharedPreferencesUtil.setLsLuckyBoxTooltipCloseDate(dayInYear)
    }

    /**
     * True only after the collect-cash tooltip has been closed, and only on a day of the year
     * other than the one last stored as the lucky-box close date.
     */
    override fun shouldShowLuckyBoxTooltip(): Boolean {
        val calendar: Calendar = Calendar.getInstance()
        val dayInYear = calendar.get(Calendar.DAY_OF_YEAR)
        val luckyBoxTooltipCloseDateDayInYear =
            SharedPreferencesUtil.getLsLuckyBoxTooltipCloseDate()
        return isShowCollectCashToolTip().not() && dayInYear != luckyBoxTooltipCloseDateDayInYear
    }

    /**
     * Posts notification consent on the IO scope, using the view and context captured at the call.
     * Success requires HTTP 201 and status code 1000; it clears the prompt flag, refreshes cash
     * and shows the reward sheet on Main. Any other outcome shows the error dialog, and exceptions
     * go to the silent handler.
     */
    override fun quizNotificationAllow() {
        val view = lockScreenFragView ?: return
        val context = view.context ?: return

        coroutineScope.launch(quizNotificationAllowanceExceptionHandler) {
            QuizRepository.postNotificationAllowance(true).let { response ->
                if (response.code() == 201) {
                    when (response.body()?.statusCode) {
                        1000 -> {
                            SharedPreferencesUtil.setLsShouldShowQuizNotificationAllowance(false)

                            // 잠금화면 업데이트
                            getHasMyCash()
                            withContext(Dispatchers.Main) {
                                view.showQuizNotificationAllowanceRewardSuccessBottomSheet()
                            }
                        }
                        else -> {
                            showQuizNotificationAllowError(view, context)
                        }
                    }
                } else {
                    showQuizNotificationAllowError(view, context)
                }
            }
        }
    }

    /**
     * Switches to Main before showing the error dialog, because the caller runs on the IO
     * dispatcher.
     */
    internal suspend fun showQuizNotificationAllowError(
        view: LockScreenFragContract.View,
        context: Context,
    ) {
        withContext(Dispatchers.Main) {
            view.showQuizNotificationAllowErrorDialog(context)
        }
    }
}
