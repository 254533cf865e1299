/*
 * Holds the fixed mission choices, with counts 50, 70 and 100, and publishes them as LiveData for
 * the activity. It also looks up a mission or its position by count.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.mission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class MissionAlarmSetMissionViewModel : BaseKotlinViewModel() {
    private val missionList = arrayListOf<MissionAlarmMission>()

    private val _missions = MutableLiveData<List<MissionAlarmMission>>()
    val missions: LiveData<List<MissionAlarmMission>>
        get() = _missions

    fun initMissionList(view: MissionAlarmSetMissionActivity?) {
        view?.let {
            missionList.add(MissionAlarmMission(1, 50))
            missionList.add(MissionAlarmMission(2, 70))
            missionList.add(MissionAlarmMission(3, 100))
            // postValue delivers later on the main thread, so setCheckedItem runs before the
            // observer submits the list.
            _missions.postValue(missionList)
            view.setCheckedItem() }
    }

    /**
     * Returns -1 when no mission has the count, otherwise the index of the first equal mission.
     */
    fun getPositionWithCount(missionCount: Int) = getMissionWithCount(missionCount)?.let { missionList.indexOf(it) } ?: -1
    fun getMissionWithCount(missionCount: Int) = missionList.find { it.count == missionCount }
}
