/*
 * Builds one shared Room database for the mission_alarm table and hands it out, with
 * missionAlarmDao() as the way in to its queries.
 */
package com.dalrenex.timetable2.v2.missionalarm.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel

@Database(entities = [MissionAlarmModel::class], version = 10)
abstract class MissionAlarmDatabase: RoomDatabase() {
    abstract fun missionAlarmDao(): MissionAlarmDao
    
    companion object {
        private const val DB_NAME = "mission-alarm"
        private var instance: MissionAlarmDatabase? = null

        fun getInstance(ctx: Context): MissionAlarmDatabase {
            // Double-checked creation: the outer test skips the lock once built, and the inner
            // test stops two threads that both saw null from building twice.
            return instance ?: synchronized(this){
                instance ?: buildDatabase(ctx).also {
                    instance = it
                }
            }
        }

        /**
         * Uses the application context so the database holds no caller's Activity.
         * fallbackToDestructiveMigration means that raising the version above 10 without a
         * migration drops and recreates the table, losing stored alarms.
         */
        private fun buildDatabase(ctx: Context): MissionAlarmDatabase {
            return Room.databaseBuilder(
                ctx.applicationContext,
                MissionAlarmDatabase::class.java,
                DB_NAME
            )
                .fallbackToDestructiveMigration()
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                })
                .build()
        }
    }
}
