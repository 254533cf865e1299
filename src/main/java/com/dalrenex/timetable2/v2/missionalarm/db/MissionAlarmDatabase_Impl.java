package com.dalrenex.timetable2.v2.missionalarm.db;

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
 * Room database implementation for MissionAlarmDatabase at schema version 10: the MissionAlarm table of
 * MissionAlarmModel, its schema check on open and one lazily created MissionAlarmDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MissionAlarmDatabase_Impl extends MissionAlarmDatabase {
    private volatile MissionAlarmDao _missionAlarmDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MissionAlarm` (`idx` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `onOff` INTEGER NOT NULL, `label` TEXT, `ringtoneId` INTEGER NOT NULL, `ringtoneName` TEXT, `ringtoneUri` TEXT, `ringtoneVolume` INTEGER NOT NULL, `ringtoneOnOff` INTEGER NOT NULL, `repeatDayOfWeek` TEXT NOT NULL, `missionOnOff` INTEGER NOT NULL, `mission` TEXT NOT NULL, `missionCount` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `holidayOff` INTEGER NOT NULL, `holidayTempInclude` INTEGER NOT NULL, `isDelay` INTEGER NOT NULL, `delayMinute` INTEGER NOT NULL, `delayCount` INTEGER NOT NULL, `sortPosition` INTEGER NOT NULL, `timeOfNextAlarm` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6de7e13740bd67e1282f39de5bdad0b2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `MissionAlarm`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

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
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsMissionAlarm = new HashMap<String, TableInfo.Column>(23);
                _columnsMissionAlarm.put("idx", new TableInfo.Column("idx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("onOff", new TableInfo.Column("onOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("ringtoneId", new TableInfo.Column("ringtoneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("ringtoneName", new TableInfo.Column("ringtoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("ringtoneUri", new TableInfo.Column("ringtoneUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("ringtoneVolume", new TableInfo.Column("ringtoneVolume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("ringtoneOnOff", new TableInfo.Column("ringtoneOnOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("repeatDayOfWeek", new TableInfo.Column("repeatDayOfWeek", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("missionOnOff", new TableInfo.Column("missionOnOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("mission", new TableInfo.Column("mission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("missionCount", new TableInfo.Column("missionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("vibrate", new TableInfo.Column("vibrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("holidayOff", new TableInfo.Column("holidayOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("holidayTempInclude", new TableInfo.Column("holidayTempInclude", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("isDelay", new TableInfo.Column("isDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("delayMinute", new TableInfo.Column("delayMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("delayCount", new TableInfo.Column("delayCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("sortPosition", new TableInfo.Column("sortPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissionAlarm.put("timeOfNextAlarm", new TableInfo.Column("timeOfNextAlarm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMissionAlarm = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMissionAlarm = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMissionAlarm = new TableInfo("MissionAlarm", _columnsMissionAlarm, _foreignKeysMissionAlarm, _indicesMissionAlarm);
                final TableInfo _existingMissionAlarm = TableInfo.read(_db, "MissionAlarm");
                if (!_infoMissionAlarm.equals(_existingMissionAlarm)) {
                    return new RoomOpenHelper.ValidationResult(false, "MissionAlarm(com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel).\n"
                            + " Expected:\n" + _infoMissionAlarm + "\n"
                            + " Found:\n" + _existingMissionAlarm);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {

            }
        }, "6de7e13740bd67e1282f39de5bdad0b2", "6de7e13740bd67e1282f39de5bdad0b2");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MissionAlarm");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MissionAlarm`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MissionAlarmDao.class, MissionAlarmDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public MissionAlarmDao missionAlarmDao() {
        if (_missionAlarmDao != null) {
            return _missionAlarmDao;
        } else {
            synchronized(this) {
                if(_missionAlarmDao == null) {
                    _missionAlarmDao = new MissionAlarmDao_Impl(this);
                }
                return _missionAlarmDao;
            }
        }
    }
}
