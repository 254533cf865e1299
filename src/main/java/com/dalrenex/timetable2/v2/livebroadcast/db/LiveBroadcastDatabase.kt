/*
 * Lazily builds and caches one Room database for broadcast view-time rows, which callers reach
 * through getInstance and then its DAO accessor.
 */
package com.dalrenex.timetable2.v2.livebroadcast.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.dalrenex.timetable2.TSApplication

@Database(
    entities = [LiveBroadcastViewTimeEntity::class], version = 2, exportSchema = false
)
abstract class LiveBroadcastDatabase : RoomDatabase() {
    companion object {
        const val LIVE_BROADCAST_VIEW_TIME_TABLE = "live_broadcast_view_time_table"
        private val DB_NAME = "livebroadcast.db"

        @Volatile
        private var instance: LiveBroadcastDatabase? = null

        fun getInstance(): LiveBroadcastDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase().also { instance = it }
            }

        private fun buildDatabase(): LiveBroadcastDatabase {
            // There are no migrations, so a version change drops and recreates the table and loses
            // the stored view times.
            return Room.databaseBuilder(
                TSApplication.getGlobalApplicationContext(),
                LiveBroadcastDatabase::class.java, DB_NAME,
            ).fallbackToDestructiveMigration().build()
        }
    }

    abstract fun liveBroadcastViewTimeDAO(): LiveBroadcastViewTimeDAO
}
