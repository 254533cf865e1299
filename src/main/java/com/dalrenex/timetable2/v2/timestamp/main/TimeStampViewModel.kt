/*
 * Holds the timestamp screen's state as read-only LiveData: the selected date and its text, the
 * arrow enable flags, the current tab and the pager swipe flag. Date moves are limited to the span
 * from seven days ago through today. Each accepted move goes through setDate, which updates all
 * date values together and posts the date with the fixed currentTime to the shared
 * TemplateValueLiveData.
 */
package com.dalrenex.timetable2.v2.timestamp.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateValueLiveData
import com.dalrenex.timetable2.v2.timestamp.model.TimeStampValueData

import org.joda.time.DateTime
import org.joda.time.LocalDate

class TimeStampViewModel() : BaseKotlinViewModel() {

    companion object {
        const val TYPE_MOVE_BACK = "type_move_back"
        const val TYPE_MOVE_NEXT = "type_move_next"

        const val WEEK_DAY = 7

        const val FORMAT_DATETIME = "MM월 dd일"
    }

    // region ViewEvent
    private val _event = MutableLiveData<TimeStampViewEvent>()
    val event: LiveData<TimeStampViewEvent>
        get() = _event
    //endregion

    //region ViewModelValue
    var startTabPosition:Int = 0
    var selectedDate:DateTime = DateTime.now()
    val currentTime:DateTime = DateTime.now()

    /**
     * Both bounds are computed on first use, not at construction, and then stay fixed for the view
     * model's lifetime.
     */
    private val maximumLocalDate by lazy {
        DateTime.now().toLocalDate()
    }

    private val minimumLocalDate by lazy {
        DateTime.now().minusDays(WEEK_DAY).toLocalDate()
    }

    private val _currentTabPosition = MutableLiveData<Int>()
    val currentTabPosition: LiveData<Int>
        get() = _currentTabPosition

    private val _backEnable = MutableLiveData<Boolean>()
    val backEnable: LiveData<Boolean>
        get() = _backEnable

    private val _nextEnable = MutableLiveData<Boolean>()
    val nextEnable: LiveData<Boolean>
        get() = _nextEnable

    private val _dateText = MutableLiveData<String>(DateTime.now().toString(FORMAT_DATETIME))
    val dateText: LiveData<String>
        get() = _dateText

    private val _pagerScrollEnable = MutableLiveData<Boolean>(true)
    val pagerScrollEnable: LiveData<Boolean>
        get() = _pagerScrollEnable


    init {
        // Starts on today, the upper bound, so going back is allowed and going forward is not.
        setDate(selectedDate, isEnabledBack = true, isEnabledForward = false)
    }

    fun onClickConfirm() {
        _event.value = TimeStampViewEvent.Next
    }

    fun onClickBack() {
        _event.value = TimeStampViewEvent.Back
    }

    fun onClickDateMove(type: String) {
        if(type == TYPE_MOVE_BACK) {
            changedDate(true)
        } else if(type == TYPE_MOVE_NEXT) {
            changedDate(false)
        }
    }

    fun setCurrentTabPosition(position: Int) {
        // Only the two tab indices of TimeStampTabAdapter are accepted; any other value leaves the
        // position unchanged.
        if(position == 0 || position == 1 )
            _currentTabPosition.value = position
    }

    fun setMainPagerScrollEnable(isEnable: Boolean) {
        _pagerScrollEnable.value = isEnable
    }

    fun setDate(date: DateTime, isEnabledBack: Boolean, isEnabledForward: Boolean) {
        this.selectedDate = date
        _dateText.value = date.toString(FORMAT_DATETIME)
        _backEnable.value = isEnabledBack
        _nextEnable.value = isEnabledForward
        // postValue delivers later on the main thread, while the value assignments above must run
        // on it.
        TemplateValueLiveData.get().postValue(TimeStampValueData(date, currentTime))
    }

    // Moves one day back or forward; dates outside the allowed range are ignored
    private fun changedDate(isBack: Boolean) {
        var tempTime = if (isBack) {
            selectedDate.minusDays(1)
        } else {
            selectedDate.plusDays(1)
        }

        val compareTime = tempTime.toLocalDate()
        when {
            // Example: if today is the 10th, the range is the 3rd to the 10th. Moving back from
            // the 5th lands on the 4th, strictly inside the range, so both arrows are enabled.
            // Moving back from the 4th reaches the 3rd, which disables back. A date beyond either
            // bound matches no branch, so the selection stays put.
            compareTime.isAfter(minimumLocalDate) && compareTime.isBefore(maximumLocalDate) -> {
                setDate(tempTime, isEnabledBack = true, isEnabledForward = true)
            }
            compareTime.isEqual(minimumLocalDate) && compareTime.isBefore(maximumLocalDate) -> {
                setDate(tempTime, isEnabledBack = false, isEnabledForward = true)
            }
            compareTime.isAfter(minimumLocalDate) && compareTime.isEqual(maximumLocalDate) -> {
                setDate(tempTime, isEnabledBack = true, isEnabledForward = false)
            }
        }


    }
}
