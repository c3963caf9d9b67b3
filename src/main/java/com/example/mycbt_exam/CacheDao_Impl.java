/*
 * CacheDao over the cache_blob table, keyed by cacheKey. put, delete and clearAll each run in
 * their own transaction, and the two deletes reuse a shared prepared statement that is always
 * released. The two lookups run a one-parameter query and read only the first row's single column.
 */
package com.example.mycbt_exam;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  // Builds INSERT OR REPLACE, so a put with an existing cacheKey overwrites that row's payload and
  // time instead of failing.
  private final EntityInsertionAdapter<CacheBlob> __insertionAdapterOfCacheBlob;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public CacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheBlob = new EntityInsertionAdapter<CacheBlob>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cache_blob` (`cacheKey`,`payloadJson`,`cachedAt`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheBlob entity) {
        // cacheKey is bound with no null check, so a CacheBlob given to put needs a non-null key;
        // payloadJson may be null and is stored as SQL NULL.
        statement.bindString(1, entity.cacheKey);
        if (entity.payloadJson == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.payloadJson);
        }
        statement.bindLong(3, entity.cachedAt);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM cache_blob WHERE cacheKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM cache_blob";
        return _query;
      }
    };
  }

  @Override
  public void put(final CacheBlob b) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheBlob.insert(b);
      // Reached only when insert didn't throw; if it is skipped, endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String k) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out a reusable compiled statement; the outer finally releases it even when the
    // delete throws, so the next call can use it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null key binds SQL NULL, and cacheKey = NULL matches no row, so delete(null) removes
    // nothing.
    if (k == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, k);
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Deletes every row in one transaction; on an empty table it changes nothing.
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
  public String getPayload(final String k) {
    final String _sql = "SELECT payloadJson FROM cache_blob WHERE cacheKey = ?";
    // The 1 is the number of bind arguments; the pooled query object goes back to the pool in the
    // finally block via release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (k == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, k);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // No row and a stored NULL both give null, so this result alone can't tell a missing key
        // from a null payload.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getCachedAt(final String k) {
    final String _sql = "SELECT cachedAt    FROM cache_blob WHERE cacheKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (k == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, k);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Boxed Long so that a missing row comes back as null instead of 0; callers must check
      // before unboxing.
      final Long _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is a string or a long, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
