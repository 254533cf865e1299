/*
 * Implements the Room database behind eleven SQLite tables. createOpenHelper wraps a schema
 * delegate in a RoomOpenHelper; that helper calls the delegate to create, drop or check the
 * tables, and calls onOpen once the file is ready. The same eleven table names appear in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so adding, removing or renaming a table means changing every one of those places together. Each
 * DAO accessor builds one implementation bound to this database on first use and caches it in a
 * volatile field, and getRequiredTypeConverters tells Room which converters each of those
 * implementations needs.
 */
package com.dalrenex.timetable2.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of AppDB that supplies the open helper, the invalidation tracker and the DAO
 * instances AppDB declares, so no further subclass can replace these schema hooks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDB_Impl extends AppDB {
    // Cached DAO instances, one per accessor. Each starts null and is assigned at most once,
    // inside a block synchronized on this database; volatile lets the unsynchronized first check
    // in an accessor see an instance that another thread has fully built and published.
    private volatile WidgetData.DAO _widgetDao;

    private volatile TimetableData.DAO _timetableDao;

    private volatile NewsSearchData.DAO _newsSearchDao;
  
    private volatile SessionData.DAO _sessionDao;

    private volatile CourseData.DAO _courseDao;

    private volatile NoteData.DAO _noteDao;

    private volatile TodayWidgetData.DAO _todayWidgetDao;

    private volatile UserLSUsageData.DAO _userLSUsageDataDao;

    private volatile PigClickCountData.DAO _pigClickCountDao;

    private volatile LockAlarmData.DAO _lockAlarmDataDao;

    // Read only by phoneTimeDataDao, whose method name differs from this field's name.
    private volatile PhoneTimeRecordData.DAO _phoneTimeRecordDao;



    // Builds the SupportSQLiteOpenHelper the base class uses for all database access. This method
    // only supplies the delegate methods; RoomOpenHelper decides when each one runs, for example
    // creating the tables for a new file, or migrating and validating a file stored at another
    // version.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(4) declares schema version 4. The first string passed after the delegate is the
        // same value that createAllTables writes into room_master_table, and the two must stay
        // identical or the identity check fails when the file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each CREATE uses IF NOT EXISTS, so running it on a file that already holds the
                // table leaves that table and its rows untouched. widget_data takes its ids from
                // callers: id is an INTEGER primary key with no AUTOINCREMENT and a default of 0.
                // A row inserted with only an id spans startDayOfWeek 1 to endDayOfWeek 7 and
                // startHour 8 to endHour 21.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `widget_data` (`id` INTEGER NOT NULL DEFAULT 0, `timetableId` INTEGER NOT NULL DEFAULT 0, `alpha` INTEGER NOT NULL DEFAULT 0, `startDayOfWeek` INTEGER NOT NULL DEFAULT 1, `endDayOfWeek` INTEGER NOT NULL DEFAULT 7, `startHour` INTEGER NOT NULL DEFAULT 8, `endHour` INTEGER NOT NULL DEFAULT 21, PRIMARY KEY(`id`))");
                // today_widget_data follows the same caller-supplied id pattern as widget_data;
                // dayOfWeek defaults to 1 and every other column defaults to 0.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `today_widget_data` (`id` INTEGER NOT NULL DEFAULT 0, `timetableId` INTEGER NOT NULL DEFAULT 0, `alpha` INTEGER NOT NULL DEFAULT 0, `dayOfWeek` INTEGER NOT NULL DEFAULT 1, `textColor` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // note_data, session_data, course_data and timetable_data use AUTOINCREMENT keys,
                // so SQLite never reuses an id from that table, even after rows are deleted. Their
                // TEXT columns are NOT NULL with no default, so every insert must supply content,
                // place, title, instructor, key and semester.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `note_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `courseId` INTEGER NOT NULL DEFAULT 0, `content` TEXT NOT NULL, `uniKey` INTEGER NOT NULL DEFAULT 0, `updatedAt` INTEGER NOT NULL DEFAULT 0, `createdAt` INTEGER NOT NULL DEFAULT 0)");
                // In session_data, alarm defaults to -1 rather than 0, and the matching validation
                // entry expects that same -1 text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `session_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `courseId` INTEGER NOT NULL DEFAULT 0, `place` TEXT NOT NULL, `dayOfWeek` INTEGER NOT NULL DEFAULT 0, `startMinute` INTEGER NOT NULL DEFAULT 0, `endMinute` INTEGER NOT NULL DEFAULT 0, `alarm` INTEGER NOT NULL DEFAULT -1, `uniKey` INTEGER NOT NULL DEFAULT 0, `createAt` INTEGER NOT NULL DEFAULT 0, `locking` INTEGER NOT NULL DEFAULT 0)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `course_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `timetableId` INTEGER NOT NULL DEFAULT 0, `title` TEXT NOT NULL, `instructor` TEXT NOT NULL, `uniKey` INTEGER NOT NULL DEFAULT 0, `color` INTEGER NOT NULL DEFAULT 0, `createdAt` INTEGER NOT NULL DEFAULT 0, `workId` INTEGER NOT NULL DEFAULT 0, `lectureInfoId` INTEGER NOT NULL DEFAULT 0)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `title` TEXT NOT NULL, `key` TEXT NOT NULL, `semester` TEXT NOT NULL, `updateAt` INTEGER NOT NULL DEFAULT 0, `uniKey` INTEGER NOT NULL DEFAULT 0, `createAt` INTEGER NOT NULL DEFAULT 0, `mixedStatus` INTEGER NOT NULL DEFAULT 0, `ownStatus` INTEGER NOT NULL DEFAULT 0, `downloadFromPublicStatus` INTEGER NOT NULL DEFAULT 0, `firstDownloadStatus` INTEGER NOT NULL DEFAULT 0)");
                // The id column of user_ls_usage lacks NOT NULL, so inserting a null id lets
                // SQLite assign the next AUTOINCREMENT value; for the same reason its validation
                // entry marks id as nullable. Its TEXT columns default to the empty string,
                // written here as two single quotes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_ls_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `phoneType` INTEGER NOT NULL DEFAULT 0, `timeStamp` INTEGER NOT NULL DEFAULT 0, `tsType` INTEGER NOT NULL DEFAULT -1, `packageName` TEXT NOT NULL DEFAULT '', `packageClassName` TEXT NOT NULL DEFAULT '', `userEmail` TEXT NOT NULL DEFAULT '', `payCash` INTEGER NOT NULL DEFAULT 0, `credit` INTEGER NOT NULL DEFAULT 0)");
                // Neither column of pig_clicks has NOT NULL or a default, so both accept null.
                // Because id is declared INTEGER and is the table's single-column primary key,
                // SQLite treats it as the rowid, and a null id is replaced by a generated value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pig_clicks` (`id` INTEGER, `clickCount` INTEGER, PRIMARY KEY(`id`))");
                // locking_alarm_table uses the same nullable rowid pattern for id, while every
                // other column is NOT NULL with a default of 0 or an empty string.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `locking_alarm_table` (`id` INTEGER, `startTime` INTEGER NOT NULL DEFAULT 0, `endTime` INTEGER NOT NULL DEFAULT 0, `startAlarmId` INTEGER NOT NULL DEFAULT 0, `endAlarmId` INTEGER NOT NULL DEFAULT 0, `timetableId` INTEGER NOT NULL DEFAULT 0, `timetableName` TEXT NOT NULL DEFAULT '', `mySetting` INTEGER NOT NULL DEFAULT 0, `tableId` INTEGER NOT NULL DEFAULT 0, `userPoint` INTEGER NOT NULL DEFAULT 0, `challengeCash` INTEGER NOT NULL DEFAULT 0, `screenLockId` INTEGER NOT NULL DEFAULT 0, `isRewardPossible` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // The column phoneStrartTime must be spelled the same way in the validation map
                // and in any query text, or validation and queries will not find it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_time_record` (`id` INTEGER NOT NULL DEFAULT 0, `phoneStrartTime` INTEGER NOT NULL DEFAULT 0, `phoneEndTime` INTEGER NOT NULL DEFAULT 0, `phoneTimeType` INTEGER NOT NULL DEFAULT 0, `uploadStatus` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // news_search declares no DEFAULT clauses, so time and keyword must be supplied on
                // every insert, and its validation entries pass null as each default.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `news_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `keyword` TEXT NOT NULL)");
                // room_master_table holds one row, id 42, whose identity_hash Room compares on
                // open with the hash given to RoomOpenHelper. INSERT OR REPLACE overwrites that
                // row instead of failing on the existing key when createAllTables runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '362beacd29e6a1f178b8cc9a24ab3463')");
            }

            // Runs on the destructive path: it drops each of the eleven entity tables, then
            // notifies every registered callback through onDestructiveMigration. room_master_table
            // is not dropped; its row is overwritten the next time createAllTables runs.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS keeps each drop from failing on a file where that table is missing.
                _db.execSQL("DROP TABLE IF EXISTS `widget_data`");
                _db.execSQL("DROP TABLE IF EXISTS `today_widget_data`");
                _db.execSQL("DROP TABLE IF EXISTS `note_data`");
                _db.execSQL("DROP TABLE IF EXISTS `session_data`");
                _db.execSQL("DROP TABLE IF EXISTS `course_data`");
                _db.execSQL("DROP TABLE IF EXISTS `timetable_data`");
                _db.execSQL("DROP TABLE IF EXISTS `user_ls_usage`");
                _db.execSQL("DROP TABLE IF EXISTS `pig_clicks`");
                _db.execSQL("DROP TABLE IF EXISTS `locking_alarm_table`");
                _db.execSQL("DROP TABLE IF EXISTS `phone_time_record`");
                _db.execSQL("DROP TABLE IF EXISTS `news_search`");
                // mCallbacks may be null when no callbacks were supplied, so each loop over it is
                // guarded. The size is read once before the loop starts.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Only forwards creation of a new file to each registered callback; by then
            // createAllTables has already built the tables.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the tracker and callbacks run, so any code
                // they trigger works against this connection.
                mDatabase = _db;
                // Change tracking is set up before user callbacks run, so writes made from a
                // callback's onOpen can already be observed.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Drops any FTS content-sync triggers that Room created, before any migration
            // statement runs.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected layout of each table and reads the actual layout with
            // TableInfo.read. At the first table that differs, it returns a failure naming that
            // table, with both layouts in the message; it returns success only when all eleven
            // match. Tables are checked in the order createAllTables creates them, and no later
            // table is examined after a mismatch.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes the name, the SQL type, the not-null flag, the primary-key
                // position (1 for the key column, 0 otherwise) and the default as SQL text. For
                // example, startDayOfWeek is INTEGER, not null, position 0, default text 1,
                // matching DEFAULT 1 in its CREATE statement. Each map's capacity equals that
                // table's column count, 7 here.
                final HashMap<String, TableInfo.Column> _columnsWidgetData = new HashMap<String, TableInfo.Column>(7);
                _columnsWidgetData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("timetableId", new TableInfo.Column("timetableId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("alpha", new TableInfo.Column("alpha", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("startDayOfWeek", new TableInfo.Column("startDayOfWeek", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("endDayOfWeek", new TableInfo.Column("endDayOfWeek", "INTEGER", true, 0, "7", TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("startHour", new TableInfo.Column("startHour", "INTEGER", true, 0, "8", TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("endHour", new TableInfo.Column("endHour", "INTEGER", true, 0, "21", TableInfo.CREATED_FROM_ENTITY));
                // widget_data declares no foreign keys or indices, so both sets are empty. Adding
                // either to the CREATE statement without adding it here makes validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWidgetData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWidgetData = new TableInfo("widget_data", _columnsWidgetData, _foreignKeysWidgetData, _indicesWidgetData);
                // A table missing from the file reads back with no columns, so it also fails the
                // comparison below.
                final TableInfo _existingWidgetData = TableInfo.read(_db, "widget_data");
                if (!_infoWidgetData.equals(_existingWidgetData)) {
                    // The message names the table and the entity class it maps, followed by the
                    // expected and found layouts, so the differing column shows in the error Room
                    // raises when validation fails.
                    return new RoomOpenHelper.ValidationResult(false, "widget_data(com.dalrenex.timetable2.room.WidgetData.Item).\n"
                            + " Expected:\n" + _infoWidgetData + "\n"
                            + " Found:\n" + _existingWidgetData);
                }
                // today_widget_data expects default text 1 for dayOfWeek and 0 for the other four
                // columns, mirroring its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsTodayWidgetData = new HashMap<String, TableInfo.Column>(5);
                _columnsTodayWidgetData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTodayWidgetData.put("timetableId", new TableInfo.Column("timetableId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTodayWidgetData.put("alpha", new TableInfo.Column("alpha", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTodayWidgetData.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
                _columnsTodayWidgetData.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTodayWidgetData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTodayWidgetData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTodayWidgetData = new TableInfo("today_widget_data", _columnsTodayWidgetData, _foreignKeysTodayWidgetData, _indicesTodayWidgetData);
                final TableInfo _existingTodayWidgetData = TableInfo.read(_db, "today_widget_data");
                if (!_infoTodayWidgetData.equals(_existingTodayWidgetData)) {
                    return new RoomOpenHelper.ValidationResult(false, "today_widget_data(com.dalrenex.timetable2.room.TodayWidgetData.Item).\n"
                            + " Expected:\n" + _infoTodayWidgetData + "\n"
                            + " Found:\n" + _existingTodayWidgetData);
                }
                // content is TEXT and not null, with a null default argument because its CREATE
                // statement gives no DEFAULT; supplying a default here would stop it matching.
                final HashMap<String, TableInfo.Column> _columnsNoteData = new HashMap<String, TableInfo.Column>(6);
                _columnsNoteData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteData.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteData.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteData.put("uniKey", new TableInfo.Column("uniKey", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteData.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsNoteData.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoteData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoteData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoteData = new TableInfo("note_data", _columnsNoteData, _foreignKeysNoteData, _indicesNoteData);
                final TableInfo _existingNoteData = TableInfo.read(_db, "note_data");
                if (!_infoNoteData.equals(_existingNoteData)) {
                    return new RoomOpenHelper.ValidationResult(false, "note_data(com.dalrenex.timetable2.room.NoteData.Item).\n"
                            + " Expected:\n" + _infoNoteData + "\n"
                            + " Found:\n" + _existingNoteData);
                }
                // session_data has ten columns; alarm expects default text -1, the only negative
                // default in this table.
                final HashMap<String, TableInfo.Column> _columnsSessionData = new HashMap<String, TableInfo.Column>(10);
                _columnsSessionData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionData.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionData.put("place", new TableInfo.Column("place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionData.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionData.put("startMinute", new TableInfo.Column("startMinute", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionData.put("endMinute", new TableInfo.Column("endMinute", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionData.put("alarm", new TableInfo.Column("alarm", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionData.put("uniKey", new TableInfo.Column("uniKey", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionData.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsSessionData.put("locking", new TableInfo.Column("locking", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSessionData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSessionData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSessionData = new TableInfo("session_data", _columnsSessionData, _foreignKeysSessionData, _indicesSessionData);
                final TableInfo _existingSessionData = TableInfo.read(_db, "session_data");
                if (!_infoSessionData.equals(_existingSessionData)) {
                    return new RoomOpenHelper.ValidationResult(false, "session_data(com.dalrenex.timetable2.room.SessionData.Item).\n"
                            + " Expected:\n" + _infoSessionData + "\n"
                            + " Found:\n" + _existingSessionData);
                }
                // title and instructor take null defaults for the same reason as content in
                // note_data.
                final HashMap<String, TableInfo.Column> _columnsCourseData = new HashMap<String, TableInfo.Column>(9);
                _columnsCourseData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseData.put("timetableId", new TableInfo.Column("timetableId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseData.put("instructor", new TableInfo.Column("instructor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseData.put("uniKey", new TableInfo.Column("uniKey", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseData.put("color", new TableInfo.Column("color", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseData.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseData.put("workId", new TableInfo.Column("workId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseData.put("lectureInfoId", new TableInfo.Column("lectureInfoId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourseData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourseData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCourseData = new TableInfo("course_data", _columnsCourseData, _foreignKeysCourseData, _indicesCourseData);
                final TableInfo _existingCourseData = TableInfo.read(_db, "course_data");
                if (!_infoCourseData.equals(_existingCourseData)) {
                    return new RoomOpenHelper.ValidationResult(false, "course_data(com.dalrenex.timetable2.room.CourseData.Item).\n"
                            + " Expected:\n" + _infoCourseData + "\n"
                            + " Found:\n" + _existingCourseData);
                }
                // timetable_data has eleven columns, three of them TEXT with no default; the four
                // status columns expect default 0.
                final HashMap<String, TableInfo.Column> _columnsTimetableData = new HashMap<String, TableInfo.Column>(11);
                _columnsTimetableData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableData.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableData.put("semester", new TableInfo.Column("semester", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableData.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableData.put("uniKey", new TableInfo.Column("uniKey", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableData.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableData.put("mixedStatus", new TableInfo.Column("mixedStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableData.put("ownStatus", new TableInfo.Column("ownStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableData.put("downloadFromPublicStatus", new TableInfo.Column("downloadFromPublicStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTimetableData.put("firstDownloadStatus", new TableInfo.Column("firstDownloadStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTimetableData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTimetableData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTimetableData = new TableInfo("timetable_data", _columnsTimetableData, _foreignKeysTimetableData, _indicesTimetableData);
                final TableInfo _existingTimetableData = TableInfo.read(_db, "timetable_data");
                if (!_infoTimetableData.equals(_existingTimetableData)) {
                    return new RoomOpenHelper.ValidationResult(false, "timetable_data(com.dalrenex.timetable2.room.TimetableData.Item).\n"
                            + " Expected:\n" + _infoTimetableData + "\n"
                            + " Found:\n" + _existingTimetableData);
                }
                // id is expected with the not-null flag false and key position 1, matching a
                // CREATE statement that omits NOT NULL. The empty-string defaults are given as the
                // two-character SQL literal of two single quotes, not as an empty Java string.
                final HashMap<String, TableInfo.Column> _columnsUserLsUsage = new HashMap<String, TableInfo.Column>(9);
                _columnsUserLsUsage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLsUsage.put("phoneType", new TableInfo.Column("phoneType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLsUsage.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLsUsage.put("tsType", new TableInfo.Column("tsType", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLsUsage.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLsUsage.put("packageClassName", new TableInfo.Column("packageClassName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLsUsage.put("userEmail", new TableInfo.Column("userEmail", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLsUsage.put("payCash", new TableInfo.Column("payCash", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLsUsage.put("credit", new TableInfo.Column("credit", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserLsUsage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserLsUsage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserLsUsage = new TableInfo("user_ls_usage", _columnsUserLsUsage, _foreignKeysUserLsUsage, _indicesUserLsUsage);
                final TableInfo _existingUserLsUsage = TableInfo.read(_db, "user_ls_usage");
                if (!_infoUserLsUsage.equals(_existingUserLsUsage)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_ls_usage(com.dalrenex.timetable2.room.UserLSUsageData.Item).\n"
                            + " Expected:\n" + _infoUserLsUsage + "\n"
                            + " Found:\n" + _existingUserLsUsage);
                }
                // Both pig_clicks columns expect not-null false and no default, mirroring their
                // bare INTEGER declarations.
                final HashMap<String, TableInfo.Column> _columnsPigClicks = new HashMap<String, TableInfo.Column>(2);
                _columnsPigClicks.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPigClicks.put("clickCount", new TableInfo.Column("clickCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPigClicks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPigClicks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPigClicks = new TableInfo("pig_clicks", _columnsPigClicks, _foreignKeysPigClicks, _indicesPigClicks);
                final TableInfo _existingPigClicks = TableInfo.read(_db, "pig_clicks");
                if (!_infoPigClicks.equals(_existingPigClicks)) {
                    return new RoomOpenHelper.ValidationResult(false, "pig_clicks(com.dalrenex.timetable2.room.PigClickCountData.Item).\n"
                            + " Expected:\n" + _infoPigClicks + "\n"
                            + " Found:\n" + _existingPigClicks);
                }
                // locking_alarm_table has thirteen columns; timetableName expects the two-quote
                // empty-string default, and every column except id expects 0 or that literal.
                final HashMap<String, TableInfo.Column> _columnsLockingAlarmTable = new HashMap<String, TableInfo.Column>(13);
                _columnsLockingAlarmTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("startAlarmId", new TableInfo.Column("startAlarmId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("endAlarmId", new TableInfo.Column("endAlarmId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("timetableId", new TableInfo.Column("timetableId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("timetableName", new TableInfo.Column("timetableName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("mySetting", new TableInfo.Column("mySetting", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("tableId", new TableInfo.Column("tableId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("userPoint", new TableInfo.Column("userPoint", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("challengeCash", new TableInfo.Column("challengeCash", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("screenLockId", new TableInfo.Column("screenLockId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsLockingAlarmTable.put("isRewardPossible", new TableInfo.Column("isRewardPossible", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLockingAlarmTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLockingAlarmTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLockingAlarmTable = new TableInfo("locking_alarm_table", _columnsLockingAlarmTable, _foreignKeysLockingAlarmTable, _indicesLockingAlarmTable);
                final TableInfo _existingLockingAlarmTable = TableInfo.read(_db, "locking_alarm_table");
                if (!_infoLockingAlarmTable.equals(_existingLockingAlarmTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "locking_alarm_table(com.dalrenex.timetable2.room.LockAlarmData.Item).\n"
                            + " Expected:\n" + _infoLockingAlarmTable + "\n"
                            + " Found:\n" + _existingLockingAlarmTable);
                }
                // Unlike locking_alarm_table, whose id is nullable, this id is expected as not
                // null with default 0 and key position 1.
                final HashMap<String, TableInfo.Column> _columnsPhoneTimeRecord = new HashMap<String, TableInfo.Column>(5);
                _columnsPhoneTimeRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoneTimeRecord.put("phoneStrartTime", new TableInfo.Column("phoneStrartTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoneTimeRecord.put("phoneEndTime", new TableInfo.Column("phoneEndTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoneTimeRecord.put("phoneTimeType", new TableInfo.Column("phoneTimeType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsPhoneTimeRecord.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneTimeRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPhoneTimeRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPhoneTimeRecord = new TableInfo("phone_time_record", _columnsPhoneTimeRecord, _foreignKeysPhoneTimeRecord, _indicesPhoneTimeRecord);
                final TableInfo _existingPhoneTimeRecord = TableInfo.read(_db, "phone_time_record");
                if (!_infoPhoneTimeRecord.equals(_existingPhoneTimeRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "phone_time_record(com.dalrenex.timetable2.room.PhoneTimeRecordData.Item).\n"
                            + " Expected:\n" + _infoPhoneTimeRecord + "\n"
                            + " Found:\n" + _existingPhoneTimeRecord);
                }
                // Every column expects a null default, including the AUTOINCREMENT id, because the
                // CREATE statement for news_search has no DEFAULT clauses.
                final HashMap<String, TableInfo.Column> _columnsNewsSearch = new HashMap<String, TableInfo.Column>(3);
                _columnsNewsSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewsSearch.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewsSearch.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNewsSearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNewsSearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNewsSearch = new TableInfo("news_search", _columnsNewsSearch, _foreignKeysNewsSearch, _indicesNewsSearch);
                final TableInfo _existingNewsSearch = TableInfo.read(_db, "news_search");
                if (!_infoNewsSearch.equals(_existingNewsSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "news_search(com.dalrenex.timetable2.room.NewsSearchData.Item).\n"
                            + " Expected:\n" + _infoNewsSearch + "\n"
                            + " Found:\n" + _existingNewsSearch);
                }
                // Reached only after all eleven comparisons match; success carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // No steps follow a migration, so the only schema changes after a version change are
            // those the migrations themselves make.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {

            }
        },  "362beacd29e6a1f178b8cc9a24ab3463",  "485ea09abaf2c8e9b440f653a0ba749d");
        // Only the context, the file name and the RoomOpenHelper callback are carried from the
        // Room configuration into the SQLite helper configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
        // The factory set on the Room builder chooses the SQLite implementation. The helper is
        // returned without opening the file, which first happens on a getWritableDatabase or
        // getReadableDatabase call.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Lists the tables whose writes InvalidationTracker watches, so observers of those tables are
    // notified when they change. There are no FTS shadow tables and no views, hence the two empty
    // maps, and a table left out of the list would never trigger notifications.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "widget_data","today_widget_data","note_data","session_data","course_data","timetable_data","user_ls_usage","pig_clicks","locking_alarm_table","phone_time_record","news_search");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since the deletes and VACUUM below can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction makes the eleven deletes all or nothing: if any DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls them all back.
            super.beginTransaction();
            // No table declares a foreign key, so the order of these deletes does not matter.
            // room_master_table is not cleared, so its hash row survives.
            _db.execSQL("DELETE FROM `widget_data`");
            _db.execSQL("DELETE FROM `today_widget_data`");
            _db.execSQL("DELETE FROM `note_data`");
            _db.execSQL("DELETE FROM `session_data`");
            _db.execSQL("DELETE FROM `course_data`");
            _db.execSQL("DELETE FROM `timetable_data`");
            _db.execSQL("DELETE FROM `user_ls_usage`");
            _db.execSQL("DELETE FROM `pig_clicks`");
            _db.execSQL("DELETE FROM `locking_alarm_table`");
            _db.execSQL("DELETE FROM `phone_time_record`");
            _db.execSQL("DELETE FROM `news_search`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even after a failed delete. The transaction is ended first,
            // because VACUUM cannot run while a transaction is open on this connection.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file; the returned
            // cursor is closed at once because its result is not used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM rebuilds the file to release the pages the deletes freed. It is skipped while
            // the connection is still inside an outer transaction, where SQLite would reject it.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports through a
        // static getRequiredConverters, so Room can check that each converter a DAO needs has been
        // supplied on the builder. All eleven DAOs appear here.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(WidgetData.DAO.class, WidgetData_DAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(TimetableData.DAO.class, TimetableData_DAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(SessionData.DAO.class, SessionData_DAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(CourseData.DAO.class, CourseData_DAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(NoteData.DAO.class, NoteData_DAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(TodayWidgetData.DAO.class, TodayWidgetData_DAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserLSUsageData.DAO.class, UserLSUsageData_DAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(PigClickCountData.DAO.class, PigClickCountData_DAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(LockAlarmData.DAO.class, LockAlarmData_DAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(PhoneTimeRecordData.DAO.class, PhoneTimeRecordData_DAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(NewsSearchData.DAO.class, NewsSearchData_DAO_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // No auto-migrations are declared, so the spec set is empty.
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // With no auto-migrations, the list is empty and the map of spec instances goes unused.
        return Arrays.asList();
    }

    // Double-checked locking: the unsynchronized read returns the cached DAO cheaply once it
    // exists, and the synchronized block checks again so that only one instance is created. For
    // example, threads A and B both see null; A takes the lock and builds the DAO, then B takes
    // the lock, finds the field set and returns the same object.
    @Override
    public WidgetData.DAO widgetDao() {
        if (_widgetDao != null) {
            return _widgetDao;
        } else {
            synchronized(this) {
                if(_widgetDao == null) {
                    // The implementation receives this database and runs its queries through it.
                    _widgetDao = new WidgetData_DAO_Impl(this);
                }
                return _widgetDao;
            }
        }
    }

    // Same lazy pattern as widgetDao. All eleven accessors lock the same monitor, so while one DAO
    // is being created, first-time creation of any other waits.
    @Override
    public TimetableData.DAO timetableDao() {
        if (_timetableDao != null) {
            return _timetableDao;
        } else {
            synchronized(this) {
                if(_timetableDao == null) {
                    _timetableDao = new TimetableData_DAO_Impl(this);
                }
                return _timetableDao;
            }
        }
    }

    // Returns the single SessionData_DAO_Impl for this database, creating it on the first call.
    @Override
    public SessionData.DAO sessionDao() {
        if (_sessionDao != null) {
            return _sessionDao;
        } else {
            synchronized(this) {
                if(_sessionDao == null) {
                    _sessionDao = new SessionData_DAO_Impl(this);
                }
                return _sessionDao;
            }
        }
    }

    // Returns the single CourseData_DAO_Impl; later calls skip the lock once the field is set.
    @Override
    public CourseData.DAO courseDao() {
        if (_courseDao != null) {
            return _courseDao;
        } else {
            synchronized(this) {
                if(_courseDao == null) {
                    _courseDao = new CourseData_DAO_Impl(this);
                }
                return _courseDao;
            }
        }
    }

    // Returns the single NoteData_DAO_Impl, built lazily under the shared lock.
    @Override
    public NoteData.DAO noteDao() {
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized(this) {
                if(_noteDao == null) {
                    _noteDao = new NoteData_DAO_Impl(this);
                }
                return _noteDao;
            }
        }
    }

    // Returns the single TodayWidgetData_DAO_Impl, built lazily under the shared lock.
    @Override
    public TodayWidgetData.DAO todayWidgetDao() {
        if (_todayWidgetDao != null) {
            return _todayWidgetDao;
        } else {
            synchronized(this) {
                if(_todayWidgetDao == null) {
                    _todayWidgetDao = new TodayWidgetData_DAO_Impl(this);
                }
                return _todayWidgetDao;
            }
        }
    }

    // Returns the single UserLSUsageData_DAO_Impl, built lazily under the shared lock.
    @Override
    public UserLSUsageData.DAO userLSUsageDataDao() {
        if (_userLSUsageDataDao != null) {
            return _userLSUsageDataDao;
        } else {
            synchronized(this) {
                if(_userLSUsageDataDao == null) {
                    _userLSUsageDataDao = new UserLSUsageData_DAO_Impl(this);
                }
                return _userLSUsageDataDao;
            }
        }
    }

    // Returns the single PigClickCountData_DAO_Impl, built lazily under the shared lock.
    @Override
    public PigClickCountData.DAO pigClickCountDao() {
        if (_pigClickCountDao != null) {
            return _pigClickCountDao;
        } else {
            synchronized(this) {
                if(_pigClickCountDao == null) {
                    _pigClickCountDao = new PigClickCountData_DAO_Impl(this);
                }
                return _pigClickCountDao;
            }
        }
    }

    // Returns the single LockAlarmData_DAO_Impl, built lazily under the shared lock.
    @Override
    public LockAlarmData.DAO lockAlarmDataDao() {
        if (_lockAlarmDataDao != null) {
            return _lockAlarmDataDao;
        } else {
            synchronized(this) {
                if(_lockAlarmDataDao == null) {
                    _lockAlarmDataDao = new LockAlarmData_DAO_Impl(this);
                }
                return _lockAlarmDataDao;
            }
        }
    }

    // The accessor name differs from its field, _phoneTimeRecordDao, but @Override ties the name
    // to its declaration in AppDB, so the two must change together.
    @Override
    public PhoneTimeRecordData.DAO phoneTimeDataDao() {
        if (_phoneTimeRecordDao != null) {
            return _phoneTimeRecordDao;
        } else {
            synchronized(this) {
                if(_phoneTimeRecordDao == null) {
                    _phoneTimeRecordDao = new PhoneTimeRecordData_DAO_Impl(this);
                }
                return _phoneTimeRecordDao;
            }
        }
    }

    // Returns the single NewsSearchData_DAO_Impl, the last of the eleven lazily cached DAOs.
    @Override
    public NewsSearchData.DAO newsSearchDao() {
        if (_newsSearchDao != null) {
            return _newsSearchDao;
        } else {
            synchronized(this) {
                if(_newsSearchDao == null) {
                    _newsSearchDao = new NewsSearchData_DAO_Impl(this);
                }
                return _newsSearchDao;
            }
        }
    }
}
