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
 * Room data access for the timetable_data table, backing TimetableData.DAO, in the form of the other generated DAO classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimetableData_DAO_Impl implements TimetableData.DAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TimetableData.Item> __insertionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<TimetableData.Item> __deletionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<TimetableData.Item> __updateAdapterOfItem;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUpdateAt;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUniKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMixedStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadFromPublicStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEmptyTimetable;

  public TimetableData_DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<TimetableData.Item>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `timetable_data` (`id`,`title`,`key`,`semester`,`updateAt`,`uniKey`,`createAt`,`mixedStatus`,`ownStatus`,`downloadFromPublicStatus`,`firstDownloadStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimetableData.Item entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getKey());
        }
        if (entity.getSemester() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSemester());
        }
        stmt.bindLong(5, entity.getUpdateAt());
        stmt.bindLong(6, entity.getUniKey());
        stmt.bindLong(7, entity.getCreateAt());
        stmt.bindLong(8, entity.getMixedStatus());
        stmt.bindLong(9, entity.getOwnStatus());
        stmt.bindLong(10, entity.getDownloadFromPublicStatus() ? 1 : 0);
        stmt.bindLong(11, entity.getFirstDownloadStatus() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<TimetableData.Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `timetable_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimetableData.Item entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<TimetableData.Item>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `timetable_data` SET `id` = ?,`title` = ?,`key` = ?,`semester` = ?,`updateAt` = ?,`uniKey` = ?,`createAt` = ?,`mixedStatus` = ?,`ownStatus` = ?,`downloadFromPublicStatus` = ?,`firstDownloadStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimetableData.Item entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getKey());
        }
        if (entity.getSemester() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSemester());
        }
        stmt.bindLong(5, entity.getUpdateAt());
        stmt.bindLong(6, entity.getUniKey());
        stmt.bindLong(7, entity.getCreateAt());
        stmt.bindLong(8, entity.getMixedStatus());
        stmt.bindLong(9, entity.getOwnStatus());
        stmt.bindLong(10, entity.getDownloadFromPublicStatus() ? 1 : 0);
        stmt.bindLong(11, entity.getFirstDownloadStatus() ? 1 : 0);
        stmt.bindLong(12, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM timetable_data WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM timetable_data";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUpdateAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE timetable_data SET updateAt = ? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUniKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE timetable_data SET uniKey = ? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE timetable_data SET `key` = ? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE timetable_data SET title = ? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMixedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE timetable_data SET mixedStatus = ? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadFromPublicStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE timetable_data SET downloadFromPublicStatus = ? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEmptyTimetable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM timetable_data WHERE id NOT IN (SELECT DISTINCT timetableId FROM course_data)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TimetableData.Item obj) {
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
  public void insertAll(final List<? extends TimetableData.Item> obj) {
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
  public void delete(final TimetableData.Item obj) {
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
  public void update(final TimetableData.Item obj) {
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
  public List<TimetableData.Item> select() {
    final String _sql = "SELECT * FROM timetable_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSemester = CursorUtil.getColumnIndexOrThrow(_cursor, "semester");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfMixedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mixedStatus");
      final int _cursorIndexOfOwnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ownStatus");
      final int _cursorIndexOfDownloadFromPublicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromPublicStatus");
      final int _cursorIndexOfFirstDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDownloadStatus");
      final List<TimetableData.Item> _result = new ArrayList<TimetableData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimetableData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpSemester;
        if (_cursor.isNull(_cursorIndexOfSemester)) {
          _tmpSemester = null;
        } else {
          _tmpSemester = _cursor.getString(_cursorIndexOfSemester);
        }
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpMixedStatus;
        _tmpMixedStatus = _cursor.getInt(_cursorIndexOfMixedStatus);
        final int _tmpOwnStatus;
        _tmpOwnStatus = _cursor.getInt(_cursorIndexOfOwnStatus);
        final boolean _tmpDownloadFromPublicStatus;
        _tmpDownloadFromPublicStatus = _cursor.getInt(_cursorIndexOfDownloadFromPublicStatus) != 0;
        final boolean _tmpFirstDownloadStatus;
        _tmpFirstDownloadStatus = _cursor.getInt(_cursorIndexOfFirstDownloadStatus) != 0;
        _item = new TimetableData.Item(_tmpId,_tmpTitle,_tmpKey,_tmpSemester,_tmpUpdateAt,_tmpUniKey,_tmpCreateAt,_tmpMixedStatus,_tmpOwnStatus,_tmpDownloadFromPublicStatus,_tmpFirstDownloadStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TimetableData.Item selectAtLatest() {
    final String _sql = "SELECT * FROM timetable_data ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSemester = CursorUtil.getColumnIndexOrThrow(_cursor, "semester");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfMixedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mixedStatus");
      final int _cursorIndexOfOwnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ownStatus");
      final int _cursorIndexOfDownloadFromPublicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromPublicStatus");
      final int _cursorIndexOfFirstDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDownloadStatus");
      final TimetableData.Item _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpSemester;
        if (_cursor.isNull(_cursorIndexOfSemester)) {
          _tmpSemester = null;
        } else {
          _tmpSemester = _cursor.getString(_cursorIndexOfSemester);
        }
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpMixedStatus;
        _tmpMixedStatus = _cursor.getInt(_cursorIndexOfMixedStatus);
        final int _tmpOwnStatus;
        _tmpOwnStatus = _cursor.getInt(_cursorIndexOfOwnStatus);
        final boolean _tmpDownloadFromPublicStatus;
        _tmpDownloadFromPublicStatus = _cursor.getInt(_cursorIndexOfDownloadFromPublicStatus) != 0;
        final boolean _tmpFirstDownloadStatus;
        _tmpFirstDownloadStatus = _cursor.getInt(_cursorIndexOfFirstDownloadStatus) != 0;
        _result = new TimetableData.Item(_tmpId,_tmpTitle,_tmpKey,_tmpSemester,_tmpUpdateAt,_tmpUniKey,_tmpCreateAt,_tmpMixedStatus,_tmpOwnStatus,_tmpDownloadFromPublicStatus,_tmpFirstDownloadStatus);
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
  public TimetableData.Item selectById(final long id) {
    final String _sql = "SELECT * FROM timetable_data WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSemester = CursorUtil.getColumnIndexOrThrow(_cursor, "semester");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfMixedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mixedStatus");
      final int _cursorIndexOfOwnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ownStatus");
      final int _cursorIndexOfDownloadFromPublicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromPublicStatus");
      final int _cursorIndexOfFirstDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDownloadStatus");
      final TimetableData.Item _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpSemester;
        if (_cursor.isNull(_cursorIndexOfSemester)) {
          _tmpSemester = null;
        } else {
          _tmpSemester = _cursor.getString(_cursorIndexOfSemester);
        }
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpMixedStatus;
        _tmpMixedStatus = _cursor.getInt(_cursorIndexOfMixedStatus);
        final int _tmpOwnStatus;
        _tmpOwnStatus = _cursor.getInt(_cursorIndexOfOwnStatus);
        final boolean _tmpDownloadFromPublicStatus;
        _tmpDownloadFromPublicStatus = _cursor.getInt(_cursorIndexOfDownloadFromPublicStatus) != 0;
        final boolean _tmpFirstDownloadStatus;
        _tmpFirstDownloadStatus = _cursor.getInt(_cursorIndexOfFirstDownloadStatus) != 0;
        _result = new TimetableData.Item(_tmpId,_tmpTitle,_tmpKey,_tmpSemester,_tmpUpdateAt,_tmpUniKey,_tmpCreateAt,_tmpMixedStatus,_tmpOwnStatus,_tmpDownloadFromPublicStatus,_tmpFirstDownloadStatus);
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
  public TimetableData.Item selectByUniKey(final long uniKey) {
    final String _sql = "SELECT * FROM timetable_data WHERE uniKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uniKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSemester = CursorUtil.getColumnIndexOrThrow(_cursor, "semester");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfMixedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mixedStatus");
      final int _cursorIndexOfOwnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ownStatus");
      final int _cursorIndexOfDownloadFromPublicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromPublicStatus");
      final int _cursorIndexOfFirstDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDownloadStatus");
      final TimetableData.Item _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpSemester;
        if (_cursor.isNull(_cursorIndexOfSemester)) {
          _tmpSemester = null;
        } else {
          _tmpSemester = _cursor.getString(_cursorIndexOfSemester);
        }
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpMixedStatus;
        _tmpMixedStatus = _cursor.getInt(_cursorIndexOfMixedStatus);
        final int _tmpOwnStatus;
        _tmpOwnStatus = _cursor.getInt(_cursorIndexOfOwnStatus);
        final boolean _tmpDownloadFromPublicStatus;
        _tmpDownloadFromPublicStatus = _cursor.getInt(_cursorIndexOfDownloadFromPublicStatus) != 0;
        final boolean _tmpFirstDownloadStatus;
        _tmpFirstDownloadStatus = _cursor.getInt(_cursorIndexOfFirstDownloadStatus) != 0;
        _result = new TimetableData.Item(_tmpId,_tmpTitle,_tmpKey,_tmpSemester,_tmpUpdateAt,_tmpUniKey,_tmpCreateAt,_tmpMixedStatus,_tmpOwnStatus,_tmpDownloadFromPublicStatus,_tmpFirstDownloadStatus);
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
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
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

  @Override
  public void updateUpdateAt(final long id, final long updateAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUpdateAt.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updateAt);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUpdateAt.release(_stmt);
    }
  }

  @Override
  public void updateUniKey(final long id, final long uniKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUniKey.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uniKey);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUniKey.release(_stmt);
    }
  }

  @Override
  public void updateKey(final long id, final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateKey.release(_stmt);
    }
  }

  @Override
  public void updateTitle(final long id, final String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTitle.release(_stmt);
    }
  }

  @Override
  public void updateMixedStatus(final long id, final int mixedStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMixedStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mixedStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMixedStatus.release(_stmt);
    }
  }

  @Override
  public void updateDownloadFromPublicStatus(final long id, final boolean downloadFromPublicStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadFromPublicStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downloadFromPublicStatus ? 1 : 0);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadFromPublicStatus.release(_stmt);
    }
  }

  @Override
  public List<TimetableData.Item> selectByMixedStatus(final int mixedStatus) {
    final String _sql = "SELECT * FROM timetable_data WHERE mixedStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mixedStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSemester = CursorUtil.getColumnIndexOrThrow(_cursor, "semester");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfMixedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mixedStatus");
      final int _cursorIndexOfOwnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ownStatus");
      final int _cursorIndexOfDownloadFromPublicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromPublicStatus");
      final int _cursorIndexOfFirstDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDownloadStatus");
      final List<TimetableData.Item> _result = new ArrayList<TimetableData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimetableData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpSemester;
        if (_cursor.isNull(_cursorIndexOfSemester)) {
          _tmpSemester = null;
        } else {
          _tmpSemester = _cursor.getString(_cursorIndexOfSemester);
        }
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpMixedStatus;
        _tmpMixedStatus = _cursor.getInt(_cursorIndexOfMixedStatus);
        final int _tmpOwnStatus;
        _tmpOwnStatus = _cursor.getInt(_cursorIndexOfOwnStatus);
        final boolean _tmpDownloadFromPublicStatus;
        _tmpDownloadFromPublicStatus = _cursor.getInt(_cursorIndexOfDownloadFromPublicStatus) != 0;
        final boolean _tmpFirstDownloadStatus;
        _tmpFirstDownloadStatus = _cursor.getInt(_cursorIndexOfFirstDownloadStatus) != 0;
        _item = new TimetableData.Item(_tmpId,_tmpTitle,_tmpKey,_tmpSemester,_tmpUpdateAt,_tmpUniKey,_tmpCreateAt,_tmpMixedStatus,_tmpOwnStatus,_tmpDownloadFromPublicStatus,_tmpFirstDownloadStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TimetableData.Item> selectByOwnStatus(final int ownStatus) {
    final String _sql = "SELECT * FROM timetable_data WHERE ownStatus =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSemester = CursorUtil.getColumnIndexOrThrow(_cursor, "semester");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfMixedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mixedStatus");
      final int _cursorIndexOfOwnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ownStatus");
      final int _cursorIndexOfDownloadFromPublicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFromPublicStatus");
      final int _cursorIndexOfFirstDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDownloadStatus");
      final List<TimetableData.Item> _result = new ArrayList<TimetableData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimetableData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpSemester;
        if (_cursor.isNull(_cursorIndexOfSemester)) {
          _tmpSemester = null;
        } else {
          _tmpSemester = _cursor.getString(_cursorIndexOfSemester);
        }
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpMixedStatus;
        _tmpMixedStatus = _cursor.getInt(_cursorIndexOfMixedStatus);
        final int _tmpOwnStatus;
        _tmpOwnStatus = _cursor.getInt(_cursorIndexOfOwnStatus);
        final boolean _tmpDownloadFromPublicStatus;
        _tmpDownloadFromPublicStatus = _cursor.getInt(_cursorIndexOfDownloadFromPublicStatus) != 0;
        final boolean _tmpFirstDownloadStatus;
        _tmpFirstDownloadStatus = _cursor.getInt(_cursorIndexOfFirstDownloadStatus) != 0;
        _item = new TimetableData.Item(_tmpId,_tmpTitle,_tmpKey,_tmpSemester,_tmpUpdateAt,_tmpUniKey,_tmpCreateAt,_tmpMixedStatus,_tmpOwnStatus,_tmpDownloadFromPublicStatus,_tmpFirstDownloadStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEmptyTimetable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmptyTimetable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEmptyTimetable.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
