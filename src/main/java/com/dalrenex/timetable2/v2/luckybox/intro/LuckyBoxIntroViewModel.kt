/*
 * Requests the lucky box intro info on the IO dispatcher, posts it to observers as a one-shot
 * ShowInfo event and saves the daily maximum box count in shared preferences. A non-200 response
 * or a null body posts and saves nothing. Exceptions thrown by the request go to exceptionHandler,
 * which only prints the stack trace.
 */
package com.dalrenex.timetable2.v2.luckybox.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.util.EventWrapper
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.luckybox.LuckyboxRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LuckyBoxIntroViewModel : BaseKotlinViewModel() {
    private val _viewEvent = MutableLiveData<EventWrapper<ViewEvent>>()
    val viewEvent: LiveData<EventWrapper<ViewEvent>>
        get() = _viewEvent
    private val luckyBoxRepository = LuckyboxRepository

    fun getIntroInfo() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = luckyBoxRepository.getLuckyBoxIntroInfo()
            val responseCode = response.code()

            if (responseCode == 200) {
                // postValue is needed here because this block runs on an IO thread, where LiveData
                // setValue would throw.
                response.body()?.let { info ->
                    _viewEvent.postValue(EventWrapper(ViewEvent.ShowInfo(info.imageUrl, info.maxBoxCount)))
                    SharedPreferencesUtil.setRedLuckyBoxAdWatchMaxCount(info.maxBoxCount)
                }
            }
        }
    }

    /**
     * This property is initialized during construction, so it is ready before getIntroInfo can
     * launch.
     */
    private val exceptionHandler : CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace()
    }

    sealed class ViewEvent {
        data class ShowInfo(val url: String, val count: Int): ViewEvent()
    }
}
