/*
 * Reads and writes LockAlarmData.Item rows in locking_alarm_table through Room, implementing
 * LockAlarmData.DAO. Whole-item writes go through three entity adapters built once in the
 * constructor. Column-targeted updates and deletes go through pooled shared statements. Reads
 * build a fresh query, walk a cursor and rebuild each Item field by field in one fixed
 * thirteen-column order. Every write runs in its own transaction that commits only if the
 * statement returns without throwing; reads run without one, and every statement and cursor is
 * released or closed in a finally block.
 */
package com.dalrenex.timetable2.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no mutable state of its own besides the pooled statements below, so one instance can serve
 * every caller of the database it was built with; all methods run synchronously on the calling
 * thread.
 */
public final class LockAlarmData_DAO_Impl implements LockAlarmData.DAO {
  /**
   * The database every adapter, shared statement and query in this class is bound to; it also
   * supplies the transaction calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Items with INSERT OR REPLACE; used by both insert and insertAll, so both share
   * the same conflict rule and column order.
   */
  private final EntityInsertionAdapter<LockAlarmData.Item> __insertionAdapterOfItem;

  /**
   * Deletes by id only; every other field of the passed Item is ignored when choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<LockAlarmData.Item> __deletionAdapterOfItem;

  /**
   * Rewrites all thirteen columns of the row whose id matches the Item's id, including id itself.
   */
  private final EntityDeletionOrUpdateAdapter<LockAlarmData.Item> __updateAdapterOfItem;

