package com.dalrenex.timetable2.v2.lockscreen.v2

import android.content.Context
import com.dalrenex.timetable2.room.AppDB
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.util.LockAlarmController
import java.util.Calendar

/**
 * Reads and writes the stored lock periods (LockAlarmData) for the locking mode and its alarms.
 * Rows with mySetting set are the user's own reward lockings; the others come from the timetable.
 */
object LockingHelper {

    private fun dao(context: Context): LockAlarmData.DAO = AppDB.getInstance(context).lockAlarmDataDao()

    /**
     * Returns the id Room gave the new row.
     */
    fun insertLockAlarm(context: Context, lockAlarmTable: LockAlarmData.Item): Int {
        return dao(context).insert(lockAlarmTable).toInt()
    }

    fun updateLockAlarmStartAlarmId(context: Context, id: Int, alarmId: Int) {
        dao(context).updateStartAlarmId(id, alarmId)
    }

    fun updateLockAlarmEndAlarmId(context: Context, id: Int, alarmId: Int) {
        dao(context).updateEndAlarmId(id, alarmId)
    }

    fun getTotalTimeLockAlarmList(context: Context): MutableList<LockAlarmData.Item> {
        return dao(context).getAll().toMutableList()
    }

    /**
     * Lock periods that hold the given time, or null when there is none.
     */
    fun getInsideTimeLockAlarmList(context: Context, time: Long): MutableList<LockAlarmData.Item>? {
        return dao(context).getInsideTimeLockAlarmList(time).toMutableList().takeIf { it.isNotEmpty() }
    }

    /**
     * A user's locking that ended today and is still stored, so its success was not yet reported.
     */
    fun getPrevLockingDataList(context: Context): LockAlarmData.Item? {
        val todayMidnight = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        return dao(context).getPrevLockingDataList(todayMidnight, System.currentTimeMillis())
            .firstOrNull { it.mySetting }
    }

    /**
     * The start alarm has fired: the row keeps its period but its start alarm id is cleared.
     * Returns false when no row belongs to this alarm.
     */
    fun deleteLockAlarmStartAlarmId(context: Context, alarmId: Int): Boolean {
        val items = dao(context).getLockAlarmStartAlarmId(alarmId)
        if (items.isNullOrEmpty()) return false
        for (item in items) {
            item.startAlarmId = 0
            dao(context).update(item)
        }
        return true
    }

    /**
     * True when the ending period is the user's own locking (its success is reported), false for a
     * timetable locking, null when no row belongs to this alarm.
     */
    fun getAlarmEndAlarmIdType(context: Context, alarmId: Int): Boolean? {
        return dao(context).getAlarmEndAlarmIdType(alarmId)?.mySetting
    }

    fun deleteLockAlarmEndAlarmId(context: Context, alarmId: Int): Boolean {
        if (dao(context).getLockAlarmEndAlarmId(alarmId).isNullOrEmpty()) return false
        dao(context).deleteLockAlarmEndAlarmId(alarmId)
        return true
    }

    fun deleteLockAlarmScreenLockId(context: Context, screenLockId: Int): Boolean {
        if (dao(context).getLockAlarmScreenLockId(screenLockId).isNullOrEmpty()) return false
        dao(context).deleteLockAlarmScreenLockId(screenLockId)
        return true
    }

    fun deleteLockAlarmDataId(context: Context, id: Int) {
        dao(context).getSelectId(id)?.let { item ->
            LockAlarmController(context).removeLockAlarmData(item)
            dao(context).delete(item)
        }
    }

    fun deleteAllRewardLocking(context: Context) {
        dao(context).deleteAllRewardLocking()
    }

    /**
     * Timetable lockings of other timetables than the given one are cancelled and removed; the
     * user's own lockings stay.
     */
    fun setAlarmDataToTimeTableData(context: Context, timetableId: Long) {
        dao(context).getTimeTableUnLockingItems(timetableId.toInt())?.filter { !it.mySetting }?.forEach { item ->
            LockAlarmController(context).removeLockAlarmData(item)
            dao(context).delete(item)
        }
    }

    /**
     * A removed session no longer locks: its timetable lockings are cancelled and removed.
     */
    fun deleteToTimeTableUnLocking(context: Context, sessionId: Long) {
        dao(context).getAll().filter { !it.mySetting && it.tableId.toLong() == sessionId }.forEach { item ->
            LockAlarmController(context).removeLockAlarmData(item)
            dao(context).delete(item)
        }
    }
}
