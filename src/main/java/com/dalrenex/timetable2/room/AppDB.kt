/*
 * Defines the app's single Room database: eleven entity classes at schema version 4, with one
 * abstract DAO accessor per entity. Callers get the database only through getInstance, which
 * builds it once under a lock and returns the cached object after that. When an existing file is
 * opened at an older version, Room chains the registered migrations, so a version 1 file runs 1→2,
 * then 2→3, then 3→4 before any DAO is used.
 */
package com.dalrenex.timetable2.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room needs a migration path from the on-disk version up to this version, so raising it requires
 * a new Migration ending at the new number; exportSchema is off, so no schema JSON is written.
 */
@Database(
    entities = [
        TimetableData.Item::class,
        CourseData.Item::class,
        SessionData.Item::class,
        WidgetData.Item::class,
        NoteData.Item::class,
        TodayWidgetData.Item::class,
        UserLSUsageData.Item::class,
        PigClickCountData.Item::class,
        LockAlarmData.Item::class,
        PhoneTimeRecordData.Item::class,
        NewsSearchData.Item::class
    ],
    version = 4,
    exportSchema = false
)
/**
 * Room generates the concrete subclass, and each abstract accessor returns a generated DAO bound
 * to this database.
 */
abstract class AppDB : RoomDatabase() {

    abstract fun timetableDao(): TimetableData.DAO
    abstract fun courseDao(): CourseData.DAO
    abstract fun sessionDao(): SessionData.DAO
    abstract fun widgetDao(): WidgetData.DAO
    abstract fun noteDao(): NoteData.DAO
    abstract fun todayWidgetDao(): TodayWidgetData.DAO
    abstract fun userLSUsageDataDao():UserLSUsageData.DAO
    abstract fun pigClickCountDao(): PigClickCountData.DAO
    abstract fun phoneTimeDataDao(): PhoneTimeRecordData.DAO
    abstract fun newsSearchDao():NewsSearchData.DAO
    abstract fun lockAlarmDataDao() : LockAlarmData.DAO

    companion object {
        /**
         * Volatile makes a write of INSTANCE by one thread visible to others that read it in the
         * unlocked check below.
         */
        @Volatile
        private var INSTANCE: AppDB? = null
        /**
         * Double-checked locking: the first check returns a built instance without locking, and
         * the second check inside synchronized stops two threads that both saw null from building
         * two databases.
         */
        fun getInstance(context: Context): AppDB =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
                }

