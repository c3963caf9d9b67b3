package com.example.mycbt_exam;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
 * Room-style implementation of TimetableDao over the timetable_slots table. The constructor
 * prepares one insert adapter and three reusable write statements; each write method binds its
 * arguments, runs inside its own transaction and hands its statement back. Both reads go through
 * __querySlots, which turns cursor rows into TimetableSlotEntity objects and then releases the
 * query. Every method asserts it is not inside a suspending transaction and runs on the calling
 * thread until the database answers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimetableDao_Impl implements TimetableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TimetableSlotEntity> __insertionAdapterOfTimetableSlotEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSlot;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRowTime;

  public TimetableDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimetableSlotEntity = new EntityInsertionAdapter<TimetableSlotEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // (dayOfWeek, timeSlot) is the primary key, so saving a cell again replaces it.
        return "INSERT OR REPLACE INTO `timetable_slots` (`dayOfWeek`,`timeSlot`,`subject`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TimetableSlotEntity entity) {
        // Bind positions follow the column order in createQuery: 1 day, 2 time label, 3 subject; a
        // null string goes in as SQL NULL.
        statement.bindLong(1, entity.dayOfWeek);
        if (entity.timeSlot == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.timeSlot);
        }
        if (entity.subject == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.subject);
        }
      }
    };
    // Each SharedSQLiteStatement is compiled once and reused through acquire and release, instead
    // of being prepared again on every call.
    this.__preparedStmtOfDeleteSlot = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM timetable_slots WHERE dayOfWeek = ? AND timeSlot = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM timetable_slots";
        return _query;
      }
    };
    // Renames a time label on every day at once: "08:00 - 09:00" to "08:30 - 09:30" moves all
    // cells in that row. If some day already holds newTime, the update runs into the primary key.
    this.__preparedStmtOfUpdateRowTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE timetable_slots SET timeSlot = ? WHERE timeSlot = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(final TimetableSlotEntity slot) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, so it commits only if setTransactionSuccessful is
    // reached; an exception rolls it back in endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimetableSlotEntity.insert(slot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSlot(final int dayOfWeek, final String timeSlot) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSlot.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dayOfWeek);
    _argIndex = 2;
    // SQL "= NULL" is never true, so a null timeSlot deletes nothing.
    if (timeSlot == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeSlot);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in finally, so the statement is returned for reuse even when the delete throws.
      __preparedStmtOfDeleteSlot.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Drops every cell in one statement and one transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void updateRowTime(final String oldTime, final String newTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRowTime.acquire();
    int _argIndex = 1;
    // newTime is bound first because the SET placeholder comes before the WHERE one in the query.
    if (newTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newTime);
    }
    _argIndex = 2;
    // A null oldTime matches no row, so nothing is renamed.
    if (oldTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldTime);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRowTime.release(_stmt);
    }
  }

  @Override
  public List<TimetableSlotEntity> getAllSlots() {
    // Times sort as text, which matches clock order only for zero-padded labels: "08:00 - 09:00"
    // sorts before "10:00 - 11:00", but "8:00" would sort after it.
    final String _sql = "SELECT * FROM timetable_slots ORDER BY dayOfWeek ASC, timeSlot ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __querySlots(_statement);
  }

  @Override
  public TimetableSlotEntity getSlot(final int dayOfWeek, final String timeSlot) {
    final String _sql = "SELECT * FROM timetable_slots WHERE dayOfWeek = ? AND timeSlot = ? LIMIT 1";
    // Two placeholders, both bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayOfWeek);
    _argIndex = 2;
    if (timeSlot == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeSlot);
    }
    final List<TimetableSlotEntity> _rows = __querySlots(_statement);
    // The key and LIMIT 1 give at most one row; no match returns null.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  private List<TimetableSlotEntity> __querySlots(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Both reads share this mapping, so a column change to the entity is handled in one place.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by name, so the column order of SELECT * doesn't matter; a missing
      // column throws.
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlot");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      // Presized to the cursor's row count.
      final List<TimetableSlotEntity> _result = new ArrayList<TimetableSlotEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        // Nullable columns are checked before reading, so SQL NULL comes back as Java null.
        final String _tmpTimeSlot = _cursor.isNull(_cursorIndexOfTimeSlot) ? null : _cursor.getString(_cursorIndexOfTimeSlot);
        final String _tmpSubject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
        _result.add(new TimetableSlotEntity(_tmpDayOfWeek, _tmpTimeSlot, _tmpSubject));
      }
      return _result;
    } finally {
      // Both run even if mapping throws; the query is handed back on release and must not be used
      // again.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters: every column maps straight to an int or a String.
    return Collections.emptyList();
  }
}
