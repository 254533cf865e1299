/*
 * Loads the booster invite status list for a screen. initBoosterInviteStatusList fetches it from
 * the shared repository on the IO dispatcher and publishes the response body through
 * boosterInviteStatusList, wrapped in an EventWrapper. Non-200 responses and thrown exceptions
 * both end in the same network-error toast, and exceptions are also logged.
 */
package com.dalrenex.timetable2.v2.booster

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.EventWrapper
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.booster.repository.BoosterRepository
import com.dalrenex.timetable2.v2.booster.repository.BoosterRepositoryImpl
import com.dalrenex.timetable2.v2.model.BoosterInviteStatusResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BoosterInviteStatusViewModel : BaseKotlinViewModel() {
    private val boosterRepository: BoosterRepository = BoosterRepositoryImpl.getInstance()
    /**
     * Catches anything thrown inside the launched coroutine, such as a failed network call, so it
     * is shown as a toast and logged instead of propagating.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        showErrorToast()
        DLog.e(exception.toString())
    }

    private fun showErrorToast() {
        CommonUtils.showToast(TSApplication.getGlobalApplicationContext(), TSApplication.string(R.string.non_use_time_statistics_network_error))
    }

    private val _boosterInviteStatusList = MutableLiveData<EventWrapper<BoosterInviteStatusResponse>>()
    val boosterInviteStatusList: LiveData<EventWrapper<BoosterInviteStatusResponse>>
        get() = _boosterInviteStatusList

    fun initBoosterInviteStatusList() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = boosterRepository.getInviteStatusList()
            // Only status 200 publishes data; a 200 response with a null body posts nothing and
            // shows no toast.
            if (response.code() == 200) {
                // postValue is used because this runs on an IO thread, where setValue would not be
                // allowed.
                response.body()?.let { _boosterInviteStatusList.postValue(EventWrapper(it)) }
            } else {
                showErrorToast()
            }
        }
    }
}
