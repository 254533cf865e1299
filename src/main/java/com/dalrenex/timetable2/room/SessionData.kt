package com.dalrenex.timetable2.room

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Query
import com.dalrenex.timetable2.v2.base.BaseDAO
import kotlinx.parcelize.Parcelize

/**
 * Timetable - Session relation
 *
 * Timetable과 Session의 관계는 1-to-N 이다. 여러개의 Session이 모여서 하나의 시간표를 구성한다.
 *
 * Session은 각각 장소 / 시작 시간 / 종료시간, 그리고 하나의 시간표와 연결된 정보를 가진다.
 */

object SessionData {
    const val TABLE_NAME = "session_data"

    const val PRIVATE_SESSION_ALARM_OFF = 0
    const val PRIVATE_SESSION_ALARM_ON = 1

    @Parcelize
    data class Item (
        // 프라이머리 키
        @ColumnInfo(name = "id")
        var id: Long,

        // 수강한 수업
        @ColumnInfo(name = "courseId")
        var courseId: Long,

        // 장소
        @ColumnInfo(name = "place")
        var place: String,

        // 요일 - 0, 1, 2, 3, 4, 5, 6
        @ColumnInfo(name = "dayOfWeek")
        var dayOfWeek: Int,

        // 시작분
        @ColumnInfo(name = "startMinute")
        var startMinute: Int,

        // 종료분
        @ColumnInfo(name = "endMinute")
        var endMinute: Int,

        // 알람: the reminder's lead as its index in alarm_name (0 at the start time), -1 for none
        @ColumnInfo(name = "alarm")
        var alarm: Int,

        // 고유 키 값
        @ColumnInfo(name = "uniKey")
        var uniKey: Long,

        // 수정 혹은 생성된 유닉스 타임 값
        @ColumnInfo(name = "createAt")
        var createAt: Long,

        @ColumnInfo(name = "locking")
        var locking: Int
    ) : Parcelable

    interface DAO : BaseDAO<Item> {
        @Query("SELECT * FROM $TABLE_NAME")
        fun select(): List<Item>

        @Query("SELECT * FROM $TABLE_NAME WHERE id=:id")
        fun select(id: Long): Item

        @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
        fun delete(id: Long)

        @Query("DELETE FROM $TABLE_NAME")
        suspend fun deleteAll(): Int

        @Query("DELETE FROM $TABLE_NAME WHERE courseId = :courseId")
        suspend fun deleteByCourseId(courseId: Long): Int

        @Query("SELECT * FROM $TABLE_NAME WHERE courseId=:courseId")
        fun selectByCourseId(courseId: Long): List<Item>

        // 표시 범위(요일 / 시간) 밖에 있는 세션을 가져옴
        @Query("SELECT * FROM $TABLE_NAME WHERE courseId IN " +
                "(SELECT id FROM course_data WHERE timetableId = :timetableId) " +
                "AND (dayOfWeek < :startDay OR :endDay < dayOfWeek " +
                "OR startMinute < :startMinute OR :endMinute < endMinute)")
        /**
         * Returns sessions that fall outside the shown range: a day before startDay or after
         * endDay, or a start before startMinute or an end after endMinute. Bounds are inclusive,
         * so a session ending exactly at endMinute is not returned.
         */
        fun selectHasNotSunday(timetableId: Long, startDay: Int, endDay: Int, startMinute: Int, endMinute: Int): List<Item>

        @Query("SELECT * FROM $TABLE_NAME WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = :timetableId) ORDER BY dayOfWeek, startMinute")
        fun selectByTimetableIdSortStartMinute(timetableId: Long): List<Item>

        /**
         * Two intervals overlap when each starts before the other ends. Touching edges (one ends
         * at 600, the next starts at 600) do not count as overlap.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = :timetableId)" +
                " AND dayOfWeek = :dayOfWeek " +
                "AND startMinute < :endMinute " +
                "AND :startMinute < endMinute ")
        fun selectOverlapped(timetableId: Long, dayOfWeek: Int, startMinute: Int, endMinute: Int): List<Item>

        /**
         * Same overlap test, but skips the session being edited so it is not reported as
         * overlapping with its own old times.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = :timetableId)" +
                " AND dayOfWeek = :dayOfWeek " +
                "AND startMinute < :endMinute " +
                "AND :startMinute < endMinute " +
                "AND NOT(id = :updateId)")
        fun selectOverlappedNotEqualToUpdateId(timetableId: Long, updateId: Long, dayOfWeek: Int, startMinute: Int, endMinute: Int): List<Item>

        @Query("SELECT * FROM $TABLE_NAME WHERE courseId IN " +
                "(SELECT id FROM course_data WHERE timetableId = :timetableId) " +
                "AND (dayOfWeek = :startDay OR dayOfWeek = :endDay)")
        fun selectByStartDayOrEndDay(timetableId: Long, startDay: Int, endDay: Int): List<Item>

        /**
         * Returns sessions on the given day whose end is at or after endMinute, in the order they
         * start, so a session ending exactly at the current minute is still included.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = :timetableId)" +
                " AND :endMinute <= endMinute " +
                "AND dayOfWeek = :dayOfWeek ORDER BY startMinute")
        fun selectByAfterCurrentTime(timetableId: Long, dayOfWeek: Int, endMinute: Int): List<Item>

        @Query("SELECT * FROM $TABLE_NAME WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = :timetableId) AND dayOfWeek = :dayOfWeek")
        fun selectByDayOfWeek(timetableId: Long, dayOfWeek: Int): List<Item>

        /**
         * The sessions with a reminder: alarm is the lead's index in alarm_name, -1 for none.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE alarm >= 0 ORDER BY dayOfWeek")
        fun selectByAlarmOn(): List<Item>
    }
}
