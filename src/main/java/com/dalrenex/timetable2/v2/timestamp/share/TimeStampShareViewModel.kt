/*
 * Turns clicks into LiveData observed by the share activity: back and save share one string event
 * stream, and share targets use a second stream that carries the SNSType name.
 */
package com.dalrenex.timetable2.v2.timestamp.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.utils.ShareUtils

class TimeStampShareViewModel: BaseKotlinViewModel() {

    private val _event = MutableLiveData<String>()
    val event: LiveData<String> get() = _event

    fun onClickBack() {
        _event.value = EVENT_CLICK_BACK
    }

    fun onClickImageSave() {
        _event.value = EVENT_CLICK_SAVE
    }

    private val _shareType: MutableLiveData<String>  = MutableLiveData<String>()
    val shareType: LiveData<String> get() = _shareType

    fun onClickImageShare(type: ShareUtils.SNSType) {
        // Stores the enum name, and the activity maps it back with SNSType.values().
        _shareType.value = type.name
    }

    companion object {
        const val EVENT_CLICK_BACK = "EVENT_CLICK_BACK"
        const val EVENT_CLICK_SAVE = "EVENT_CLICK_SAVE"
    }
}
