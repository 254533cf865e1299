/*
 * Stores and reads rows of the today_widget_data table, mapping each row to a TodayWidgetData.Item
 * with the columns id, timetableId, alpha, dayOfWeek and textColor. The constructor builds four
 * reusable SQL helpers on the shared RoomDatabase. Each write method runs its statement inside its
 * own transaction, which is marked successful only after the statement returns. Queries read
 * columns by name through a cursor, then close the cursor and release the pooled query in finally
 * blocks. Methods that take a list of ids build their IN clause on each call, with one placeholder
 * per element.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TodayWidgetData_DAO_Impl implements TodayWidgetData.DAO {
  private final RoomDatabase __db;

  // INSERT OR REPLACE makes an item whose id already exists replace that row instead of failing.
  private final EntityInsertionAdapter<TodayWidgetData.Item> __insertionAdapterOfItem;

  // Deletes by id only, so the item's other fields play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<TodayWidgetData.Item> __deletionAdapterOfItem;

  // Rewrites all five columns of the row whose id matches, and OR ABORT stops the statement on a
  // constraint failure.
  private final EntityDeletionOrUpdateAdapter<TodayWidgetData.Item> __updateAdapterOfItem;

  // One compiled statement shared by calls to updateDayOfWeek(int, int), taken with acquire and
  // handed back with release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDayOfWeek;

  public TodayWidgetData_DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<TodayWidgetData.Item>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indexes below: 1 id, 2 timetableId, 3 alpha, 4
        // dayOfWeek, 5 textColor.
        return "INSERT OR REPLACE INTO `today_widget_data` (`id`,`timetableId`,`alpha`,`dayOfWeek`,`textColor`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodayWidgetData.Item value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimetableId());
        stmt.bindLong(3, value.getAlpha());
        stmt.bindLong(4, value.getDayOfWeek());
        stmt.bindLong(5, value.getTextColor());
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<TodayWidgetData.Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `today_widget_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodayWidgetData.Item value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<TodayWidgetData.Item>(__db) {
      @Override
      public String createQuery() {
        // The first five placeholders set every column and the sixth selects the row, so the id is
        // rewritten with its own value.
        return "UPDATE OR ABORT `today_widget_data` SET `id` = ?,`timetableId` = ?,`alpha` = ?,`dayOfWeek` = ?,`textColor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodayWidgetData.Item value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimetableId());
        stmt.bindLong(3, value.getAlpha());
        stmt.bindLong(4, value.getDayOfWeek());
        stmt.bindLong(5, value.getTextColor());
        // The id is bound a second time to fill the WHERE placeholder.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfUpdateDayOfWeek = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE today_widget_data SET dayOfWeek = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TodayWidgetData.Item obj) {
    // Rejects a blocking call made from inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfItem.insertAndReturnId(obj);
      // Without this mark, endTransaction in the finally block rolls back, so an exception from
      // the insert leaves the table unchanged.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends TodayWidgetData.Item> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so if any single insert throws, none of the items
      // is kept.
      __insertionAdapterOfItem.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TodayWidgetData.Item obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item with no matching id deletes nothing and raises no error.
      __deletionAdapterOfItem.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TodayWidgetData.Item obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfItem.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDayOfWeek(final int id, final int dayOfWeek) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction begins: placeholder 1 is the new dayOfWeek and
    // placeholder 2 is the id, in their order in the SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDayOfWeek.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dayOfWeek);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back after endTransaction, even when execution throws, so the next
      // caller can reuse it.
      __preparedStmtOfUpdateDayOfWeek.release(_stmt);
    }
  }

  @Override
  public List<TodayWidgetData.Item> select() {
    final String _sql = "SELECT * FROM today_widget_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Columns are looked up by name below, so the table's column order does not matter, but a
    // missing column throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      // The list is sized from the row count, and an empty table gives an empty list rather than
      // null.
      final List<TodayWidgetData.Item> _result = new ArrayList<TodayWidgetData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimetableId;
        _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        final int _tmpAlpha;
        _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpTextColor;
        _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
        // The constructor arguments follow the column order: id, timetableId, alpha, dayOfWeek,
        // textColor.
        final TodayWidgetData.Item _item = new TodayWidgetData.Item(_tmpId,_tmpTimetableId,_tmpAlpha,_tmpDayOfWeek,_tmpTextColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TodayWidgetData.Item select(final int id) {
    final String _sql = "SELECT * FROM today_widget_data WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final TodayWidgetData.Item _result;
      // Only the first row is read, and when no row has this id the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimetableId;
        _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        final int _tmpAlpha;
        _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpTextColor;
        _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
        _result = new TodayWidgetData.Item(_tmpId,_tmpTimetableId,_tmpAlpha,_tmpDayOfWeek,_tmpTextColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the cursor that read from it has been closed.
      _statement.release();
    }
  }

  @Override
  public void delete(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on each call because the IN list has one ? per id; for ids [3, 7] it
    // becomes DELETE FROM today_widget_data WHERE id IN (?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM today_widget_data WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds SQL NULL, which equals no id, so it removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDayOfWeek(final List<Integer> ids, final int dayOfWeek) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Placeholder 1 is dayOfWeek, so the ids bind from index 2; for ids [4, 9] and dayOfWeek 5 the
    // values bound are 5, 4, 9.
    _stringBuilder.append("UPDATE today_widget_data SET dayOfWeek = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dayOfWeek);
    _argIndex = 2;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every column maps to a primitive, so no type converters are reported.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
