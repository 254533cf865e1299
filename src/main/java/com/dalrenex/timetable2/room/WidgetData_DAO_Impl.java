/*
 * Stores and reads rows of the widget_data table through a RoomDatabase. The constructor prepares
 * an insert adapter, a delete adapter and an update adapter, plus one shared partial-update
 * statement, and each DAO method wraps one of them or a query. Write methods open a transaction
 * and call setTransactionSuccessful only after the statement runs, then end the transaction in
 * finally, so a thrown exception rolls the change back. The blocking methods first assert they are
 * not inside a suspending transaction, while the column-wise update runs as a suspend call through
 * CoroutinesRoom.execute. Reads map each row to a WidgetData.Item by looking up columns by name.
 */
package com.dalrenex.timetable2.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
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
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetData_DAO_Impl implements WidgetData.DAO {
  // Database shared by every adapter and query here; every transaction begins and ends on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WidgetData.Item> __insertionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<WidgetData.Item> __deletionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<WidgetData.Item> __updateAdapterOfItem;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public WidgetData_DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means inserting an Item whose id already exists replaces that row instead of
    // failing. Placeholders 1 to 7 follow the column list, so bind() must keep the same order.
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<WidgetData.Item>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `widget_data` (`id`,`timetableId`,`alpha`,`startDayOfWeek`,`endDayOfWeek`,`startHour`,`endHour`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetData.Item entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTimetableId());
        stmt.bindLong(3, entity.getAlpha());
        stmt.bindLong(4, entity.getStartDayOfWeek());
        stmt.bindLong(5, entity.getEndDayOfWeek());
        stmt.bindLong(6, entity.getStartHour());
        stmt.bindLong(7, entity.getEndHour());
      }
    };
    // Rows are matched on id alone; the Item's other fields are ignored, and an id with no row
    // deletes nothing.
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<WidgetData.Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `widget_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetData.Item entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    // All seven columns are bound, then the id again as placeholder 8 for the WHERE clause, so the
    // row whose id equals the Item's id is rewritten. With OR ABORT, a constraint conflict throws
    // and the surrounding transaction is not committed.
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<WidgetData.Item>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `widget_data` SET `id` = ?,`timetableId` = ?,`alpha` = ?,`startDayOfWeek` = ?,`endDayOfWeek` = ?,`startHour` = ?,`endHour` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetData.Item entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTimetableId());
        stmt.bindLong(3, entity.getAlpha());
        stmt.bindLong(4, entity.getStartDayOfWeek());
        stmt.bindLong(5, entity.getEndDayOfWeek());
        stmt.bindLong(6, entity.getStartHour());
        stmt.bindLong(7, entity.getEndHour());
        stmt.bindLong(8, entity.getId());
      }
    };
    // Reused across calls through acquire and release. It sets six columns by id and leaves id
    // unchanged. Its placeholder order is alpha, startDayOfWeek, endDayOfWeek, startHour, endHour,
    // timetableId, id, which is not the table's column order.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE widget_data SET alpha = ?,startDayOfWeek =?,endDayOfWeek =?, startHour =?, endHour =?, timetableId =? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final WidgetData.Item item) {
    // Refuses to run a blocking write while a coroutine transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id reported by SQLite for the written row is what the caller gets back.
      long _result = __insertionAdapterOfItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends WidgetData.Item> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item is written in one transaction, so a failure on any item commits none of them.
      // An empty list commits nothing.
      __insertionAdapterOfItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WidgetData.Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WidgetData.Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final int id, final long timetableId, final int alpha,
      final int startDayOfWeek, final int endDayOfWeek, final int startHour, final int endHour,
      Continuation<? super Unit> continuation) {
    // The true flag runs the callable as a transaction on Room's executor rather than the caller's
    // thread. The result is delivered through the continuation, so callers must be coroutines.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // Indexes follow the SQL's placeholders, not the parameter list. For example, update(5,
        // 2L, 200, 1, 5, 9, 17, c) binds alpha=200 at 1, timetableId=2 at 6 and id=5 at 7.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, alpha);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startDayOfWeek);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endDayOfWeek);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, startHour);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, endHour);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, timetableId);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // An id with no matching row changes nothing and does not throw.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in finally even when the update throws, so the shared statement is available
          // to the next call.
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public WidgetData.Item select(final int id) {
    final String _sql = "SELECT * FROM widget_data WHERE id = ?";
    // Pooled query with one bind slot. The finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once per query, so the order of SELECT * columns does
      // not matter. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfStartDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "startDayOfWeek");
      final int _cursorIndexOfEndDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "endDayOfWeek");
      final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
      final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
      final WidgetData.Item _result;
      // Only the first matching row is read. With no match the method returns null, which callers
      // must handle.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimetableId;
        // timetableId is read as a long, matching its long binding in the adapters.
        _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        final int _tmpAlpha;
        _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
        final int _tmpStartDayOfWeek;
        _tmpStartDayOfWeek = _cursor.getInt(_cursorIndexOfStartDayOfWeek);
        final int _tmpEndDayOfWeek;
        _tmpEndDayOfWeek = _cursor.getInt(_cursorIndexOfEndDayOfWeek);
        final int _tmpStartHour;
        _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
        final int _tmpEndHour;
        _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
        _result = new WidgetData.Item(_tmpId,_tmpTimetableId,_tmpAlpha,_tmpStartDayOfWeek,_tmpEndDayOfWeek,_tmpStartHour,_tmpEndHour);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WidgetData.Item> select() {
    final String _sql = "SELECT * FROM widget_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfStartDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "startDayOfWeek");
      final int _cursorIndexOfEndDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "endDayOfWeek");
      final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
      final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
      // Presized to the row count. An empty table yields an empty list, not null.
      final List<WidgetData.Item> _result = new ArrayList<WidgetData.Item>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once. Without ORDER BY, SQLite
      // decides the order.
      while(_cursor.moveToNext()) {
        final WidgetData.Item _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimetableId;
        _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        final int _tmpAlpha;
        _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
        final int _tmpStartDayOfWeek;
        _tmpStartDayOfWeek = _cursor.getInt(_cursorIndexOfStartDayOfWeek);
        final int _tmpEndDayOfWeek;
        _tmpEndDayOfWeek = _cursor.getInt(_cursorIndexOfEndDayOfWeek);
        final int _tmpStartHour;
        _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
        final int _tmpEndHour;
        _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
        _item = new WidgetData.Item(_tmpId,_tmpTimetableId,_tmpAlpha,_tmpStartDayOfWeek,_tmpEndDayOfWeek,_tmpStartHour,_tmpEndHour);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is a plain integer, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
