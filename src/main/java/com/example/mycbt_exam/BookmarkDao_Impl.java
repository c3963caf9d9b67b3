/*
 * Room implementation of BookmarkDao, writing, deleting and reading rows of the bookmarks table
 * keyed by (applicationCode, attemptNumber). Inserts go through an INSERT OR REPLACE adapter, and
 * the two deletes go through shared statements acquired and released around a transaction. Every
 * row-returning query goes through __queryBookmarks, which builds BookmarkEntity objects and frees
 * the cursor and query. Every method runs synchronously on the calling thread and first asserts it
 * is not inside a suspending transaction.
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
public final class BookmarkDao_Impl implements BookmarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookmarkEntity> __insertionAdapterOfBookmarkEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public BookmarkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmarkEntity = new EntityInsertionAdapter<BookmarkEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: saving the same (applicationCode, attemptNumber) again overwrites title,
        // payload and createdAt instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `bookmarks` (`applicationCode`,`attemptNumber`,`response_type`,`title`,`subtitle`,`payloadJson`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BookmarkEntity entity) {
        // Bind positions follow the column list above: the entity's type goes to applicationCode
        // and its id to attemptNumber, and the nullable text fields bind NULL when null.
        statement.bindString(1, entity.entityType);
        statement.bindLong(2, entity.entityId);
        if (entity.responseType == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.responseType);
        }
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.title);
        }
        if (entity.subtitle == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.subtitle);
        }
        if (entity.payloadJson == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.payloadJson);
        }
        statement.bindLong(7, entity.createdAt);
      }
    };
    // Shared statements are compiled once and reused; acquire hands one out, and a release must
    // follow.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bookmarks WHERE applicationCode = ? AND attemptNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bookmarks";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BookmarkEntity b) {
    // The single insert runs in its own transaction, committed only if the adapter returns without
    // throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmarkEntity.insert(b);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String code, final int attemptNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null code binds NULL, and applicationCode = NULL is never true in SQL, so a null code
    // deletes nothing. find and exists likewise return null and false for it.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, attemptNumber);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the statement goes back even when the delete or the
      // commit throws.
      __preparedStmtOfDelete.release(_stmt);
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
  public BookmarkEntity find(final String code, final int attemptNumber) {
    // LIMIT 1 together with the primary key means at most one row, and an empty result gives null.
    final String _sql = "SELECT * FROM bookmarks WHERE applicationCode = ? AND attemptNumber = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, attemptNumber);
    final List<BookmarkEntity> _rows = __queryBookmarks(_statement);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<BookmarkEntity> getAll() {
    // Newest first, by the millisecond createdAt that BookmarkEntity's constructor sets.
    final String _sql = "SELECT * FROM bookmarks ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryBookmarks(_statement);
  }

  @Override
  public boolean exists(final String code, final int attemptNumber) {
    // EXISTS always yields one row of 0 or 1. The moveToFirst fallback to false covers an empty
    // cursor.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM bookmarks WHERE applicationCode = ? AND attemptNumber = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, attemptNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookmarkEntity> getByType(final String type) {
    // Filters on response_type, which the five-argument BookmarkEntity constructor sets to the
    // type. A null type matches no row.
    final String _sql = "SELECT * FROM bookmarks WHERE response_type = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return __queryBookmarks(_statement);
  }

  private List<BookmarkEntity> __queryBookmarks(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so a missing column throws rather than reading the
      // wrong field.
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationCode");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptNumber");
      final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "response_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadJson");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkEntity _item;
        _item = new BookmarkEntity();
        // applicationCode and the numeric columns are read without a null check, while the text
        // columns below map SQL NULL to null.
        _item.entityType = _cursor.getString(_cursorIndexOfEntityType);
        _item.entityId = _cursor.getInt(_cursorIndexOfEntityId);
        _item.responseType = _cursor.isNull(_cursorIndexOfResponseType) ? null : _cursor.getString(_cursorIndexOfResponseType);
        _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        _item.subtitle = _cursor.isNull(_cursorIndexOfSubtitle) ? null : _cursor.getString(_cursorIndexOfSubtitle);
        _item.payloadJson = _cursor.isNull(_cursorIndexOfPayloadJson) ? null : _cursor.getString(_cursorIndexOfPayloadJson);
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released here for every caller, so find, getAll and
      // getByType must not release it again.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
