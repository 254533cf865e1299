/*
 * Logs screen-on intervals, each with a type code and a flag for whether it has been uploaded.
 * Rows are read back either while the flag is still false or when they fall within a time range.
 * Older rows are purged by start time.
 */
package com.dalrenex.timetable2.room

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query

import com.dalrenex.timetable2.v2.base.BaseDAO

object PhoneTimeRecordData {
    const val TABLE_NAME = "phone_time_record"

    @Entity(tableName = TABLE_NAME)
    data class Item(
        @PrimaryKey(autoGenerate = true)
        var id : Int,                   //autoGenerate = true 자동으로 키값 생성
        var phoneStrartTime : Long,     //나의 스크린 온 시작 시간
        var phoneEndTime : Long,        //나의 스크린 온 종료 시간
        var phoneTimeType : Int,        //나의 폰 사용 시간 데이타 타입
        var uploadStatus : Boolean      //현재 업로드 했는지 판단
    )

    /**
     * An id of 0 makes Room generate the key on insert. The times and type start at 0, and the
     * upload flag starts false.
     */
    fun getDefaultItem(): Item{
        return Item(0, 0, 0, 0, false)
    }

    /**
     * uploadStatus is a Boolean stored as an integer, so not-yet-uploaded rows are matched with 0.
     * The delete query removes rows whose start is strictly before dateTime, whether or not they
     * were uploaded.
     */
    @Dao
    interface DAO : BaseDAO<Item> {
        @Query("SELECT * FROM $TABLE_NAME")
        fun getAll() : List<Item>?

        @Query("SELECT * FROM $TABLE_NAME WHERE uploadStatus == 0")
        fun getNotYetSend() : List<Item>?

        @Query("SELECT max(id) FROM $TABLE_NAME")
        fun getMaxId(): Int?

        @Query("DELETE FROM $TABLE_NAME WHERE phoneStrartTime < :dateTime")
        fun deleteUploadCompletedDatas(dateTime: Long)

        /**
         * The whole interval must fit inside the range. With a range of 100–200, an interval
         * 150–190 is returned, but 90–150 and 150–210 are not.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE phoneStrartTime >= :startTime AND phoneEndTime <= :endTime")
        fun getTodayAll(startTime: Long, endTime:Long) : List<Item>?
    }
}
