package com.dalrenex.timetable2.v2.livebroadcast.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for LiveBroadcastDatabase at schema version 2: one table,
 * live_broadcast_view_time_table, and its DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveBroadcastDatabase_Impl extends LiveBroadcastDatabase {
  private volatile LiveBroadcastViewTimeDAO _liveBroadcastViewTimeDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `live_broadcast_view_time_table` (`liveId` TEXT NOT NULL, `time` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, PRIMARY KEY(`liveId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '456e26286ec7752d2bada9aae2aa88ac')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `live_broadcast_view_time_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsLiveBroadcastViewTimeTable = new HashMap<String, TableInfo.Column>(3);
        _columnsLiveBroadcastViewTimeTable.put("liveId", new TableInfo.Column("liveId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveBroadcastViewTimeTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveBroadcastViewTimeTable.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveBroadcastViewTimeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveBroadcastViewTimeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveBroadcastViewTimeTable = new TableInfo("live_broadcast_view_time_table", _columnsLiveBroadcastViewTimeTable, _foreignKeysLiveBroadcastViewTimeTable, _indicesLiveBroadcastViewTimeTable);
        final TableInfo _existingLiveBroadcastViewTimeTable = TableInfo.read(db, "live_broadcast_view_time_table");
        if (!_infoLiveBroadcastViewTimeTable.equals(_existingLiveBroadcastViewTimeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "live_broadcast_view_time_table(com.dalrenex.timetable2.v2.livebroadcast.db.LiveBroadcastViewTimeEntity).\n"
                  + " Expected:\n" + _infoLiveBroadcastViewTimeTable + "\n"
                  + " Found:\n" + _existingLiveBroadcastViewTimeTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "456e26286ec7752d2bada9aae2aa88ac", "3a4f342b32a6a8993851a30dd6241738");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "live_broadcast_view_time_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `live_broadcast_view_time_table`");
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
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LiveBroadcastViewTimeDAO.class, LiveBroadcastViewTimeDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LiveBroadcastViewTimeDAO liveBroadcastViewTimeDAO() {
    if (_liveBroadcastViewTimeDAO != null) {
      return _liveBroadcastViewTimeDAO;
    } else {
      synchronized(this) {
        if(_liveBroadcastViewTimeDAO == null) {
          _liveBroadcastViewTimeDAO = new LiveBroadcastViewTimeDAO_Impl(this);
        }
        return _liveBroadcastViewTimeDAO;
      }
    }
  }
}
