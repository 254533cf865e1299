package com.dalrenex.timetable2.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
 * Room data access for the news_search table, backing NewsSearchData.DAO, in the form of the other generated DAO classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsSearchData_DAO_Impl implements NewsSearchData.DAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewsSearchData.Item> __insertionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<NewsSearchData.Item> __deletionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<NewsSearchData.Item> __updateAdapterOfItem;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public NewsSearchData_DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<NewsSearchData.Item>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `news_search` (`id`,`time`,`keyword`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsSearchData.Item entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTime());
        if (entity.getKeyword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getKeyword());
        }
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<NewsSearchData.Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `news_search` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsSearchData.Item entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<NewsSearchData.Item>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `news_search` SET `id` = ?,`time` = ?,`keyword` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsSearchData.Item entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTime());
        if (entity.getKeyword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getKeyword());
        }
        stmt.bindLong(4, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_search where id= ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NewsSearchData.Item obj) {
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
  public void insertAll(final List<? extends NewsSearchData.Item> obj) {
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
  public void delete(final NewsSearchData.Item obj) {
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
  public void update(final NewsSearchData.Item obj) {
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
  public LiveData<List<NewsSearchData.Item>> select() {
    final String _sql = "SELECT * FROM news_search ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"news_search"}, false, new Callable<List<NewsSearchData.Item>>() {
      @Override
      public List<NewsSearchData.Item> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final List<NewsSearchData.Item> _result = new ArrayList<NewsSearchData.Item>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsSearchData.Item _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpKeyword;
            if (_cursor.isNull(_cursorIndexOfKeyword)) {
              _tmpKeyword = null;
            } else {
              _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            }
            _item = new NewsSearchData.Item(_tmpId,_tmpTime,_tmpKeyword);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
