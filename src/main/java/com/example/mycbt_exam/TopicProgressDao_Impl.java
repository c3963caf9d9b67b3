/*
 * Implements the topic-progress queries directly against a RoomDatabase. Writes go through a
 * cached insert adapter or a shared delete statement, each inside a transaction. Reads bind the
 * subject id into a pooled RoomSQLiteQuery, run it through DBUtil.query and map the cursor by
 * hand. All four methods first assert they are not inside a suspending transaction. Statements,
 * queries and cursors are released in finally blocks, so pooled objects are returned even when the
 * SQL throws.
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
public final class TopicProgressDao_Impl implements TopicProgressDao {
  // Owns the transactions and runs every statement and query below.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for reuse. Because topicId is the primary key, a second
  // upsert for the same topic overwrites the first row instead of failing.
  private final EntityInsertionAdapter<TopicProgressEntity> __insertionAdapterOfTopicProgressEntity;

  // One DELETE statement is shared across calls, so every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TopicProgressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicProgressEntity = new EntityInsertionAdapter<TopicProgressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 3 used in bind below.
        return "INSERT OR REPLACE INTO `topic_progress` (`topicId`,`subjectId`,`studied`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TopicProgressEntity entity) {
        statement.bindLong(1, entity.topicId);
        statement.bindLong(2, entity.subjectId);
        // SQLite has no boolean type, so true is stored as 1 and false as 0. countStudied's
        // "studied = 1" and getForSubject's "!= 0" both depend on this.
        final int _tmp = entity.studied ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM topic_progress WHERE topicId = ?";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final TopicProgressEntity p) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopicProgressEntity.insert(p);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int topicId) {
    __db.assertNotSuspendingTransaction();
    // The topic id is bound before the try, and the outer finally always returns the statement to
    // the shared slot.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, topicId);
    try {
      __db.beginTransaction();
      try {
        // A topic id with no row deletes nothing and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int countStudied(final int subjectId) {
    final String _sql = "SELECT COUNT(*) FROM topic_progress WHERE subjectId = ? AND studied = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row. The else branch only guards an empty cursor and then
      // reports 0.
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
  public List<TopicProgressEntity> getForSubject(final int subjectId) {
    final String _sql = "SELECT * FROM topic_progress WHERE subjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subjectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfStudied = CursorUtil.getColumnIndexOrThrow(_cursor, "studied");
      // The list is sized from the row count, and a subject with no rows returns an empty list,
      // never null.
      final List<TopicProgressEntity> _result = new ArrayList<TopicProgressEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
        final int _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        // Any nonzero stored value reads as studied.
        final boolean _tmpStudied = _cursor.getInt(_cursorIndexOfStudied) != 0;
        _result.add(new TopicProgressEntity(_tmpTopicId, _tmpSubjectId, _tmpStudied));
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
