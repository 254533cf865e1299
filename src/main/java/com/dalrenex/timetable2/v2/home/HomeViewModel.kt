/*
 * Runs a once-per-second countdown until the red lucky box ad can be watched again, and publishes
 * it as LiveData. When the countdown ends or is not needed, it refreshes the box state from the
 * repository into SharedPreferences and broadcasts a badge update. startRedLuckyBoxAdTimer reads
 * the stored end time and cancels any earlier job. While time remains it posts Running values. At
 * zero, or when no countdown applies, stopRedLuckyBoxAdTimer hands off to updateRedLuckyBoxState,
 * which writes the fetched fields (or defaults), posts Stopped and sends the broadcast.
 */
package com.dalrenex.timetable2.v2.home

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    sealed interface RedLuckyBoxAdTimerStatus {
        object Stopped : RedLuckyBoxAdTimerStatus
        data class Running(val remainingTime: Long) : RedLuckyBoxAdTimerStatus
    }

    private var redLuckyBoxAdTimerJob: Job? = null
    private val luckyBoxRepository = LuckyboxRepository

    /**
     * Catches exceptions thrown inside the updateRedLuckyBoxState coroutine, such as a failed
     * request, and resets the stored state to defaults; on this path neither Stopped nor the
     * broadcast is sent.
     */
    private val luckyBoxStateExceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            setRedLuckyBoxDefaultState()
            exception.printStackTrace()
        }
    }

    private val _redLuckyBoxAdTimerStatus = MutableLiveData<RedLuckyBoxAdTimerStatus>()
    val redLuckyBoxAdTimerStatus: LiveData<RedLuckyBoxAdTimerStatus> = _redLuckyBoxAdTimerStatus

    fun startRedLuckyBoxAdTimer() {
        // The end time is read once, before the loop starts, so later SharedPreferences changes
        // are not seen until this method is called again.
        val endTimeMillis = SharedPreferencesUtil.getRedLuckyBoxAdWatchAvailableTimeMillis()
        // Cancelling first means repeated calls never leave two loops posting at once.
        redLuckyBoxAdTimerJob?.cancel()

        if (shouldStartAdTimer()) {
            // Publish the remaining time once per second until the ad can be watched again
            redLuckyBoxAdTimerJob = viewModelScope.launch {
                while (isActive) {
                    // Example: with the end 3500 ms ahead, the loop posts 3500, then about 2500,
                    // 1500 and 500, and then reaches a value at or below zero.
                    val remainingTime = endTimeMillis - System.currentTimeMillis()
                    if (remainingTime <= 0) {
                        // This cancels the running job itself; break leaves the loop at once
                        // instead of waiting for a later suspension point to notice the
                        // cancellation.
                        stopRedLuckyBoxAdTimer()
                        break
                    }
                    // Setting value directly works because viewModelScope runs on the main
                    // dispatcher by default.
                    _redLuckyBoxAdTimerStatus.value = RedLuckyBoxAdTimerStatus.Running(remainingTime)
                    delay(1000)
                }
            }
        } else {
            stopRedLuckyBoxAdTimer()
        }
    }

    /**
     * Both conditions must hold; a stored end time already in the past returns false, so the
     * caller refreshes the state instead of counting down.
     */
    private fun shouldStartAdTimer(): Boolean {
        return SharedPreferencesUtil.getRedLuckyBoxAdWatchAvailable() &&
                System.currentTimeMillis() < SharedPreferencesUtil.getRedLuckyBoxAdWatchAvailableTimeMillis()
    }

    private fun stopRedLuckyBoxAdTimer() {
        redLuckyBoxAdTimerJob?.cancel()
        updateRedLuckyBoxState()
    }

    private fun updateRedLuckyBoxState() {
        // Runs on IO in its own coroutine, separate from the timer job, so the cancel in
        // stopRedLuckyBoxAdTimer does not stop this request.
        viewModelScope.launch(Dispatchers.IO + luckyBoxStateExceptionHandler) {
            val response = luckyBoxRepository.getRedLuckyBoxState()
            // Only code 200 counts as success; any other code, or a null body, falls back to the
            // default state.
            if (response.code() == 200) {
                response.body()?.let { responseBody ->
                    SharedPreferencesUtil.setRedLuckyBoxCount(responseBody.boxCount)
                    SharedPreferencesUtil.setRedLuckyBoxAdWatchAvailableTimeMillis(responseBody.adWatchAvailableTime)
                    SharedPreferencesUtil.setRedLuckyBoxAdWatchAvailable(responseBody.adWatchAvailable)
                    SharedPreferencesUtil.setShouldShowRedLuckyBoxNewBadge(responseBody.shouldShowNewBadge)
                } ?: run {
                    setRedLuckyBoxDefaultState()
                }
            } else {
                setRedLuckyBoxDefaultState()
            }
            // postValue is needed here because this coroutine is off the main thread.
            _redLuckyBoxAdTimerStatus.postValue(RedLuckyBoxAdTimerStatus.Stopped)
            sendBroadcastNotificationLuckyBoxBadgeUpdate()
        }
    }

    private fun setRedLuckyBoxDefaultState() {
        SharedPreferencesUtil.setRedLuckyBoxDefaultState()
    }

    private fun sendBroadcastNotificationLuckyBoxBadgeUpdate() {
        // setPackage limits delivery to receivers inside this app.
        val intent = Intent("action_notification_lucky_box_badge_update")
        intent.setPackage(TSApplication.getGlobalApplicationContext().packageName)
        TSApplication.getGlobalApplicationContext().sendBroadcast(intent)
    }
}
