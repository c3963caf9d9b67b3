/*
 * Implements SubjectDao on a RoomDatabase with SQL against the `subjects` table. insertAll writes
 * the whole list inside one transaction, and clearAll deletes every row through a reusable shared
 * statement. getAll reads rows sorted by subjectName and maps them to entities, and count reads a
 * single COUNT(*). Every method first asserts that it is not inside a suspending transaction.
 */
package com.example.mycbt_exam;

import android.database.Cursor;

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
public final class SubjectDao_Impl implements SubjectDao {
  private final RoomDatabase __db;

  // Builds the insert statement and binds one entity's fields into it for each row.
  private final EntityInsertionAdapter<SubjectEntity> __insertionAdapterOfSubjectEntity;

  // Shared statement reused across calls; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public SubjectDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubjectEntity = new EntityInsertionAdapter<SubjectEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a unique key instead of failing the whole
        // insert.
        return "INSERT OR REPLACE INTO `subjects` (`id`,`subjectCode`,`subjectName`,`questionsCount`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SubjectEntity entity) {
        // Bind indexes 1–4 follow the column order in the query above.
        statement.bindLong(1, entity.id);
        // Null strings go through bindNull so the column stores SQL NULL.
        if (entity.subjectCode == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.subjectCode);
        }
        if (entity.subjectName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.subjectName);
        }
        statement.bindLong(4, entity.questionsCount);
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subjects";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<SubjectEntity> subjects) {
    __db.assertNotSuspendingTransaction();
    // A single transaction makes the batch all-or-nothing: if the third item fails, the first two
    // are rolled back too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubjectEntity.insert(subjects);
      // Without this call, endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The release sits in the outer finally, so the statement is returned even if the delete
    // throws.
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
  public List<SubjectEntity> getAll() {
    final String _sql = "SELECT * FROM subjects ORDER BY subjectName ASC";
    // The 0 means this query has no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfQuestionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionsCount");
      // The list is sized from the cursor's row count so it does not have to grow.
      final List<SubjectEntity> _result = new ArrayList<SubjectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SubjectEntity _item;
        _item = new SubjectEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
          _item.subjectCode = null;
        } else {
          _item.subjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
        }
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _item.subjectName = null;
        } else {
          _item.subjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        _item.questionsCount = _cursor.getInt(_cursorIndexOfQuestionsCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM subjects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An empty cursor yields 0 rather than throwing.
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

  // No type converters are needed because every column is an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
