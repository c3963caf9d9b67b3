/*
 * Implements HistoryDao on a RoomDatabase with explicit SQL: an insertion adapter and a shared
 * DELETE statement are built once in the constructor and reused, while the two queries acquire a
 * fresh RoomSQLiteQuery on each call. Each method first asserts that it is not inside a suspending
 * transaction, and the two writes run in their own transaction so a failure rolls back. The
 * INSERT's column order must match the bind indexes, and the column names read in getAll must
 * exist in the table.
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
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The seven placeholders are filled by position in bind below, 1 for id through 7 for
        // createdAt; reordering either side stores values in the wrong columns.
        return "INSERT OR REPLACE INTO `history_cache` (`id`,`score`,`correctAnswers`,`wrongAnswers`,`totalQuestions`,`timeTaken`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistoryEntity entity) {
        statement.bindLong(1, entity.id);
        statement.bindDouble(2, entity.score);
        statement.bindLong(3, entity.correctAnswers);
        statement.bindLong(4, entity.wrongAnswers);
        statement.bindLong(5, entity.totalQuestions);
        statement.bindLong(6, entity.timeTaken);
        // createdAt is the only field that can be null here; the primitive fields always bind as
        // numbers, while a null string must go through bindNull.
        if (entity.createdAt == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.createdAt);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM history_cache";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<HistoryEntity> items) {
    // Throws if called inside a suspending transaction on this thread, since this blocking call
    // must not run there.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole list makes the batch all-or-nothing: if any row throws,
    // endTransaction runs without setTransactionSuccessful and every earlier row is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The DELETE statement is borrowed from a shared holder and is released in the outer finally,
    // even if the transaction throws, so later calls can reuse it.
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
  public List<HistoryEntity> getAll() {
    // Rows sort by comparing createdAt values, so order is chronological only if the stored
    // strings sort that way; SQLite puts NULL lowest, so those rows come last here.
    final String _sql = "SELECT * FROM history_cache ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the query object released in the finally block, whether the mapping
    // succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if a
      // column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfCorrectAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswers");
      final int _cursorIndexOfWrongAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongAnswers");
      final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
      final int _cursorIndexOfTimeTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "timeTaken");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryEntity _item;
        _item = new HistoryEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.score = _cursor.getDouble(_cursorIndexOfScore);
        _item.correctAnswers = _cursor.getInt(_cursorIndexOfCorrectAnswers);
        _item.wrongAnswers = _cursor.getInt(_cursorIndexOfWrongAnswers);
        _item.totalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
        _item.timeTaken = _cursor.getInt(_cursorIndexOfTimeTaken);
        // An SQL NULL createdAt stays a Java null and is not turned into an empty string.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.createdAt = null;
        } else {
          _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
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
    final String _sql = "SELECT COUNT(*) FROM history_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row; the 0 fallback only covers a cursor that has no rows.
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
