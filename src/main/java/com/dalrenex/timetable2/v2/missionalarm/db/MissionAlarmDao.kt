/*
 * Declares the Room queries for the mission_alarm table. Inserts and updates replace a row whose
 * key already exists. The two value-matching "delete" queries blank a column instead of removing
 * rows. The count queries return raw row counts, and MissionAlarmRepository turns them into
 * booleans by testing for a value above zero.
 */
package com.dalrenex.timetable2.v2.missionalarm.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel

@Dao
interface MissionAlarmDao {
    // insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(missionAlarm: MissionAlarmModel): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg missionAlarm: MissionAlarmModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(missionAlarm: List<MissionAlarmModel>)

    // update
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(missionAlarm: MissionAlarmModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg missionAlarm: MissionAlarmModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(missionAlarm: List<MissionAlarmModel>)

    // delete
    @Delete
    suspend fun delete(missionAlarm: MissionAlarmModel)

    @Delete
    suspend fun delete(vararg missionAlarm: MissionAlarmModel)

    @Delete
    suspend fun delete(missionAlarm: List<MissionAlarmModel>)

    /**
     * Removes every row whose idx matches; an idx with no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM mission_alarm WHERE idx = :alarmIdx")
    suspend fun delete(alarmIdx: Int)

    /**
     * Keeps the row and sets its date to an empty string. Every alarm sharing that date, hour and
     * minute is cleared, not just one.
     */
    @Query("UPDATE mission_alarm SET date = '' WHERE date = :dateString and hour = :hour and minute = :minute")
    suspend fun deleteDate(dateString: String, hour: Int, minute: Int)

    /**
     * Matches the whole stored repeat-day string, so a value differing in any character is left
     * unchanged.
     */
    @Query("UPDATE mission_alarm SET repeatDayOfWeek = '' WHERE repeatDayOfWeek = :repeatDayOfWeek and hour = :hour and " +
        "minute = :minute")
    suspend fun deleteRepeatDayOfWeek(repeatDayOfWeek: String, hour: Int, minute: Int)

    // etc
    @Query("DELETE FROM mission_alarm")
    fun deleteAll()

    /**
     * MAX over an empty table yields NULL, hence the nullable Int that the repository maps to 1.
     */
    @Query("SELECT MAX(sortPosition) FROM mission_alarm")
    suspend fun getMaxSortPosition(): Int?

    /**
     * 모든 알람 정보를 반환한다.
     */
    @Query("SELECT * FROM mission_alarm ORDER BY date ASC")
    suspend fun getAllList(): List<MissionAlarmModel>

    @Query("SELECT * FROM mission_alarm WHERE idx = :alarmIdx")
    suspend fun getWithAlarmIdx(alarmIdx: Int): MissionAlarmModel?

    /**
     * 주어진 날짜/시간 문자열보다 알람 시간이 큰 모든 알람을 반환한다.
     */
    @Query("SELECT * FROM mission_alarm WHERE date COLLATE NOCASE > :dateTimeString ORDER BY date ASC")
    suspend fun getListAfterNextTimeAlarmOn(dateTimeString: String): List<MissionAlarmModel>

    @Query("SELECT count(*) FROM mission_alarm where idx = :alarmIdx")
    suspend fun isExistAlarmIdx(alarmIdx: Int): Int

    /**
     * The idx != :alarmIdx test keeps the alarm being checked out of the count. Re-saving alarm 5
     * at its own slot gives 0, while another alarm at the same date, hour and minute gives 1 or
     * more.
     */
    @Query("SELECT count(*) FROM mission_alarm where idx != :alarmIdx and date = :dateString and hour = :hour and " +
        "minute = :minute")
    suspend fun isExistDateTime(alarmIdx: Int, dateString: String, hour: Int, minute: Int): Int

    @Query("SELECT count(*) FROM mission_alarm where idx != :alarmIdx and repeatDayOfWeek = :repeatDayOfWeek and " +
        "hour = :hour and minute = :minute")
    suspend fun isExistRepeatDayOfWeekTime(alarmIdx: Int, repeatDayOfWeek: String, hour: Int, minute: Int): Int

    @Query("SELECT count(*) FROM mission_alarm where hour = :hour and minute = :minute")
    suspend fun isExistTime(alarmIdx: Int, hour: Int, minute: Int): Int
}
