package com.dalrenex.timetable2.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query
import com.dalrenex.timetable2.v2.base.BaseDAO

/**
 * Settings of each weekly timetable widget, one row per app widget id.
 */
object WidgetData {
    const val TABLE_NAME = "widget_data"

    /**
     * id is the app widget id, set by the caller and never generated.
     */
    @Entity(tableName = TABLE_NAME)
    data class Item(
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = "id", defaultValue = "0")
        var id: Int,

        @ColumnInfo(name = "timetableId", defaultValue = "0")
        var timetableId: Long,

        @ColumnInfo(name = "alpha", defaultValue = "0")
        var alpha: Int,

        @ColumnInfo(name = "startDayOfWeek", defaultValue = "1")
        var startDayOfWeek: Int,

        @ColumnInfo(name = "endDayOfWeek", defaultValue = "7")
        var endDayOfWeek: Int,

        @ColumnInfo(name = "startHour", defaultValue = "8")
        var startHour: Int,

        @ColumnInfo(name = "endHour", defaultValue = "21")
        var endHour: Int
    )

    interface DAO : BaseDAO<Item> {
        @Query("SELECT * FROM $TABLE_NAME WHERE id = :id")
        fun select(id: Int): Item?

        @Query("SELECT * FROM $TABLE_NAME")
        fun select(): List<Item>

        @Query("UPDATE $TABLE_NAME SET alpha = :alpha,startDayOfWeek =:startDayOfWeek,endDayOfWeek =:endDayOfWeek, startHour =:startHour, endHour =:endHour, timetableId =:timetableId WHERE id = :id")
        suspend fun update(
            id: Int,
            timetableId: Long,
            alpha: Int,
            startDayOfWeek: Int,
            endDayOfWeek: Int,
            startHour: Int,
            endHour: Int
        )
    }
}
