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
 * Room data access for the phone_time_record table, backing PhoneTimeRecordData.DAO, in the form of the other generated DAO classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneTimeRecordData_DAO_Impl implements PhoneTimeRecordData.DAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhoneTimeRecordData.Item> __insertionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<PhoneTimeRecordData.Item> __deletionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<PhoneTimeRecordData.Item> __updateAdapterOfItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadCompletedDatas;

  public PhoneTimeRecordData_DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<PhoneTimeRecordData.Item>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `phone_time_record` (`id`,`phoneStrartTime`,`phoneEndTime`,`phoneTimeType`,`uploadStatus`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneTimeRecordData.Item entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPhoneStrartTime());
        stmt.bindLong(3, entity.getPhoneEndTime());
        stmt.bindLong(4, entity.getPhoneTimeType());
        stmt.bindLong(5, entity.getUploadStatus() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<PhoneTimeRecordData.Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `phone_time_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneTimeRecordData.Item entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<PhoneTimeRecordData.Item>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `phone_time_record` SET `id` = ?,`phoneStrartTime` = ?,`phoneEndTime` = ?,`phoneTimeType` = ?,`uploadStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneTimeRecordData.Item entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getPhoneStrartTime());
        stmt.bindLong(3, entity.getPhoneEndTime());
        stmt.bindLong(4, entity.getPhoneTimeType());
        stmt.bindLong(5, entity.getUploadStatus() ? 1 : 0);
        stmt.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteUploadCompletedDatas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM phone_time_record WHERE phoneStrartTime < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PhoneTimeRecordData.Item obj) {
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
  public void insertAll(final List<? extends PhoneTimeRecordData.Item> obj) {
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
  public void delete(final PhoneTimeRecordData.Item obj) {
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
  public void update(final PhoneTimeRecordData.Item obj) {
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
  public List<PhoneTimeRecordData.Item> getAll() {
    final String _sql = "SELECT * FROM phone_time_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneStrartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneStrartTime");
      final int _cursorIndexOfPhoneEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneEndTime");
      final int _cursorIndexOfPhoneTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneTimeType");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final List<PhoneTimeRecordData.Item> _result = new ArrayList<PhoneTimeRecordData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhoneTimeRecordData.Item _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpPhoneStrartTime;
        _tmpPhoneStrartTime = _cursor.getLong(_cursorIndexOfPhoneStrartTime);
        final long _tmpPhoneEndTime;
        _tmpPhoneEndTime = _cursor.getLong(_cursorIndexOfPhoneEndTime);
        final int _tmpPhoneTimeType;
        _tmpPhoneTimeType = _cursor.getInt(_cursorIndexOfPhoneTimeType);
        final boolean _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus) != 0;
        _item = new PhoneTimeRecordData.Item(_tmpId,_tmpPhoneStrartTime,_tmpPhoneEndTime,_tmpPhoneTimeType,_tmpUploadStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PhoneTimeRecordData.Item> getNotYetSend() {
    final String _sql = "SELECT * FROM phone_time_record WHERE uploadStatus == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneStrartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneStrartTime");
      final int _cursorIndexOfPhoneEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneEndTime");
      final int _cursorIndexOfPhoneTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneTimeType");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final List<PhoneTimeRecordData.Item> _result = new ArrayList<PhoneTimeRecordData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhoneTimeRecordData.Item _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpPhoneStrartTime;
        _tmpPhoneStrartTime = _cursor.getLong(_cursorIndexOfPhoneStrartTime);
        final long _tmpPhoneEndTime;
        _tmpPhoneEndTime = _cursor.getLong(_cursorIndexOfPhoneEndTime);
        final int _tmpPhoneTimeType;
        _tmpPhoneTimeType = _cursor.getInt(_cursorIndexOfPhoneTimeType);
        final boolean _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus) != 0;
        _item = new PhoneTimeRecordData.Item(_tmpId,_tmpPhoneStrartTime,_tmpPhoneEndTime,_tmpPhoneTimeType,_tmpUploadStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getMaxId() {
    final String _sql = "SELECT max(id) FROM phone_time_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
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
  public void deleteUploadCompletedDatas(final long dateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadCompletedDatas.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dateTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUploadCompletedDatas.release(_stmt);
    }
  }

  @Override
  public List<PhoneTimeRecordData.Item> getTodayAll(final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM phone_time_record WHERE phoneStrartTime >= ? AND phoneEndTime <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneStrartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneStrartTime");
      final int _cursorIndexOfPhoneEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneEndTime");
      final int _cursorIndexOfPhoneTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneTimeType");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final List<PhoneTimeRecordData.Item> _result = new ArrayList<PhoneTimeRecordData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhoneTimeRecordData.Item _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpPhoneStrartTime;
        _tmpPhoneStrartTime = _cursor.getLong(_cursorIndexOfPhoneStrartTime);
        final long _tmpPhoneEndTime;
        _tmpPhoneEndTime = _cursor.getLong(_cursorIndexOfPhoneEndTime);
        final int _tmpPhoneTimeType;
        _tmpPhoneTimeType = _cursor.getInt(_cursorIndexOfPhoneTimeType);
        final boolean _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus) != 0;
        _item = new PhoneTimeRecordData.Item(_tmpId,_tmpPhoneStrartTime,_tmpPhoneEndTime,_tmpPhoneTimeType,_tmpUploadStatus);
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