  /**
   * Sets endAlarmId on one row chosen by id; shared and reused across calls through acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEndAlarmId;

  /**
   * Sets startAlarmId on one row chosen by id, mirroring the end-alarm statement above with the
   * same bind order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStartAlarmId;

  /**
   * Removes every row whose endTime is at or before a given time; pairs with
   * getOverTimeLockAlarmList, which selects the same rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOverTimeLockAlarmList;

  /**
   * Removes every row carrying a given endAlarmId, however many there are.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLockAlarmEndAlarmId;

  /**
   * Removes every row carrying a given screenLockId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLockAlarmScreenLockId;

  /**
   * Removes every row flagged isRewardPossible; takes no arguments, so it never needs binding.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRewardLocking;

  /**
   * Clears startAlarmId to 0 on every row that currently holds a given value, rather than deleting
   * those rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLockAlarmStartAlarmId;

  /**
   * Removes every row belonging to a given timetableId; getTimeTableUnLockingItems selects the
   * same set.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTimeTableUnLockingItems;

  /**
   * Builds each adapter and shared statement exactly once, tied to the given database; their SQL
   * text is supplied through createQuery and the statements are compiled and reused by Room's
   * pooling when first acquired.
   */
  public LockAlarmData_DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<LockAlarmData.Item>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint, such as a repeated id, is
        // deleted and this Item is written in its place instead of the insert failing. The
        // thirteen placeholders are filled by bind below in the listed column order.
        return "INSERT OR REPLACE INTO `locking_alarm_table` (`id`,`startTime`,`endTime`,`startAlarmId`,`endAlarmId`,`timetableId`,`timetableName`,`mySetting`,`tableId`,`userPoint`,`challengeCash`,`screenLockId`,`isRewardPossible`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockAlarmData.Item value) {
        // A null id is bound as SQL NULL; if id is the table's integer primary key, SQLite then
        // assigns a fresh one, and insertAndReturnId reports that row id back to the caller.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Both times are stored as 64-bit integers; no unit conversion happens here, so whatever
        // scale the caller uses is what the time-range queries compare against.
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
        stmt.bindLong(4, value.getStartAlarmId());
        stmt.bindLong(5, value.getEndAlarmId());
        stmt.bindLong(6, value.getTimetableId());
        // The name is the only text column and may be null; a null is stored as SQL NULL and read
        // back as null by every query method.
        if (value.getTimetableName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimetableName());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the read side treats any
        // nonzero value as true and getPrevLockingDataList filters on mySetting = 1.
        _tmp = value.getMySetting() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getTableId());
        stmt.bindLong(10, value.getUserPoint());
        stmt.bindLong(11, value.getChallengeCash());
        stmt.bindLong(12, value.getScreenLockId());
        final int _tmp_1;
        // Same 1/0 encoding as mySetting; getAllRewardLocking, deleteAllRewardLocking and
        // getPrevLockingDataList all match the stored value 1 exactly.
        _tmp_1 = value.isRewardPossible() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<LockAlarmData.Item>(__db) {
      @Override
      public String createQuery() {
        // Only the id column decides which row goes; an Item with the same id but different field
        // values still deletes the stored row.
        return "DELETE FROM `locking_alarm_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockAlarmData.Item value) {
        // With a null id the statement becomes WHERE id = NULL, which SQL never evaluates as true,
        // so no row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<LockAlarmData.Item>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw, which then rolls
        // back the surrounding transaction in update. Placeholder 14 in the WHERE clause selects
        // the row; placeholders 1 to 13 are the new values.
        return "UPDATE OR ABORT `locking_alarm_table` SET `id` = ?,`startTime` = ?,`endTime` = ?,`startAlarmId` = ?,`endAlarmId` = ?,`timetableId` = ?,`timetableName` = ?,`mySetting` = ?,`tableId` = ?,`userPoint` = ?,`challengeCash` = ?,`screenLockId` = ?,`isRewardPossible` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockAlarmData.Item value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
        stmt.bindLong(4, value.getStartAlarmId());
        stmt.bindLong(5, value.getEndAlarmId());
        stmt.bindLong(6, value.getTimetableId());
        if (value.getTimetableName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimetableName());
        }
        final int _tmp;
        _tmp = value.getMySetting() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getTableId());
        stmt.bindLong(10, value.getUserPoint());
        stmt.bindLong(11, value.getChallengeCash());
        stmt.bindLong(12, value.getScreenLockId());
        final int _tmp_1;
        _tmp_1 = value.isRewardPossible() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        // The id is bound a second time for the WHERE clause; since both bindings come from the
        // same Item, the row keeps its id. A null id matches no row, so the update changes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateEndAlarmId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new alarm id is the first placeholder and the row id the second, which is why
        // updateEndAlarmId binds its two arguments in reverse of their parameter order.
        final String _query = "UPDATE locking_alarm_table SET endAlarmId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStartAlarmId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same placeholder order as the end-alarm statement: value first, row id second.
        final String _query = "UPDATE locking_alarm_table SET startAlarmId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOverTimeLockAlarmList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is inclusive, so a row whose endTime equals the bound time is removed;
        // for example with endTime 200, a call with 200 deletes it and a call with 199 keeps it.
        final String _query = "DELETE FROM locking_alarm_table WHERE endTime <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLockAlarmEndAlarmId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches endAlarmId exactly; with several rows sharing the value, all of them are deleted
        // together.
        final String _query = "DELETE FROM locking_alarm_table WHERE endAlarmId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLockAlarmScreenLockId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches screenLockId exactly; any number of matching rows are removed.
        final String _query = "DELETE FROM locking_alarm_table WHERE screenLockId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRewardLocking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value 1 is fixed in the SQL, so rows stored with isRewardPossible as 0 are never
        // touched.
        final String _query = "DELETE FROM locking_alarm_table WHERE isRewardPossible = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLockAlarmStartAlarmId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The replacement value 0 is fixed in the SQL; for example a call with 42 turns every
        // startAlarmId of 42 into 0, and a call with 0 leaves the table as it was.
        final String _query = "UPDATE locking_alarm_table SET startAlarmId = 0 WHERE startAlarmId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTimeTableUnLockingItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by timetableId, not by id, so all rows of one timetable go in a single
        // statement.
        final String _query = "DELETE FROM locking_alarm_table WHERE timetableId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id SQLite reports for the written row; when the Item's id is set and OR
   * REPLACE replaced an existing row, that is the new row's id.
   */
  @Override
  public long insert(final LockAlarmData.Item obj) {
    // Throws if called inside one of Room's coroutine-based transactions, where a blocking call
    // like this is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs before setTransactionSuccessful, so if it throws the success flag is never
      // set and endTransaction rolls the insert back.
      long _result = __insertionAdapterOfItem.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so the transaction is always closed; it
      // commits only when the success flag was set above.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list inside one transaction, so either every Item is written or, if any
   * insert throws, none of them are. An empty list commits without writing anything.
   */
  @Override
  public void insertAll(final List<? extends LockAlarmData.Item> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Item goes through the same OR REPLACE insert, so two Items with the same id in one
      // list leave only the later one stored.
      __insertionAdapterOfItem.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The row is chosen by the Item's id alone; a missing row or a null id deletes nothing and does
   * not throw.
   */
  @Override
  public void delete(final LockAlarmData.Item obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is discarded, so callers cannot tell from
      // this method whether anything was removed.
      __deletionAdapterOfItem.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row with this Item's id; no matching row means no change and no
   * error, since the affected-row count is discarded.
   */
  @Override
  public void update(final LockAlarmData.Item obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint violation makes OR ABORT throw here, before setTransactionSuccessful, so the
      // finally block rolls the change back.
      __updateAdapterOfItem.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the end alarm id of the row with the given id; no row changes if that id does not exist.
   */
  @Override
  public void updateEndAlarmId(final int id, final int alarmId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement for the duration of this call; it must be handed back
    // through release afterwards, or the pool has to compile a new one next time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEndAlarmId.acquire();
    int _argIndex = 1;
    // alarmId goes into placeholder 1 and id into placeholder 2, matching the SQL text rather than
    // the order of the method's parameters.
    _stmt.bindLong(_argIndex, alarmId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The transaction starts after binding, so only the execution itself is covered by commit or
    // rollback.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, including when execution threw, so the shared
      // statement always returns to the pool.
      __preparedStmtOfUpdateEndAlarmId.release(_stmt);
    }
  }

  /**
   * Same flow as updateEndAlarmId, but writes startAlarmId; the alarm id is bound first and the
   * row id second to match the placeholders.
   */
  @Override
  public void updateStartAlarmId(final int id, final int alarmId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStartAlarmId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, alarmId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStartAlarmId.release(_stmt);
    }
  }

  /**
   * Deletes every row that getOverTimeLockAlarmList would return for the same myTime, using the
   * inclusive endTime comparison.
   */
  @Override
  public void deleteOverTimeLockAlarmList(final long myTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOverTimeLockAlarmList.acquire();
    int _argIndex = 1;
    // A single long binding; the time is compared as a plain integer against the stored endTime.
    _stmt.bindLong(_argIndex, myTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOverTimeLockAlarmList.release(_stmt);
    }
  }

  /**
   * Deletes every row whose endAlarmId equals endId; getLockAlarmEndAlarmId returns exactly those
   * rows.
   */
  @Override
  public void deleteLockAlarmEndAlarmId(final int endId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLockAlarmEndAlarmId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, endId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLockAlarmEndAlarmId.release(_stmt);
    }
  }

  /**
   * Deletes every row whose screenLockId equals the argument; getLockAlarmScreenLockId returns
   * that same set.
   */
  @Override
  public void deleteLockAlarmScreenLockId(final int screenLockId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLockAlarmScreenLockId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, screenLockId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLockAlarmScreenLockId.release(_stmt);
    }
  }

  /**
   * Acquires and runs the statement without binding anything, since its SQL has no placeholders.
   */
  @Override
  public void deleteAllRewardLocking() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRewardLocking.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRewardLocking.release(_stmt);
    }
  }

  /**
   * Despite writing rather than selecting, affects every row holding this startAlarmId, resetting
   * each to 0 within one transaction.
   */
  @Override
  public void updateLockAlarmStartAlarmId(final int startAlarmId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLockAlarmStartAlarmId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, startAlarmId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLockAlarmStartAlarmId.release(_stmt);
    }
  }

  /**
   * Removes all rows for one timetable in one statement; getDupleTimetableId counts the rows this
   * would remove.
   */
  @Override
  public void deleteTimeTableUnLockingItems(final int timetableId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimeTableUnLockingItems.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timetableId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTimeTableUnLockingItems.release(_stmt);
    }
  }

  /**
   * Returns the largest id in the table, or null when the table is empty; for ids 3, 7 and 5 it
   * returns 7.
   */
  @Override
  public Integer getMaxId() {
    final String _sql = "SELECT MAX(id) FROM locking_alarm_table";
    // The second argument is the number of placeholders; this SQL has none, so nothing is bound
    // before running it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal and without copying the cursor; the raw cursor
    // is closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // An aggregate always yields one row, so this branch is taken even for an empty table; the
      // else branch only covers a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // MAX over no rows is SQL NULL, which is turned into a Java null instead of the 0 that
        // getInt would give.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query object is released, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row in whatever order SQLite returns them, since the query has no ORDER BY; an
   * empty table gives an empty list, never null.
   */
  @Override
  public List<LockAlarmData.Item> getAll() {
    final String _sql = "SELECT * FROM locking_alarm_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      // The list is sized to the row count up front, so adding each row never has to grow it.
      final List<LockAlarmData.Item> _result = new ArrayList<LockAlarmData.Item>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is read inside
      // the loop.
      while(_cursor.moveToNext()) {
        final LockAlarmData.Item _item;
        final Integer _tmpId;
        // Only id and timetableName are null-checked; the numeric columns are read directly with
        // getInt or getLong.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        // Times are read with getLong to keep the full 64-bit values written by the insert and
        // update adapters.
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        // Reverses the 1/0 encoding used when writing; any nonzero stored value becomes true.
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        // Constructor arguments follow the same thirteen-column order as the insert adapter's
        // bindings; swapping two same-typed columns here would compile but mix up fields.
        _item = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if building an Item throws partway
      // through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with the given timetableId; for example three rows with timetableId 5 and a call
   * with 5 return 3, and no matches return 0.
   */
  @Override
  public int getDupleTimetableId(final int id) {
    final String _sql = "SELECT COUNT(*) FROM locking_alarm_table WHERE timetableId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces one row, so this branch gives the result whenever the query runs.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Only reached if the cursor has no rows at all; the method then reports zero matches.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the given id, or null if there is none; it runs the same query as
   * getLockAlarmDataId.
   */
  @Override
  public LockAlarmData.Item getSelectId(final int id) {
    final String _sql = "SELECT * FROM locking_alarm_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      final LockAlarmData.Item _result;
      // moveToFirst reads just one row; the column lookups above run even when there is no row, so
      // a missing column still throws.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _result = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose time span strictly contains myTime. With startTime 100 and endTime 200, a
   * call with 150 includes the row, while 100 and 200 both exclude it.
   */
  @Override
  public List<LockAlarmData.Item> getInsideTimeLockAlarmList(final long myTime) {
    // Both comparisons are strict, so a row ending exactly at myTime appears in
    // getOverTimeLockAlarmList instead of here; no time falls into both lists.
    final String _sql = "SELECT * FROM locking_alarm_table WHERE startTime < ? and endTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same myTime fills both placeholders, first for the startTime test and then for the
    // endTime test.
    _statement.bindLong(_argIndex, myTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, myTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      // Sized to the matching rows only; an empty result gives an empty list.
      final List<LockAlarmData.Item> _result = new ArrayList<LockAlarmData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockAlarmData.Item _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _item = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose endTime is at or before myTime; these are the rows
   * deleteOverTimeLockAlarmList removes for the same argument.
   */
  @Override
  public List<LockAlarmData.Item> getOverTimeLockAlarmList(final long myTime) {
    // Inclusive at the boundary: with endTime 200, a call with 200 returns the row and a call with
    // 199 does not.
    final String _sql = "SELECT * FROM locking_alarm_table WHERE endTime <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, myTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      // The rows come back in the order SQLite yields them, since no ORDER BY is given.
      final List<LockAlarmData.Item> _result = new ArrayList<LockAlarmData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockAlarmData.Item _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _item = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows that end inside the closed range from todayMidnight to currentTime and have both
   * isRewardPossible and mySetting set. With the range 1000 to 5000, rows ending at 1000, 3000 or
   * 5000 qualify.
   */
  @Override
  public List<LockAlarmData.Item> getPrevLockingDataList(final long todayMidnight,
      final long currentTime) {
    // BETWEEN includes both ends; if todayMidnight is larger than currentTime the range is empty
    // and no rows are returned.
    final String _sql = "SELECT * FROM locking_alarm_table WHERE endTime BETWEEN ? and ? and isRewardPossible = 1 and mySetting = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // todayMidnight fills the lower bound and currentTime the upper, matching the order of the
    // BETWEEN placeholders.
    _statement.bindLong(_argIndex, todayMidnight);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      // The flag tests in the SQL mean every Item in this list reads back with mySetting and
      // isRewardPossible both true.
      final List<LockAlarmData.Item> _result = new ArrayList<LockAlarmData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockAlarmData.Item _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _item = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with the given endAlarmId as a list; getAlarmEndAlarmIdType runs the same
   * query but keeps only the first row.
   */
  @Override
  public List<LockAlarmData.Item> getLockAlarmEndAlarmId(final int endId) {
    final String _sql = "SELECT * FROM locking_alarm_table WHERE endAlarmId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      // An endId with no matching rows gives an empty list rather than null.
      final List<LockAlarmData.Item> _result = new ArrayList<LockAlarmData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockAlarmData.Item _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _item = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with the given screenLockId; the same rows are removed by
   * deleteLockAlarmScreenLockId.
   */
  @Override
  public List<LockAlarmData.Item> getLockAlarmScreenLockId(final int screenLockId) {
    final String _sql = "SELECT * FROM locking_alarm_table WHERE screenLockId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, screenLockId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      // Empty when nothing matches; never null.
      final List<LockAlarmData.Item> _result = new ArrayList<LockAlarmData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockAlarmData.Item _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _item = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row stored with isRewardPossible as 1, the same set deleteAllRewardLocking
   * removes.
   */
  @Override
  public List<LockAlarmData.Item> getAllRewardLocking() {
    final String _sql = "SELECT * FROM locking_alarm_table WHERE isRewardPossible = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      // Rows with isRewardPossible stored as 0 never reach this loop, because the filter is
      // applied by the query.
      final List<LockAlarmData.Item> _result = new ArrayList<LockAlarmData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockAlarmData.Item _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _item = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with the given startAlarmId; after updateLockAlarmStartAlarmId with the same
   * value, this returns an empty list unless that value was 0.
   */
  @Override
  public List<LockAlarmData.Item> getLockAlarmStartAlarmId(final int startAlarmId) {
    final String _sql = "SELECT * FROM locking_alarm_table WHERE startAlarmId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startAlarmId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      // Sized to the matching rows; an unmatched startAlarmId gives an empty list.
      final List<LockAlarmData.Item> _result = new ArrayList<LockAlarmData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockAlarmData.Item _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _item = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row with the given endAlarmId, or null when none matches.
   */
  @Override
  public LockAlarmData.Item getAlarmEndAlarmIdType(final int endId) {
    // Same query as getLockAlarmEndAlarmId; with no ORDER BY, which matching row is first when
    // several share the endAlarmId is not fixed by the query.
    final String _sql = "SELECT * FROM locking_alarm_table WHERE endAlarmId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      final LockAlarmData.Item _result;
      // Only the first row is read; any further rows with the same endAlarmId are left unread and
      // the cursor is closed.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _result = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
      } else {
        // No row with this endAlarmId gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the given id, or null if there is none; same SQL and same mapping as
   * getSelectId.
   */
  @Override
  public LockAlarmData.Item getLockAlarmDataId(final int id) {
    final String _sql = "SELECT * FROM locking_alarm_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      final LockAlarmData.Item _result;
      // Reads only the first row; if id is the table's primary key there can be at most one.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _result = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
      } else {
        // A missing id yields null, so callers must check before reading fields.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row for one timetable; its size equals the count getDupleTimetableId gives for
   * the same id.
   */
  @Override
  public List<LockAlarmData.Item> getTimeTableUnLockingItems(final int timetableId) {
    final String _sql = "SELECT * FROM locking_alarm_table WHERE timetableId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "startAlarmId");
      final int _cursorIndexOfEndAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "endAlarmId");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTimetableName = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableName");
      final int _cursorIndexOfMySetting = CursorUtil.getColumnIndexOrThrow(_cursor, "mySetting");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfUserPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "userPoint");
      final int _cursorIndexOfChallengeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeCash");
      final int _cursorIndexOfScreenLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenLockId");
      final int _cursorIndexOfIsRewardPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewardPossible");
      // Empty when the timetable has no rows; never null.
      final List<LockAlarmData.Item> _result = new ArrayList<LockAlarmData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockAlarmData.Item _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final int _tmpStartAlarmId;
        _tmpStartAlarmId = _cursor.getInt(_cursorIndexOfStartAlarmId);
        final int _tmpEndAlarmId;
        _tmpEndAlarmId = _cursor.getInt(_cursorIndexOfEndAlarmId);
        final int _tmpTimetableId;
        _tmpTimetableId = _cursor.getInt(_cursorIndexOfTimetableId);
        final String _tmpTimetableName;
        if (_cursor.isNull(_cursorIndexOfTimetableName)) {
          _tmpTimetableName = null;
        } else {
          _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
        }
        final boolean _tmpMySetting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMySetting);
        _tmpMySetting = _tmp != 0;
        final int _tmpTableId;
        _tmpTableId = _cursor.getInt(_cursorIndexOfTableId);
        final int _tmpUserPoint;
        _tmpUserPoint = _cursor.getInt(_cursorIndexOfUserPoint);
        final int _tmpChallengeCash;
        _tmpChallengeCash = _cursor.getInt(_cursorIndexOfChallengeCash);
        final int _tmpScreenLockId;
        _tmpScreenLockId = _cursor.getInt(_cursorIndexOfScreenLockId);
        final boolean _tmpIsRewardPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
        _tmpIsRewardPossible = _tmp_1 != 0;
        _item = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether the loop finished or threw, matching every other query method here.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO uses no type converters, which holds because every column maps directly
   * to a primitive, boxed Integer or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
