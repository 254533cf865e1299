/*
 * Holds the fixed choices for repeat interval (5, 10, 15, 30 minutes) and repeat count (3, 5, -1),
 * publishes them as LiveData and maps a stored value back to its row index. initListRepeat fills
 * both lists and then calls straight back into the activity so it can mark the rows for its
 * current values.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.repeat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class MissionAlarmSetRepeatViewModel : BaseKotlinViewModel() {

    private val intervalList = arrayListOf<MissionAlarmRepeatInterval>()
    private val _intervals = MutableLiveData<List<MissionAlarmRepeatInterval>>()
    val intervals: LiveData<List<MissionAlarmRepeatInterval>> get() = _intervals

    private val countList = arrayListOf<MissionAlarmRepeatCount>()
    private val _counts = MutableLiveData<List<MissionAlarmRepeatCount>>()
    val counts: LiveData<List<MissionAlarmRepeatCount>> get() = _counts

    /**
     * A null view skips filling both lists entirely.
     */
    fun initListRepeat(view: MissionAlarmSetRepeatActivity?) {
        view?.let {
            initListRepeatInterval(it)
            initListRepeatCount(it)
        }
    }

    private fun initListRepeatInterval(view: MissionAlarmSetRepeatActivity) {
        intervalList.add(MissionAlarmRepeatInterval(1, 5))
        intervalList.add(MissionAlarmRepeatInterval(2, 10))
        intervalList.add(MissionAlarmRepeatInterval(3, 15))
        intervalList.add(MissionAlarmRepeatInterval(4, 30))
        // postValue hands the list over on the main thread later, so view.setCheckedInterval()
        // below runs before observers receive it.
        _intervals.postValue(intervalList)
        view.setCheckedInterval()
    }

    private fun initListRepeatCount(view: MissionAlarmSetRepeatActivity) {
        countList.add(MissionAlarmRepeatCount(1, 3))
        countList.add(MissionAlarmRepeatCount(2, 5))
        countList.add(MissionAlarmRepeatCount(3, -1)) // 무한
        _counts.postValue(countList)
        view.setCheckedCount()
    }

    /**
     * Example: 15 minutes gives index 2; 7 minutes matches no row and gives -1.
     */
    fun getPositionIntervalWithMinute(minutes: Int): Int {
        return getIntervalWithMinutes(minutes)?.let {
            intervalList.indexOf(it)
        } ?: -1
    }

    fun getPositionCountWithCount(count: Int): Int {
        return getCountWithCount(count)?.let {
            countList.indexOf(it)
        } ?: -1
    }

    /**
     * Returns the first row whose minutes match, or null.
     */
    private fun getIntervalWithMinutes(minute: Int): MissionAlarmRepeatInterval? {
        intervalList.forEach {
            if (it.minutes == minute) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the first row whose count matches, or null, so -1 finds the third row.
     */
    private fun getCountWithCount(count: Int): MissionAlarmRepeatCount? {
        countList.forEach {
            if (it.count == count) {
                return it
            }
        }
        return null
    }
}
