package com.dalrenex.timetable2.v2.offerwall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

/**
 * View model of a result dialog with an offerwall; holds which result the dialog shows.
 */
open class BaseOfferwallViewModel : BaseKotlinViewModel() {
    private val _offerwallType = MutableLiveData<OfferwallType>()
    val offerwallType: LiveData<OfferwallType>
        get() = _offerwallType

    fun setOfferwallType(offerwallType: OfferwallType) {
        _offerwallType.value = offerwallType
    }
}
