/*
 * Fetches the red lucky box state on an IO coroutine, stores it in SharedPreferencesUtil and then
 * broadcasts a badge-update intent; a non-200 reply or a null body resets the stored state to
 * defaults instead. The ad timer reads the stored end time, publishes the remaining milliseconds
 * through LiveData about once a second, and on expiry publishes Stopped and fetches the state
 * again. The other getters read the stored values directly.
 */
package com.dalrenex.timetable2.v2.luckybox

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LuckyBoxViewModel : ViewModel() {
    private val luckyBoxRepository = LuckyboxRepository

    /**
     * A thrown exception resets the stored state to defaults; the broadcast is skipped on this
     * path.
     */
    private val luckyBoxStateExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            setRedLuckyBoxDefaultState()
            exception.printStackTrace()
        }

    private val _redLuckyBoxAdTimerStatus = MutableLiveData<RedLuckyBoxAdTimerStatus>()
    val redLuckyBoxAdTimerStatus: LiveData<RedLuckyBoxAdTimerStatus> = _redLuckyBoxAdTimerStatus
    private var redLuckyBoxAdTimerJob: Job? = null

    /**
     * Running carries milliseconds left until the ad can be watched; Stopped means no countdown is
     * active.
     */
    interface RedLuckyBoxAdTimerStatus {
        data class Running(val remainingTime: Long) : RedLuckyBoxAdTimerStatus
        object Stopped : RedLuckyBoxAdTimerStatus
    }

    fun initRedLuckyBoxState() {
        viewModelScope.launch(Dispatchers.IO + luckyBoxStateExceptionHandler) {

            val getLuckyBoxStateResponse = luckyBoxRepository.getRedLuckyBoxState()

            // Any code other than 200 falls through to the default state.
            if (getLuckyBoxStateResponse.code() == HttpURLConnection.HTTP_OK) {
                val redLuckyBoxStateResponse = getLuckyBoxStateResponse.body()

                redLuckyBoxStateResponse?.let {

                    with(SharedPreferencesUtil) {
                        redLuckyBoxCount = it.boxCount
                        redLuckyBoxAdWatchAvailableTimeMillis = it.adWatchAvailableTime
                        redLuckyBoxAdWatchAvailable = it.adWatchAvailable
                        shouldShowRedLuckyBoxNewBadge = it.shouldShowNewBadge
                    }
                }
                    ?: setRedLuckyBoxDefaultState()
            } else {
                setRedLuckyBoxDefaultState()
            }

            // Sent for both successful and default-state outcomes, after the stored values are
            // written.
            sendBroadcastNotificationLuckyBoxBadgeUpdate()
        }
    }


    private fun setRedLuckyBoxDefaultState() {
        SharedPreferencesUtil.setRedLuckyBoxDefaultState()
    }

    private fun sendBroadcastNotificationLuckyBoxBadgeUpdate() {
        with(TSApplication.getGlobalApplicationContext()) {
            sendBroadcast(Intent("action_notification_lucky_box_badge_update").also {
                it.`package` = TSApplication.getGlobalApplicationContext().packageName
            })
        }
    }

    fun startRedLuckyBoxAdTimer() {
        // Read once, so a later change to the stored time does not reach a loop that is already
        // running.
        val endTimeMillis = SharedPreferencesUtil.redLuckyBoxAdWatchAvailableTimeMillis

        // Cancels any earlier loop so only one job writes the status.
        redLuckyBoxAdTimerJob?.cancel()


        if (shouldStartAdTimer()) {
            redLuckyBoxAdTimerJob = viewModelScope.launch {
                while (isActive) {
                    // For example, with an end time 10,500 ms ahead, the first tick posts
                    // Running(10500) and the next about Running(9500).
                    val remaining = endTimeMillis - System.currentTimeMillis()

                    if (remaining <= 0) {
                        stopRedLuckyBoxAdTimer()
                        break
                    }

                    _redLuckyBoxAdTimerStatus.value = RedLuckyBoxAdTimerStatus.Running(remaining)
                    delay(1000)
                }
            }

        } else {
            // The ineligible path also publishes Stopped and starts a fresh fetch through
            // stopRedLuckyBoxAdTimer.
            stopRedLuckyBoxAdTimer()
        }
    }

    fun shouldStartAdTimer(): Boolean {
        return with(SharedPreferencesUtil) {
            val isAdWatchAvailable = redLuckyBoxAdWatchAvailable
            val isRemainingTimeValid =
                (System.currentTimeMillis() < redLuckyBoxAdWatchAvailableTimeMillis)
            // The countdown runs only while no red box is left to open.
            val isNoAvailableRedLuckyBox = (redLuckyBoxCount == 0)

            return isAdWatchAvailable && isRemainingTimeValid && isNoAvailableRedLuckyBox
        }
    }

    private fun stopRedLuckyBoxAdTimer() {
        redLuckyBoxAdTimerJob?.cancel()
        _redLuckyBoxAdTimerStatus.value = RedLuckyBoxAdTimerStatus.Stopped

        // Each stop triggers a new fetch of the state.
        initRedLuckyBoxState()
    }

    fun isNotAdWatchAvailable(): Boolean {
        return !SharedPreferencesUtil.redLuckyBoxAdWatchAvailable
    }

    fun getRedLuckyBoxAdWatchMaxCount(): Int {
        return SharedPreferencesUtil.redLuckyBoxAdWatchMaxCount
    }

    fun isNotRedLuckyBoxOpenable(): Boolean {
        return SharedPreferencesUtil.redLuckyBoxCount == 0
    }


}
