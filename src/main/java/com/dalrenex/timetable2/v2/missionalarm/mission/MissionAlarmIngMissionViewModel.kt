/*
 * Runs the in-progress mission alarm screen: it loads the alarm by index, counts the user's taps
 * down from missionCount with stage animations and sounds, and at zero hands off to finishMission.
 * After that it reschedules or re-fires the alarm, claims points over the network, and retries
 * failed requests through a shared counter. Ad events from the application event bus decide when
 * the finish request is sent. The methods share _alarmItem, the tap counters and
 * recallFinishApiCount, so a screen must load the alarm and call initAudioManager before taps are
 * handled.
 */
package com.dalrenex.timetable2.v2.missionalarm.mission

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.ads.IronSourceAdsManager
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.missionalarm.BaseMissionAlarmViewModel
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmBroadcastReceiver
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmController
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel
import com.dalrenex.timetable2.v2.missionalarm.network.MissionAlarmApiRepository
import com.dalrenex.timetable2.v2.missionalarm.network.MissionAlarmMissionFinishPostVO
import com.dalrenex.timetable2.v2.missionalarm.network.MissionAlarmPendingPointsPostVO
import com.dalrenex.timetable2.v2.missionalarm.network.MissionAlarmRankingVO
import com.dalrenex.timetable2.v2.model.IronSourceAdsEvent
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MissionAlarmIngMissionViewModel: BaseMissionAlarmViewModel() {
    var IRONSOURCE_CALLED_CLASS_NAME = "MissionAlarmIngMissionActivity"

    /**
     * Runs the lookup on the IO dispatcher. A missing row is replaced by an empty
     * MissionAlarmModel, so alarmItem is never null, and the view then receives its missionCount.
     */
    fun setAlarmItemWithIdx(view: MissionAlarmIngMissionActivity?, alarmIdx: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getWithAlarmIdx(alarmIdx).let {
                _alarmItem = it ?: MissionAlarmModel()

                setViews(view)
            }
        }
    }

    private fun setViews(view: MissionAlarmIngMissionActivity?) {
        view?.setMissionCount(alarmItem.missionCount)
    }

    /**
     * Both managers are assigned only by initAudioManager. The sound methods check isInitialized,
     * so taps made before that call are silent instead of throwing.
     */
    private lateinit var audioManagerClick: AudioManager
    private lateinit var audioManagerBreak: AudioManager
    /**
     * Its parity picks which click sound plays. It is advanced only when a click sound finishes,
     * so taps made while a sound is still playing reuse the same sound.
     */
    private var clickCount: Int = 0
    /**
     * Counts the taps on the ice. It is never reset here, so the count holds for the life of the
     * ViewModel.
     */
    private var clickBreakCount: Int = 0

    private var _alarmItem: MissionAlarmModel = MissionAlarmModel()
    internal val alarmItem: MissionAlarmModel
        get() = _alarmItem
    /**
     * Only getRecentWinnersList adds to this list, and nothing here clears it, so each successful
     * fetch appends to the entries already held.
     */
    internal val recentWinnersList: MutableList<MissionAlarmRankingVO> = arrayListOf()

    fun getLimitTime(): Long {
        return getMissionLimitTime()
    }

    /**
     * Each tap raises the tap count and computes what is left. For example, with missionCount 50
     * the 10th tap leaves 40, which shows animation stage 1. The 50th tap leaves 0, which disables
     * taps and calls finishMission. Any further tap gives a negative result and falls into the
     * empty branch.
     */
    fun clickBreakIce(view: MissionAlarmIngMissionActivity?) {
        view?.run {
            clickBreakCount += 1

            when (val calCount = alarmItem.missionCount.minus(clickBreakCount)) {
                in 1..Int.MAX_VALUE -> {
                    setMissionCount(calCount)
                    setBreakAnimation(getAnimationPositionAtMissionCount(clickBreakCount))
                    clickSound(this)

                    // The break sound plays on the first tap of each stage. For missionCount 50
                    // those are taps 1, 16 and 31.
                    if (isPositionAtBreak(clickBreakCount)) {
                        clickBreak(this)
                    }
                }

                0 -> {
                    setMissionClickable(false)
                    setMissionCount(0)
                    finishMission()
                }

                else -> {

                }
            }
        }
    }

    // 미션 개수별 제한 시간 (밀리초)
    private fun getMissionLimitTime(): Long {
        // Counts other than 50, 70 and 100 get the one-minute limit.
        return when (alarmItem.missionCount) {
            50 -> 240000L
            70 -> 300000L
            100 -> 360000L
            else -> 60000L
        }
    }

    // 클릭 수에 따른 애니메이션 단계 (0~3)
    private fun getAnimationPositionAtMissionCount(clickCount: Int): Int {
        // The stage comes from three thresholds. For missionCount 70 they are 0, 25 and 50, so
        // taps 1-25 give stage 1, taps 26-50 give stage 2 and tap 51 onward gives stage 3.
        // clickBreakIce calls this only while taps remain, so stage 0 is never shown there.
        val missionCount = alarmItem.missionCount
        val limit1 = getLimitFirstAnim(missionCount)
        val limit2 = getLimitSecondAnim(missionCount)
        val limit3 = getLimitThirdAnim(missionCount)

        var type: Int = 0
        if (clickCount > limit1) {
            type = when (clickCount) {
                in limit1 + 1..limit2 -> 1
                in limit2 + 1..limit3 -> 2
                in limit3 + 1..Int.MAX_VALUE -> 3
                else -> 0
            }
        }

        return type
    }

    /**
     * Returns true when the previous tap count equals one of the thresholds, which is the tap that
     * moves the animation into a new stage.
     */
    private fun isPositionAtBreak(clickCount: Int): Boolean {
        val missionCount = alarmItem.missionCount
        val limit1 = getLimitFirstAnim(missionCount)
        val limit2 = getLimitSecondAnim(missionCount)
        val limit3 = getLimitThirdAnim(missionCount)

        return if (clickCount.minus(1) == limit1) {
            true
        } else if (clickCount.minus(1) == limit2) {
            true
        } else clickCount.minus(1) == limit3
    }

    /**
     * This must run before taps begin, or clickSound and clickBreak skip playback.
     */
    fun initAudioManager(view: MissionAlarmIngMissionActivity?) {
        view?.run {
            audioManagerClick = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManagerBreak = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }

    private fun clickSound(view: MissionAlarmIngMissionActivity?) {
        view?.run {
            // Sound plays only in normal ringer mode, so silent and vibrate modes stay quiet.
            if (::audioManagerClick.isInitialized && audioManagerClick.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                val clickSoundIdx: Int = when (clickCount % 2 == 0) {
                    true -> R.raw.mission_alarm_click1
                    false -> R.raw.mission_alarm_click2
                }
                // A new player is made on every tap and releases itself on completion. If create
                // returns null, nothing plays and clickCount does not advance.
                MediaPlayer.create(this, clickSoundIdx)?.run {
                    this.start()

                    this.setOnCompletionListener {
                        clickCount++
                        it.release()
                    }
                }
            }
        }
    }

    private fun clickBreak(view: MissionAlarmIngMissionActivity?) {
        view?.run {
            if (::audioManagerBreak.isInitialized && audioManagerBreak.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                // Plays the stage-change sound under the same ringer condition and releases the
                // player once it completes.
                MediaPlayer.create(this, R.raw.mission_alarm_break).run {
                    this?.start()

                    this?.setOnCompletionListener {
                        it.release()
                    }
                }
            }
        }
    }

    /**
     * Always returns 0 whatever the count, so stage 1 begins at the first tap.
     */
    private fun getLimitFirstAnim(missionCount: Int): Int {
        return 0
    }

    /**
     * Counts other than 50, 70 and 100 use the thresholds for 50.
     */
    private fun getLimitSecondAnim(missionCount: Int): Int {
        val type: Int = when (missionCount) {
            50 -> 15
            70 -> 25
            100 -> 35
            else -> 15
        }
        return type
    }

    private fun getLimitThirdAnim(missionCount: Int): Int {
        val type: Int = when (missionCount) {
            50 -> 30
            70 -> 50
            100 -> 70
            else -> 30
        }
        return type
    }

    fun isRecentWinnersListEmpty(): Boolean {
        return recentWinnersList.isEmpty()
    }

    /**
     * On a successful response only the first element's data list is appended. The view is then
     * refreshed even when that list is absent. A missing body, an unsuccessful status or a stream
     * error each show the network error toast. The subscription is kept in compositeDisposable.
     */
    fun getRecentWinnersList(view: MissionAlarmIngMissionActivity?) {
        MissionAlarmApiRepository.getWinnersList()
            .doOnError {
                view?.showNetworkErrorToast()
            }
            .subscribe({ response ->
                when (response.isSuccessful) {
                    true -> {
                        response.body()?.let {
                            it.data?.firstOrNull()?.let { data ->
                                data.data?.let { dataVal ->
                                    recentWinnersList.addAll(dataVal)
                                }
                            }

                            refreshRecentWinnersList(view)
                        } ?: view?.showNetworkErrorToast()
                    }
                    else -> view?.showNetworkErrorToast()
                }
            }, {
                view?.showNetworkErrorToast()
            }).let {
                compositeDisposable.add(it)
            }
    }

    internal fun refreshRecentWinnersList(view: MissionAlarmIngMissionActivity?) {
        view?.refreshRecentWinnersList(recentWinnersList)
    }

    /**
     * Unregisters the alarm with the activity as context and then saves the model.
     */
    fun cancelAlarm(view: MissionAlarmIngMissionActivity?) {
        view?.let {
            alarmItem.unregister(it)
            update(alarmItem)
        }
    }

    /**
     * The delay is counted from now and seconds are cleared. For example, delayMinute 5 at
     * 07:00:42 gives 07:05:00 plus the current milliseconds. The model is saved before callback
     * runs.
     */
    fun delayAlarm(
        view: MissionAlarmIngMissionActivity?,
        callback: () -> Unit,
    ) {
        view?.let {
            val oneMinToMil = 1000 * 60

            // delayMinute is widened to Long before multiplying, so the product is computed as a
            // Long rather than as an Int.
            val delayTillAlarm = oneMinToMil * alarmItem.delayMinute.toLong()
            val alarmTime = System.currentTimeMillis() + delayTillAlarm

            Calendar.getInstance().let { cal ->
               cal.timeInMillis = alarmTime
               cal.set(Calendar.SECOND, 0)

               alarmItem.alarmAt(it, cal.timeInMillis, view.delayRepeatCount)
               _alarmItem.timeOfNextAlarm = DateTimeUtils.toMissionAlarmNextAlarmTimeString(cal.timeInMillis)

               update(alarmItem) {
                   callback.invoke()
               }
           }
        }
    }

    /**
     * Marks the alarm on with the current time as its next alarm. Only after the save does it
     * broadcast to the receiver with delayRepeatCount + 1 and finish the activity, so the receiver
     * sees the updated row.
     */
    fun reAlarmAndFinish(view: MissionAlarmIngMissionActivity?) {
        view?.let {
            val nextAlarmModel = Calendar.getInstance()

            _alarmItem.timeOfNextAlarm = DateTimeUtils.toMissionAlarmNextAlarmTimeString(nextAlarmModel)
            _alarmItem.onOff = true

            update(alarmItem) {
                it.sendBroadcast(
                    MissionAlarmBroadcastReceiver.newIntent(
                        it,
                        it.delayRepeatCount + 1,
                        alarmItem.idx,
                        true
                    )
                )

                it.finishAndSendStopServiceBroadcast()
            }
        }
    }

    /**
     * Works like reAlarmAndFinish but also shows a toast. Instead of finishing the activity, it
     * stops the running mission service through the controller, and does nothing if no service
     * instance exists.
     */
    fun forceReAlarmAndStopService(view: MissionAlarmIngMissionActivity?) {
        view?.let {
            Calendar.getInstance().let { nextAlarmModel ->
                _alarmItem.timeOfNextAlarm = DateTimeUtils.toMissionAlarmNextAlarmTimeString(nextAlarmModel)
                _alarmItem.onOff = true

                update(alarmItem) {
                    it.showToast(it.getString(R.string.mission_alarm_not_intended_mission_finish))
                    it.sendBroadcast(
                        MissionAlarmBroadcastReceiver.newIntent(
                            it,
                            it.delayRepeatCount + 1,
                            alarmItem.idx,
                            true
                        )
                    )

                    MissionAlarmController.instanceMissionService?.stopMissionService(alarmItem.idx)
                }
            }
        }
    }

    /**
     * An alarm with no repeat days is switched off. Otherwise the next repeat date gets the
     * alarm's hour and minute with seconds and milliseconds zeroed. The alarm is unregistered
     * before being registered again so that only the new schedule remains. In both branches
     * callback runs after the save.
     */
    fun setNextAlarm(
        view: MissionAlarmIngMissionActivity?,
        callback: () -> Unit,
    ) {
        view?.let {
            when (alarmItem.isEmptyRepeatDayOfWeek()) {
                // 반복 요일이 없으면 알람을 끈다
                true -> {
                    alarmItem.onOff = false

                    update(alarmItem) {
                        callback.invoke()
                    }
                }
                else -> alarmItem.apply {
                    val nextAlarmModel = getRepeatWeekNextAlarmWithOutTimeWithHolidayCalendar(it)
                    nextAlarmModel.set(Calendar.HOUR_OF_DAY, hour)
                    nextAlarmModel.set(Calendar.MINUTE, minute)
                    nextAlarmModel.set(Calendar.SECOND, 0)
                    nextAlarmModel.set(Calendar.MILLISECOND, 0)

                    _alarmItem.timeOfNextAlarm = DateTimeUtils.toMissionAlarmNextAlarmTimeString(nextAlarmModel)

                    unregister(it)
                    register(it)
                    // This cast throws if the view is not a BaseActivity.
                    showRegisterToast(it as BaseActivity)

                    update(alarmItem) {
                        callback.invoke()
                    }
                }
            }
        }
    }

    /**
     * Sends the request and ignores its result and any error. The subscription is not added to
     * compositeDisposable.
     */
    fun requestIngMission() {
        MissionAlarmApiRepository.requestIngMission()
            .doOnError {

            }
            .subscribe({ }, { })
    }

    /**
     * Shows loading and posts the mission count. A success with a point shows reward dialog 1 with
     * that amount, and a success without one ends with a toast and finishes. Status 409 shows
     * dialog 3. Any other status or a stream error goes to checkNetworkError.
     */
    fun requestPendingPoint(view: MissionAlarmIngMissionActivity?) {
        view?.let {
            it.showLoading()

            MissionAlarmApiRepository.setMissionAlarmPendingPoints(MissionAlarmPendingPointsPostVO(alarmItem.missionCount))
                .doOnError {
                    view.hideLoading()
                    checkNetworkError(view)
                }
                .subscribe({ response ->
                    view.hideLoading()

                    when (response.isSuccessful) {
                        true -> {
                            response.body()?.data?.firstOrNull()?.point?.let { receivedCash ->
                                view.showDialogSuccessReward(1, receivedCash)
                            } ?: showNetworkErrorToastAndFinish(view)
                        }

                        else -> {
                            if (response.code() == 409) {
                                view.showDialogSuccessReward(3)
                            } else {
                                checkNetworkError(view)
                            }
                        }
                    }
                }, {

                }).let {
                    compositeDisposable.add(it)
                }
        }
    }

    /**
     * Raised before each retry and never reset here, so failures from both requestPendingPoint and
     * requestFinishMission use the same allowance of three.
     */
    private var recallFinishApiCount: Int = 0
    private val MAX_RECALL_FINISH_API_COUNT = 3
    private val TERM_RECALL_FINISH_API_MIL_SEC = 1000L

    /**
     * The next alarm is saved and the stop-service broadcast is sent regardless of how the network
     * call ends. The finish request carries the cash the reward dialog received.
     */
    internal fun requestFinishMission(view: MissionAlarmIngMissionActivity?) {
        view?.let {
            setNextAlarm(it) {
                view.updateAlarmAndSendStopServiceBroadcast()
            }

            view.showLoading()
            MissionAlarmApiRepository.setMissionAlarmMissionFinish(MissionAlarmMissionFinishPostVO(it.dialogSuccessRewardReceivedCash))
                .doOnError {
                    view.hideLoading()
                    checkNetworkError(view)
                }
                .subscribe({ response ->
                    when (response.isSuccessful) {
                        true -> {
                            // A successful response shows reward dialog 2 only when a cash amount
                            // was recorded. An unsuccessful status does nothing.
                            it.dialogSuccessRewardReceivedCash?.let { receivedCash ->
                                view.showDialogSuccessReward(2, receivedCash)
                            }
                        }

                        else -> {  }
                    }
                }, {
                    // 결과 통신 실패시
                }).let {
                    compositeDisposable.add(it)
                }
        }
    }

    /**
     * While fewer than three retries have run, it waits one second on the main thread and retries
     * through requestPendingPoint. For example, counts 0, 1 and 2 retry, and count 3 shows the
     * toast and finishes. That gives at most four attempts in total.
     */
    internal fun checkNetworkError(view: MissionAlarmIngMissionActivity?) {
        when (recallFinishApiCount < MAX_RECALL_FINISH_API_COUNT) {
            true -> Handler(Looper.getMainLooper()).postDelayed({
                view?.hideLoading()

                showNetworkErrorToastAndReCallFinishMission(view)
            }, TERM_RECALL_FINISH_API_MIL_SEC)

            false -> {
                view?.hideLoading()

                showNetworkErrorToastAndFinish(view)
            }
        }
    }

    /**
     * Shows the error toast and then lets the activity finish and set the next alarm.
     */
    internal fun showNetworkErrorToastAndFinish(view: MissionAlarmIngMissionActivity?) {
        view?.showNetworkErrorToast()
        view?.finishAndSetNextAlarm()
    }

    private fun showNetworkErrorToastAndReCallFinishMission(view: MissionAlarmIngMissionActivity?) {
        view?.let {
            it.showNetworkErrorToastWithCount(++recallFinishApiCount, MAX_RECALL_FINISH_API_COUNT)
            requestPendingPoint(it)
        }
    }

    /**
     * Every ad event first re-initialises the rewarded video ad. For mission alarm ads, a failure
     * brings the screen forward and falls back to a manual interstitial, and any other status
     * starts the finish flow. For interstitials, a load hides loading and shows the ad, and any
     * other status starts the finish flow. Other ad types are ignored. The subscription belongs to
     * the view's disposables, not to compositeDisposable.
     */
    fun observeInterstitialEvents(view: MissionAlarmIngMissionActivity?) {
        view?.let {
            TSApplication.rxEventBus.filteredObservable(IronSourceAdsEvent::class.java)
                .doOnError {
                    // 에러 발생 시 리워드 광고를 다시 초기화한다.
                    view.initStartRewardedVideoAd()

                    it.printStackTrace()
                }
                .subscribe({
                    view.initStartRewardedVideoAd()

                    when (it.adType) {
                        IronSourceAdsManager.AdType.AD_TYPE_MISSION_ALARM -> {
                            when (it.adStatus) {
                                IronSourceAdsManager.AdStatus.AD_STATUS_FAILED -> {
                                    startForceActivityMission(view)
                                    view.initInterstitialAdManual()
                                }

                                else -> {
                                    // The view's disposables are cleared before the screen is
                                    // brought forward and the finish request is sent.
                                    view.clearDisposable()
                                    startForceActivityMission(view)
                                    requestFinishMission(view)
                                }
                            }
                        }

                        IronSourceAdsManager.AdType.AD_TYPE_MISSION_ALARM_INTERSTITIAL -> {
                            when (it.adStatus) {
                                IronSourceAdsManager.AdStatus.AD_STATUS_LOAD -> {
                                    view.hideLoading()
                                    view.showInterstitialAd()
                                }

                                else -> {
                                    view.clearDisposable()
                                    startForceActivityMission(view)
                                    requestFinishMission(view)
                                }
                            }
                        }

                        else -> {  }
                    }
                }, {
                    // 에러 발생 시 리워드 광고를 다시 초기화한다.
                    view.initStartRewardedVideoAd()

                    it.printStackTrace()
                }
            ).let {
                view.addDisposable(it)
            }
        }
    }

    /**
     * Adds the reorder flag to the activity's own intent in place and restarts with it, so the
     * running instance comes back to the front. No activity is started when view is null.
     */
    internal fun startForceActivityMission(view: MissionAlarmIngMissionActivity?) {
        val reorderIntent = view?.intent?.apply {
            this.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        view?.startActivity(reorderIntent)
    }
}
