/*
 * Stores and queries usage records in the user_ls_usage table, each mapped to a
 * UserLSUsageData.Item with id, phoneType, timeStamp, tsType, packageName, packageClassName,
 * userEmail, payCash and credit. The constructor prepares insert, delete-by-id and update-by-id
 * helpers, plus three shared single-purpose statements. Each write method runs inside its own
 * transaction, which rolls back if the statement throws. The time-based methods split rows at one
 * timestamp boundary: getTodayUsageData reads rows at or after it in ascending order, while
 * deletePrevUsageData removes rows strictly before it. The nullable columns (id and the three
 * strings) are checked for null both when binding and when reading.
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
public final class UserLSUsageData_DAO_Impl implements UserLSUsageData.DAO {
  // Shared database handle on which every method checks its calling context and opens its own
  // transaction.
  private final RoomDatabase __db;

  // INSERT OR REPLACE makes an item whose id already exists overwrite that row.
  private final EntityInsertionAdapter<UserLSUsageData.Item> __insertionAdapterOfItem;

  // Matches by id alone; with a null id the comparison id = NULL is never true, so nothing is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<UserLSUsageData.Item> __deletionAdapterOfItem;

  // The same null-id rule applies as for deletion: an item whose id is null updates no row.
  private final EntityDeletionOrUpdateAdapter<UserLSUsageData.Item> __updateAdapterOfItem;

  // Each shared statement is compiled once, reused through acquire and release, and serves exactly
  // one method below.
  private final SharedSQLiteStatement __preparedStmtOfDeletePrevUsageData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCashUserUsage;

  private final SharedSQLiteStatement __preparedStmtOfRemoveCashUserUsage;

  public UserLSUsageData_DAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<UserLSUsageData.Item>(__db) {
      @Override
      public String createQuery() {
        // The nine columns are bound in this order by indexes 1 to 9 in bind, so a change here
        // needs the same change there.
        return "INSERT OR REPLACE INTO `user_ls_usage` (`id`,`phoneType`,`timeStamp`,`tsType`,`packageName`,`packageClassName`,`userEmail`,`payCash`,`credit`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLSUsageData.Item value) {
        // Nullable fields are bound with bindNull instead of a value, so a null id or string is
        // stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getPhoneType());
        stmt.bindLong(3, value.getTimeStamp());
        stmt.bindLong(4, value.getTsType());
        if (value.getPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageName());
        }
        if (value.getPackageClassName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageClassName());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserEmail());
        }
        stmt.bindLong(8, value.getPayCash());
        stmt.bindLong(9, value.getCredit());
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<UserLSUsageData.Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_ls_usage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLSUsageData.Item value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<UserLSUsageData.Item>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user_ls_usage` SET `id` = ?,`phoneType` = ?,`timeStamp` = ?,`tsType` = ?,`packageName` = ?,`packageClassName` = ?,`userEmail` = ?,`payCash` = ?,`credit` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLSUsageData.Item value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getPhoneType());
        stmt.bindLong(3, value.getTimeStamp());
        stmt.bindLong(4, value.getTsType());
        if (value.getPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageName());
        }
        if (value.getPackageClassName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageClassName());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserEmail());
        }
        stmt.bindLong(8, value.getPayCash());
        stmt.bindLong(9, value.getCredit());
        // Placeholder 10 fills the WHERE id, and a null here makes the update match no row.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeletePrevUsageData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strictly less-than, so a row whose timeStamp equals the argument is
        // kept.
        final String _query = "DELETE FROM user_ls_usage WHERE timeStamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCashUserUsage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes only the credit column of the row with the given id.
        final String _query = "UPDATE user_ls_usage SET credit = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveCashUserUsage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes only the payCash column, using the value passed in.
        final String _query = "UPDATE user_ls_usage SET payCash = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UserLSUsageData.Item obj) {
    // Rejects a blocking call made from inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new or replacing row.
      long _result = __insertionAdapterOfItem.insertAndReturnId(obj);
      // Until this mark is set, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends UserLSUsageData.Item> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure partway through keeps none of it.
      __insertionAdapterOfItem.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserUsage(final UserLSUsageData.Item userLSUsageObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same insert as insert(Item), but the row id is not returned.
      __insertionAdapterOfItem.insert(userLSUsageObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserLSUsageData.Item obj) {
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
  public void update(final UserLSUsageData.Item obj) {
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
  public void deletePrevUsageData(final long timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePrevUsageData.acquire();
    int _argIndex = 1;
    // With 1000 as the argument, a row at 999 is removed while rows at 1000 and later stay, which
    // are exactly the rows getTodayUsageData(1000) returns.
    _stmt.bindLong(_argIndex, timeStamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back after endTransaction, even if execution threw, so the next
      // caller can reuse it.
      __preparedStmtOfDeletePrevUsageData.release(_stmt);
    }
  }

  @Override
  public void updateCashUserUsage(final int id, final int credit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCashUserUsage.acquire();
    int _argIndex = 1;
    // credit goes to placeholder 1 and id to placeholder 2, matching their order in the SQL.
    _stmt.bindLong(_argIndex, credit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCashUserUsage.release(_stmt);
    }
  }

  @Override
  public void removeCashUserUsage(final int id, final int payCash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCashUserUsage.acquire();
    int _argIndex = 1;
    // payCash fills placeholder 1 and id fills placeholder 2.
    _stmt.bindLong(_argIndex, payCash);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveCashUserUsage.release(_stmt);
    }
  }

  @Override
  public List<UserLSUsageData.Item> getTodayUsageData(final long todayMidNightMillis) {
    // Returns rows at or after the boundary, oldest first, and an empty list rather than null when
    // no row qualifies.
    final String _sql = "SELECT * FROM user_ls_usage WHERE timeStamp >= ? ORDER BY timeStamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, todayMidNightMillis);
    __db.assertNotSuspendingTransaction();
    // Columns are looked up by name below, so a missing column throws instead of reading the wrong
    // field.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfTsType = CursorUtil.getColumnIndexOrThrow(_cursor, "tsType");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfPackageClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageClassName");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfPayCash = CursorUtil.getColumnIndexOrThrow(_cursor, "payCash");
      final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
      final List<UserLSUsageData.Item> _result = new ArrayList<UserLSUsageData.Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpId;
        // id is read into a boxed Integer, so a stored NULL comes back as null instead of being
        // read with getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpPhoneType;
        _tmpPhoneType = _cursor.getInt(_cursorIndexOfPhoneType);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final int _tmpTsType;
        _tmpTsType = _cursor.getInt(_cursorIndexOfTsType);
        final String _tmpPackageName;
        // Each string column is tested for NULL first, so a null stored by the insert comes back
        // as null.
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpPackageClassName;
        if (_cursor.isNull(_cursorIndexOfPackageClassName)) {
          _tmpPackageClassName = null;
        } else {
          _tmpPackageClassName = _cursor.getString(_cursorIndexOfPackageClassName);
        }
        final String _tmpUserEmail;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUserEmail = null;
        } else {
          _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        }
        final int _tmpPayCash;
        _tmpPayCash = _cursor.getInt(_cursorIndexOfPayCash);
        final int _tmpCredit;
        _tmpCredit = _cursor.getInt(_cursorIndexOfCredit);
        // The constructor arguments follow the column order of the insert statement.
        final UserLSUsageData.Item _item = new UserLSUsageData.Item(_tmpId,_tmpPhoneType,_tmpTimeStamp,_tmpTsType,_tmpPackageName,_tmpPackageClassName,_tmpUserEmail,_tmpPayCash,_tmpCredit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void checkNoneFinishToRemove(final Long[] timestamps) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one ? per array element; for two timestamps the SQL reads DELETE FROM
    // user_ls_usage WHERE timeStamp in (?,?) AND tsType = 2, so a row is deleted only if it
    // matches a timestamp and also has tsType 2.
    _stringBuilder.append("DELETE FROM user_ls_usage WHERE timeStamp in (");
    final int _inputSize = timestamps.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND tsType = 2");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : timestamps) {
      // A null element binds NULL, which matches no timeStamp.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound outside the transaction, and only its execution runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getTodayMidNightMillis() {
    // Delegates to the Kotlin interface's default implementation
    return UserLSUsageData.DAO.DefaultImpls.getTodayMidNightMillis(this);
  }

  // Every column is a primitive, a boxed number or a String, so no type converters are reported.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
