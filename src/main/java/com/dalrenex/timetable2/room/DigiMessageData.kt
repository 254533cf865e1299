/*
 * Stores text messages in a Room table, each tagged as default type 0 or pig type 1. A DAO reads
 * the messages by type or all together, clears the table and inserts lists.
 */
package com.dalrenex.timetable2.room

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import com.dalrenex.timetable2.v2.base.BaseDAO

object DigiMessageData {
    const val TABLE_NAME = "digi_message"
    const val MESSAGE_TYPE_DEFAULT = 0
    const val MESSAGE_TYPE_PIG = 1


    @Entity(tableName = TABLE_NAME)
    data class Item(
        @PrimaryKey(autoGenerate = true)
        val id: Long? = null,
        var message: String = "",
        var message_type: Int = 0
    )

    @Dao
    interface DAO : BaseDAO<Item> {

        @Query("Select * From $TABLE_NAME Where message_type=$MESSAGE_TYPE_PIG Order By id")
        fun selectMessage(): List<Item>

        @Query("Delete From $TABLE_NAME")
        fun deleteAll()

        @Query("Select * From $TABLE_NAME Where message_type=$MESSAGE_TYPE_DEFAULT Order By id")
        fun selectDefaultMessage(): List<Item>

        /**
         * Puts default rows (type 0) before pig rows (type 1), and orders by id within each type.
         */
        @Query("Select * From $TABLE_NAME Order By message_type, id")
        fun select(): List<Item>

        /**
         * Skips any item whose id already exists instead of replacing it, while items with a null
         * id receive a newly generated id.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insertList(items: List<Item>)
    }

}
