/*
 * Wraps MissionAlarmDao for callers, passing most calls straight through and adapting their
 * results. Row ids become Int, counts become Boolean, a missing maximum becomes 1, and the current
 * time is supplied for the upcoming-alarms query. Overloads taking a MissionAlarmModel unpack its
 * idx, date, repeatDayOfWeek, hour and minute and forward them to the field-based forms.
 */
package com.dalrenex.timetable2.v2.missionalarm.db

import com.dalrenex.timetable2.util.DateTimeUtils
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel

class MissionAlarmRepository(
    private val missionAlarmDao: MissionAlarmDao,)
{
    @Volatile private var instance: MissionAlarmRepository? = null

    /**
     * Caches the result in this object's own field, so repeated calls on one repository return the
     * same object built over the same DAO.
     */
    fun getInstance(): MissionAlarmRepository =
        instance ?: synchronized(this) {
            instance ?: MissionAlarmRepository(missionAlarmDao).also { instance = it }
        }


    suspend fun getList(): List<MissionAlarmModel> {
        return missionAlarmDao.getAllList()
    }

    /**
     * Dates are compared as text, so "after now" holds only when stored dates and DateTimeUtils'
     * string sort alike. Rows blanked by deleteDate never compare greater than it and are left
     * out.
     */
    suspend fun getListAfterNextTimeAlarmOn(): List<MissionAlarmModel> {
        return missionAlarmDao.getListAfterNextTimeAlarmOn(DateTimeUtils.Now.getDateTimeString())
    }

    suspend fun insert(missionAlarm: MissionAlarmModel): Int {
        // Room returns the new rowid as a Long; toInt() keeps only its low 32 bits.
        return missionAlarmDao.insert(missionAlarm).toInt()
    }

    suspend fun update(missionAlarm: MissionAlarmModel) {
        missionAlarmDao.update(missionAlarm)
    }

    suspend fun delete(missionAlarm: MissionAlarmModel) {
        missionAlarmDao.delete(missionAlarm)
    }

    suspend fun delete(alarmIdx: Int) {
        missionAlarmDao.delete(alarmIdx)
    }

    /**
     * Blanks the date of every alarm sharing this item's date, hour and minute, not only this
     * item.
     */
    suspend fun deleteDate(alarmItem: MissionAlarmModel) {
        missionAlarmDao.deleteDate(alarmItem.date, alarmItem.hour, alarmItem.minute)
    }

    suspend fun deleteRepeatDayOfWeek(alarmItem: MissionAlarmModel) {
        missionAlarmDao.deleteRepeatDayOfWeek(alarmItem.repeatDayOfWeek, alarmItem.hour, alarmItem.minute)
    }

    suspend fun deleteDate(dateString: String, hour:Int, minute: Int) {
        missionAlarmDao.deleteDate(dateString, hour, minute)
    }

    suspend fun deleteAll() {
        missionAlarmDao.deleteAll()
    }

    suspend fun getWithAlarmIdx(alarmIdx: Int): MissionAlarmModel? {
        return missionAlarmDao.getWithAlarmIdx(alarmIdx)
    }

    suspend fun isExistAlarmIdx(alarmIdx: Int): Boolean {
        return missionAlarmDao.isExistAlarmIdx(alarmIdx) > 0
    }

    suspend fun isExistDateTime(alarmItem: MissionAlarmModel): Boolean {
        // Passing the item's own idx leaves it out of the count, so only a clash with another
        // alarm reports true.
        return isExistDateTime(alarmItem.idx, alarmItem.date, alarmItem.hour, alarmItem.minute)
    }

    suspend fun isExistRepeatDayOfWeekTime(alarmItem: MissionAlarmModel): Boolean {
        return isExistRepeatDayOfWeekTime(alarmItem.idx, alarmItem.repeatDayOfWeek, alarmItem.hour, alarmItem.minute)
    }

    suspend fun isExistDateTime(alarmIdx: Int, dateString: String, hour: Int, minute: Int): Boolean {
        return missionAlarmDao.isExistDateTime(alarmIdx, dateString, hour, minute) > 0
    }

    suspend fun isExistRepeatDayOfWeekTime(alarmIdx: Int, repeatDayOfWeek: String, hour: Int, minute: Int): Boolean {
        return missionAlarmDao.isExistRepeatDayOfWeekTime(alarmIdx, repeatDayOfWeek, hour, minute) > 0
    }

    suspend fun getMaxSortPosition(): Int {
        // An empty table gives null, so this returns 1. With rows at sort positions 1 and 4, it
        // returns 4.
        return missionAlarmDao.getMaxSortPosition() ?: 1
    }
}
