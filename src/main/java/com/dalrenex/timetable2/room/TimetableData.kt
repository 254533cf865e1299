/*
 * Holds the timetable_data row shape and its Room DAO. The DAO reads all rows, the newest by id,
 * one row by id or uniKey, or the rows matching a status code. It updates single columns by id,
 * and deletes by id, all rows, or timetables that no course_data row points to. The MIXED_STATUS
 * and OWN_STATUS pairs are the integer codes that the status columns store and the status queries
 * compare against.
 */
package com.dalrenex.timetable2.room

import androidx.room.ColumnInfo
import androidx.room.Query
import com.dalrenex.timetable2.v2.base.BaseDAO

object TimetableData {
    /**
     * Codes for mixedStatus; an Item built without it gets MIXED_STATUS_N.
     */
    const val MIXED_STATUS_N = 0
    const val MIXED_STATUS_Y = 1

    /**
     * Codes for ownStatus; an Item built without it gets OWN_STATUS_Y, so
     * selectByOwnStatus(OWN_STATUS_Y) finds it.
     */
    const val OWN_STATUS_N = 0
    const val OWN_STATUS_Y = 1

    const val TABLE_NAME = "timetable_data"

    /**
     * Timetable
     *
     * 타임테이블의 내용에 관한 정보를 가지고 있는 엔터티이다.
     *
     * - Id ( Primary key ) : 내부적인 아이디 값
     * - title : 타임테이블 이름
     * - timetableKey : API에서 사용하는 Key
     */
    data class Item (
        @ColumnInfo(name = "id")
        var id: Long = 0,

        @ColumnInfo(name = "title")
        var title: String,

        @ColumnInfo(name = "key")
        var key: String,

        @ColumnInfo(name = "semester")
        var semester: String,

        @ColumnInfo(name = "updateAt")
        var updateAt: Long,

        @ColumnInfo(name = "uniKey")
        var uniKey: Long,

        @ColumnInfo(name = "createAt")
        var createAt: Long,

        @ColumnInfo(name = "mixedStatus")
        var mixedStatus: Int = 0,

        @ColumnInfo(name = "ownStatus")
        var ownStatus: Int = 1,

        @ColumnInfo(name = "downloadFromPublicStatus")
        var downloadFromPublicStatus: Boolean,

        @ColumnInfo(name = "firstDownloadStatus")
        var firstDownloadStatus: Boolean = false
    )

    /**
     * Each UPDATE here sets one column on the row whose id matches and leaves the rest alone; with
     * no matching id nothing changes.
     */
    interface DAO : BaseDAO<Item> {
        // 모든 시간표 레코드를 가져옴
        @Query("SELECT * FROM $TABLE_NAME")
        fun select(): List<Item>

        // 생성한 가장 최신 시간표 레코드 가져옴
        @Query("SELECT * FROM $TABLE_NAME ORDER BY id DESC LIMIT 1")
        fun selectAtLatest(): Item

        // 레코드id를 바탕으로 가져옴
        @Query("SELECT * FROM $TABLE_NAME WHERE id=:id")
        fun selectById(id: Long): Item

        // 각 레코드의 고유 키 값을 바탕으로 가져옴
        @Query("SELECT * FROM $TABLE_NAME WHERE uniKey=:uniKey")
        fun selectByUniKey(uniKey: Long): Item

        @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
        fun delete(id: Long)

        @Query("DELETE FROM $TABLE_NAME")
        fun deleteAll()

        @Query("UPDATE $TABLE_NAME SET updateAt = :updateAt WHERE id=:id")
        fun updateUpdateAt(id:Long, updateAt:Long):Unit

        @Query("UPDATE $TABLE_NAME SET uniKey = :uniKey WHERE id=:id")
        fun updateUniKey(id:Long, uniKey:Long):Unit

        /**
         * key is backquoted because KEY is an SQLite keyword.
         */
        @Query("UPDATE $TABLE_NAME SET `key` = :key WHERE id=:id")
        fun updateKey(id:Long, key:String):Unit

        @Query("UPDATE $TABLE_NAME SET title = :title WHERE id=:id")
        fun updateTitle(id:Long, title:String):Unit

        @Query("UPDATE $TABLE_NAME SET mixedStatus = :mixedStatus WHERE id=:id")
        fun updateMixedStatus(id:Long, mixedStatus: Int):Unit

        /**
         * Room stores the Boolean as an integer 0 or 1.
         */
        @Query("UPDATE $TABLE_NAME SET downloadFromPublicStatus = :downloadFromPublicStatus WHERE id=:id")
        fun updateDownloadFromPublicStatus(id: Long, downloadFromPublicStatus: Boolean)

        @Query("SELECT * FROM $TABLE_NAME WHERE mixedStatus = :mixedStatus")
        fun selectByMixedStatus(mixedStatus: Int): List<Item>

        /**
         * Returns an empty list when no row carries that code.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE ownStatus =:ownStatus")
        fun selectByOwnStatus(ownStatus: Int): List<Item>

        /**
         * Keeps only timetables whose id appears as a course_data.timetableId, the timetable a course belongs to.
         */
        @Query("DELETE FROM $TABLE_NAME WHERE id NOT IN (SELECT DISTINCT timetableId FROM course_data)")
        fun deleteEmptyTimetable()
    }
}
