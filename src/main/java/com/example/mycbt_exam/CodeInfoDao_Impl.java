/*
 * Stores and reads CodeInfo rows in the code_info table, implementing CodeInfoDao on top of a
 * RoomDatabase. The constructor builds one insertion adapter and two reusable delete statements,
 * all tied to the same database, and each write method runs its statement inside a transaction on
 * that database. Reads take a pooled RoomSQLiteQuery, run it through DBUtil.query and copy the
 * first cursor row column by column into a new CodeInfo. Every method first asserts it is not
 * inside a suspending transaction, so all calls are blocking.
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

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CodeInfoDao_Impl implements CodeInfoDao {
  // Database that every statement and transaction here runs against. The adapter and both shared
  // statements are built on it in the constructor.
  private final RoomDatabase __db;

  // Writes a whole CodeInfo with INSERT OR REPLACE. A conflict on a unique or primary key replaces
  // the old row instead of failing, which is why the method that uses it is named upsert.
  private final EntityInsertionAdapter<CodeInfo> __insertionAdapterOfCodeInfo;

  // Reusable DELETE for a single code. Each use pairs acquire with release so that calls can share
  // one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public CodeInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCodeInfo = new EntityInsertionAdapter<CodeInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifteen placeholders in the same column order that bind fills by index 1 to 15. A new
        // column means changing this list and the bind indices together.
        return "INSERT OR REPLACE INTO `code_info` (`applicationCode`,`fullName`,`email`,`phone`,`expiryDate`,`attemptsAllowed`,`attemptsUsedLocal`,`attemptsUsedServer`,`status`,`examStatus`,`lastSyncedAt`,`isVerified`,`lastScore`,`deviceFingerprint`,`codeType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CodeInfo entity) {
        // Nullable String fields are stored as SQL NULL rather than being passed to bindString.
        // The same pattern repeats for every String column.
        if (entity.applicationCode == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.applicationCode);
        }
        if (entity.fullName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.fullName);
        }
        if (entity.email == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.email);
        }
        if (entity.phone == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.phone);
        }
        if (entity.expiryDate == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.expiryDate);
        }
        // Primitive int and long fields have no null case and are bound directly.
        statement.bindLong(6, entity.attemptsAllowed);
        statement.bindLong(7, entity.attemptsUsedLocal);
        statement.bindLong(8, entity.attemptsUsedServer);
        if (entity.status == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.status);
        }
        if (entity.examStatus == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.examStatus);
        }
        statement.bindLong(11, entity.lastSyncedAt);
        // The boolean is stored as integer 1 or 0. get reverses this by treating any non-zero
        // value as true.
        final int _tmp = entity.isVerified ? 1 : 0;
        statement.bindLong(12, _tmp);
        statement.bindLong(13, entity.lastScore);
        if (entity.deviceFingerprint == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.deviceFingerprint);
        }
        if (entity.codeType == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.codeType);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM code_info WHERE applicationCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM code_info";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final CodeInfo info) {
    // The insert runs in its own transaction, which commits only if setTransactionSuccessful is
    // reached. If insert throws, endTransaction rolls the row back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCodeInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String code) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding, and the outer finally always hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null code binds NULL. Because applicationCode = NULL is never true in SQL, a null code
    // deletes nothing.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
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
      // Release sits in the outer finally so the statement returns to its holder even when the
      // transaction throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound, so the statement removes every row in code_info.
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
  public CodeInfo get(final String code) {
    // LIMIT 1 keeps the read to at most one row, and only that first row is mapped.
    final String _sql = "SELECT * FROM code_info WHERE applicationCode = ? LIMIT 1";
    // The pooled query is sized for one bound argument. It must be released in the finally below
    // to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with delete, a null code can match no row, so get then returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading. getColumnIndexOrThrow throws
      // if the table lacks any expected column.
      final int _cursorIndexOfApplicationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationCode");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfAttemptsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptsAllowed");
      final int _cursorIndexOfAttemptsUsedLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptsUsedLocal");
      final int _cursorIndexOfAttemptsUsedServer = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptsUsedServer");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExamStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "examStatus");
      final int _cursorIndexOfLastSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncedAt");
      final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
      final int _cursorIndexOfLastScore = CursorUtil.getColumnIndexOrThrow(_cursor, "lastScore");
      final int _cursorIndexOfDeviceFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceFingerprint");
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final CodeInfo _result;
      // When the query finds no row, moveToFirst is false and the method returns null instead of
      // an empty object.
      if (_cursor.moveToFirst()) {
        _result = new CodeInfo();
        if (_cursor.isNull(_cursorIndexOfApplicationCode)) {
          _result.applicationCode = null;
        } else {
          _result.applicationCode = _cursor.getString(_cursorIndexOfApplicationCode);
        }
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _result.fullName = null;
        } else {
          _result.fullName = _cursor.getString(_cursorIndexOfFullName);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _result.phone = null;
        } else {
          _result.phone = _cursor.getString(_cursorIndexOfPhone);
        }
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _result.expiryDate = null;
        } else {
          _result.expiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        _result.attemptsAllowed = _cursor.getInt(_cursorIndexOfAttemptsAllowed);
        _result.attemptsUsedLocal = _cursor.getInt(_cursorIndexOfAttemptsUsedLocal);
        _result.attemptsUsedServer = _cursor.getInt(_cursorIndexOfAttemptsUsedServer);
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfExamStatus)) {
          _result.examStatus = null;
        } else {
          _result.examStatus = _cursor.getString(_cursorIndexOfExamStatus);
        }
        _result.lastSyncedAt = _cursor.getLong(_cursorIndexOfLastSyncedAt);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVerified);
        // Reverses the 1 or 0 encoding from bind: any non-zero value reads back as true.
        _result.isVerified = _tmp != 0;
        _result.lastScore = _cursor.getInt(_cursorIndexOfLastScore);
        if (_cursor.isNull(_cursorIndexOfDeviceFingerprint)) {
          _result.deviceFingerprint = null;
        } else {
          _result.deviceFingerprint = _cursor.getString(_cursorIndexOfDeviceFingerprint);
        }
        if (_cursor.isNull(_cursorIndexOfCodeType)) {
          _result.codeType = null;
        } else {
          _result.codeType = _cursor.getString(_cursorIndexOfCodeType);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM code_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row. The 0 branch only guards against an empty cursor.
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

  // No type converters are needed, because every column maps to a String, int, long or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
