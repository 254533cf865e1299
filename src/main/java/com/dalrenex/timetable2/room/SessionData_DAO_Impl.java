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
 * Room data access for the session_data table, backing SessionData.DAO, in the form of the other generated DAO classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionData_DAO_Impl implements SessionData.DAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionData.Item> __insertionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<SessionData.Item> __deletionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<SessionData.Item> __updateAdapterOfItem;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCourseId;

  public SessionData_DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<SessionData.Item>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `session_data` (`id`,`courseId`,`place`,`dayOfWeek`,`startMinute`,`endMinute`,`alarm`,`uniKey`,`createAt`,`locking`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionData.Item entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCourseId());
        if (entity.getPlace() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getPlace());
        }
        stmt.bindLong(4, entity.getDayOfWeek());
        stmt.bindLong(5, entity.getStartMinute());
        stmt.bindLong(6, entity.getEndMinute());
        stmt.bindLong(7, entity.getAlarm());
        stmt.bindLong(8, entity.getUniKey());
        stmt.bindLong(9, entity.getCreateAt());
        stmt.bindLong(10, entity.getLocking());
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<SessionData.Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `session_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionData.Item entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<SessionData.Item>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `session_data` SET `id` = ?,`courseId` = ?,`place` = ?,`dayOfWeek` = ?,`startMinute` = ?,`endMinute` = ?,`alarm` = ?,`uniKey` = ?,`createAt` = ?,`locking` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionData.Item entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCourseId());
        if (entity.getPlace() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getPlace());
        }
        stmt.bindLong(4, entity.getDayOfWeek());
        stmt.bindLong(5, entity.getStartMinute());
        stmt.bindLong(6, entity.getEndMinute());
        stmt.bindLong(7, entity.getAlarm());
        stmt.bindLong(8, entity.getUniKey());
        stmt.bindLong(9, entity.getCreateAt());
        stmt.bindLong(10, entity.getLocking());
        stmt.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session_data WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session_data";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM session_data WHERE courseId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SessionData.Item obj) {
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
  public void insertAll(final List<? extends SessionData.Item> obj) {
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
  public void delete(final SessionData.Item obj) {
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
  public void update(final SessionData.Item obj) {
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
  public List<SessionData.Item> select() {
    final String _sql = "SELECT * FROM session_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final List<SessionData.Item> _result = new ArrayList<SessionData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _item = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionData.Item select(final long id) {
    final String _sql = "SELECT * FROM session_data WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final SessionData.Item _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _result = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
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
  public Object deleteAll(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByCourseId(final long courseId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCourseId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, courseId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByCourseId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<SessionData.Item> selectByCourseId(final long courseId) {
    final String _sql = "SELECT * FROM session_data WHERE courseId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final List<SessionData.Item> _result = new ArrayList<SessionData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _item = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionData.Item> selectHasNotSunday(final long timetableId, final int startDay, final int endDay, final int startMinute, final int endMinute) {
    final String _sql = "SELECT * FROM session_data WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = ?) AND (dayOfWeek < ? OR ? < dayOfWeek OR startMinute < ? OR ? < endMinute)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startDay);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endDay);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startMinute);
    _argIndex = 5;
    _statement.bindLong(_argIndex, endMinute);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final List<SessionData.Item> _result = new ArrayList<SessionData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _item = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionData.Item> selectByTimetableIdSortStartMinute(final long timetableId) {
    final String _sql = "SELECT * FROM session_data WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = ?) ORDER BY dayOfWeek, startMinute";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final List<SessionData.Item> _result = new ArrayList<SessionData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _item = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionData.Item> selectOverlapped(final long timetableId, final int dayOfWeek, final int startMinute, final int endMinute) {
    final String _sql = "SELECT * FROM session_data WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = ?) AND dayOfWeek = ? AND startMinute < ? AND ? < endMinute ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayOfWeek);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endMinute);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startMinute);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final List<SessionData.Item> _result = new ArrayList<SessionData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _item = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionData.Item> selectOverlappedNotEqualToUpdateId(final long timetableId, final long updateId, final int dayOfWeek, final int startMinute, final int endMinute) {
    final String _sql = "SELECT * FROM session_data WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = ?) AND dayOfWeek = ? AND startMinute < ? AND ? < endMinute AND NOT(id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayOfWeek);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endMinute);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startMinute);
    _argIndex = 5;
    _statement.bindLong(_argIndex, updateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final List<SessionData.Item> _result = new ArrayList<SessionData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _item = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionData.Item> selectByStartDayOrEndDay(final long timetableId, final int startDay, final int endDay) {
    final String _sql = "SELECT * FROM session_data WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = ?) AND (dayOfWeek = ? OR dayOfWeek = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startDay);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endDay);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final List<SessionData.Item> _result = new ArrayList<SessionData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _item = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionData.Item> selectByAfterCurrentTime(final long timetableId, final int dayOfWeek, final int endMinute) {
    final String _sql = "SELECT * FROM session_data WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = ?) AND ? <= endMinute AND dayOfWeek = ? ORDER BY startMinute";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endMinute);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dayOfWeek);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final List<SessionData.Item> _result = new ArrayList<SessionData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _item = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionData.Item> selectByDayOfWeek(final long timetableId, final int dayOfWeek) {
    final String _sql = "SELECT * FROM session_data WHERE courseId IN (SELECT id FROM course_data WHERE timetableId = ?) AND dayOfWeek = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayOfWeek);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final List<SessionData.Item> _result = new ArrayList<SessionData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _item = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionData.Item> selectByAlarmOn() {
    final String _sql = "SELECT * FROM session_data WHERE alarm >= 0 ORDER BY dayOfWeek";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_cursor, "locking");
      final List<SessionData.Item> _result = new ArrayList<SessionData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCourseId;
        _tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        final int _tmpStartMinute;
        _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
        final int _tmpEndMinute;
        _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
        final int _tmpAlarm;
        _tmpAlarm = _cursor.getInt(_cursorIndexOfAlarm);
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        final int _tmpLocking;
        _tmpLocking = _cursor.getInt(_cursorIndexOfLocking);
        _item = new SessionData.Item(_tmpId,_tmpCourseId,_tmpPlace,_tmpDayOfWeek,_tmpStartMinute,_tmpEndMinute,_tmpAlarm,_tmpUniKey,_tmpCreateAt,_tmpLocking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
