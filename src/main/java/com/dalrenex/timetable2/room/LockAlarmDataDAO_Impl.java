/*
 * Stores LockAlarmData.Item objects as rows of locking_alarm_table and reads them back,
 * implementing the operations of LockAlarmData.DAO against a single RoomDatabase. Writes go
 * through one of three entity adapters (insert, delete, update) or through a reusable
 * single-statement SQL object. Each write runs inside its own beginTransaction /
 * setTransactionSuccessful / endTransaction block, so an exception before the success mark rolls
 * the change back. Reads bind their arguments into a pooled RoomSQLiteQuery and run it through
 * DBUtil.query, then copy each cursor row into a new Item with the same thirteen-column
 * conversion; a finally block closes the cursor and returns the query to its pool. Every statement
 * object is created once in the constructor and reused by later calls on this instance, and
 * booleans travel as 1 or 0 in both directions.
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
 * Keeps no mutable state of its own besides the statement objects built in the constructor. Every
 * public method first asserts that it is not running inside a suspending transaction, so callers
 * must invoke these methods from ordinary blocking code.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LockAlarmDataDAO_Impl implements LockAlarmData.DAO {
    // The database every method runs against. It supplies the transactions and the query path, and
    // every adapter and shared statement below is created against this same instance, so they all
    // share its connection and transaction state.
    private final RoomDatabase __db;

    // Holds the thirteen-column INSERT OR REPLACE statement used by both insert and insertAll.
    // Because of the OR REPLACE clause, a uniqueness conflict with an existing row deletes that
    // row and writes the new one instead of failing the insert.
    private final EntityInsertionAdapter<LockAlarmData.Item> __insertionAdapterOfItem;

    // Deletes by id alone. The other twelve fields of the Item passed to delete play no part in
    // choosing which row is removed, so an Item with stale field values still deletes the stored
    // row that shares its id.
    private final EntityDeletionOrUpdateAdapter<LockAlarmData.Item> __deletionAdapterOfItem;

    // Rewrites all thirteen columns of the row whose id matches the Item's id. OR ABORT makes a
    // constraint conflict fail the statement, and the exception escapes through update, where the
    // surrounding transaction is then rolled back.
    private final EntityDeletionOrUpdateAdapter<LockAlarmData.Item> __updateAdapterOfItem;

    // Each SharedSQLiteStatement compiles its SQL on first use and lends out one cached statement
    // through acquire. It takes it back through release, so every method using one releases it in
    // finally; a statement that is never released stays marked in use, and later callers each get
    // a freshly compiled one.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEndAlarmId;

    // Paired with updateStartAlarmId in the same way the end-alarm statement is paired with
    // updateEndAlarmId. Only the column it writes differs, and it selects the target row by id.
    private final SharedSQLiteStatement __preparedStmtOfUpdateStartAlarmId;

    // Uses the same endTime <= ? condition as getOverTimeLockAlarmList. A read followed by this
    // delete with the same time therefore covers the same rows, provided nothing writes to the
    // table between the two calls.
    private final SharedSQLiteStatement __preparedStmtOfDeleteOverTimeLockAlarmList;

    // Removes every row whose endAlarmId equals the bound value, not just one.
    // getAlarmEndAlarmIdType, by contrast, returns only the first row that matches this condition.
    private final SharedSQLiteStatement __preparedStmtOfDeleteLockAlarmEndAlarmId;

    // Removes every row with the bound screenLockId, which is exactly the set that
    // getLockAlarmScreenLockId lists.
    private final SharedSQLiteStatement __preparedStmtOfDeleteLockAlarmScreenLockId;

    // Takes no parameters, because its condition is the literal isRewardPossible = 1. It clears
    // the same rows that getAllRewardLocking returns.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllRewardLocking;

    // Unlike the other update statements, this one selects rows by startAlarmId rather than by id
    // and writes the constant 0. A single call can therefore change any number of rows.
    private final SharedSQLiteStatement __preparedStmtOfUpdateLockAlarmStartAlarmId;

    // Removes every row for one timetableId: the same set that getTimeTableUnLockingItems reads
    // and getDupleTimetableId counts.
    private final SharedSQLiteStatement __preparedStmtOfDeleteTimeTableUnLockingItems;

    // Only constructs the adapter and statement objects. None of their SQL is compiled or executed
    // until a DAO method first acquires the corresponding statement, so building this object does
    // no database work.
    public LockAlarmDataDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfItem = new EntityInsertionAdapter<LockAlarmData.Item>(__db) {
            @Override
            public String createQuery() {
                // Parameter positions follow the column list, from 1 for id through 13 for
                // isRewardPossible. The bind method below must use the same numbering, so a new
                // column means changing the column list, the placeholder count and bind together.
                return "INSERT OR REPLACE INTO `locking_alarm_table` (`id`,`startTime`,`endTime`,`startAlarmId`,`endAlarmId`,`timetableId`,`timetableName`,`mySetting`,`tableId`,`userPoint`,`challengeCash`,`screenLockId`,`isRewardPossible`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LockAlarmData.Item value) {
                // getId returns a boxed Integer. Passing a null one to bindLong would unbox it and
                // throw NullPointerException, so a null id is written as SQL NULL instead.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // The primitive fields cannot be null and are bound directly as longs. int values
                // widen to long without loss, and startTime and endTime are stored at full long
                // width.
                stmt.bindLong(2, value.getStartTime());
                stmt.bindLong(3, value.getEndTime());
                stmt.bindLong(4, value.getStartAlarmId());
                stmt.bindLong(5, value.getEndAlarmId());
                stmt.bindLong(6, value.getTimetableId());
                // timetableName is the only String column and may be null. Null is bound
                // explicitly with bindNull rather than being passed to bindString.
                if (value.getTimetableName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTimetableName());
                }
                // SQLite has no boolean storage class, so true is stored as 1 and false as 0. The
                // readers later map any non-zero value back to true.
                final int _tmp = value.getMySetting() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                stmt.bindLong(9, value.getTableId());
                stmt.bindLong(10, value.getUserPoint());
                stmt.bindLong(11, value.getChallengeCash());
                stmt.bindLong(12, value.getScreenLockId());
                // isRewardPossible uses the same 1/0 encoding. The reward queries and the reward
                // delete compare this column with the literal 1, so they depend on true being
                // written as exactly 1.
                final int _tmp_1 = value.isRewardPossible() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
            }
        };
        this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<LockAlarmData.Item>(__db) {
            @Override
            public String createQuery() {
                // The only placeholder is the id. When the id is null, the condition id = NULL is
                // never true in SQL, so deleting an Item that was never given an id removes
                // nothing and raises no error.
                return "DELETE FROM `locking_alarm_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LockAlarmData.Item value) {
                // Mirrors the insert adapter's handling of a null id, avoiding the unboxing of a
                // null Integer. A null here leads to the no-match case described for the query
                // above.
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
                // Fourteen placeholders: 1 to 13 carry the new values in the same order as the
                // insert, and 14 is the id in the WHERE clause. Setting id to the same value it is
                // matched on leaves the key unchanged.
                return "UPDATE OR ABORT `locking_alarm_table` SET `id` = ?,`startTime` = ?,`endTime` = ?,`startAlarmId` = ?,`endAlarmId` = ?,`timetableId` = ?,`timetableName` = ?,`mySetting` = ?,`tableId` = ?,`userPoint` = ?,`challengeCash` = ?,`screenLockId` = ?,`isRewardPossible` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LockAlarmData.Item value) {
                // Parameter 1 uses the same null-safe binding as the insert, because the SET list
                // begins with the id column.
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
                // Null names are bound with bindNull here too, so clearing an Item's timetableName
                // and calling update stores NULL in the row.
                if (value.getTimetableName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTimetableName());
                }
                // Writes the booleans as 1 or 0, exactly as the insert does. Rows changed through
                // update therefore still match the = 1 filters used elsewhere.
                final int _tmp = value.getMySetting() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                stmt.bindLong(9, value.getTableId());
                stmt.bindLong(10, value.getUserPoint());
                stmt.bindLong(11, value.getChallengeCash());
                stmt.bindLong(12, value.getScreenLockId());
                final int _tmp_1 = value.isRewardPossible() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                // Parameter 14 repeats the id for the WHERE clause. When the id is null, no row
                // matches and the update changes nothing.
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
                // Parameter 1 is the new endAlarmId and parameter 2 is the row id. This is the
                // reverse of updateEndAlarmId's argument order, and the method binds to match the
                // SQL rather than its own signature.
                final String _query = "UPDATE locking_alarm_table SET endAlarmId = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateStartAlarmId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new startAlarmId and parameter 2 is the row id; callers bind
                // them in that order.
                final String _query = "UPDATE locking_alarm_table SET startAlarmId = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOverTimeLockAlarmList = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The bound is inclusive. With time 1000, a row ending at exactly 1000 is deleted,
                // while one ending at 1001 is kept.
                final String _query = "DELETE FROM locking_alarm_table WHERE endTime <= ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteLockAlarmEndAlarmId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on endAlarmId only. Rows that happen to carry the same value in
                // startAlarmId are not affected.
                final String _query = "DELETE FROM locking_alarm_table WHERE endAlarmId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteLockAlarmScreenLockId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is compared with the screenLockId column, not with the
                // row id.
                final String _query = "DELETE FROM locking_alarm_table WHERE screenLockId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllRewardLocking = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The literal 1 matches rows saved with isRewardPossible set to true, because both
                // adapters store true as 1.
                final String _query = "DELETE FROM locking_alarm_table WHERE isRewardPossible = 1";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLockAlarmStartAlarmId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Example: rows holding startAlarmId 7 before a call with 7 hold 0 afterwards, so
                // getLockAlarmStartAlarmId(7) then returns an empty list. Rows that already held 0
                // are unchanged.
                final String _query = "UPDATE locking_alarm_table SET startAlarmId = 0 WHERE startAlarmId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteTimeTableUnLockingItems = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes by timetableId, so removing a timetable's rows does not depend on
                // knowing their ids.
                final String _query = "DELETE FROM locking_alarm_table WHERE timetableId = ?";
                return _query;
            }
        };
    }

    // Returns the row id reported by the insert, or -1 if the insert did not succeed. The value is
    // captured inside the transaction and returned only after setTransactionSuccessful, and
    // endTransaction in finally commits the change or, if anything threw first, rolls it back.
    @Override
    public long insert(LockAlarmData.Item item) {
        // Fails fast when called from inside a suspending transaction, before any transaction is
        // opened here. This applies to every method in this class.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfItem.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // All items are written in one transaction. If any single insert throws,
    // setTransactionSuccessful is skipped and none of the list's rows are kept; an empty list
    // commits an empty transaction. Items that collide on a unique key replace one another in list
    // order, so the later item in the list is the one stored.
    @Override
    public void insertAll(List<? extends LockAlarmData.Item> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter compiles the insert statement once, binds each item in turn and executes
            // it. Ids assigned to the new rows are not returned to the caller.
            __insertionAdapterOfItem.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The adapter binds the Item's id and runs the delete. It returns the number of rows removed,
    // which is discarded here, so the caller cannot tell whether a row existed.
    @Override
    public void delete(LockAlarmData.Item item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites the stored row that shares the Item's id. If no row has that id, nothing changes
    // and no error reaches the caller. A constraint failure raised by OR ABORT propagates as an
    // exception after the transaction rolls back.
    @Override
    public void update(LockAlarmData.Item item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Example: updateEndAlarmId(5, 42) runs UPDATE locking_alarm_table SET endAlarmId = 42 WHERE
    // id = 5. The values are bound before the transaction opens. The finally block ends the
    // transaction first and only then returns the statement to its owner, so the statement is
    // released even when executeUpdateDelete throws.
    @Override
    public void updateEndAlarmId(int id, int alarmId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEndAlarmId.acquire();
        int _argIndex = 1;
        // alarmId goes to parameter 1 and id to parameter 2, matching the SET-then-WHERE order of
        // the SQL. Swapping these two bindings would write the row id into some other row's
        // endAlarmId.
        _stmt.bindLong(_argIndex, alarmId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The affected row count is not used. An id with no matching row completes the
            // transaction normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEndAlarmId.release(_stmt);
        }
    }

    // Uses the same acquire, bind, transaction and release sequence as updateEndAlarmId. An id
    // with no matching row leaves the table unchanged and reports nothing to the caller.
    @Override
    public void updateStartAlarmId(int id, int alarmId) {
        __db.assertNotSuspendingTransaction();
        // This method acquires and releases its own shared statement for the start alarm id,
        // binding alarmId to parameter 1 and id to parameter 2.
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

    // time is compared with endTime as a long, so it must use the same unit and origin as the
    // stored endTime values. Every row whose endTime is at or before time is removed in a single
    // statement.
    @Override
    public void deleteOverTimeLockAlarmList(long time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOverTimeLockAlarmList.acquire();
        int _argIndex = 1;
        // This is the only value bound; the statement has one placeholder.
        _stmt.bindLong(_argIndex, time);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOverTimeLockAlarmList.release(_stmt);
        }
    }

    // Removes all rows carrying the given endAlarmId in one transaction. Zero matching rows is not
    // an error.
    @Override
    public void deleteLockAlarmEndAlarmId(int endAlarmId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLockAlarmEndAlarmId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, endAlarmId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLockAlarmEndAlarmId.release(_stmt);
        }
    }

    // Removes all rows carrying the given screenLockId. The number of rows removed is not reported
    // to the caller.
    @Override
    public void deleteLockAlarmScreenLockId(int screenLockId) {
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

    // There is no binding step, because the statement's condition is a literal. The acquire,
    // transaction and release steps are the same as for the parameterised writes.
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

    // Clears the given value from every row's startAlarmId by overwriting it with 0. Example: with
    // rows holding startAlarmId 3, 3 and 8, a call with 3 changes the first two and leaves the
    // third alone.
    @Override
    public void updateLockAlarmStartAlarmId(int startAlarmId) {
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

    // Removes every row for the timetable in one statement. Calling it with a timetableId that has
    // no rows changes nothing.
    @Override
    public void deleteTimeTableUnLockingItems(int timetableId) {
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

    // Returns a boxed Integer so that an empty table can be reported as null. MAX over no rows
    // yields one row holding NULL, and the no-row branch also returns null. Example: with ids 3, 9
    // and 4 the result is 9.
    @Override
    public Integer getMaxId() {
        final String _sql = "SELECT MAX(id) FROM locking_alarm_table";
        // Takes a pooled query object sized for zero arguments. It is handed back through release
        // in finally so that it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false flag asks DBUtil not to copy the cursor into memory, and the null cancellation
        // signal means the read cannot be cancelled once it has started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            // A false moveToFirst would mean the query produced no row. isNull(0) catches the NULL
            // that MAX yields for an empty table.
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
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
            // Closes the cursor before releasing the query, and does both even when reading the
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row in the table, in whatever order SQLite yields them, since the query has no
    // ORDER BY. An empty table produces an empty list, never null.
    @Override
    public List<LockAlarmData.Item> getAll() {
        final String _sql = "SELECT * FROM locking_alarm_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column makes
            // getColumnIndexOrThrow throw at this point rather than yielding misread values later.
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
            // getCount gives the number of result rows, so the list is sized to hold them all
            // without resizing.
            final List<LockAlarmData.Item> _result = new ArrayList<LockAlarmData.Item>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LockAlarmData.Item _item;
                final Integer _tmpId;
                // id is read through isNull, so a NULL id becomes a null Integer instead of the 0
                // that getInt would return for NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final long _tmpStartTime;
                // startTime and endTime are read with getLong, matching the long values the
                // adapters bind. Reading them with getInt would truncate large values.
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
                // A NULL timetableName comes back as null. Other text is returned as stored.
                if (_cursor.isNull(_cursorIndexOfTimetableName)) {
                    _tmpTimetableName = null;
                } else {
                    _tmpTimetableName = _cursor.getString(_cursorIndexOfTimetableName);
                }
                final boolean _tmpMySetting;
                final int _tmp;
                // Any non-zero stored value reads back as true. For example, 1 or 2 both become
                // true, while 0 becomes false.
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
                // isRewardPossible is decoded the same way. A value of 2 would read back as true
                // here, although the = 1 filters would not match it.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardPossible);
                _tmpIsRewardPossible = _tmp_1 != 0;
                // The Item constructor arguments are positional and follow the table's column
                // order. Reordering the constructor's parameters means updating every one of these
                // construction calls.
                _item = new LockAlarmData.Item(_tmpId,_tmpStartTime,_tmpEndTime,_tmpStartAlarmId,_tmpEndAlarmId,_tmpTimetableId,_tmpTimetableName,_tmpMySetting,_tmpTableId,_tmpUserPoint,_tmpChallengeCash,_tmpScreenLockId,_tmpIsRewardPossible);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // COUNT(*) produces exactly one row even when nothing matches, so the 0 fallback only covers a
    // cursor that produced no row. Example: three rows with timetableId 12 make
    // getDupleTimetableId(12) return 3.
    @Override
    public int getDupleTimetableId(int timetableId) {
        final String _sql = "SELECT COUNT(*) FROM locking_alarm_table WHERE timetableId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int argument is widened to a long for binding, because SQLite integers are 64-bit.
        _statement.bindLong(_argIndex, timetableId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a single row by id. It returns null when no row has that id and reads only the
    // first row otherwise.
    @Override
    public LockAlarmData.Item getSelectId(int id) {
        final String _sql = "SELECT * FROM locking_alarm_table WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binds the id as an integer. If the column instead held text, such as '5', SQLite's
        // comparison rules could make it fail to match here.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same name-based index lookup as in getAll, repeated for this cursor.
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
            // If moveToFirst returns false, no row matched and the method returns null. Only the
            // first row is converted, even if the cursor holds more than one.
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
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The same time is bound to both placeholders, and both comparisons are strict. With time
    // 1000, a row spanning 900 to 1100 is returned, while rows spanning 1000 to 1100 or 900 to
    // 1000 are not.
    @Override
    public List<LockAlarmData.Item> getInsideTimeLockAlarmList(long time) {
        final String _sql = "SELECT * FROM locking_alarm_table WHERE startTime < ? and endTime > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        _argIndex = 2;
        // The second binding fills the endTime > ? placeholder. If it were left unbound, that
        // comparison would be against NULL and no rows would match.
        _statement.bindLong(_argIndex, time);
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
            // When no interval contains the time, the list is empty rather than null.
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

    // Returns rows whose endTime is at or before time, inclusive at the boundary. This is the same
    // set deleteOverTimeLockAlarmList would remove for the same time.
    @Override
    public List<LockAlarmData.Item> getOverTimeLockAlarmList(long time) {
        final String _sql = "SELECT * FROM locking_alarm_table WHERE endTime <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A single placeholder, so the time is bound once, unlike in getInsideTimeLockAlarmList.
        _statement.bindLong(_argIndex, time);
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

    // BETWEEN is inclusive at both ends, and the query also requires both flags to be stored as 1.
    // With startTime 100 and endTime 200, rows ending at 100 or at 200 are included. Passing the
    // bounds the other way round, such as 200 then 100, returns an empty list.
    @Override
    public List<LockAlarmData.Item> getPrevLockingDataList(long startTime, long endTime) {
        // The parameters bound the endTime column only. A row's own startTime column is not
        // consulted, despite the name of the first argument.
        final String _sql = "SELECT * FROM locking_alarm_table WHERE endTime BETWEEN ? and ? and isRewardPossible = 1 and mySetting = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // startTime becomes the lower bound of BETWEEN and endTime the upper, in that fixed order.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTime);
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

    // Returns every row with the given endAlarmId, possibly several. getAlarmEndAlarmIdType runs
    // the same query but keeps only the first row.
    @Override
    public List<LockAlarmData.Item> getLockAlarmEndAlarmId(int alarmId) {
        final String _sql = "SELECT * FROM locking_alarm_table WHERE endAlarmId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, alarmId);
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
            // When no row carries the alarm id, the result is an empty list.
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

    // The argument named id is compared with the screenLockId column, not with the row's id. This
    // is the read counterpart of deleteLockAlarmScreenLockId.
    @Override
    public List<LockAlarmData.Item> getLockAlarmScreenLockId(int id) {
        final String _sql = "SELECT * FROM locking_alarm_table WHERE screenLockId = ?";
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
            // Builds one Item for each matching row, in the order the cursor returns them.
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

    // Lists only rows whose isRewardPossible is stored as 1. This is the same set that
    // deleteAllRewardLocking removes.
    @Override
    public List<LockAlarmData.Item> getAllRewardLocking() {
        final String _sql = "SELECT * FROM locking_alarm_table WHERE isRewardPossible = 1";
        // The query has no arguments, so the pooled query object is taken with a size of zero.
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

    // Lists rows by startAlarmId. After updateLockAlarmStartAlarmId(x), a call with x returns
    // nothing, while a call with 0 returns those cleared rows together with any that were stored
    // with 0.
    @Override
    public List<LockAlarmData.Item> getLockAlarmStartAlarmId(int alarmId) {
        final String _sql = "SELECT * FROM locking_alarm_table WHERE startAlarmId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, alarmId);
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
            // An empty result produces an empty list, so callers can iterate over it without a
            // null check.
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

    // Runs the same query as getLockAlarmEndAlarmId but converts only the first row, returning
    // null when none match. The query has no ORDER BY, so when several rows share the endAlarmId,
    // SQLite's row order decides which one is returned.
    @Override
    public LockAlarmData.Item getAlarmEndAlarmIdType(int alarmId) {
        final String _sql = "SELECT * FROM locking_alarm_table WHERE endAlarmId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, alarmId);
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
            // Reads only the row moveToFirst lands on; any further matching rows are ignored.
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
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Runs the same query and the same row conversion as getSelectId. It returns null for an
    // unknown id and otherwise an Item built from the first matching row.
    @Override
    public LockAlarmData.Item getLockAlarmDataId(int id) {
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
            // moveToFirst is false when the id is absent, which leads to the null result below.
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
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads the rows that deleteTimeTableUnLockingItems would remove. The list's size equals what
    // getDupleTimetableId reports for the same timetableId while the table is unchanged.
    @Override
    public List<LockAlarmData.Item> getTimeTableUnLockingItems(int timetableId) {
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
            // When the timetable has no rows, the list is empty rather than null.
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

    // Returns an empty list because no type converter class is needed here. The only non-primitive
    // conversions, the two booleans, are handled inline with 1 and 0, and every other column is a
    // number or a String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
