package com.dalrenex.timetable2.room

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import androidx.room.Query
import com.dalrenex.timetable2.v2.base.BaseDAO

object TodayWidgetData {
    const val TABLE_NAME = "today_widget_data"

    data class Item (
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = "id")
        var id: Int,

        @ColumnInfo(name = "timetableId")
        var timetableId: Long,

        @ColumnInfo(name = "alpha")
        var alpha: Int,

        @ColumnInfo(name = "dayOfWeek")
        var dayOfWeek: Int,

        @ColumnInfo(name = "textColor")
        var textColor: Int
    )

    interface DAO : BaseDAO<Item> {
        @Query("SELECT * FROM $TABLE_NAME WHERE id = :id")
        fun select(id: Int): Item

        @Query("SELECT * FROM $TABLE_NAME")
        fun select(): List<Item>

        @Query("DELETE FROM $TABLE_NAME WHERE id IN (:ids)")
        fun delete(ids: List<Int>)

        /**
         * SQLite column names are case-insensitive, so DayOfWeek matches the dayOfWeek column;
         * Room binds each id in the list into the IN clause.
         */
        @Query("UPDATE $TABLE_NAME SET DayOfWeek = :dayOfWeek WHERE id IN (:ids)")
        fun updateDayOfWeek(ids: List<Int>, dayOfWeek: Int)

        @Query("UPDATE $TABLE_NAME SET DayOfWeek = :dayOfWeek WHERE id = :id")
        fun updateDayOfWeek(id: Int, dayOfWeek: Int)
    }
}
