/*
 * Drives the lock screen's red lucky box ad countdown and badge from values stored in
 * SharedPreferencesUtil. startRedLuckyBoxAdTimer emits the remaining milliseconds once a second
 * while ad watching is available and the stored end time is still ahead. When that is not the
 * case, or the time runs out, it emits Stopped and refreshes the state from LuckyboxRepository on
 * the IO dispatcher. The refresh writes the server values back to preferences or resets them to
 * defaults, then recomputes the badge and broadcasts an in-package intent.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LockScreenFragViewModel : ViewModel() {
    private var redLuckyBoxAdTimerJob: Job? = null
    private val luckyBoxRepository = LuckyboxRepository

    /**
     * Catches exceptions from the refresh coroutine and only resets the stored defaults, so on an
     * exception no badge update or broadcast follows.
     */
    private val luckyBoxStateExceptionHandler = CoroutineExceptionHandler { _, exception ->
        setRedLuckyBoxDefaultState()
        exception.printStackTrace()
    }

    private val _redLuckyBoxAdTimerStatus = MutableLiveData<RedLuckyBoxAdTimerStatus>()
    val redLuckyBoxAdTimerStatus: LiveData<RedLuckyBoxAdTimerStatus> get() = _redLuckyBoxAdTimerStatus

    private val _redLuckyBoxBadgeState = MutableLiveData<RedLuckyBoxBadgeState>()
    val redLuckyBoxBadgeState: LiveData<RedLuckyBoxBadgeState> get() = _redLuckyBoxBadgeState

    fun startRedLuckyBoxAdTimer() {
        // The end time is read once, so a stored value written later by updateRedLuckyBoxState
        // does not change a loop already running.
        val adTimeEndTimeMillis = SharedPreferencesUtil.redLuckyBoxAdWatchAvailableTimeMillis
        // Cancelling first keeps at most one countdown loop per ViewModel, even when this is
        // called repeatedly.
        redLuckyBoxAdTimerJob?.cancel()

        if (shouldStartAdTimer()) {
            redLuckyBoxAdTimerJob = viewModelScope.launch {
                while (isActive) {
                    // Example: an end time 2,500 ms ahead emits 2500, then about 1500 and 500, and
                    // the next pass sees a value of zero or less and stops.
                    val remainingTime = adTimeEndTimeMillis - System.currentTimeMillis()

                    if (remainingTime <= 0) {  // 광고 타이머 완료 처리
                        // This cancels the job running this loop, and break leaves the loop
                        // without waiting for the next suspension point.
                        stopRedLuckyBoxAdTimer()

                        break
                    }
                    // setValue is used because viewModelScope runs this on the main thread.
                    _redLuckyBoxAdTimerStatus.value = RedLuckyBoxAdTimerStatus.Running(remainingTime)

                    delay(1000L)
                }
            }
        } else {
            stopRedLuckyBoxAdTimer()
        }
    }

    private fun shouldStartAdTimer(): Boolean {
        val adWatchAvailable = SharedPreferencesUtil.redLuckyBoxAdWatchAvailable
        val currentTime = System.currentTimeMillis()
        val adWatchAvailablePeriod = SharedPreferencesUtil.redLuckyBoxAdWatchAvailableTimeMillis

        // The stored flag and a future end time must both hold; if either fails, the caller stops
        // the timer and triggers a refresh immediately.
        return adWatchAvailable && (currentTime < adWatchAvailablePeriod)
    }

    private fun stopRedLuckyBoxAdTimer() {
        redLuckyBoxAdTimerJob?.cancel()
        _redLuckyBoxAdTimerStatus.value = RedLuckyBoxAdTimerStatus.Stopped

        updateRedLuckyBoxState()
    }

    private fun updateRedLuckyBoxState() {
        viewModelScope.launch(Dispatchers.IO + luckyBoxStateExceptionHandler) {
            val response = luckyBoxRepository.getRedLuckyBoxState()

            // Only HTTP 200 with a non-null body is taken as a valid state; any other reply resets
            // to defaults.
            if (response.code() == 200) {
                val redLuckyBoxStateResult = response.body()

                if (redLuckyBoxStateResult != null) {
                    SharedPreferencesUtil.redLuckyBoxCount = redLuckyBoxStateResult.boxCount
                    SharedPreferencesUtil.redLuckyBoxAdWatchAvailableTimeMillis = redLuckyBoxStateResult.adWatchAvailableTime
                    SharedPreferencesUtil.redLuckyBoxAdWatchAvailable = redLuckyBoxStateResult.adWatchAvailable
                    SharedPreferencesUtil.shouldShowRedLuckyBoxNewBadge = redLuckyBoxStateResult.shouldShowNewBadge
                } else {
                    setRedLuckyBoxDefaultState()
                }
            } else {
                setRedLuckyBoxDefaultState()
            }

            // Runs after both the success path and the reset path, but off the main thread, which
            // is why initRedLuckyBoxBadgeStatus uses postValue.
            initRedLuckyBoxBadgeStatus()
            sendBroadcastNotificationLuckyBoxBadgeUpdate()
        }
    }

    private fun setRedLuckyBoxDefaultState() {
        SharedPreferencesUtil.setRedLuckyBoxDefaultState()
    }

    private fun sendBroadcastNotificationLuckyBoxBadgeUpdate() {
        TSApplication.getGlobalApplicationContext().sendBroadcast(
            Intent("action_notification_lucky_box_badge_update").apply {
                // setPackage limits delivery to receivers inside this app.
                setPackage(TSApplication.getGlobalApplicationContext().packageName)
            }
        )
    }

    fun initRedLuckyBoxBadgeStatus() {
        val shouldShowNewBadge = SharedPreferencesUtil.shouldShowRedLuckyBoxNewBadge
        val redLuckyBoxCount = SharedPreferencesUtil.redLuckyBoxCount

        // A positive count wins over the new-badge flag, so count 3 with the flag set gives
        // CountBadge(3).
        if (redLuckyBoxCount > 0) {
            _redLuckyBoxBadgeState.postValue(RedLuckyBoxBadgeState.CountBadge(redLuckyBoxCount))
        } else if (shouldShowNewBadge) {
            _redLuckyBoxBadgeState.postValue(RedLuckyBoxBadgeState.NewBadge)
        } else {
            _redLuckyBoxBadgeState.postValue(RedLuckyBoxBadgeState.NoBadge)
        }
    }

    sealed interface RedLuckyBoxAdTimerStatus {
        data class Running(val remainingTime: Long) : RedLuckyBoxAdTimerStatus
        object Stopped : RedLuckyBoxAdTimerStatus
    }

    sealed interface RedLuckyBoxBadgeState {
        object NoBadge : RedLuckyBoxBadgeState
        object NewBadge : RedLuckyBoxBadgeState
        data class CountBadge(val count: Int) : RedLuckyBoxBadgeState
    }
}
