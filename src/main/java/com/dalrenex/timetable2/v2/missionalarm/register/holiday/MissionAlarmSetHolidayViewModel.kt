/*
 * Builds the two holiday option rows from string resources, adds them to a private list and
 * publishes that list through LiveData for the activity to observe.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.holiday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import com.dalrenex.timetable2.v2.missionalarm.register.MissionAlarmSetItem

class MissionAlarmSetHolidayViewModel : BaseKotlinViewModel() {
    private val itemList = mutableListOf<MissionAlarmSetItem>()

    private val _items = MutableLiveData<List<MissionAlarmSetItem>>()
    val items: LiveData<List<MissionAlarmSetItem>> get() = _items

    fun initList(view: MissionAlarmSetHolidayActivity?) {
        // With no activity there are no resources to read, so nothing is posted.
        if (view == null) return

        // 공휴일 포함
        view?.resources?.getString(R.string.mission_alarm_substitute_holiday_off)?.let {
            itemList.add(MissionAlarmSetItem(it))
        }
        // 공휴일 포함하지 않음
        view?.resources?.getString(R.string.mission_alarm_substitute_holiday_off_not)?.let {
            itemList.add(MissionAlarmSetItem(it))
        }

        // postValue delivers on the main thread later, so the observer may get the list after
        // setCheckedItem below has already run.
        _items.postValue(itemList)

        // Asks the activity to mark the saved option in the list.
        view?.setCheckedItem()
    }
}
