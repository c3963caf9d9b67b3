/*
 * Room DAO implementation for the past_subjects table. The constructor prepares an INSERT OR
 * REPLACE adapter and a reusable DELETE statement, both bound to the given database. insertAll and
 * clearAll each run inside their own transaction, while getAll and count run read queries. Every
 * cursor and query object is closed or released in a finally block.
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
public final class PastSubjectDao_Impl implements PastSubjectDao {
  private final RoomDatabase __db;

  // Writes each entity with the SQL below, so a row whose subjectCode primary key already exists
  // replaces the stored row.
  private final EntityInsertionAdapter<PastSubjectEntity> __insertionAdapterOfPastSubjectEntity;

  // The DELETE statement is reused across calls: clearAll takes it with acquire and always gives
  // it back with release.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public PastSubjectDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPastSubjectEntity = new EntityInsertionAdapter<PastSubjectEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes below: 1 subjectCode, 2 id, 3 subjectName,
        // 4 icon.
        return "INSERT OR REPLACE INTO `past_subjects` (`subjectCode`,`id`,`subjectName`,`icon`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PastSubjectEntity entity) {
        // Null strings are bound as SQL NULL because bindString does not accept null.
        if (entity.subjectCode == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.subjectCode);
        }
        statement.bindLong(2, entity.id);
        if (entity.subjectName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.subjectName);
        }
        if (entity.icon == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.icon);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM past_subjects";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<PastSubjectEntity> subjects) {
    // All rows are written in one transaction: if any insert throws, endTransaction runs without
    // setTransactionSuccessful and the whole batch is rolled back. An empty list commits with
    // nothing written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPastSubjectEntity.insert(subjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The outer finally releases the statement even when the delete or its transaction throws.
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
  public List<PastSubjectEntity> getAll() {
    final String _sql = "SELECT * FROM past_subjects ORDER BY subjectName ASC";
    // The query has no arguments, so it is acquired with 0 bind slots, and it is released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once before the loop, and the lookup throws if a
      // column is missing from the result.
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // The list is presized to the cursor's row count, and rows are added in the query's
      // subjectName order.
      final List<PastSubjectEntity> _result = new ArrayList<PastSubjectEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PastSubjectEntity _item;
        _item = new PastSubjectEntity();
        if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
          _item.subjectCode = null;
        } else {
          _item.subjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
        }
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _item.subjectName = null;
        } else {
          _item.subjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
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
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM past_subjects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row; the else branch returns 0 only if the cursor has no row.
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
