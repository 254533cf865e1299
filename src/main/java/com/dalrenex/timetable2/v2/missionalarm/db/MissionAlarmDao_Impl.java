/*
 * Stores and loads MissionAlarmModel objects in the MissionAlarm table through Room on SQLite.
 * Writes go through entity adapters or reusable delete statements, and each runs inside one
 * database transaction that commits only if the statement finishes without throwing. Reads bind
 * their arguments first, run a query and rebuild models column by column from the cursor. Every
 * instance method except deleteAll takes a Continuation and returns its result through
 * CoroutinesRoom, so callers use them as Kotlin suspend functions, while deleteAll blocks the
 * calling thread. Booleans are stored as 1/0 integers and nullable strings as SQL NULL, and every
 * full-row statement lists the same 23 columns in the same order.
 */
package com.dalrenex.timetable2.v2.missionalarm.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one RoomDatabase plus adapters and shared statements built once in the constructor. Every
 * DAO method reuses them, so they stay bound to that database for the life of the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MissionAlarmDao_Impl implements MissionAlarmDao {
  // Database that every adapter, shared statement and query here runs against, and whose
  // beginTransaction/endTransaction pair brackets each write.
  private final RoomDatabase __db;

  // Inserter using INSERT OR ABORT. A row that breaks a primary-key or unique constraint makes the
  // statement throw instead of overwriting. The single-model and list insert overloads use it.
  private final EntityInsertionAdapter<MissionAlarmModel> __insertionAdapterOfMissionAlarmModel;

  // Inserter with the same column binding but INSERT OR REPLACE. A conflicting existing row is
  // deleted and the new row is written in its place. Only the array insert overload uses it.
  private final EntityInsertionAdapter<MissionAlarmModel> __insertionAdapterOfMissionAlarmModel_1;

  // Deleter keyed on idx alone. Every other field of the passed model is ignored when the row is
  // chosen.
  private final EntityDeletionOrUpdateAdapter<MissionAlarmModel> __deletionAdapterOfMissionAlarmModel;

  // Full-row UPDATE OR ABORT keyed on idx. The single-model and list update overloads use it.
  private final EntityDeletionOrUpdateAdapter<MissionAlarmModel> __updateAdapterOfMissionAlarmModel;

  // Full-row UPDATE OR REPLACE keyed on idx, used only by the array update overload. If the new
  // values break a unique constraint held by another row, that other row is removed rather than
  // the update failing.
  private final EntityDeletionOrUpdateAdapter<MissionAlarmModel> __updateAdapterOfMissionAlarmModel_1;

  // One compiled statement shared by calls to delete(int). Each use must acquire it, bind it and
  // release it in a finally block so that the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement for deleteDate, matching on hour, minute and date together.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDate;

  // Shared statement for deleteRepeatDayOfWeek, matching on hour, minute and repeatDayOfWeek
  // together.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRepeatDayOfWeek;

  // Shared statement for deleteAll, which has no parameters and no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter and shared statement up front. Each one only returns SQL text and binding
  // code at this point, and the statements are prepared against __db when first used.
  public MissionAlarmDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMissionAlarmModel = new EntityInsertionAdapter<MissionAlarmModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound idx of 0 into NULL and passes any other value through
        // unchanged. A model with idx 0 therefore writes NULL into the idx slot, while one with
        // idx 12 writes 12. The other 22 placeholders follow the column list one to one.
        return "INSERT OR ABORT INTO `MissionAlarm` (`idx`,`date`,`hour`,`minute`,`onOff`,`label`,`ringtoneId`,`ringtoneName`,`ringtoneUri`,`ringtoneVolume`,`ringtoneOnOff`,`repeatDayOfWeek`,`missionOnOff`,`mission`,`missionCount`,`vibrate`,`holidayOff`,`holidayTempInclude`,`isDelay`,`delayMinute`,`delayCount`,`sortPosition`,`timeOfNextAlarm`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final MissionAlarmModel value) {
        // Bind positions are 1-based and must follow the column order in the query text. Shifting
        // one index would store a field in the wrong column without an error, because SQLite does
        // not enforce column types strictly.
        stmt.bindLong(1, value.getIdx());
        // Each nullable string is checked before binding: null goes in as SQL NULL and anything
        // else as text. The readers below map NULL back to a Java null.
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        stmt.bindLong(3, value.getHour());
        stmt.bindLong(4, value.getMinute());
        // Booleans are stored as integers, true as 1 and false as 0. The readers turn any nonzero
        // value back into true.
        final int _tmp = value.getOnOff() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getLabel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabel());
        }
        stmt.bindLong(7, value.getRingtoneId());
        if (value.getRingtoneName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRingtoneName());
        }
        if (value.getRingtoneUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRingtoneUri());
        }
        stmt.bindLong(10, value.getRingtoneVolume());
        final int _tmp_1 = value.getRingtoneOnOff() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getRepeatDayOfWeek() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRepeatDayOfWeek());
        }
        final int _tmp_2 = value.getMissionOnOff() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getMission() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMission());
        }
        stmt.bindLong(15, value.getMissionCount());
        final int _tmp_3 = value.getVibrate() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4 = value.getHolidayOff() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5 = value.getHolidayTempInclude() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6 = value.isDelay() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        stmt.bindLong(20, value.getDelayMinute());
        stmt.bindLong(21, value.getDelayCount());
        stmt.bindLong(22, value.getSortPosition());
        // timeOfNextAlarm is stored as text exactly as the model holds it.
        // getListAfterNextTimeAlarmOn later compares it as a string.
        if (value.getTimeOfNextAlarm() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTimeOfNextAlarm());
        }
      }
    };
    this.__insertionAdapterOfMissionAlarmModel_1 = new EntityInsertionAdapter<MissionAlarmModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same column list and placeholders as the OR ABORT inserter, so the two differ only in
        // how a constraint conflict is handled. Suppose idx 3 already exists and a model with idx
        // 3 is inserted here: row 3 is replaced instead of the call failing.
        return "INSERT OR REPLACE INTO `MissionAlarm` (`idx`,`date`,`hour`,`minute`,`onOff`,`label`,`ringtoneId`,`ringtoneName`,`ringtoneUri`,`ringtoneVolume`,`ringtoneOnOff`,`repeatDayOfWeek`,`missionOnOff`,`mission`,`missionCount`,`vibrate`,`holidayOff`,`holidayTempInclude`,`isDelay`,`delayMinute`,`delayCount`,`sortPosition`,`timeOfNextAlarm`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final MissionAlarmModel value) {
        // The binding is identical to the first inserter. Any change to the columns must be made
        // in both adapters and in both updaters, or the same model would be stored differently
        // depending on which overload is called.
        stmt.bindLong(1, value.getIdx());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        stmt.bindLong(3, value.getHour());
        stmt.bindLong(4, value.getMinute());
        final int _tmp = value.getOnOff() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getLabel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabel());
        }
        stmt.bindLong(7, value.getRingtoneId());
        if (value.getRingtoneName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRingtoneName());
        }
        if (value.getRingtoneUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRingtoneUri());
        }
        stmt.bindLong(10, value.getRingtoneVolume());
        final int _tmp_1 = value.getRingtoneOnOff() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getRepeatDayOfWeek() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRepeatDayOfWeek());
        }
        final int _tmp_2 = value.getMissionOnOff() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getMission() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMission());
        }
        stmt.bindLong(15, value.getMissionCount());
        final int _tmp_3 = value.getVibrate() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4 = value.getHolidayOff() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5 = value.getHolidayTempInclude() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6 = value.isDelay() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        stmt.bindLong(20, value.getDelayMinute());
        stmt.bindLong(21, value.getDelayCount());
        stmt.bindLong(22, value.getSortPosition());
        if (value.getTimeOfNextAlarm() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTimeOfNextAlarm());
        }
      }
    };
    this.__deletionAdapterOfMissionAlarmModel = new EntityDeletionOrUpdateAdapter<MissionAlarmModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on idx only. A model whose idx is absent from the table, or is 0 after an
        // auto-assigned insert that was never read back, deletes nothing.
        return "DELETE FROM `MissionAlarm` WHERE `idx` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final MissionAlarmModel value) {
        // The single placeholder receives the model's idx. No other field is read, so a stale copy
        // of a model still deletes the current row with that idx.
        stmt.bindLong(1, value.getIdx());
      }
    };
    this.__updateAdapterOfMissionAlarmModel = new EntityDeletionOrUpdateAdapter<MissionAlarmModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets all 23 columns, including idx, and selects the row with a 24th placeholder. Because
        // both idx slots get the same value, the key is rewritten to itself and never moves.
        return "UPDATE OR ABORT `MissionAlarm` SET `idx` = ?,`date` = ?,`hour` = ?,`minute` = ?,`onOff` = ?,`label` = ?,`ringtoneId` = ?,`ringtoneName` = ?,`ringtoneUri` = ?,`ringtoneVolume` = ?,`ringtoneOnOff` = ?,`repeatDayOfWeek` = ?,`missionOnOff` = ?,`mission` = ?,`missionCount` = ?,`vibrate` = ?,`holidayOff` = ?,`holidayTempInclude` = ?,`isDelay` = ?,`delayMinute` = ?,`delayCount` = ?,`sortPosition` = ?,`timeOfNextAlarm` = ? WHERE `idx` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final MissionAlarmModel value) {
        // Position 1 and position 24 are both the model's idx. A model with idx 5 runs SET idx = 5
        // … WHERE idx = 5, so only row 5 changes, and if no row 5 exists nothing is written.
        stmt.bindLong(1, value.getIdx());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        stmt.bindLong(3, value.getHour());
        stmt.bindLong(4, value.getMinute());
        final int _tmp = value.getOnOff() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getLabel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabel());
        }
        stmt.bindLong(7, value.getRingtoneId());
        if (value.getRingtoneName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRingtoneName());
        }
        if (value.getRingtoneUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRingtoneUri());
        }
        stmt.bindLong(10, value.getRingtoneVolume());
        final int _tmp_1 = value.getRingtoneOnOff() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getRepeatDayOfWeek() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRepeatDayOfWeek());
        }
        final int _tmp_2 = value.getMissionOnOff() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getMission() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMission());
        }
        stmt.bindLong(15, value.getMissionCount());
        final int _tmp_3 = value.getVibrate() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4 = value.getHolidayOff() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5 = value.getHolidayTempInclude() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6 = value.isDelay() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        stmt.bindLong(20, value.getDelayMinute());
        stmt.bindLong(21, value.getDelayCount());
        stmt.bindLong(22, value.getSortPosition());
        if (value.getTimeOfNextAlarm() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTimeOfNextAlarm());
        }
        // This 24th binding feeds the WHERE clause. Left unbound, SQLite would treat it as NULL,
        // and idx = NULL matches no row.
        stmt.bindLong(24, value.getIdx());
      }
    };
    this.__updateAdapterOfMissionAlarmModel_1 = new EntityDeletionOrUpdateAdapter<MissionAlarmModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR REPLACE deletes any other row that a unique constraint would make collide with
        // the updated values, then applies the update. That makes it the only update path here
        // that can remove rows.
        return "UPDATE OR REPLACE `MissionAlarm` SET `idx` = ?,`date` = ?,`hour` = ?,`minute` = ?,`onOff` = ?,`label` = ?,`ringtoneId` = ?,`ringtoneName` = ?,`ringtoneUri` = ?,`ringtoneVolume` = ?,`ringtoneOnOff` = ?,`repeatDayOfWeek` = ?,`missionOnOff` = ?,`mission` = ?,`missionCount` = ?,`vibrate` = ?,`holidayOff` = ?,`holidayTempInclude` = ?,`isDelay` = ?,`delayMinute` = ?,`delayCount` = ?,`sortPosition` = ?,`timeOfNextAlarm` = ? WHERE `idx` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final MissionAlarmModel value) {
        // Binding is identical to the OR ABORT updater, 24 positions with idx first and last. Keep
        // the two in step when columns change.
        stmt.bindLong(1, value.getIdx());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        stmt.bindLong(3, value.getHour());
        stmt.bindLong(4, value.getMinute());
        final int _tmp = value.getOnOff() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getLabel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabel());
        }
        stmt.bindLong(7, value.getRingtoneId());
        if (value.getRingtoneName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRingtoneName());
        }
        if (value.getRingtoneUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRingtoneUri());
        }
        stmt.bindLong(10, value.getRingtoneVolume());
        final int _tmp_1 = value.getRingtoneOnOff() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getRepeatDayOfWeek() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRepeatDayOfWeek());
        }
        final int _tmp_2 = value.getMissionOnOff() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getMission() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMission());
        }
        stmt.bindLong(15, value.getMissionCount());
        final int _tmp_3 = value.getVibrate() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4 = value.getHolidayOff() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5 = value.getHolidayTempInclude() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        final int _tmp_6 = value.isDelay() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        stmt.bindLong(20, value.getDelayMinute());
        stmt.bindLong(21, value.getDelayCount());
        stmt.bindLong(22, value.getSortPosition());
        if (value.getTimeOfNextAlarm() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTimeOfNextAlarm());
        }
        // The WHERE idx binding, the same as in the OR ABORT updater.
        stmt.bindLong(24, value.getIdx());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Used by delete(int), which removes by key without needing a model object.
        final String _query = "DELETE FROM MissionAlarm WHERE idx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholders run hour, minute, date, which differs from the order deleteDate
        // receives its parameters in. The method binds by this query's order.
        final String _query = "DELETE FROM MissionAlarm WHERE (hour = ? AND minute = ? AND date = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRepeatDayOfWeek = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // repeatDayOfWeek must equal the stored text exactly for a row to match. Two strings that
        // mean the same days but are written differently are treated as different.
        final String _query = "DELETE FROM MissionAlarm WHERE hour = ? AND minute = ? AND repeatDayOfWeek = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause this empties the whole table in a single statement.
        final String _query = "DELETE FROM MissionAlarm";
        return _query;
      }
    };
  }

  // Inserts one model with OR ABORT and returns the row ID that SQLite reports for the new row.
  // That ID is the way to learn the key when the model was given idx 0 and nullif sent NULL.
  @Override
  public Object insert(final MissionAlarmModel missionAlarm,
      final Continuation<? super Long> continuation) {
    // The true flag makes CoroutinesRoom run the callable as a write on Room's transaction
    // dispatcher instead of the calling thread. The Long result reaches the caller through the
    // continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The commit happens only if setTransactionSuccessful is reached. If the insert throws,
        // for example on an OR ABORT conflict, endTransaction in the finally block rolls back and
        // the exception goes to the caller.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMissionAlarmModel.insertAndReturnId(missionAlarm);
          // Marking success before returning is what lets endTransaction commit. Returning without
          // it would roll the insert back even though no error occurred.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts every list element with OR ABORT inside one transaction. A conflict on any element
  // rolls back the elements already inserted by this call. Row IDs are not returned, and an empty
  // list commits with nothing written.
  @Override
  public Object insert(final List<MissionAlarmModel> missionAlarm,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMissionAlarmModel.insert(missionAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Unlike the list overload, this array overload uses the OR REPLACE inserter, so an element
  // whose key already exists overwrites that row instead of failing the batch. Callers choosing
  // between the two overloads get different conflict handling.
  @Override
  public Object insert(final MissionAlarmModel[] missionAlarm,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMissionAlarmModel_1.insert(missionAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row whose idx matches the model, inside its own transaction.
  @Override
  public Object delete(final MissionAlarmModel missionAlarm,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle reports how many rows were affected, but the count is not used. Deleting a
          // model with no matching row completes quietly.
          __deletionAdapterOfMissionAlarmModel.handle(missionAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes each array element by idx in one transaction, so either all of them are removed or, if
  // one throws, none are.
  @Override
  public Object delete(final MissionAlarmModel[] missionAlarm,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMissionAlarmModel.handleMultiple(missionAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same as the array overload, but for a List. An empty list performs no statement and commits an
  // empty transaction.
  @Override
  public Object delete(final List<MissionAlarmModel> missionAlarm,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMissionAlarmModel.handleMultiple(missionAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites all columns of the row matching the model's idx, using OR ABORT.
  @Override
  public Object update(final MissionAlarmModel missionAlarm,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is not used. Updating a model whose idx has no row changes
          // nothing and raises no error, so an insert-or-update caller must check existence
          // itself, for example with isExistAlarmIdx.
          __updateAdapterOfMissionAlarmModel.handle(missionAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates each list element in one transaction with OR ABORT. A constraint failure on any
  // element rolls back the whole batch.
  @Override
  public Object update(final List<MissionAlarmModel> missionAlarm,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMissionAlarmModel.handleMultiple(missionAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The array overload uses the OR REPLACE updater, unlike the single and list overloads. Updating
  // an array can therefore delete other rows that a unique constraint would make collide.
  @Override
  public Object update(final MissionAlarmModel[] missionAlarm,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMissionAlarmModel_1.handleMultiple(missionAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes by key alone. The suspend result is Unit whether or not a row matched.
  @Override
  public Object delete(final int alarmIdx, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens and released
        // only after endTransaction. This keeps it locked to this call until the delete has
        // committed or rolled back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, alarmIdx);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but the value is not used
          // here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally makes the statement reusable even when the delete throws.
          // Otherwise later calls would keep compiling fresh statements.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes one-off alarms at a given time on a given date string. All three values must match the
  // same row.
  @Override
  public Object deleteDate(final String dateString, final int hour, final int minute,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDate.acquire();
        int _argIndex = 1;
        // hour and minute are bound to positions 1 and 2 and dateString to position 3, following
        // the WHERE clause rather than the parameter list.
        _stmt.bindLong(_argIndex, hour);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, minute);
        _argIndex = 3;
        // A null dateString is bound as NULL. Since date = NULL is never true in SQL, such a call
        // deletes nothing, not even rows whose date is NULL.
        if (dateString == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dateString);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDate.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes repeating alarms at a given time whose repeatDayOfWeek text equals the argument.
  @Override
  public Object deleteRepeatDayOfWeek(final String repeatDayOfWeek, final int hour,
      final int minute, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, bind, transaction, release order as the other shared-statement deletes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRepeatDayOfWeek.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, hour);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, minute);
        _argIndex = 3;
        // As in deleteDate, a null argument matches no row because the comparison with NULL is
        // never true.
        if (repeatDayOfWeek == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, repeatDayOfWeek);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRepeatDayOfWeek.release(_stmt);
        }
      }
    }, continuation);
  }

  // The only blocking method here: it runs on the caller's thread instead of through a
  // Continuation.
  @Override
  public void deleteAll() {
    // Room's guard against calling this blocking method inside a suspending transaction on this
    // database. It throws IllegalStateException instead of blocking that transaction.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it in finally, like the suspend deletes.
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

  // Loads every alarm as a new list of models in sortPosition order.
  @Override
  public Object getAllList(final Continuation<? super List<MissionAlarmModel>> continuation) {
    // Rows with equal sortPosition have no defined order among themselves, because the query adds
    // no second sort key.
    final String _sql = "SELECT * FROM MissionAlarm ORDER BY sortPosition ASC;";
    // Takes a query object with zero arguments from Room's pool. The finally block inside the
    // callable returns it once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MissionAlarmModel>>() {
      @Override
      @NonNull
      public List<MissionAlarmModel> call() throws Exception {
        // The false argument means the cursor is read directly instead of being copied into memory
        // first. All reading must therefore finish before the cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of columns returned by SELECT *
          // does not matter. A missing column throws IllegalArgumentException here, before any row
          // is read.
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "onOff");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneId");
          final int _cursorIndexOfRingtoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneName");
          final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUri");
          final int _cursorIndexOfRingtoneVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneVolume");
          final int _cursorIndexOfRingtoneOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneOnOff");
          final int _cursorIndexOfRepeatDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDayOfWeek");
          final int _cursorIndexOfMissionOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "missionOnOff");
          final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfMissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "missionCount");
          final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
          final int _cursorIndexOfHolidayOff = CursorUtil.getColumnIndexOrThrow(_cursor, "holidayOff");
          final int _cursorIndexOfHolidayTempInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "holidayTempInclude");
          final int _cursorIndexOfIsDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelay");
          final int _cursorIndexOfDelayMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "delayMinute");
          final int _cursorIndexOfDelayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "delayCount");
          final int _cursorIndexOfSortPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sortPosition");
          final int _cursorIndexOfTimeOfNextAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfNextAlarm");
          // The list is sized from the row count. An empty table gives an empty list, not null.
          final List<MissionAlarmModel> _result = new ArrayList<MissionAlarmModel>(_cursor.getCount());
          // moveToNext starts before the first row, so the first call lands on row one, and the
          // loop ends after the last row.
          while (_cursor.moveToNext()) {
            final MissionAlarmModel _item;
            final int _tmpIdx;
            // idx is read as an int, so a stored key beyond int range would not round-trip.
            _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
            final String _tmpDate;
            // Each nullable text column is tested with isNull first, so NULL becomes a Java null
            // instead of whatever getString would return.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            final int _tmpMinute;
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
            final boolean _tmpOnOff;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnOff);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a stray 2
            // would also give true.
            _tmpOnOff = _tmp != 0;
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpRingtoneId;
            _tmpRingtoneId = _cursor.getInt(_cursorIndexOfRingtoneId);
            final String _tmpRingtoneName;
            if (_cursor.isNull(_cursorIndexOfRingtoneName)) {
              _tmpRingtoneName = null;
            } else {
              _tmpRingtoneName = _cursor.getString(_cursorIndexOfRingtoneName);
            }
            final String _tmpRingtoneUri;
            if (_cursor.isNull(_cursorIndexOfRingtoneUri)) {
              _tmpRingtoneUri = null;
            } else {
              _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
            }
            final int _tmpRingtoneVolume;
            _tmpRingtoneVolume = _cursor.getInt(_cursorIndexOfRingtoneVolume);
            final boolean _tmpRingtoneOnOff;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRingtoneOnOff);
            _tmpRingtoneOnOff = _tmp_1 != 0;
            final String _tmpRepeatDayOfWeek;
            if (_cursor.isNull(_cursorIndexOfRepeatDayOfWeek)) {
              _tmpRepeatDayOfWeek = null;
            } else {
              _tmpRepeatDayOfWeek = _cursor.getString(_cursorIndexOfRepeatDayOfWeek);
            }
            final boolean _tmpMissionOnOff;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMissionOnOff);
            _tmpMissionOnOff = _tmp_2 != 0;
            final String _tmpMission;
            if (_cursor.isNull(_cursorIndexOfMission)) {
              _tmpMission = null;
            } else {
              _tmpMission = _cursor.getString(_cursorIndexOfMission);
            }
            final int _tmpMissionCount;
            _tmpMissionCount = _cursor.getInt(_cursorIndexOfMissionCount);
            final boolean _tmpVibrate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVibrate);
            _tmpVibrate = _tmp_3 != 0;
            final boolean _tmpHolidayOff;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHolidayOff);
            _tmpHolidayOff = _tmp_4 != 0;
            final boolean _tmpHolidayTempInclude;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHolidayTempInclude);
            _tmpHolidayTempInclude = _tmp_5 != 0;
            final boolean _tmpIsDelay;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDelay);
            _tmpIsDelay = _tmp_6 != 0;
            final int _tmpDelayMinute;
            _tmpDelayMinute = _cursor.getInt(_cursorIndexOfDelayMinute);
            final int _tmpDelayCount;
            _tmpDelayCount = _cursor.getInt(_cursorIndexOfDelayCount);
            final int _tmpSortPosition;
            _tmpSortPosition = _cursor.getInt(_cursorIndexOfSortPosition);
            final String _tmpTimeOfNextAlarm;
            if (_cursor.isNull(_cursorIndexOfTimeOfNextAlarm)) {
              _tmpTimeOfNextAlarm = null;
            } else {
              _tmpTimeOfNextAlarm = _cursor.getString(_cursorIndexOfTimeOfNextAlarm);
            }
            // All 23 arguments are positional and must follow MissionAlarmModel's constructor
            // order. Swapping two fields of the same type, such as hour and minute, would compile
            // but mix up the data.
            _item = new MissionAlarmModel(_tmpIdx,_tmpDate,_tmpHour,_tmpMinute,_tmpOnOff,_tmpLabel,_tmpRingtoneId,_tmpRingtoneName,_tmpRingtoneUri,_tmpRingtoneVolume,_tmpRingtoneOnOff,_tmpRepeatDayOfWeek,_tmpMissionOnOff,_tmpMission,_tmpMissionCount,_tmpVibrate,_tmpHolidayOff,_tmpHolidayTempInclude,_tmpIsDelay,_tmpDelayMinute,_tmpDelayCount,_tmpSortPosition,_tmpTimeOfNextAlarm);
            _result.add(_item);
          }
          // The finally block still runs after this return, so the cursor and statement are freed
          // once the list is built.
          return _result;
        } finally {
          // The cursor is closed before the query object goes back to the pool. That query object
          // must not be used again after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns enabled alarms whose next-fire time string is at or after the given string. The result
  // has no ORDER BY, so callers must not rely on its order.
  @Override
  public Object getListAfterNextTimeAlarmOn(final String dateTimeString,
      final Continuation<? super List<MissionAlarmModel>> continuation) {
    // Both sides are strings, so >= compares them as text, character by character. The result
    // follows time order only if stored values and the argument share one fixed-width,
    // most-significant-first format; for example "9:00" sorts after "10:00" as text. Rows with
    // NULL timeOfNextAlarm never match, and onOff = 1 keeps only rows stored with true.
    final String _sql = "SELECT * FROM MissionAlarm WHERE timeOfNextAlarm >= ? AND onOff = 1";
    // The 1 is the number of arguments this query object holds, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, which makes the >= test unknown for every row, so the call
    // returns an empty list.
    if (dateTimeString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTimeString);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a read outside a transaction, run on Room's query dispatcher
    // instead of the writer's.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MissionAlarmModel>>() {
      @Override
      @NonNull
      public List<MissionAlarmModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "onOff");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneId");
          final int _cursorIndexOfRingtoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneName");
          final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUri");
          final int _cursorIndexOfRingtoneVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneVolume");
          final int _cursorIndexOfRingtoneOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneOnOff");
          final int _cursorIndexOfRepeatDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDayOfWeek");
          final int _cursorIndexOfMissionOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "missionOnOff");
          final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfMissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "missionCount");
          final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
          final int _cursorIndexOfHolidayOff = CursorUtil.getColumnIndexOrThrow(_cursor, "holidayOff");
          final int _cursorIndexOfHolidayTempInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "holidayTempInclude");
          final int _cursorIndexOfIsDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelay");
          final int _cursorIndexOfDelayMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "delayMinute");
          final int _cursorIndexOfDelayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "delayCount");
          final int _cursorIndexOfSortPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sortPosition");
          final int _cursorIndexOfTimeOfNextAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfNextAlarm");
          // Row mapping below is the same as in getAllList. A change to the model's fields must be
          // applied to all three mapping blocks in this class.
          final List<MissionAlarmModel> _result = new ArrayList<MissionAlarmModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MissionAlarmModel _item;
            final int _tmpIdx;
            _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            final int _tmpMinute;
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
            final boolean _tmpOnOff;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnOff);
            _tmpOnOff = _tmp != 0;
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpRingtoneId;
            _tmpRingtoneId = _cursor.getInt(_cursorIndexOfRingtoneId);
            final String _tmpRingtoneName;
            if (_cursor.isNull(_cursorIndexOfRingtoneName)) {
              _tmpRingtoneName = null;
            } else {
              _tmpRingtoneName = _cursor.getString(_cursorIndexOfRingtoneName);
            }
            final String _tmpRingtoneUri;
            if (_cursor.isNull(_cursorIndexOfRingtoneUri)) {
              _tmpRingtoneUri = null;
            } else {
              _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
            }
            final int _tmpRingtoneVolume;
            _tmpRingtoneVolume = _cursor.getInt(_cursorIndexOfRingtoneVolume);
            final boolean _tmpRingtoneOnOff;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRingtoneOnOff);
            _tmpRingtoneOnOff = _tmp_1 != 0;
            final String _tmpRepeatDayOfWeek;
            if (_cursor.isNull(_cursorIndexOfRepeatDayOfWeek)) {
              _tmpRepeatDayOfWeek = null;
            } else {
              _tmpRepeatDayOfWeek = _cursor.getString(_cursorIndexOfRepeatDayOfWeek);
            }
            final boolean _tmpMissionOnOff;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMissionOnOff);
            _tmpMissionOnOff = _tmp_2 != 0;
            final String _tmpMission;
            if (_cursor.isNull(_cursorIndexOfMission)) {
              _tmpMission = null;
            } else {
              _tmpMission = _cursor.getString(_cursorIndexOfMission);
            }
            final int _tmpMissionCount;
            _tmpMissionCount = _cursor.getInt(_cursorIndexOfMissionCount);
            final boolean _tmpVibrate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVibrate);
            _tmpVibrate = _tmp_3 != 0;
            final boolean _tmpHolidayOff;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHolidayOff);
            _tmpHolidayOff = _tmp_4 != 0;
            final boolean _tmpHolidayTempInclude;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHolidayTempInclude);
            _tmpHolidayTempInclude = _tmp_5 != 0;
            final boolean _tmpIsDelay;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDelay);
            _tmpIsDelay = _tmp_6 != 0;
            final int _tmpDelayMinute;
            _tmpDelayMinute = _cursor.getInt(_cursorIndexOfDelayMinute);
            final int _tmpDelayCount;
            _tmpDelayCount = _cursor.getInt(_cursorIndexOfDelayCount);
            final int _tmpSortPosition;
            _tmpSortPosition = _cursor.getInt(_cursorIndexOfSortPosition);
            final String _tmpTimeOfNextAlarm;
            if (_cursor.isNull(_cursorIndexOfTimeOfNextAlarm)) {
              _tmpTimeOfNextAlarm = null;
            } else {
              _tmpTimeOfNextAlarm = _cursor.getString(_cursorIndexOfTimeOfNextAlarm);
            }
            // Same positional constructor call as in getAllList.
            _item = new MissionAlarmModel(_tmpIdx,_tmpDate,_tmpHour,_tmpMinute,_tmpOnOff,_tmpLabel,_tmpRingtoneId,_tmpRingtoneName,_tmpRingtoneUri,_tmpRingtoneVolume,_tmpRingtoneOnOff,_tmpRepeatDayOfWeek,_tmpMissionOnOff,_tmpMission,_tmpMissionCount,_tmpVibrate,_tmpHolidayOff,_tmpHolidayTempInclude,_tmpIsDelay,_tmpDelayMinute,_tmpDelayCount,_tmpSortPosition,_tmpTimeOfNextAlarm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up a single alarm by key and returns null when none exists.
  @Override
  public Object getWithAlarmIdx(final int alarmIdx,
      final Continuation<? super MissionAlarmModel> continuation) {
    final String _sql = "SELECT * FROM MissionAlarm WHERE idx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound before the callable runs, so the query object already holds its argument
    // when the dispatcher executes it.
    _statement.bindLong(_argIndex, alarmIdx);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MissionAlarmModel>() {
      @Override
      @Nullable
      public MissionAlarmModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "onOff");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRingtoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneId");
          final int _cursorIndexOfRingtoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneName");
          final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneUri");
          final int _cursorIndexOfRingtoneVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneVolume");
          final int _cursorIndexOfRingtoneOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtoneOnOff");
          final int _cursorIndexOfRepeatDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatDayOfWeek");
          final int _cursorIndexOfMissionOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "missionOnOff");
          final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfMissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "missionCount");
          final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
          final int _cursorIndexOfHolidayOff = CursorUtil.getColumnIndexOrThrow(_cursor, "holidayOff");
          final int _cursorIndexOfHolidayTempInclude = CursorUtil.getColumnIndexOrThrow(_cursor, "holidayTempInclude");
          final int _cursorIndexOfIsDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelay");
          final int _cursorIndexOfDelayMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "delayMinute");
          final int _cursorIndexOfDelayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "delayCount");
          final int _cursorIndexOfSortPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sortPosition");
          final int _cursorIndexOfTimeOfNextAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfNextAlarm");
          final MissionAlarmModel _result;
          // Only the first row is mapped. Because idx is the key used by every delete and update
          // here, a second matching row is not expected, and any extra would be ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpIdx;
            _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            final int _tmpMinute;
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
            final boolean _tmpOnOff;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnOff);
            _tmpOnOff = _tmp != 0;
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpRingtoneId;
            _tmpRingtoneId = _cursor.getInt(_cursorIndexOfRingtoneId);
            final String _tmpRingtoneName;
            if (_cursor.isNull(_cursorIndexOfRingtoneName)) {
              _tmpRingtoneName = null;
            } else {
              _tmpRingtoneName = _cursor.getString(_cursorIndexOfRingtoneName);
            }
            final String _tmpRingtoneUri;
            if (_cursor.isNull(_cursorIndexOfRingtoneUri)) {
              _tmpRingtoneUri = null;
            } else {
              _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
            }
            final int _tmpRingtoneVolume;
            _tmpRingtoneVolume = _cursor.getInt(_cursorIndexOfRingtoneVolume);
            final boolean _tmpRingtoneOnOff;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRingtoneOnOff);
            _tmpRingtoneOnOff = _tmp_1 != 0;
            final String _tmpRepeatDayOfWeek;
            if (_cursor.isNull(_cursorIndexOfRepeatDayOfWeek)) {
              _tmpRepeatDayOfWeek = null;
            } else {
              _tmpRepeatDayOfWeek = _cursor.getString(_cursorIndexOfRepeatDayOfWeek);
            }
            final boolean _tmpMissionOnOff;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMissionOnOff);
            _tmpMissionOnOff = _tmp_2 != 0;
            final String _tmpMission;
            if (_cursor.isNull(_cursorIndexOfMission)) {
              _tmpMission = null;
            } else {
              _tmpMission = _cursor.getString(_cursorIndexOfMission);
            }
            final int _tmpMissionCount;
            _tmpMissionCount = _cursor.getInt(_cursorIndexOfMissionCount);
            final boolean _tmpVibrate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVibrate);
            _tmpVibrate = _tmp_3 != 0;
            final boolean _tmpHolidayOff;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHolidayOff);
            _tmpHolidayOff = _tmp_4 != 0;
            final boolean _tmpHolidayTempInclude;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHolidayTempInclude);
            _tmpHolidayTempInclude = _tmp_5 != 0;
            final boolean _tmpIsDelay;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDelay);
            _tmpIsDelay = _tmp_6 != 0;
            final int _tmpDelayMinute;
            _tmpDelayMinute = _cursor.getInt(_cursorIndexOfDelayMinute);
            final int _tmpDelayCount;
            _tmpDelayCount = _cursor.getInt(_cursorIndexOfDelayCount);
            final int _tmpSortPosition;
            _tmpSortPosition = _cursor.getInt(_cursorIndexOfSortPosition);
            final String _tmpTimeOfNextAlarm;
            if (_cursor.isNull(_cursorIndexOfTimeOfNextAlarm)) {
              _tmpTimeOfNextAlarm = null;
            } else {
              _tmpTimeOfNextAlarm = _cursor.getString(_cursorIndexOfTimeOfNextAlarm);
            }
            // Builds the one model from the first row with the same constructor order used by the
            // list queries.
            _result = new MissionAlarmModel(_tmpIdx,_tmpDate,_tmpHour,_tmpMinute,_tmpOnOff,_tmpLabel,_tmpRingtoneId,_tmpRingtoneName,_tmpRingtoneUri,_tmpRingtoneVolume,_tmpRingtoneOnOff,_tmpRepeatDayOfWeek,_tmpMissionOnOff,_tmpMission,_tmpMissionCount,_tmpVibrate,_tmpHolidayOff,_tmpHolidayTempInclude,_tmpIsDelay,_tmpDelayMinute,_tmpDelayCount,_tmpSortPosition,_tmpTimeOfNextAlarm);
          } else {
            // An unknown idx yields null, which the caller must handle instead of expecting an
            // exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the largest sortPosition, or null when the table is empty.
  @Override
  public Object getMaxSortPosition(final Continuation<? super Integer> continuation) {
    // MAX over an empty table still returns one row, holding NULL. Rows with positions 0, 2 and 7
    // give 7.
    final String _sql = "SELECT MAX(sortPosition) FROM MissionAlarm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst is true here even for an empty table, because the aggregate always returns
          // one row.
          if (_cursor.moveToFirst()) {
            // This is the empty-table case: the single row holds NULL and the result becomes null,
            // not 0. A caller computing the next position must treat null separately.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            // Kept for a cursor with no rows, which this aggregate query does not produce.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the number of rows with this idx, not a boolean. The result is 0 when absent and 1
  // when present under a unique key.
  @Override
  public Object isExistAlarmIdx(final int alarmIdx,
      final Continuation<? super Integer> continuation) {
    // COUNT(*) without GROUP BY always yields exactly one non-null row, so the null branches below
    // are not reached for this query.
    final String _sql = "SELECT COUNT(*) FROM MissionAlarm WHERE idx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmIdx);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Reads the single count value from column 0.
          if (_cursor.moveToFirst()) {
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
    }, continuation);
  }

  // Counts other alarms at the same hour and minute, whatever their date or repeat days.
  @Override
  public Object isExistTime(final int alarmIdx, final int hour, final int minute,
      final Continuation<? super Integer> continuation) {
    // idx != ? leaves out the alarm being edited, so it does not collide with itself. With
    // alarmIdx 4 and alarms 4 and 9 both at 7:30, the count is 1. Passing 0 for a new alarm leaves
    // out only rows whose idx is 0.
    final String _sql = "SELECT COUNT(*) FROM MissionAlarm WHERE idx != ? AND hour = ? AND minute = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmIdx);
    _argIndex = 2;
    _statement.bindLong(_argIndex, hour);
    _argIndex = 3;
    _statement.bindLong(_argIndex, minute);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
    }, continuation);
  }

  // Counts other alarms at the same hour, minute and exact date string.
  @Override
  public Object isExistDateTime(final int alarmIdx, final String dateString, final int hour,
      final int minute, final Continuation<? super Integer> continuation) {
    // date is compared as exact text, so the same day written in another format counts as a
    // different date.
    final String _sql = "SELECT COUNT(*) FROM MissionAlarm WHERE idx != ? AND hour = ? AND minute = ? AND date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmIdx);
    _argIndex = 2;
    _statement.bindLong(_argIndex, hour);
    _argIndex = 3;
    _statement.bindLong(_argIndex, minute);
    _argIndex = 4;
    // A null dateString makes date = NULL unknown for every row, so the count is 0.
    if (dateString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateString);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
    }, continuation);
  }

  // Counts other alarms at the same hour and minute whose repeatDayOfWeek text is exactly equal.
  @Override
  public Object isExistRepeatDayOfWeekTime(final int alarmIdx, final String repeatDayOfWeek,
      final int hour, final int minute, final Continuation<? super Integer> continuation) {
    // Only identical repeat strings count. Two alarms whose day sets overlap but are written
    // differently give 0 here.
    final String _sql = "SELECT COUNT(*) FROM MissionAlarm WHERE idx != ? AND hour = ? AND minute = ? AND repeatDayOfWeek = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmIdx);
    _argIndex = 2;
    _statement.bindLong(_argIndex, hour);
    _argIndex = 3;
    _statement.bindLong(_argIndex, minute);
    _argIndex = 4;
    // As with the date variant, a null argument gives a count of 0.
    if (repeatDayOfWeek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, repeatDayOfWeek);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
    }, continuation);
  }

  // Returns an empty list because every column is bound and read directly as an integer, a boolean
  // stored as 1/0, or a string. This DAO needs no type converter instances.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
