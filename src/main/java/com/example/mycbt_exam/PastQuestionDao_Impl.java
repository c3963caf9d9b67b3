/*
 * Implements PastQuestionDao over the past_questions table with Room's low-level helpers: one
 * reusable insert adapter, two shared DELETE statements, and SELECT queries bound by hand and
 * mapped row by row into PastQuestionEntity. Writes run inside explicit transactions. Reads open a
 * cursor, then close it and release their pooled query in finally. Every method blocks the calling
 * thread and first asserts that no suspending transaction is open.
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
public final class PastQuestionDao_Impl implements PastQuestionDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused for every insertAll. Because of INSERT OR REPLACE, a row whose
  // id already exists is overwritten whole, not merged.
  private final EntityInsertionAdapter<PastQuestionEntity> __insertionAdapterOfPastQuestionEntity;

  // The DELETE is compiled once and handed out by acquire; every acquire must be matched by a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfClearSubject;

  // Creates the insert adapter and both delete statements against the given database. Each
  // supplies its SQL through createQuery.
  public PastQuestionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPastQuestionEntity = new EntityInsertionAdapter<PastQuestionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes the 1-based bind positions used in bind below: id is 1, year 2,
        // and so on up to explanation at 11.
        return "INSERT OR REPLACE INTO `past_questions` (`id`,`year`,`subject`,`subject_code`,`question`,`option_a`,`option_b`,`option_c`,`option_d`,`correct_answer`,`explanation`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PastQuestionEntity entity) {
        // id is always bound as a long. Each text column binds SQL NULL when its field is null,
        // because bindString does not accept null.
        statement.bindLong(1, entity.id);
        if (entity.year == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.year);
        }
        if (entity.subject == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.subject);
        }
        if (entity.subjectCode == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.subjectCode);
        }
        if (entity.question == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.question);
        }
        if (entity.optionA == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.optionA);
        }
        if (entity.optionB == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.optionB);
        }
        if (entity.optionC == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.optionC);
        }
        if (entity.optionD == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.optionD);
        }
        if (entity.correctAnswer == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.correctAnswer);
        }
        if (entity.explanation == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.explanation);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM past_questions";
        return _query;
      }
    };
    this.__preparedStmtOfClearSubject = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only rows whose subject_code equals the bound value. Rows of other subjects
        // stay.
        final String _query = "DELETE FROM past_questions WHERE subject_code = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<PastQuestionEntity> list) {
    // The whole list is written in one transaction. If any insert throws, endTransaction runs
    // without setTransactionSuccessful and every row of the batch is rolled back. An empty list
    // writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPastQuestionEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to the pool even when the delete throws.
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
  public void clearSubject(final String subjectCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSubject.acquire();
    int _argIndex = 1;
    // A null subjectCode is bound as NULL. In SQL, subject_code = NULL is never true, so such a
    // call deletes nothing.
    if (subjectCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subjectCode);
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
      __preparedStmtOfClearSubject.release(_stmt);
    }
  }

  @Override
  public List<PastQuestionEntity> getCached(final String subjectCode, final String year,
      final int limit) {
    // Rows come back in ascending id, so repeated calls give the same order. LIMIT caps the count:
    // limit 40 with 55 matching rows returns the 40 lowest ids, 0 returns an empty list, and in
    // SQLite a negative limit means no cap. A null subjectCode or year matches nothing.
    final String _sql = "SELECT * FROM past_questions WHERE subject_code = ? AND year = ? ORDER BY id ASC LIMIT ?";
    // Takes a pooled query object sized for three arguments. The finally below must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (subjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectCode);
    }
    _argIndex = 2;
    if (year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, year);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the table's column order
      // does not matter. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_code");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfOptionA = CursorUtil.getColumnIndexOrThrow(_cursor, "option_a");
      final int _cursorIndexOfOptionB = CursorUtil.getColumnIndexOrThrow(_cursor, "option_b");
      final int _cursorIndexOfOptionC = CursorUtil.getColumnIndexOrThrow(_cursor, "option_c");
      final int _cursorIndexOfOptionD = CursorUtil.getColumnIndexOrThrow(_cursor, "option_d");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      // Sized from the row count. No match gives an empty list, never null.
      final List<PastQuestionEntity> _result = new ArrayList<PastQuestionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PastQuestionEntity _item;
        _item = new PastQuestionEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Text columns go through isNull, so SQL NULL becomes a Java null.
        _item.year = _cursor.isNull(_cursorIndexOfYear) ? null : _cursor.getString(_cursorIndexOfYear);
        _item.subject = _cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject);
        _item.subjectCode = _cursor.isNull(_cursorIndexOfSubjectCode) ? null : _cursor.getString(_cursorIndexOfSubjectCode);
        _item.question = _cursor.isNull(_cursorIndexOfQuestion) ? null : _cursor.getString(_cursorIndexOfQuestion);
        _item.optionA = _cursor.isNull(_cursorIndexOfOptionA) ? null : _cursor.getString(_cursorIndexOfOptionA);
        _item.optionB = _cursor.isNull(_cursorIndexOfOptionB) ? null : _cursor.getString(_cursorIndexOfOptionB);
        _item.optionC = _cursor.isNull(_cursorIndexOfOptionC) ? null : _cursor.getString(_cursorIndexOfOptionC);
        _item.optionD = _cursor.isNull(_cursorIndexOfOptionD) ? null : _cursor.getString(_cursorIndexOfOptionD);
        _item.correctAnswer = _cursor.isNull(_cursorIndexOfCorrectAnswer) ? null : _cursor.getString(_cursorIndexOfCorrectAnswer);
        _item.explanation = _cursor.isNull(_cursorIndexOfExplanation) ? null : _cursor.getString(_cursorIndexOfExplanation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countCached(final String subjectCode, final String year) {
    // Uses the same WHERE as getCached but no ORDER BY or LIMIT. With 55 matching rows this
    // returns 55, while getCached with limit 40 returns 40.
    final String _sql = "SELECT COUNT(*) FROM past_questions WHERE subject_code = ? AND year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectCode);
    }
    _argIndex = 2;
    if (year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, year);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 branch only covers a cursor that has none.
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
  public List<String> listAvailableYears() {
    // NULL and empty years are filtered out, and each year appears once. There is no ORDER BY, so
    // the list order is whatever SQLite produces. The empty check has no TRIM, so a year made only
    // of spaces passes the filter.
    final String _sql = "SELECT DISTINCT year FROM past_questions WHERE year IS NOT NULL AND year != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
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
