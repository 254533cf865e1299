/*
 * Declares the suspend queries that store, read and prune view-time rows keyed by liveId.
 */
package com.dalrenex.timetable2.v2.livebroadcast.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LiveBroadcastViewTimeDAO {
    /**
     * A repeat liveId overwrites the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(repos: LiveBroadcastViewTimeEntity)

    @Query("SELECT * FROM " + LiveBroadcastDatabase.LIVE_BROADCAST_VIEW_TIME_TABLE + " WHERE liveId = :liveId")
    suspend fun getLiveBroadcastViewTime(liveId: String): LiveBroadcastViewTimeEntity?

    @Query("DELETE FROM " + LiveBroadcastDatabase.LIVE_BROADCAST_VIEW_TIME_TABLE + " WHERE liveId = :id")
    suspend fun deleteItem(id: String)

    /**
     * The comparison is strictly less than, so a row whose startDate equals date is kept.
     */
    @Query("DELETE FROM " + LiveBroadcastDatabase.LIVE_BROADCAST_VIEW_TIME_TABLE + " WHERE startDate < :date")
    suspend fun deleteBeforeItem(date: Long)

    /**
     * This is not suspend, and Room rejects it on the main thread by default.
     */
    @Query("DELETE FROM " + LiveBroadcastDatabase.LIVE_BROADCAST_VIEW_TIME_TABLE)
    fun clear()
}
