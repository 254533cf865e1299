/*
 * Keeps scheduled screen-lock windows in a Room table. Each row holds a start and end time, the
 * alarm ids fired at those two moments, the timetable and screen lock it belongs to, and reward
 * and point figures. A row can be created from getDefaultItem with both alarm ids at 0. The update
 * queries then fill in an alarm id only where it is still 0, so they never overwrite an id that
 * was already set. The other queries select or delete rows by where a given time falls against a
 * window, or by alarm id, timetable id, screen lock id or reward flag.
 */
package com.dalrenex.timetable2.room

import android.os.Parcelable
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.parcelize.Parcelize

import com.dalrenex.timetable2.v2.base.BaseDAO

object LockAlarmData {
    const val TABLE_NAME = "locking_alarm_table"

    /**
     * Parcelable lets a whole lock entry travel in an Intent or Bundle. The id is nullable so that
     * inserting with null leaves the key for SQLite to assign.
     */
    @Parcelize
    @Entity(tableName = TABLE_NAME)
    data class Item(
        @PrimaryKey(autoGenerate = true)
        var id : Int?,
        var startTime : Long,       //시작시간(on)
        var endTime : Long,         //종료시간(off)
        var startAlarmId : Int,     //시작시간(on)에 해당하는 alarmId
        var endAlarmId : Int,       //종료시간(off)에 해당하는 alarmId
        var timetableId : Int,      //현재 잠금 설정 해놓은 시간표 Id
        var timetableName : String, //현재 잠금 설정 해놓은 시간표 Name
        var mySetting : Boolean,    //내 취향적용 (true) or 강제적용(false)
        var tableId : Int,
        var userPoint : Int,        //유저 현재 포인트
        var challengeCash : Int,    //현재 걸어놓은 챌린지 상금
        var screenLockId : Int,
        var isRewardPossible : Boolean): Parcelable

    /**
     * All numbers are 0, the text is empty, the flags are false and the id is null. Inserting this
     * item gets a fresh key, and its alarm ids stay at 0 so the update queries can fill them in
     * later.
     */
    fun getDefaultItem() : Item{
        return Item(null, 0, 0, 0, 0,
            0, "", false,
            0, 0,0, 0, false)
    }

    @Dao
    interface DAO : BaseDAO<Item> {
        @Query("SELECT * FROM $TABLE_NAME")
        fun getAll(): List<Item>

        //같은 시간표 Id로 등록된 잠금 개수
        @Query("SELECT COUNT(*) FROM $TABLE_NAME WHERE timetableId = :id")
        fun getDupleTimetableId(id : Int) : Int

        //특정 잠금 해제 시간표 제외하고 가져오기
        @Query("SELECT * FROM $TABLE_NAME WHERE timetableId != :timetableId")
        fun getTimeTableUnLockingItems(timetableId : Int): List<Item>?

        @Query("SELECT * FROM $TABLE_NAME WHERE id = :id LIMIT 1")
        fun getLockAlarmDataId(id: Int): Item?

        //내 현재 시간 이전에 끝난 잠금 목록
        @Query("SELECT * FROM $TABLE_NAME WHERE endTime <= :myTime")
        fun getOverTimeLockAlarmList(myTime : Long) : List<Item>

        /**
         * Matches windows that started no earlier than todayMidnight and had ended by currentTime.
         * For example, with todayMidnight 1000 and currentTime 5000, a row 2000–4000 matches, but
         * a row 500–4000 does not because it began before midnight.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE endTime <= :currentTime AND startTime >= :todayMidnight")
        fun getPrevLockingDataList(todayMidnight: Long, currentTime: Long): List<Item>

        /**
         * Room stores the Boolean flag as an integer, so true is compared as 1.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE isRewardPossible = 1")
        fun getAllRewardLocking(): List<Item>

        /**
         * Removes the same rows that getAllRewardLocking returns.
         */
        @Query("DELETE FROM $TABLE_NAME WHERE isRewardPossible = 1")
        fun deleteAllRewardLocking()

        //현재 시간이 잠금 시간 안에 있는 목록
        @Query("SELECT * FROM $TABLE_NAME WHERE startTime <= :myTime AND endTime >= :myTime")
        fun getInsideTimeLockAlarmList(myTime : Long) : List<Item>

        @Query("SELECT * FROM $TABLE_NAME WHERE startAlarmId = :startAlarmId")
        fun getLockAlarmStartAlarmId(startAlarmId : Int) : List<Item>?

        @Query("SELECT * FROM $TABLE_NAME WHERE endAlarmId = :endId")
        fun getLockAlarmEndAlarmId(endId:Int) : List<Item>?

        @Query("SELECT max(id) FROM $TABLE_NAME")
        fun getMaxId(): Int?;

        /**
         * id is the primary key, so at most one row comes back, just as with getLockAlarmDataId.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE id = :id")
        fun getSelectId(id : Int) : Item?

        @Query("SELECT * FROM $TABLE_NAME WHERE screenLockId = :screenLockId")
        fun getLockAlarmScreenLockId(screenLockId: Int) : List<Item>?

        @Query("UPDATE $TABLE_NAME SET startAlarmId = :alarmId WHERE startAlarmId = 0 AND id = :id")
        fun updateStartAlarmId(id : Int, alarmId : Int)

        /**
         * Has no id filter, so every row whose startAlarmId is still 0 gets this same value.
         */
        @Query("UPDATE $TABLE_NAME SET startAlarmId = :startAlarmId WHERE startAlarmId = 0")
        fun updateLockAlarmStartAlarmId(startAlarmId : Int)

        /**
         * Only sets endAlarmId while it is still 0, so calling it again on the same row does
         * nothing.
         */
        @Query("UPDATE $TABLE_NAME SET endAlarmId = :alarmId WHERE endAlarmId = 0 AND id = :id")
        fun updateEndAlarmId(id: Int, alarmId : Int)

        /**
         * If several rows share endAlarmId, only one is returned; if none match, null is returned.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE endAlarmId = :endId LIMIT 1")
        fun getAlarmEndAlarmIdType(endId: Int) : Item?

        @Query("DELETE FROM $TABLE_NAME WHERE endTime <= :myTime")
        fun deleteOverTimeLockAlarmList(myTime : Long)

        /**
         * Keeps only the rows of the given timetable and drops all others; it deletes exactly what
         * getTimeTableUnLockingItems reads.
         */
        @Query("DELETE FROM $TABLE_NAME WHERE timetableId != :timetableId")
        fun deleteTimeTableUnLockingItems(timetableId: Int)

        /**
         * Deletes every row with that end alarm, not just the one getAlarmEndAlarmIdType would
         * return.
         */
        @Query("DELETE FROM $TABLE_NAME WHERE endAlarmId = :endId")
        fun deleteLockAlarmEndAlarmId(endId: Int)

        @Query("DELETE FROM $TABLE_NAME WHERE screenLockId = :screenLockId")
        fun deleteLockAlarmScreenLockId(screenLockId: Int)
    }
}
