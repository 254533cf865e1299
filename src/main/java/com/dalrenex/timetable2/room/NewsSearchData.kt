/*
 * Saves search keywords together with a time. select streams them newest-first as LiveData, which
 * emits again whenever the table changes.
 */
package com.dalrenex.timetable2.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query

import com.dalrenex.timetable2.v2.base.BaseDAO

object NewsSearchData {
    const val TABLE_NAME = "news_search"

    /**
     * The id defaults to 0L, so Room generates the key on insert.
     */
    @Entity(tableName = TABLE_NAME)
    data class Item(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0L,
        var time: Long = 0,
        var keyword: String = ""
    )

    @Dao
    interface DAO : BaseDAO<Item> {
        @Query("SELECT * FROM $TABLE_NAME ORDER BY time DESC")
        fun select(): LiveData<List<Item>>

        @Query("DELETE FROM $TABLE_NAME where id= :id")
        fun delete(id: Long?)
    }
}
