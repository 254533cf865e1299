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

/**
 * Room data access for the pig_clicks table, backing PigClickCountData.DAO, in the form of the other generated DAO classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PigClickCountData_DAO_Impl implements PigClickCountData.DAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PigClickCountData.Item> __insertionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<PigClickCountData.Item> __deletionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<PigClickCountData.Item> __updateAdapterOfItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteClickCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PigClickCountData_DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<PigClickCountData.Item>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pig_clicks` (`id`,`clickCount`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PigClickCountData.Item entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getClickCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getClickCount());
        }
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<PigClickCountData.Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pig_clicks` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PigClickCountData.Item entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<PigClickCountData.Item>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `pig_clicks` SET `id` = ?,`clickCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PigClickCountData.Item entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        if (entity.getClickCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getClickCount());
        }
        if (entity.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteClickCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pig_clicks WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pig_clicks";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PigClickCountData.Item obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfItem.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends PigClickCountData.Item> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItem.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PigClickCountData.Item obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfItem.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PigClickCountData.Item obj) {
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
  public Long getMaxId() {
    final String _sql = "SELECT MAX(id) FROM pig_clicks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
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
  public PigClickCountData.Item getClickCount(final long id) {
    final String _sql = "SELECT * FROM pig_clicks WHERE id=? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
      final PigClickCountData.Item _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpClickCount;
        if (_cursor.isNull(_cursorIndexOfClickCount)) {
          _tmpClickCount = null;
        } else {
          _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
        }
        _result = new PigClickCountData.Item(_tmpId,_tmpClickCount);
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
  public void deleteClickCount(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClickCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClickCount.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
