/*
 * Maps rows of pig_clicks to a nullable id and clickCount, with a DAO that reads the largest id,
 * fetches or deletes one row by id, or clears the table.
 */
package com.dalrenex.timetable2.room

import androidx.room.ColumnInfo
import androidx.room.Query
import com.dalrenex.timetable2.v2.base.BaseDAO

object PigClickCountData {
    const val TABLE_NAME = "pig_clicks"

    data class Item (
        @ColumnInfo(name = "id")
        var id: Long?,

        @ColumnInfo(name = "clickCount")
        var clickCount: Int?
    )

    fun getDefaultItem(): Item {
        return Item(null, null)
    }

    interface DAO : BaseDAO<Item> {
        /**
         * MAX over no rows is NULL, so this returns null on an empty table.
         */
        @Query("SELECT MAX(id) FROM $TABLE_NAME")
        fun getMaxId(): Long?

        @Query("SELECT * FROM $TABLE_NAME WHERE id=:id ORDER BY id DESC")
        fun getClickCount(id: Long): Item?

        @Query("DELETE FROM $TABLE_NAME WHERE id = :id")
        fun deleteClickCount(id: Long)

        @Query("DELETE FROM $TABLE_NAME")
        fun deleteAll()
    }
}