        /**
         * Opens the file named dalrenex-room-db; allowMainThreadQueries stops Room throwing when
         * DAO methods run on the UI thread, and the listed migrations let upgrades keep existing
         * rows.
         */
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(
                        context, AppDB::class.java, "dalrenex-room-db"
                ).allowMainThreadQueries()
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3, Migration_3_4)
                        .build()


        /**
         * After migrate returns, Room compares each table with its entity and refuses to open on a
         * mismatch, so column names, types, nullability and primary keys here have to agree with
         * the entity classes.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // create the tables introduced in version 2
                database.execSQL("CREATE TABLE 'session_data' ('id' INTEGER NOT NULL DEFAULT 0," +
                        "'courseId' INTEGER NOT NULL DEFAULT 0, " +
                        "'place' TEXT NOT NULL, " +
                        "'dayOfWeek' INTEGER NOT NULL DEFAULT 0," +
                        "'startMinute' INTEGER NOT NULL DEFAULT 0, " +
                        "'endMinute' INTEGER NOT NULL DEFAULT 0," +
                        "'alarm' INTEGER NOT NULL DEFAULT -1, " +
                        "'uniKey' INTEGER NOT NULL DEFAULT 0," +
                        "'createAt' INTEGER NOT NULL DEFAULT 0, " +
                        "'locking' INTEGER NOT NULL DEFAULT 0, " +
                        "PRIMARY KEY('id'))")

                // Defaults mean a row inserted without these columns covers days 1 through 7 and
                // hours 8 through 21.
                database.execSQL("CREATE TABLE 'widget_data' ('id' INTEGER NOT NULL DEFAULT 0," +
                        "'timetableId' INTEGER NOT NULL DEFAULT 0," +
                        "'alpha' INTEGER NOT NULL DEFAULT 0, " +
                        "'startDayOfWeek' INTEGER NOT NULL DEFAULT 1," +
                        "'endDayOfWeek' INTEGER NOT NULL DEFAULT 7," +
                        "'startHour' INTEGER NOT NULL DEFAULT 8," +
                        "'endHour' INTEGER NOT NULL DEFAULT 21, " +
                        "PRIMARY KEY('id'))")


                database.execSQL("CREATE TABLE 'timetable_data' ('id' INTEGER NOT NULL DEFAULT 0," +
                        "'title' TEXT NOT NULL, " +
                        "'key' TEXT NOT NULL, " +
                        "'semester' TEXT NOT NULL, " +
                        "'updateAt' INTEGER  NOT NULL DEFAULT 0," +
                        "'uniKey' INTEGER  NOT NULL DEFAULT 0," +
                        "'createAt' INTEGER  NOT NULL DEFAULT 0," +
                        "'mixedStatus' INTEGER  NOT NULL DEFAULT 0," +
                        "'ownStatus' INTEGER NOT NULL DEFAULT 0," +
                        "'downloadFromPublicStatus' INTEGER NOT NULL DEFAULT 0," +
                        "'firstDownloadStatus' INTEGER NOT NULL DEFAULT 0, " +
                        "PRIMARY KEY('id'))")

                // Columns mirror CourseData.Item field for field; title and instructor have no
                // default, so any raw insert must supply them.
                database.execSQL("CREATE TABLE 'course_data' ('id' INTEGER NOT NULL DEFAULT 0," +
                        "'timetableId' INTEGER NOT NULL DEFAULT 0, " +
                        "'title' TEXT NOT NULL, " +
                        "'instructor' TEXT NOT NULL," +
                        "'uniKey' INTEGER NOT NULL DEFAULT 0, " +
                        "'color' INTEGER NOT NULL DEFAULT 0," +
                        "'createdAt' INTEGER NOT NULL DEFAULT 0, " +
                        "'workId' INTEGER NOT NULL DEFAULT 0," +
                        "'lectureInfoId' INTEGER NOT NULL DEFAULT 0, " +
                        "PRIMARY KEY('id'))")

                // content has no default and must be given on insert; the two timestamps default
                // to 0.
                database.execSQL("CREATE TABLE 'note_data' ('id' INTEGER NOT NULL DEFAULT 0," +
                        "'courseId' INTEGER NOT NULL DEFAULT 0, " +
                        "'content' TEXT NOT NULL, " +
                        "'uniKey' INTEGER NOT NULL DEFAULT 0," +
                        "'updatedAt' INTEGER NOT NULL DEFAULT 0, " +
                        "'createdAt' INTEGER NOT NULL DEFAULT 0," +
                        "PRIMARY KEY('id'))")

                database.execSQL("CREATE TABLE 'today_widget_data' ('id' INTEGER NOT NULL DEFAULT 0," +
                        "'timetableId' INTEGER NOT NULL DEFAULT 0, " +
                        "'alpha' INTEGER NOT NULL DEFAULT 0," +
                        "'dayOfWeek' INTEGER NOT NULL DEFAULT 1, " +
                        "'textColor' INTEGER NOT NULL DEFAULT 0," +
                        "PRIMARY KEY('id'))")

                // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, and IF NOT
                // EXISTS lets this statement succeed when the table is already present; tsType
                // defaults to -1, not 0.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS 'user_ls_usage' ( " +
                            "'id' INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "'phoneType' INTEGER NOT NULL DEFAULT 0," +
                            "'timeStamp' INTEGER NOT NULL DEFAULT 0," +
                            "'tsType' INTEGER NOT NULL DEFAULT -1," +
                            "'packageName' TEXT NOT NULL DEFAULT ''," +
                            "'packageClassName' TEXT NOT NULL DEFAULT ''," +
                            "'userEmail' TEXT NOT NULL DEFAULT ''," +
                            "'payCash' INTEGER NOT NULL DEFAULT 0," +
                            "'credit' INTEGER NOT NULL DEFAULT 0)"
                )

                // clickCount carries no NOT NULL, so this column can hold null.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS 'pig_clicks' ( " +
                            "'id' INTEGER PRIMARY KEY," +
                            "'clickCount' INTEGER)"
                )

                // An INTEGER PRIMARY KEY aliases the rowid, so an insert without an id gets one
                // above the current largest.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'locking_alarm_table' ( " +
                        "'id' INTEGER PRIMARY KEY," +
                        "'startTime' INTEGER NOT NULL DEFAULT 0," +
                        "'endTime' INTEGER NOT NULL DEFAULT 0," +
                        "'startAlarmId' INTEGER NOT NULL DEFAULT 0," +
                        "'endAlarmId' INTEGER NOT NULL DEFAULT 0," +
                        "'timetableId' INTEGER NOT NULL DEFAULT 0," +
                        "'timetableName' TEXT NOT NULL DEFAULT ''," +
                        "'mySetting' INTEGER NOT NULL DEFAULT 0,"+
                        "'tableId' INTEGER NOT NULL DEFAULT 0,"+
                        "'userPoint' INTEGER NOT NULL DEFAULT 0,"+
                        "'challengeCash' INTEGER NOT NULL DEFAULT 0,"+
                        "'screenLockId' INTEGER NOT NULL DEFAULT 0,"+
                        "'isRewardPossible' INTEGER NOT NULL DEFAULT 0)"
                )

                    // Start and end times, type and upload flag all default to 0, so a bare insert
                    // stores a zero-length record not yet uploaded.
                    database.execSQL("CREATE TABLE IF NOT EXISTS 'phone_time_record' ( " +
                            "'id' INTEGER NOT NULL DEFAULT 0," +
                            "'phoneStrartTime' INTEGER NOT NULL DEFAULT 0," +
                            "'phoneEndTime' INTEGER NOT NULL DEFAULT 0," +
                            "'phoneTimeType' INTEGER NOT NULL DEFAULT 0," +
                            "'uploadStatus' INTEGER NOT NULL DEFAULT 0," +
                            "PRIMARY KEY('id'))")

            }
        }

        /**
         * Adds only the news_search table and leaves every table from version 2 untouched; keyword
         * has no default.
         */
        private val MIGRATION_2_3 = object : Migration(2,3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE 'news_search' ('id' INTEGER NOT NULL DEFAULT 0," +
                        "'time' INTEGER NOT NULL DEFAULT 0, " +
                        "'keyword' TEXT NOT NULL, " +
                        "PRIMARY KEY('id'))")
            }
        }

        /**
         * digi_message is not among the entities, and IF EXISTS lets this succeed on databases
         * where that table was never created.
         */
        private val Migration_3_4 = object : Migration(3,4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS digi_message")
            }
        }


    }
}
