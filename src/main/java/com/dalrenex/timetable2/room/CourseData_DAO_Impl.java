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
 * Room data access for the course_data table, backing CourseData.DAO, in the form of the other generated DAO classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseData_DAO_Impl implements CourseData.DAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CourseData.Item> __insertionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<CourseData.Item> __deletionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<CourseData.Item> __updateAdapterOfItem;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTimetableId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateColor;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUniKey;

  public CourseData_DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<CourseData.Item>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `course_data` (`id`,`timetableId`,`title`,`instructor`,`uniKey`,`color`,`createdAt`,`workId`,`lectureInfoId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseData.Item entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTimetableId());
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        if (entity.getInstructor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getInstructor());
        }
        stmt.bindLong(5, entity.getUniKey());
        stmt.bindLong(6, entity.getColor());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getWorkId());
        stmt.bindLong(9, entity.getLectureInfoId());
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<CourseData.Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseData.Item entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<CourseData.Item>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `course_data` SET `id` = ?,`timetableId` = ?,`title` = ?,`instructor` = ?,`uniKey` = ?,`color` = ?,`createdAt` = ?,`workId` = ?,`lectureInfoId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseData.Item entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTimetableId());
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        if (entity.getInstructor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getInstructor());
        }
        stmt.bindLong(5, entity.getUniKey());
        stmt.bindLong(6, entity.getColor());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getWorkId());
        stmt.bindLong(9, entity.getLectureInfoId());
        stmt.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course_data WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTimetableId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course_data WHERE timetableId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course_data";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE course_data SET title = ?, instructor = ?, color = ?, workId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateColor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE course_data SET color = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUniKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE course_data SET uniKey = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CourseData.Item obj) {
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
  public void insertAll(final List<? extends CourseData.Item> obj) {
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
  public void delete(final CourseData.Item obj) {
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
  public void update(final CourseData.Item obj) {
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
  public void deleteByTimetableId(final long timetableId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTimetableId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timetableId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTimetableId.release(_stmt);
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
  public CourseData.Item select(final long id) {
    final String _sql = "SELECT * FROM course_data WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workId");
      final int _cursorIndexOfLectureInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureInfoId");
      final CourseData.Item _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimetableId;
        _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpInstructor;
        if (_cursor.isNull(_cursorIndexOfInstructor)) {
          _tmpInstructor = null;
        } else {
          _tmpInstructor = _cursor.getString(_cursorIndexOfInstructor);
        }
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final int _tmpWorkId;
        _tmpWorkId = _cursor.getInt(_cursorIndexOfWorkId);
        final int _tmpLectureInfoId;
        _tmpLectureInfoId = _cursor.getInt(_cursorIndexOfLectureInfoId);
        _result = new CourseData.Item(_tmpId,_tmpTimetableId,_tmpTitle,_tmpInstructor,_tmpUniKey,_tmpColor,_tmpCreatedAt,_tmpWorkId,_tmpLectureInfoId);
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
  public List<CourseData.Item> selectByTimetableId(final long timetableId) {
    final String _sql = "SELECT * FROM course_data WHERE timetableId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workId");
      final int _cursorIndexOfLectureInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureInfoId");
      final List<CourseData.Item> _result = new ArrayList<CourseData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimetableId;
        _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpInstructor;
        if (_cursor.isNull(_cursorIndexOfInstructor)) {
          _tmpInstructor = null;
        } else {
          _tmpInstructor = _cursor.getString(_cursorIndexOfInstructor);
        }
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final int _tmpWorkId;
        _tmpWorkId = _cursor.getInt(_cursorIndexOfWorkId);
        final int _tmpLectureInfoId;
        _tmpLectureInfoId = _cursor.getInt(_cursorIndexOfLectureInfoId);
        _item = new CourseData.Item(_tmpId,_tmpTimetableId,_tmpTitle,_tmpInstructor,_tmpUniKey,_tmpColor,_tmpCreatedAt,_tmpWorkId,_tmpLectureInfoId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CourseData.Item> selectByTimetableIdAndTitle(final long timetableId, final String title) {
    final String _sql = "SELECT * FROM course_data WHERE timetableId = ? AND title = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor");
      final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workId");
      final int _cursorIndexOfLectureInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureInfoId");
      final List<CourseData.Item> _result = new ArrayList<CourseData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseData.Item _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimetableId;
        _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpInstructor;
        if (_cursor.isNull(_cursorIndexOfInstructor)) {
          _tmpInstructor = null;
        } else {
          _tmpInstructor = _cursor.getString(_cursorIndexOfInstructor);
        }
        final long _tmpUniKey;
        _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final int _tmpWorkId;
        _tmpWorkId = _cursor.getInt(_cursorIndexOfWorkId);
        final int _tmpLectureInfoId;
        _tmpLectureInfoId = _cursor.getInt(_cursorIndexOfLectureInfoId);
        _item = new CourseData.Item(_tmpId,_tmpTimetableId,_tmpTitle,_tmpInstructor,_tmpUniKey,_tmpColor,_tmpCreatedAt,_tmpWorkId,_tmpLectureInfoId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CourseData.WithSessionItem> selectWithSessionsByTimetableId(final long timetableId) {
    final String _sql = "SELECT * FROM course_data WHERE timetableId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timetableId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor");
        final int _cursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniKey");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workId");
        final int _cursorIndexOfLectureInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureInfoId");
        final List<CourseData.WithSessionItem> _result = new ArrayList<CourseData.WithSessionItem>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CourseData.Item _tmpCourse;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpTimetableId;
          _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpInstructor;
          if (_cursor.isNull(_cursorIndexOfInstructor)) {
            _tmpInstructor = null;
          } else {
            _tmpInstructor = _cursor.getString(_cursorIndexOfInstructor);
          }
          final long _tmpUniKey;
          _tmpUniKey = _cursor.getLong(_cursorIndexOfUniKey);
          final int _tmpColor;
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final int _tmpWorkId;
          _tmpWorkId = _cursor.getInt(_cursorIndexOfWorkId);
          final int _tmpLectureInfoId;
          _tmpLectureInfoId = _cursor.getInt(_cursorIndexOfLectureInfoId);
          _tmpCourse = new CourseData.Item(_tmpId,_tmpTimetableId,_tmpTitle,_tmpInstructor,_tmpUniKey,_tmpColor,_tmpCreatedAt,_tmpWorkId,_tmpLectureInfoId);
          final List<SessionData.Item> _tmpSessions = new ArrayList<SessionData.Item>();
          final RoomSQLiteQuery _sessionStatement = RoomSQLiteQuery.acquire("SELECT * FROM `session_data` WHERE `courseId` = ?", 1);
          _sessionStatement.bindLong(1, _tmpCourse.getId());
          final Cursor _sessionCursor = DBUtil.query(__db, _sessionStatement, false, null);
          try {
            final int _sessionCursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_sessionCursor, "id");
            final int _sessionCursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_sessionCursor, "courseId");
            final int _sessionCursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_sessionCursor, "place");
            final int _sessionCursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_sessionCursor, "dayOfWeek");
            final int _sessionCursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_sessionCursor, "startMinute");
            final int _sessionCursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_sessionCursor, "endMinute");
            final int _sessionCursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_sessionCursor, "alarm");
            final int _sessionCursorIndexOfUniKey = CursorUtil.getColumnIndexOrThrow(_sessionCursor, "uniKey");
            final int _sessionCursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_sessionCursor, "createAt");
            final int _sessionCursorIndexOfLocking = CursorUtil.getColumnIndexOrThrow(_sessionCursor, "locking");
            while(_sessionCursor.moveToNext()) {
              final SessionData.Item _session;
              final long _tmpSessionId;
              _tmpSessionId = _sessionCursor.getLong(_sessionCursorIndexOfId);
              final long _tmpSessionCourseId;
              _tmpSessionCourseId = _sessionCursor.getLong(_sessionCursorIndexOfCourseId);
              final String _tmpSessionPlace;
              if (_sessionCursor.isNull(_sessionCursorIndexOfPlace)) {
                _tmpSessionPlace = null;
              } else {
                _tmpSessionPlace = _sessionCursor.getString(_sessionCursorIndexOfPlace);
              }
              final int _tmpSessionDayOfWeek;
              _tmpSessionDayOfWeek = _sessionCursor.getInt(_sessionCursorIndexOfDayOfWeek);
              final int _tmpSessionStartMinute;
              _tmpSessionStartMinute = _sessionCursor.getInt(_sessionCursorIndexOfStartMinute);
              final int _tmpSessionEndMinute;
              _tmpSessionEndMinute = _sessionCursor.getInt(_sessionCursorIndexOfEndMinute);
              final int _tmpSessionAlarm;
              _tmpSessionAlarm = _sessionCursor.getInt(_sessionCursorIndexOfAlarm);
              final long _tmpSessionUniKey;
              _tmpSessionUniKey = _sessionCursor.getLong(_sessionCursorIndexOfUniKey);
              final long _tmpSessionCreateAt;
              _tmpSessionCreateAt = _sessionCursor.getLong(_sessionCursorIndexOfCreateAt);
              final int _tmpSessionLocking;
              _tmpSessionLocking = _sessionCursor.getInt(_sessionCursorIndexOfLocking);
              _session = new SessionData.Item(_tmpSessionId,_tmpSessionCourseId,_tmpSessionPlace,_tmpSessionDayOfWeek,_tmpSessionStartMinute,_tmpSessionEndMinute,_tmpSessionAlarm,_tmpSessionUniKey,_tmpSessionCreateAt,_tmpSessionLocking);
              _tmpSessions.add(_session);
            }
          } finally {
            _sessionCursor.close();
            _sessionStatement.release();
          }
          _result.add(new CourseData.WithSessionItem(_tmpCourse, _tmpSessions));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final long id, final String title, final String instructor, final int color, final int workId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (instructor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, instructor);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, color);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, workId);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void updateColor(final long id, final int color) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateColor.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, color);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateColor.release(_stmt);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
