/*
 * Implements QuestionDao over the questions table. It has a reusable INSERT OR REPLACE adapter and
 * two shared DELETE statements, and every read goes to one of two private readers: __queryEntities
 * for whole rows and __queryStrings for single text columns. Each public read builds and binds a
 * pooled RoomSQLiteQuery and passes it on. The reader runs the query, maps the cursor, then closes
 * the cursor and releases the query in finally. Writes wrap their statement in an explicit
 * transaction, and every method first asserts that no suspending transaction is open.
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
public final class QuestionDao_Impl implements QuestionDao {
  private final RoomDatabase __db;

  // Shared by every insertAll call. A conflict on id replaces the whole existing row.
  private final EntityInsertionAdapter<QuestionEntity> __insertionAdapterOfQuestionEntity;

  // Compiled once and pooled. Each acquire below is paired with a release in finally.
  private final SharedSQLiteStatement __preparedStmtOfClearSubject;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Builds the insert adapter and both delete statements once, against the given database. Each
  // one supplies its SQL through createQuery.
  public QuestionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionEntity = new EntityInsertionAdapter<QuestionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Bind positions follow this column list: id is 1, subject_id 2, questionText 3, and so on
        // through exam_type at 13. Reordering the list means renumbering bind to match.
        return "INSERT OR REPLACE INTO `questions` (`id`,`subject_id`,`questionText`,`questionImage`,`optionA`,`optionB`,`optionC`,`optionD`,`correctAnswer`,`explanation`,`difficulty`,`year`,`exam_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final QuestionEntity entity) {
        // id and subjectId are ints bound as longs. The eleven text columns bind NULL for a null
        // field, because bindString does not accept null.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.subjectId);
        if (entity.questionText == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.questionText);
        }
        if (entity.questionImage == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.questionImage);
        }
        if (entity.optionA == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.optionA);
        }
        if (entity.optionB == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.optionB);
        }
        if (entity.optionC == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.optionC);
        }
        if (entity.optionD == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.optionD);
        }
        if (entity.correctAnswer == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.correctAnswer);
        }
        if (entity.explanation == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.explanation);
        }
        if (entity.difficulty == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.difficulty);
        }
        if (entity.year == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.year);
        }
        if (entity.examType == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.examType);
        }
      }
    };
    this.__preparedStmtOfClearSubject = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM questions WHERE subject_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM questions";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<QuestionEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSubject(final int subjectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSubject.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, subjectId);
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
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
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
  public List<QuestionEntity> getBySubject(final int subjectId) {
    // Ordered by id, so a subject's questions come back in a stable sequence. An unknown subjectId
    // gives an empty list.
    final String _sql = "SELECT * FROM questions WHERE subject_id = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    return __queryEntities(_statement);
  }

  @Override
  public List<QuestionEntity> getAllBySubject(final int subjectId) {
    // Same SQL and binding as getBySubject, so both return the same rows in the same order.
    final String _sql = "SELECT * FROM questions WHERE subject_id = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    return __queryEntities(_statement);
  }

  @Override
  public List<QuestionEntity> getAll() {
    // Loads every row into memory in id order, so the list grows with the table.
    final String _sql = "SELECT * FROM questions ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryEntities(_statement);
  }

  @Override
  public int countAll() {
    // COUNT(*) yields exactly one row; the zero branch only guards an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM questions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public List<String> listExamTypes() {
    // TRIM only drops values made of nothing but spaces. DISTINCT compares the raw text, so "WAEC"
    // and "WAEC " stay separate entries, and so do values that differ only in case.
    final String _sql = "SELECT DISTINCT exam_type FROM questions WHERE exam_type IS NOT NULL AND TRIM(exam_type) <> '' ORDER BY exam_type ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryStrings(_statement);
  }

  @Override
  public List<String> listExamTypesForSubject(final int subjectId) {
    // Same filter and ordering as listExamTypes, narrowed to one subject_id.
    final String _sql = "SELECT DISTINCT exam_type FROM questions WHERE subject_id = ? AND exam_type IS NOT NULL AND TRIM(exam_type) <> '' ORDER BY exam_type ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    return __queryStrings(_statement);
  }

  @Override
  public List<String> listAvailableYears() {
    // year is text, so DESC compares strings: four-digit years come out newest first, "2021"
    // before "2019", but a longer value is ordered by its characters, not as a number.
    final String _sql = "SELECT DISTINCT year FROM questions WHERE year IS NOT NULL AND TRIM(year) <> '' ORDER BY year DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryStrings(_statement);
  }

  @Override
  public List<String> listYearsForSubject(final int subjectId) {
    // Per-subject version of listAvailableYears, with the same filter and string ordering.
    final String _sql = "SELECT DISTINCT year FROM questions WHERE subject_id = ? AND year IS NOT NULL AND TRIM(year) <> '' ORDER BY year DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    return __queryStrings(_statement);
  }

  // Shared reader for every SELECT * query. It looks up each column index by name once, then
  // builds one QuestionEntity per row. It releases _statement, so the caller must not use the
  // statement again after the call.
  private List<QuestionEntity> __queryEntities(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
      final int _cursorIndexOfQuestionText = CursorUtil.getColumnIndexOrThrow(_cursor, "questionText");
      final int _cursorIndexOfQuestionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "questionImage");
      final int _cursorIndexOfOptionA = CursorUtil.getColumnIndexOrThrow(_cursor, "optionA");
      final int _cursorIndexOfOptionB = CursorUtil.getColumnIndexOrThrow(_cursor, "optionB");
      final int _cursorIndexOfOptionC = CursorUtil.getColumnIndexOrThrow(_cursor, "optionC");
      final int _cursorIndexOfOptionD = CursorUtil.getColumnIndexOrThrow(_cursor, "optionD");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfExamType = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_type");
      final List<QuestionEntity> _result = new ArrayList<QuestionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuestionEntity _item;
        _item = new QuestionEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.subjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        // Text columns go through isNull, so SQL NULL comes back as a Java null rather than a
        // string.
        _item.questionText = _cursor.isNull(_cursorIndexOfQuestionText) ? null : _cursor.getString(_cursorIndexOfQuestionText);
        _item.questionImage = _cursor.isNull(_cursorIndexOfQuestionImage) ? null : _cursor.getString(_cursorIndexOfQuestionImage);
        _item.optionA = _cursor.isNull(_cursorIndexOfOptionA) ? null : _cursor.getString(_cursorIndexOfOptionA);
        _item.optionB = _cursor.isNull(_cursorIndexOfOptionB) ? null : _cursor.getString(_cursorIndexOfOptionB);
        _item.optionC = _cursor.isNull(_cursorIndexOfOptionC) ? null : _cursor.getString(_cursorIndexOfOptionC);
        _item.optionD = _cursor.isNull(_cursorIndexOfOptionD) ? null : _cursor.getString(_cursorIndexOfOptionD);
        _item.correctAnswer = _cursor.isNull(_cursorIndexOfCorrectAnswer) ? null : _cursor.getString(_cursorIndexOfCorrectAnswer);
        _item.explanation = _cursor.isNull(_cursorIndexOfExplanation) ? null : _cursor.getString(_cursorIndexOfExplanation);
        _item.difficulty = _cursor.isNull(_cursorIndexOfDifficulty) ? null : _cursor.getString(_cursorIndexOfDifficulty);
        _item.year = _cursor.isNull(_cursorIndexOfYear) ? null : _cursor.getString(_cursorIndexOfYear);
        _item.examType = _cursor.isNull(_cursorIndexOfExamType) ? null : _cursor.getString(_cursorIndexOfExamType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws, so the cursor and the pooled query are never
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads column 0 of each row as text and keeps the order the SQL gives. It always returns a
  // list, empty when nothing matches.
  private List<String> __queryStrings(final RoomSQLiteQuery _statement) {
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
