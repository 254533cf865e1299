package com.dalrenex.timetable2.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import com.dalrenex.timetable2.v2.base.BaseDAO
import java.util.Calendar

/**
 * Lock-screen usage log: screen and app events (phoneType, tsType) with the cash they earned
 * (credit) or spent (payCash), from which the day's valid cash is counted.
 */
object UserLSUsageData {
    const val TABLE_NAME = "user_ls_usage"

    /**
     * A null id lets SQLite assign the next rowid on insert.
     */
    @Entity(tableName = TABLE_NAME)
    data class Item(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        var id: Int?,

        @ColumnInfo(name = "phoneType", defaultValue = "0")
        var phoneType: Int,

        @ColumnInfo(name = "timeStamp", defaultValue = "0")
        var timeStamp: Long,

        @ColumnInfo(name = "tsType", defaultValue = "-1")
        var tsType: Int,

        @ColumnInfo(name = "packageName", defaultValue = "")
        var packageName: String?,

        @ColumnInfo(name = "packageClassName", defaultValue = "")
        var packageClassName: String?,

        @ColumnInfo(name = "userEmail", defaultValue = "")
        var userEmail: String?,

        @ColumnInfo(name = "payCash", defaultValue = "0")
        var payCash: Int,

        @ColumnInfo(name = "credit", defaultValue = "0")
        var credit: Int
    )

    /**
     * A new item holding the table's column defaults; each call gives a separate instance.
     */
    fun getDefaultItem(): Item {
        return Item(null, 0, 0, -1, "", "", "", 0, 0)
    }

    val defaultItem: Item
        @JvmName("defaultItem")
        get() = getDefaultItem()

    interface DAO : BaseDAO<Item> {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertUserUsage(userLSUsageObj: Item)

        /**
         * Without an argument, removes the rows from before today.
         */
        @Query("DELETE FROM $TABLE_NAME WHERE timeStamp < :timeStamp")
        fun deletePrevUsageData(timeStamp: Long = getTodayMidNightMillis())

        @Query("UPDATE $TABLE_NAME SET credit = :credit WHERE id = :id")
        fun updateCashUserUsage(id: Int, credit: Int)

        @Query("UPDATE $TABLE_NAME SET payCash = :payCash WHERE id = :id")
        fun removeCashUserUsage(id: Int, payCash: Int)

        /**
         * Without an argument, the rows from today's midnight on, oldest first.
         */
        @Query("SELECT * FROM $TABLE_NAME WHERE timeStamp >= :todayMidNightMillis ORDER BY timeStamp ASC")
        fun getTodayUsageData(todayMidNightMillis: Long = getTodayMidNightMillis()): List<Item>

        @Query("DELETE FROM $TABLE_NAME WHERE timeStamp in (:timestamps) AND tsType = 2")
        fun checkNoneFinishToRemove(timestamps: Array<Long>)

        /**
         * Today 00:00:00.000 in the device's time zone, in epoch milliseconds.
         */
        fun getTodayMidNightMillis(): Long {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }
    }
}
