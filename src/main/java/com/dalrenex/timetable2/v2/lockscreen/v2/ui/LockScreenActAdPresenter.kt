/*
 * Drives the lock screen's bottom ad by deciding when an ad refresh may start and which ad source
 * comes next, while the attached view makes the choice through choiceBottomAd. takeView subscribes
 * to screen on/off and log signals on the app event bus. initView then loads refresh settings,
 * per-source timeouts and the source order from shared preferences and makes the first request.
 * Screen-on events and userActionStart go through refreshAdOrder and requestAd, which gates on the
 * ad start time and a 600 ms throttle before loadAd picks one of three reset reasons or just
 * counts. Screen-off and the hourly schedule enqueue LockScreenAdInfoWorker under one tag, and
 * dropView detaches the view and clears the subscriptions, after which most context-dependent work
 * is skipped.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.util.tspreference.PrefAds
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.di.annotation.ActivityScoped
import com.dalrenex.timetable2.v2.lockscreen.v2.ADTracking
import com.dalrenex.timetable2.v2.lockscreen.v2.model.AdInfoSSPTimeout
import com.dalrenex.timetable2.v2.lockscreen.v2.util.AdmobUtil
import com.dalrenex.timetable2.v2.lockscreen.v2.util.LockScreenAdInfoWorker
import com.dalrenex.timetable2.v2.lockscreen.v2.util.LsAdUtil
import com.dalrenex.timetable2.v2.model.LockScreenONOFFSignal
import com.dalrenex.timetable2.v2.model.LockScreenSquareLogSignal
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@ActivityScoped
class LockScreenActAdPresenter
@Inject constructor() :
    LockScreenActAdContract.Presenter {

    // Set on resume and cleared on pause; it is passed to ADTracking with each update-begin
    // report.
    private var isActVisible = false

    val LOCK_INFO_REFRESH_TAG = "LOCK_INFO_REFRESH_TAG"

    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private var lockScreenActView: LockScreenActAdContract.View? = null

    private var isAdmin = false

    // Counts requests that did not reset the ad chain; loadAd compares it with
    // mBottomAdRefreshIndex and resetRefreshCount zeroes it.
    private var mBottomAdRefreshCount = 0

    // Ad source names in priority order, indexed by getChoiceAdType; null until initAdOrder runs
    // with a view attached.
    private var mBottomAdOrder: ArrayList<String>? = null

    // These are defaults until initView or refreshAdOrder read the stored values;
    // mBottomAdRefreshIndex is the count at which loadAd forces an "ONOFF" reset.
    private var mBottomAdRefreshTime = 60
    private var mBottomAdRefreshIndex = 3
    // Reason sent with the "AD_CLICK" report; loadAd sets it to "REASON_SENT" after that report,
    // and resetRefreshCount overwrites it.
    private var mBottomAdRefreshStatus: String = "FRIST"

    // Epoch time in milliseconds before which requestAd drops non-admin requests; if it is null or
    // 0, initAd hands the start to AdmobUtil instead of requesting.
    private var lockScreenBottomAdTime: Long? = null

    // Per-source timeout in milliseconds keyed by source code, filled by initSSPTimeout and read
    // by getSSPTimeout.
    private var mBottomAdTimeoutMap: HashMap<String, Long>? = null

    // Throttle state for requestAd: the time of the last call that passed the start-time gate, and
    // the window in milliseconds within which the next call is dropped.
    var mLastLoadTime: Long = 0
    var MIN_CLICK_INTERVAL: Long = 600

    // Blocks a second loadAd until the next pause or screen-off; it is set even when the view has
    // no context.
    private var mIsAlreadyCallAd = false

    // Subscriptions start here rather than in initView, so screen events reach the presenter as
    // soon as a view attaches; a second takeView without dropView adds a second pair of
    // subscribers.
    override fun takeView(view: LockScreenActAdContract.View) {
        lockScreenActView = view
        observeScreenONOFFScreen()
    }

    fun isActivityVisible() = isActVisible

    /**
     * Property forms of isActivityVisible() and getBottomAdOrder(), for the callers that read them
     * as properties.
     */
    val isActivityVisible: Boolean
        // JvmName renames these getters because their default JVM names, isActivityVisible() and
        // getBottomAdOrder(), would clash with the functions of the same names.
        @JvmName("activityVisible") get() = isActVisible

    val bottomAdOrder: ArrayList<String>
        @JvmName("bottomAdOrderList") get() = getBottomAdOrder()

    // Clearing the duplicate guard here lets the first request after the next resume or screen-on
    // through.
    override fun isActivityPause(){
        isActVisible = false
        mIsAlreadyCallAd = false
    }

    // Reloads admin status and the ad start time on each resume so requestAd gates on current
    // values; both stay unchanged when the view has no context.
    fun isActivityResume(){
        isActVisible = true
        lockScreenActView?.adContext?.let {
            isAdmin = DebugManagerUtils.isDebugOrAdmin(it)
            lockScreenBottomAdTime = PrefAds.adsBottomAdTime
        }
    }

    // The order matters: the refresh settings, timeout map and source order must be loaded before
    // initAd can reach loadAd, which reads mBottomAdOrder and mBottomAdRefreshIndex.
    fun initView(){
        lockScreenActView?.adContext?.let {
            mBottomAdRefreshTime = SharedPreferencesUtil.getIntSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60)
            mBottomAdRefreshIndex = SharedPreferencesUtil.getIntSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_COUNT, 3)
        }
        initSSPTimeout()
        initAdOrder()
        initAd()
    }

    private fun observeScreenONOFFScreen() {
        compositeDisposable.add(
            TSApplication.rxEventBus.filteredObservable(LockScreenONOFFSignal::class.java)
                .subscribe {
                    // On screen on, the bottom ad chain restarts from index 0, settings are
                    // reloaded if the ad list changed, and a request is made with the screen-on
                    // reason; the Timber lines only log.
                    if(it.isON){
                        if(lockScreenActView != null){
                            if(lockScreenActView!!.isActivityResume()){
                                Timber.i("ls_screen_on_yes")
                            }else{
                                Timber.i("ls_screen_on_no")
                            }
                        }else{
                            Timber.i("ls_screen_on_null")
                        }
                        lockScreenActView?.apply {
                            setBottomAdIndex(0)
                            addLog("전원버튼ON")
                        }
                        refreshAdOrder()
                        requestAd(LockScreenTracking.LOCKSCREEN_REPORT_SCREEN_ON_SERVICE_TS)
                        //debug
                        lockScreenActView?.context?.let {
                            if(CommonUtils.isPieOrReleaseAdminUser(it)){
                                addActOnCnt()
                            }
                        }
                    }else{
                        // On screen off, the duplicate guard is re-armed and loadAdListToServer
                        // schedules a list refresh if its window has passed.
                        lockScreenActView?.addLog("전원버튼OFF")
                        mIsAlreadyCallAd = false //onf버튼 눌렀으니 다시 유효한 광고요청 처리
                        loadAdListToServer()
                    }

                },
        )
        // Forwards log text from elsewhere in the app to the view's square log.
        compositeDisposable.add(
            TSApplication.rxEventBus.filteredObservable(LockScreenSquareLogSignal::class.java)
                .subscribe {
                    lockScreenActView?.addSquareLog(it.text)
                },
        )
    }

    // A stored start time of 0 zeroes the list load time, so loadAdListToServer below enqueues the
    // worker at once with no random delay.
    private fun initAd() {
        lockScreenActView?.adContext?.let {
            lockScreenBottomAdTime = PrefAds.adsBottomAdTime
        }

        if(lockScreenBottomAdTime == 0L){
            lockScreenActView?.adContext?.let {
                SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_ADLIST_LOAD_TIME, 0L)
            }
        }
        loadAdListToServer()

        // Admins request immediately. Others with a real start time go through requestAd, which
        // still waits for that time, and others with no start time hand off to
        // AdmobUtil.setAdmobAfter1Hour.
        if(isAdmin){
            requestAd(LockScreenTracking.LOCKSCREEN_REPORT_ON_CREATE)
        }else{
            lockScreenBottomAdTime?.let {
                if(it == 0L){
                    lockScreenActView?.addLog("잠금화면 시작 1시간후 잠금실행")
                    AdmobUtil.setAdmobAfter1Hour()
                }else{
                    requestAd(LockScreenTracking.LOCKSCREEN_REPORT_ON_CREATE)
                }
            } ?: run {
                lockScreenActView?.addLog("잠금화면 시작 1시간후 잠금실행")
                AdmobUtil.setAdmobAfter1Hour()
            }
        }
    }

    // Runs at most once per scheduled window: the stored load time is the earliest next run, so a
    // call before it does nothing.
    private fun loadAdListToServer() {
        with(lockScreenActView?.adContext?:return){
            val loadTimeS = SharedPreferencesUtil.getLongSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_ADLIST_LOAD_TIME)
            val nowTimeGap = System.currentTimeMillis()
            if(nowTimeGap > loadTimeS){
                // The delay in whole seconds is 0 on a first or reset load and otherwise 0 to
                // 1499, for example 600.
                val offSetTime =  if (loadTimeS==0L) (0) else ((1000 * 1.5* Math.random()).toInt())
                val loadAdInfoWorker = OneTimeWorkRequest.Builder(LockScreenAdInfoWorker::class.java)
                    .setInitialDelay(offSetTime.toLong(), TimeUnit.SECONDS)
                    .addTag(LOCK_INFO_REFRESH_TAG)
                    .build()
                // Cancelling by tag first leaves at most one pending list refresh with this tag.
                WorkManager.getInstance()?.cancelAllWorkByTag(LOCK_INFO_REFRESH_TAG)
                WorkManager.getInstance()?.enqueue(loadAdInfoWorker)
                // Next allowed run is now + 1 h + delay + 10 s; with a 600 s delay that is now +
                // 3,600,000 + 600,000 + 10,000 = now + 4,210,000 ms.
                SharedPreferencesUtil.putSharedPreference(this, SharedPreferencesUtil.SHARED_KEY_ADLIST_LOAD_TIME, nowTimeGap + 3600000 + offSetTime * 1000 + 10000)
            }
        }
    }

    // Reloads the order first so a changed ad list takes effect before this request.
    override fun userActionStart(from: String) {
        refreshAdOrder()
        requestAd(from)
    }

    private fun requestAd(from: String) {
        // Every request is reported, including ones dropped by the checks below.
        LockScreenTracking.reportLockScreen(LockScreenTracking.LOCKSCREEN_REPORT_REQUEST_AD_TS, from)
        //광고 시작 시간 이전에는 광고를 로드하지 않음
        if(!isAdmin){
            // A null start time skips this gate, and a gated call does not touch mLastLoadTime.
            lockScreenBottomAdTime?.let {
                if (System.currentTimeMillis() <= it) {
                    lockScreenActView?.addLog("광고시작시간 ${(it - System.currentTimeMillis()) / 1000}초 남음")
                    Timber.i("ls_instupdate_1hr_no")
                    return
                }
            }
        }

        // mLastLoadTime is updated before the check, so a burst keeps sliding the window. Calls at
        // 1000, 1500 and 2000 ms pass only the first, because each gap is 500, which is not above
        // 600. A first call passes because mLastLoadTime starts at 0.
        val clickTime = System.currentTimeMillis()
        val elapsedTime = clickTime - mLastLoadTime
        mLastLoadTime = clickTime
        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return

        loadAd(from)
    }

    // Picks one of three reset paths or just counts. Each reset clears the view's failed and
    // timeout marks, has it choose a bottom ad, and reports update begin with the current order,
    // or an empty list if there is none.
    private fun loadAd(from: String) {
        lockScreenActView?.addLog("광고 시작")

        //중복 광고 요청 방어로직
        if(mIsAlreadyCallAd){
            LockScreenTracking.reportLockScreen(LockScreenTracking.LOCKSCREEN_REPORT_REQUEST_AD_DUPLICATED_TS, from)
            return
        }
        mIsAlreadyCallAd = true

        LockScreenTracking.reportLockScreen(LockScreenTracking.LOCKSCREEN_REPORT_LOAD_AD, from)
        Timber.i("ls_instupdate_1hr_yes")

        lockScreenActView?.adContext?.let {
            //마지막 광고 업데이트 부터 경과시간
            val adUpdateTimeGap = System.currentTimeMillis() - SharedPreferencesUtil.getLongSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_AD_BOTTOM_IMPRESSION)

            // If more than an hour has passed since the last bottom impression, the chain resets
            // with reason "ONE_HOUR" and the count goes to zero.
            if (adUpdateTimeGap > 3600000L) {
                Timber.i("ls_1stexplastexp_1hr_yes")
                lockScreenActView?.addLog("F 초기화 한시간이후")
                lockScreenActView?.initFailedBlock()
                lockScreenActView?.initAdTimeoutFlag()
                lockScreenActView?.choiceBottomAd()

                resetRefreshCount("ONE_HOUR")
                if (mBottomAdOrder != null){
                    ADTracking.adUpdateBegin("ONE_HOUR", mBottomAdOrder!!, mBottomAdRefreshIndex, isActVisible)
                }else{
                    ADTracking.adUpdateBegin("ONE_HOUR", ArrayList(), mBottomAdRefreshIndex, isActVisible)
                }

                if(CommonUtils.isPieOrReleaseAdminUser(it)){
                    addUpdateBeginCnt() //debug
                }
            } else {
                Timber.i("ls_1stexplastexp_1hr_no")
                // A count of 0 resets with "AD_CLICK" and leaves the count at 0; loadAd increments
                // only counts that are already above 0.
                if (mBottomAdRefreshCount == 0) {
                    Timber.i("ls_afterclick_ls_enter_yes")
                    lockScreenActView?.addLog("F 초기화 클릭or최초")
                    lockScreenActView?.initFailedBlock()
                    lockScreenActView?.initAdTimeoutFlag()
                    lockScreenActView?.choiceBottomAd()
                    if (mBottomAdOrder != null){
                        ADTracking.adUpdateBegin("AD_CLICK", mBottomAdOrder!!, mBottomAdRefreshIndex, isActVisible, mBottomAdRefreshStatus)
                    }else{
                        ADTracking.adUpdateBegin("AD_CLICK", ArrayList(), mBottomAdRefreshIndex, isActVisible, mBottomAdRefreshStatus)
                    }

                    // Debug
                    if(CommonUtils.isPieOrReleaseAdminUser(it)){
                        addUpdateBeginCnt()
                    }

                    mBottomAdRefreshStatus = "REASON_SENT"
                } else {
                    Timber.i("ls_afterclick_ls_enter_no")
                    // With index 3, counts of 1 and 2 are raised to 2 and 3, and a call at 3
                    // resets with "ONOFF" back to 0.
                    if (mBottomAdRefreshCount >= mBottomAdRefreshIndex) {
                        Timber.i("ls_powerbtn_3times_yes")
                        lockScreenActView?.addLog("F 초기화 ONOFF $mBottomAdRefreshCount/$mBottomAdRefreshIndex")
                        lockScreenActView?.initFailedBlock()
                        lockScreenActView?.initAdTimeoutFlag()
                        lockScreenActView?.choiceBottomAd()

                        resetRefreshCount("ONOFF")
                        if (mBottomAdOrder != null){
                            ADTracking.adUpdateBegin("ONOFF", mBottomAdOrder!!, mBottomAdRefreshIndex, isActVisible)
                        }else{
                            ADTracking.adUpdateBegin("ONOFF", ArrayList(), mBottomAdRefreshIndex, isActVisible)
                        }

                        // Debug
                        if(CommonUtils.isPieOrReleaseAdminUser(it)){
                            addUpdateBeginCnt()
                        }
                    } else {
                        Timber.i("ls_powerbtn_3times_no")
                        plusRefreshCount()
                    }
                }
            }
        }
    }

    // clear() disposes the subscriptions but keeps the container usable, so a later takeView can
    // subscribe again.
    override fun dropView() {
        lockScreenActView = null
        compositeDisposable.clear()
    }

    // Settings are reloaded only when the data-change flag is set, and the flag is then cleared so
    // later calls skip the reload until it is set again.
    private fun refreshAdOrder() {
        lockScreenActView?.adContext?.let {
            val isDataChanged =
                SharedPreferencesUtil.getBooleanSharedPreference(
                    it,
                    SharedPreferencesUtil.SHARED_KEY_ADLIST_DATA_CHANGE,
                    false,
                )

            if (isDataChanged) {
                mBottomAdRefreshTime = SharedPreferencesUtil.getIntSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_TIME, 60)
                mBottomAdRefreshIndex = SharedPreferencesUtil.getIntSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_AD_REFRESH_COUNT, 3)
                initSSPTimeout()
                initAdOrder()
                SharedPreferencesUtil.putSharedPreference(
                    it,
                    SharedPreferencesUtil.SHARED_KEY_ADLIST_DATA_CHANGE,
                    false,
                )
            }

            lockScreenActView?.addLog("하단 순서 : ${SharedPreferencesUtil.getSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_ADLIST_BOTTOM_ORDER)}")
            // A non-zero value is the key stored by setAdminAdGroup.
            val adminKey = SharedPreferencesUtil.getIntSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY)
            if (adminKey != 0) {
                lockScreenActView?.addLog("서버요청 키값 : $adminKey")
            }
        }
    }

    // Parses a JSON list of AdInfoSSPTimeout into a code-to-value map. Any exception, including
    // bad JSON or a null code or value, is swallowed, and the map keeps the entries added before
    // the failure; missing entries make getSSPTimeout fall back.
    private fun initSSPTimeout(){
        lockScreenActView?.adContext?.let {
            val gson = Gson()
            mBottomAdTimeoutMap = HashMap()
            mBottomAdTimeoutMap?.clear()

            try {
                val adSSPTimeoutData =
                    SharedPreferencesUtil.getSharedPreference(
                        it,
                        SharedPreferencesUtil.SHARED_KEY_AD_REQ_SSP_TIMEOUT,
                    )
                val adSSPTimeoutList: ArrayList<AdInfoSSPTimeout>? =
                    gson.fromJson(adSSPTimeoutData, object : TypeToken<ArrayList<AdInfoSSPTimeout?>?>() {}.type)

                adSSPTimeoutList?.let {
                    for (adSSPTimeout: AdInfoSSPTimeout in adSSPTimeoutList) {
                        mBottomAdTimeoutMap?.set(adSSPTimeout.code!!, adSSPTimeout.value!!)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    // Returns the stored timeout for the source, or 1000 when the map has not been built or lacks
    // the key.
    fun getSSPTimeout(ssp: String): Long {
        var timeout: Long = 1000
        mBottomAdTimeoutMap?.let {
            timeout = if (it.containsKey(ssp)) {
                it.getValue(ssp)
            } else {
                1000
            }
        } ?: run {
            timeout = 1000
        }
        return timeout
    }

    // Replaces the list on every call. A stored order is split on ", " exactly, so "A, B" gives
    // two names but "A,B" gives the single name "A,B". An empty value falls back to the built-in
    // order of eleven names.
    private fun initAdOrder(){
        lockScreenActView?.adContext?.let {
            mBottomAdOrder = ArrayList()
            val bottomData =
                SharedPreferencesUtil.getSharedPreference(
                    it,
                    SharedPreferencesUtil.SHARED_KEY_ADLIST_BOTTOM_ORDER,
                    "",
                )
            if (!TextUtils.isEmpty(bottomData)) {
                val order = bottomData.split(", ")
                mBottomAdOrder?.addAll(order)
            } else {
                // 기본 하단 광고 순서
                mBottomAdOrder?.add("ADPIE_N")
                mBottomAdOrder?.add("MOMENTO_N")
                mBottomAdOrder?.add("CAULY_L")
                mBottomAdOrder?.add("ADPIE")
                mBottomAdOrder?.add("MOMENTO_N_LOW")
                mBottomAdOrder?.add("EXELBID_O")
                mBottomAdOrder?.add("MOMENTO_L")
                mBottomAdOrder?.add("MOMENTO")
                mBottomAdOrder?.add("ADLIB")
                mBottomAdOrder?.add("COUPANG_ADS")
                mBottomAdOrder?.add("TS_BN_LSBT_1130_1")
            }
        }
    }

    fun getBottomAdOrder(): ArrayList<String> = mBottomAdOrder ?: ArrayList()

    // Returns the source name at the index, or "OVER" when the index is at least the size (index
    // 11 with the default order, for example). It returns null when the order is not built yet or
    // the lookup throws, as with a negative index.
    override fun getChoiceAdType(resetCountIndex: Int): String? {
        var adTypeName: String? = null
        mBottomAdOrder?.let {
            if(it.size == 0){
                initAdOrder()
            }
            try{
                adTypeName = if(it.size <= resetCountIndex){
                    "OVER"
                }else{
                    mBottomAdOrder?.get(resetCountIndex)
                }
            }catch (e: Exception){
                adTypeName = null
            }
        }
        return adTypeName
    }

    override fun plusRefreshCount(){ mBottomAdRefreshCount ++ }

    // Records the reason for the next "AD_CLICK" report and restarts the count that loadAd
    // compares against mBottomAdRefreshIndex.
    override fun resetRefreshCount(statusValue: String) {
        mBottomAdRefreshStatus = statusValue
        mBottomAdRefreshCount = 0
    }

    // Stores the admin group key and refreshes the ad list at once, replacing any pending refresh;
    // the stored load time is not moved, so the hourly schedule stays the same.
    fun setAdminAdGroup(adminGroupIdx: Int) {
            lockScreenActView?.adContext?.let {
            SharedPreferencesUtil.putSharedPreference(it, SharedPreferencesUtil.SHARED_KEY_AD_USER_KEY, adminGroupIdx)
            val loadAdInfoWorker = OneTimeWorkRequest.Builder(LockScreenAdInfoWorker::class.java)
                .addTag(LOCK_INFO_REFRESH_TAG)
                .build()
            WorkManager.getInstance()?.cancelAllWorkByTag(LOCK_INFO_REFRESH_TAG)
            WorkManager.getInstance()?.enqueue(loadAdInfoWorker)
        }
    }

    // Debug counter: it increments today's entry in a JSON map stored under its own preference key
    // and keyed by LsAdUtil.getDateHashKey, so 4 becomes 5 and a missing entry starts at 1.
    private fun addActOnCnt(){
        val now = System.currentTimeMillis()
        lockScreenActView?.context?.let{ context ->
            val todayHashKey: String = LsAdUtil.getDateHashKey(now)
            val map: HashMap<String, Int> = LsAdUtil.getAdInfoMap(
                context,
                SharedPreferencesUtil.SHARED_KEY_AD_ACTIVITY_ON_CNT_JSON
            )
            var todayCnt = if (map.containsKey(todayHashKey)) (map.getValue(todayHashKey)) else 0
            map[todayHashKey] = ++todayCnt
            DLog.e("mapmap addActOnCnt : $map")
            LsAdUtil.setAdInfoMap(
                context,
                SharedPreferencesUtil.SHARED_KEY_AD_ACTIVITY_ON_CNT_JSON,
                map
            )
        }
    }

    // Public, unlike the other two counters; it counts resource loads per day in the same way.
    fun addResLoadCnt(){
        val now = System.currentTimeMillis()
        lockScreenActView?.context?.let{ context ->
            val todayHashKey: String = LsAdUtil.getDateHashKey(now)
            val map: HashMap<String, Int> = LsAdUtil.getAdInfoMap(
                context,
                SharedPreferencesUtil.SHARED_KEY_AD_RES_LOAD_CNT_JSON
            )
            var todayCnt = if (map.containsKey(todayHashKey)) (map.getValue(todayHashKey)) else 0
            map[todayHashKey] = ++todayCnt
            DLog.e("mapmap resLoadMap : $map")
            LsAdUtil.setAdInfoMap(
                context,
                SharedPreferencesUtil.SHARED_KEY_AD_RES_LOAD_CNT_JSON,
                map
            )
        }
    }

    // Counts update-begin reports, made only for users who pass the isPieOrReleaseAdminUser check
    // in loadAd.
    private fun addUpdateBeginCnt(){
        val now = System.currentTimeMillis()
        lockScreenActView?.context?.let{ context ->
            val todayHashKey: String = LsAdUtil.getDateHashKey(now)
            val map: HashMap<String, Int> = LsAdUtil.getAdInfoMap(
                context,
                SharedPreferencesUtil.SHARED_KEY_AD_UPDATE_BEGIN_CNT_JSON
            )
            var todayCnt = if (map.containsKey(todayHashKey)) (map.getValue(todayHashKey)) else 0
            map[todayHashKey] = ++todayCnt
            DLog.e("mapmap beginTimeMap : $map")
            LsAdUtil.setAdInfoMap(
                context,
                SharedPreferencesUtil.SHARED_KEY_AD_UPDATE_BEGIN_CNT_JSON,
                map
            )
        }
    }
}
