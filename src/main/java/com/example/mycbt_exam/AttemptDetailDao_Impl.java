/*
 * Implements AttemptDetailDao against a RoomDatabase. The constructor prepares an insertion
 * adapter and two reusable delete statements; each DAO method then binds its arguments, runs
 * synchronously and closes or releases what it acquired in finally blocks. insertAll and both
 * deletes run inside a transaction, while get and countAll read through a cursor and copy rows
 * into plain objects. Rows move between the entity's public fields and the 22 table columns in one
 * fixed order, which both the insert binding and the read loop in get follow.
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

public final class AttemptDetailDao_Impl implements AttemptDetailDao {
  /**
   * The database that every statement, query and transaction in this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the per-entity binding. insertAll hands it the whole list at once.
   */
  private final EntityInsertionAdapter<AttemptDetailEntity> __insertionAdapterOfAttemptDetailEntity;

  /**
   * A shared statement compiles its DELETE once and is lent out by acquire and taken back by
   * release, so each use must release it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAttempt;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public AttemptDetailDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttemptDetailEntity = new EntityInsertionAdapter<AttemptDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a _rowId of 0 into NULL so SQLite assigns a fresh id. An entity with
        // _rowId 0 therefore gets a new row, while one read back with _rowId 12 replaces row 12.
        // The entity declares no other unique key, so freshly built rows never replace older ones.
        // Re-caching an attempt without calling clearAttempt first leaves both copies.
        return "INSERT OR REPLACE INTO `attempt_details_cache` (`_rowId`,`applicationCode`,`attemptNumber`,`questionNumber`,`subjectId`,`subjectName`,`questionId`,`question`,`optionA`,`optionB`,`optionC`,`optionD`,`correctAnswer`,`selectedAnswer`,`isCorrect`,`explanation`,`attemptScore`,`attemptCorrect`,`attemptWrong`,`attemptTotal`,`attemptTimeTaken`,`attemptCreatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AttemptDetailEntity entity) {
        // Placeholders are numbered from 1 and follow the column list above. Adding a column means
        // shifting every later index here and in get.
        statement.bindLong(1, entity._rowId);
        // Each nullable String binds NULL explicitly, while the primitive fields are bound
        // directly because they cannot be null.
        if (entity.applicationCode == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.applicationCode);
        }
        statement.bindLong(3, entity.attemptNumber);
        statement.bindLong(4, entity.questionNumber);
        statement.bindLong(5, entity.subjectId);
        if (entity.subjectName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.subjectName);
        }
        statement.bindLong(7, entity.questionId);
        if (entity.question == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.question);
        }
        if (entity.optionA == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.optionA);
        }
        if (entity.optionB == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.optionB);
        }
        if (entity.optionC == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.optionC);
        }
        if (entity.optionD == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.optionD);
        }
        if (entity.correctAnswer == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.correctAnswer);
        }
        if (entity.selectedAnswer == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.selectedAnswer);
        }
        statement.bindLong(15, entity.isCorrect);
        if (entity.explanation == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.explanation);
        }
        // attemptScore is the only floating-point column and is bound as a double. The other
        // attempt totals are integers.
        statement.bindDouble(17, entity.attemptScore);
        statement.bindLong(18, entity.attemptCorrect);
        statement.bindLong(19, entity.attemptWrong);
        statement.bindLong(20, entity.attemptTotal);
        statement.bindLong(21, entity.attemptTimeTaken);
        if (entity.attemptCreatedAt == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.attemptCreatedAt);
        }
      }
    };
    this.__preparedStmtOfClearAttempt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM attempt_details_cache WHERE applicationCode = ? AND attemptNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM attempt_details_cache";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AttemptDetailEntity> rows) {
    // Checks that this blocking call is not being made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttemptDetailEntity.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAttempt(final String code, final int attempt) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE. The outer finally returns it even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAttempt.acquire();
    int _argIndex = 1;
    // A null code is bound as NULL, and applicationCode = NULL is never true in SQL, so nothing is
    // deleted.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, attempt);
    try {
      // Wrapping the single delete in a transaction commits it only when executeUpdateDelete
      // returns normally.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAttempt.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release pattern as clearAttempt, with no arguments
    // to bind.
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
  public List<AttemptDetailEntity> get(final String code, final int attempt) {
    // The ORDER BY returns questions in ascending questionNumber, whatever order they were
    // inserted in.
    final String _sql = "SELECT * FROM attempt_details_cache WHERE applicationCode = ? AND attemptNumber = ? ORDER BY questionNumber ASC";
    // A pooled query with two arguments. release in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null code yields an empty list, for the same reason as in clearAttempt.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, attempt);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column the entity expects.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_rowId");
      final int _cursorIndexOfApplicationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationCode");
      final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptNumber");
      final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "questionNumber");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfOptionA = CursorUtil.getColumnIndexOrThrow(_cursor, "optionA");
      final int _cursorIndexOfOptionB = CursorUtil.getColumnIndexOrThrow(_cursor, "optionB");
      final int _cursorIndexOfOptionC = CursorUtil.getColumnIndexOrThrow(_cursor, "optionC");
      final int _cursorIndexOfOptionD = CursorUtil.getColumnIndexOrThrow(_cursor, "optionD");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedAnswer");
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfAttemptScore = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptScore");
      final int _cursorIndexOfAttemptCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptCorrect");
      final int _cursorIndexOfAttemptWrong = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptWrong");
      final int _cursorIndexOfAttemptTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptTotal");
      final int _cursorIndexOfAttemptTimeTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptTimeTaken");
      final int _cursorIndexOfAttemptCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptCreatedAt");
      // The list is sized from the cursor's row count so it need not grow. Zero matching rows
      // return an empty list, never null.
      final List<AttemptDetailEntity> _result = new ArrayList<AttemptDetailEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AttemptDetailEntity _item;
        _item = new AttemptDetailEntity();
        // Integer and double columns are read directly, while each String column is checked with
        // isNull first so that a stored NULL stays null.
        _item._rowId = _cursor.getInt(_cursorIndexOfRowId);
        if (_cursor.isNull(_cursorIndexOfApplicationCode)) {
          _item.applicationCode = null;
        } else {
          _item.applicationCode = _cursor.getString(_cursorIndexOfApplicationCode);
        }
        _item.attemptNumber = _cursor.getInt(_cursorIndexOfAttemptNumber);
        _item.questionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
        _item.subjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _item.subjectName = null;
        } else {
          _item.subjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        _item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _item.question = null;
        } else {
          _item.question = _cursor.getString(_cursorIndexOfQuestion);
        }
        if (_cursor.isNull(_cursorIndexOfOptionA)) {
          _item.optionA = null;
        } else {
          _item.optionA = _cursor.getString(_cursorIndexOfOptionA);
        }
        if (_cursor.isNull(_cursorIndexOfOptionB)) {
          _item.optionB = null;
        } else {
          _item.optionB = _cursor.getString(_cursorIndexOfOptionB);
        }
        if (_cursor.isNull(_cursorIndexOfOptionC)) {
          _item.optionC = null;
        } else {
          _item.optionC = _cursor.getString(_cursorIndexOfOptionC);
        }
        if (_cursor.isNull(_cursorIndexOfOptionD)) {
          _item.optionD = null;
        } else {
          _item.optionD = _cursor.getString(_cursorIndexOfOptionD);
        }
        if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
          _item.correctAnswer = null;
        } else {
          _item.correctAnswer = _cursor.getString(_cursorIndexOfCorrectAnswer);
        }
        if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
          _item.selectedAnswer = null;
        } else {
          _item.selectedAnswer = _cursor.getString(_cursorIndexOfSelectedAnswer);
        }
        _item.isCorrect = _cursor.getInt(_cursorIndexOfIsCorrect);
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _item.explanation = null;
        } else {
          _item.explanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        _item.attemptScore = _cursor.getDouble(_cursorIndexOfAttemptScore);
        _item.attemptCorrect = _cursor.getInt(_cursorIndexOfAttemptCorrect);
        _item.attemptWrong = _cursor.getInt(_cursorIndexOfAttemptWrong);
        _item.attemptTotal = _cursor.getInt(_cursorIndexOfAttemptTotal);
        _item.attemptTimeTaken = _cursor.getInt(_cursorIndexOfAttemptTimeTaken);
        if (_cursor.isNull(_cursorIndexOfAttemptCreatedAt)) {
          _item.attemptCreatedAt = null;
        } else {
          _item.attemptCreatedAt = _cursor.getString(_cursorIndexOfAttemptCreatedAt);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM attempt_details_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the fallback to 0 only guards against an empty cursor.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
