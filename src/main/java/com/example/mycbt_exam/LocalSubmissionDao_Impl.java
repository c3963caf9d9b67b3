/*
 * Stores and reads submission records in the local_submissions table through a Room database.
 * Writes go through an insert-or-replace adapter and two shared statements: one flags a row as
 * synced by _rowId, and the other deletes every row. Each write runs in its own transaction. Reads
 * bind the application code to a RoomSQLiteQuery, copy each cursor row column by column into a new
 * LocalSubmissionEntity, and then close the cursor and release the query. The synced flag
 * round-trips as an integer 0 or 1, so a caller can fetch rows with getUnsynced and then flag each
 * one with markSynced.
 */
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalSubmissionDao_Impl implements LocalSubmissionDao {
  // Every method runs its queries and transactions against this database, and the adapter and both
  // shared statements are bound to it.
  private final RoomDatabase __db;

  // Used only by insert, and it writes all thirteen columns with INSERT OR REPLACE.
  private final EntityInsertionAdapter<LocalSubmissionEntity> __insertionAdapterOfLocalSubmissionEntity;

  // One compiled UPDATE that markSynced acquires and releases on each call, so it is reused rather
  // than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfMarkSynced;

  // Same acquire/release reuse as the markSynced statement, but for the DELETE in clearAll.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public LocalSubmissionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSubmissionEntity = new EntityInsertionAdapter<LocalSubmissionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row id goes through nullif(?, 0), so an entity whose _rowId is 0 is inserted with
        // NULL and SQLite assigns a new id. A nonzero id such as 5 instead collides with row 5,
        // and OR REPLACE swaps that row for the new values.
        return "INSERT OR REPLACE INTO `local_submissions` (`_rowId`,`attemptNumber`,`applicationCode`,`subjectId`,`totalQuestions`,`correctAnswers`,`wrongAnswers`,`score`,`timeTaken`,`completedAt`,`answersJson`,`responsesJson`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalSubmissionEntity entity) {
        // Bind positions must follow the column order in createQuery, from 1 for _rowId through 13
        // for synced, or values land in the wrong columns.
        statement.bindLong(1, entity._rowId);
        statement.bindLong(2, entity.attemptNumber);
        // A null string is bound with bindNull, so it is stored as SQL NULL rather than passed to
        // bindString.
        if (entity.applicationCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.applicationCode);
        }
        statement.bindLong(4, entity.subjectId);
        statement.bindLong(5, entity.totalQuestions);
        statement.bindLong(6, entity.correctAnswers);
        statement.bindLong(7, entity.wrongAnswers);
        statement.bindDouble(8, entity.score);
        statement.bindLong(9, entity.timeTaken);
        statement.bindLong(10, entity.completedAt);
        if (entity.answersJson == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.answersJson);
        }
        if (entity.responsesJson == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.responsesJson);
        }
        // The boolean is stored as 1 or 0, and the read methods turn it back into a boolean by
        // testing for a nonzero value.
        final int _tmp = entity.synced ? 1 : 0;
        statement.bindLong(13, _tmp);
      }
    };
    this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE local_submissions SET synced = 1 WHERE _rowId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM local_submissions";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LocalSubmissionEntity sub) {
    // This check runs before the transaction opens, so an insert attempted inside a suspending
    // transaction fails before anything is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row, which is the newly assigned id
      // when _rowId was 0. Android reports -1 when the insert fails.
      final long _result = __insertionAdapterOfLocalSubmissionEntity.insertAndReturnId(sub);
      // Marking the transaction successful must happen before endTransaction, because otherwise
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markSynced(final int rowId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared pool even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
    int _argIndex = 1;
    // The int rowId is widened to long for binding. An id that matches no row changes nothing and
    // raises no error.
    _stmt.bindLong(_argIndex, rowId);
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is ignored, so callers cannot tell whether any row was
        // actually flagged.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkSynced.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row, whether synced or not, in one transaction, so a failure leaves the
        // table unchanged.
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
  public List<LocalSubmissionEntity> getForCode(final String code) {
    // Newest first, because completedAt sorts descending.
    final String _sql = "SELECT * FROM local_submissions WHERE applicationCode = ? ORDER BY completedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL, and since "applicationCode = NULL" is never true in SQL, the
    // result is an empty list rather than the rows whose code is null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. If a column is missing,
      // getColumnIndexOrThrow throws instead of reading the wrong data.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_rowId");
      final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptNumber");
      final int _cursorIndexOfApplicationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationCode");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
      final int _cursorIndexOfCorrectAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswers");
      final int _cursorIndexOfWrongAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongAnswers");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfTimeTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "timeTaken");
      final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
      final int _cursorIndexOfAnswersJson = CursorUtil.getColumnIndexOrThrow(_cursor, "answersJson");
      final int _cursorIndexOfResponsesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "responsesJson");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // The list is presized to the cursor's row count, and it is empty when nothing matches.
      final List<LocalSubmissionEntity> _result = new ArrayList<LocalSubmissionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalSubmissionEntity _item;
        _item = new LocalSubmissionEntity();
        _item._rowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.attemptNumber = _cursor.getInt(_cursorIndexOfAttemptNumber);
        // Nullable text columns are checked with isNull first, so a NULL in the database comes
        // back as a Java null.
        if (_cursor.isNull(_cursorIndexOfApplicationCode)) {
          _item.applicationCode = null;
        } else {
          _item.applicationCode = _cursor.getString(_cursorIndexOfApplicationCode);
        }
        _item.subjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.totalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
        _item.correctAnswers = _cursor.getInt(_cursorIndexOfCorrectAnswers);
        _item.wrongAnswers = _cursor.getInt(_cursorIndexOfWrongAnswers);
        _item.score = _cursor.getDouble(_cursorIndexOfScore);
        _item.timeTaken = _cursor.getInt(_cursorIndexOfTimeTaken);
        _item.completedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
        if (_cursor.isNull(_cursorIndexOfAnswersJson)) {
          _item.answersJson = null;
        } else {
          _item.answersJson = _cursor.getString(_cursorIndexOfAnswersJson);
        }
        if (_cursor.isNull(_cursorIndexOfResponsesJson)) {
          _item.responsesJson = null;
        } else {
          _item.responsesJson = _cursor.getString(_cursorIndexOfResponsesJson);
        }
        final int _tmp;
        // Any nonzero stored value reads back as true, not only 1.
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _item.synced = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when the mapping
      // throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalSubmissionEntity> getUnsynced() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM local_submissions WHERE synced = 0";
    // The query has no parameters, so zero arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_rowId");
      final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptNumber");
      final int _cursorIndexOfApplicationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationCode");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
      final int _cursorIndexOfCorrectAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswers");
      final int _cursorIndexOfWrongAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongAnswers");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfTimeTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "timeTaken");
      final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
      final int _cursorIndexOfAnswersJson = CursorUtil.getColumnIndexOrThrow(_cursor, "answersJson");
      final int _cursorIndexOfResponsesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "responsesJson");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final List<LocalSubmissionEntity> _result = new ArrayList<LocalSubmissionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalSubmissionEntity _item;
        _item = new LocalSubmissionEntity();
        _item._rowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.attemptNumber = _cursor.getInt(_cursorIndexOfAttemptNumber);
        if (_cursor.isNull(_cursorIndexOfApplicationCode)) {
          _item.applicationCode = null;
        } else {
          _item.applicationCode = _cursor.getString(_cursorIndexOfApplicationCode);
        }
        _item.subjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.totalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
        _item.correctAnswers = _cursor.getInt(_cursorIndexOfCorrectAnswers);
        _item.wrongAnswers = _cursor.getInt(_cursorIndexOfWrongAnswers);
        _item.score = _cursor.getDouble(_cursorIndexOfScore);
        _item.timeTaken = _cursor.getInt(_cursorIndexOfTimeTaken);
        _item.completedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
        if (_cursor.isNull(_cursorIndexOfAnswersJson)) {
          _item.answersJson = null;
        } else {
          _item.answersJson = _cursor.getString(_cursorIndexOfAnswersJson);
        }
        if (_cursor.isNull(_cursorIndexOfResponsesJson)) {
          _item.responsesJson = null;
        } else {
          _item.responsesJson = _cursor.getString(_cursorIndexOfResponsesJson);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _item.synced = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countForCode(final String code) {
    final String _sql = "SELECT COUNT(*) FROM local_submissions WHERE applicationCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL, which no row can match under "=", so the count is 0.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row; the fallback to 0 covers only a cursor that has no
      // row.
      if (_cursor.moveToFirst()) {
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

  @Override
  public LocalSubmissionEntity getAttempt(final String code, final int attemptNumberOffset) {
    // Rows are ordered oldest first, and OFFSET skips that many of them. For example, offset 0
    // gives the earliest attempt and offset 2 gives the third earliest. An offset equal to or
    // above the row count gives no row.
    final String _sql = "SELECT * FROM local_submissions WHERE applicationCode = ? ORDER BY completedAt ASC LIMIT 1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    // The offset is a position in completedAt order and is never compared with the attemptNumber
    // column.
    _statement.bindLong(_argIndex, attemptNumberOffset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_rowId");
      final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptNumber");
      final int _cursorIndexOfApplicationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationCode");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
      final int _cursorIndexOfCorrectAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswers");
      final int _cursorIndexOfWrongAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongAnswers");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfTimeTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "timeTaken");
      final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
      final int _cursorIndexOfAnswersJson = CursorUtil.getColumnIndexOrThrow(_cursor, "answersJson");
      final int _cursorIndexOfResponsesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "responsesJson");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final LocalSubmissionEntity _result;
      // Only the first row is read, because LIMIT 1 allows at most one. With no row, the method
      // returns null.
      if (_cursor.moveToFirst()) {
        _result = new LocalSubmissionEntity();
        _result._rowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.attemptNumber = _cursor.getInt(_cursorIndexOfAttemptNumber);
        if (_cursor.isNull(_cursorIndexOfApplicationCode)) {
          _result.applicationCode = null;
        } else {
          _result.applicationCode = _cursor.getString(_cursorIndexOfApplicationCode);
        }
        _result.subjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _result.totalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
        _result.correctAnswers = _cursor.getInt(_cursorIndexOfCorrectAnswers);
        _result.wrongAnswers = _cursor.getInt(_cursorIndexOfWrongAnswers);
        _result.score = _cursor.getDouble(_cursorIndexOfScore);
        _result.timeTaken = _cursor.getInt(_cursorIndexOfTimeTaken);
        _result.completedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
        if (_cursor.isNull(_cursorIndexOfAnswersJson)) {
          _result.answersJson = null;
        } else {
          _result.answersJson = _cursor.getString(_cursorIndexOfAnswersJson);
        }
        if (_cursor.isNull(_cursorIndexOfResponsesJson)) {
          _result.responsesJson = null;
        } else {
          _result.responsesJson = _cursor.getString(_cursorIndexOfResponsesJson);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _result.synced = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every field maps to a plain SQLite type, so no type converters
  // are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
