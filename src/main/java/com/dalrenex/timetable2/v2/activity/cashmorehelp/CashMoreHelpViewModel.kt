/*
 * Asks the lucky box repository, on an IO coroutine, whether ads must be watched and turns the
 * answer into one-shot view events. A 200 response posts StartLuckyBox with the body's isAvailable
 * flag. Any other status code, or any exception caught by the handler, posts
 * ShowNetworkErrorToast. postValue is used because the work runs off the main thread.
 */
package com.dalrenex.timetable2.v2.activity.cashmorehelp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalrenex.timetable2.util.EventWrapper
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CashMoreHelpViewModel : BaseKotlinViewModel() {

    /**
     * Prints the stack trace, then reports the failure exactly as a non-200 response is reported,
     * so the UI sees a single error event.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        _viewEvent.postValue(EventWrapper(ViewEvent.ShowNetworkErrorToast))
    }
    private val luckyBoxRepository = LuckyboxRepository

    private val _viewEvent = MutableLiveData<EventWrapper<ViewEvent>>()
    val viewEvent: LiveData<EventWrapper<ViewEvent>> = _viewEvent

    fun checkShouldWatchLuckyBoxAds() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = luckyBoxRepository.getShouldWatchAds()
            if (response.code() == 200) {
                val ads = response.body()
                // A null body or a null isAvailable yields false, so a 200 response without a body
                // still starts the lucky box.
                _viewEvent.postValue(EventWrapper(ViewEvent.StartLuckyBox(ads?.isAvailable ?: false)))
            } else {
                _viewEvent.postValue(EventWrapper(ViewEvent.ShowNetworkErrorToast))
            }
        }
    }

    sealed class ViewEvent {
        data class StartLuckyBox(val shouldWatchAds: Boolean): ViewEvent()
        object ShowNetworkErrorToast: ViewEvent()
    }
}
