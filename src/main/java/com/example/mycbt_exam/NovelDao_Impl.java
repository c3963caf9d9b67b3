/*
 * Implements NovelDao over a Room database for the novels table. Writes go through one insertion
 * adapter that binds a NovelEntity's twenty fields to an INSERT OR REPLACE statement. Reads map
 * cursor columns back onto new NovelEntity objects. The database handle, the adapter and the
 * shared DELETE statement are built once in the constructor and reused by every call. Each write
 * runs in a transaction that is marked successful only after its statement completes, so an
 * exception rolls it back in endTransaction. Each query closes its cursor and releases its
 * RoomSQLiteQuery in a finally block.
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
public final class NovelDao_Impl implements NovelDao {
  // Database that owns the connection and the transactions; every statement and query in this
  // class is tied to it.
  private final RoomDatabase __db;

  // Shared by insertAll and insert; its column list and its bind order must stay in step with each
  // other and with the novels table.
  private final EntityInsertionAdapter<NovelEntity> __insertionAdapterOfNovelEntity;

  // Holds the DELETE statement between calls; each acquire must be paired with a release so the
  // statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Only defines the SQL text and the binding logic for the adapter and the clear statement;
  // nothing runs against the database until a DAO method is called.
  public NovelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNovelEntity = new EntityInsertionAdapter<NovelEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key constraint is replaced
        // instead of failing the insert. The twenty placeholders match the listed columns in
        // order, and bind() must fill them in that same order.
        return "INSERT OR REPLACE INTO `novels` (`id`,`title`,`author`,`publisher`,`publicationYear`,`isbn`,`language`,`genre`,`jambYear`,`imagePath`,`shortDescription`,`majorTheme`,`minorThemes`,`protagonist`,`antagonist`,`otherCharacters`,`setting`,`plot`,`literaryDevices`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 20 in the order of the column list. Each String field is checked
      // first and bound as SQL NULL when it is null, because bindString does not accept null. The
      // fields id, jambYear and cachedAt are bound directly with bindLong, with no null check.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NovelEntity entity) {
        // Placeholder 1 is the id column; for example, an entity with id 7 binds 7 here.
        statement.bindLong(1, entity.id);
        if (entity.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.title);
        }
        if (entity.author == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.author);
        }
        if (entity.publisher == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.publisher);
        }
        if (entity.publicationYear == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.publicationYear);
        }
        if (entity.isbn == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.isbn);
        }
        if (entity.language == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.language);
        }
        if (entity.genre == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.genre);
        }
        // jambYear is placeholder 9, between genre (8) and imagePath (10), and is stored as an
        // integer.
        statement.bindLong(9, entity.jambYear);
        if (entity.imagePath == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.imagePath);
        }
        if (entity.shortDescription == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.shortDescription);
        }
        if (entity.majorTheme == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.majorTheme);
        }
        if (entity.minorThemes == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.minorThemes);
        }
        if (entity.protagonist == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.protagonist);
        }
        if (entity.antagonist == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.antagonist);
        }
        if (entity.otherCharacters == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.otherCharacters);
        }
        if (entity.setting == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.setting);
        }
        if (entity.plot == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.plot);
        }
        if (entity.literaryDevices == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.literaryDevices);
        }
        // cachedAt is the last placeholder, 20. Adding a column means extending the column list,
        // the placeholder count and this chain together.
        statement.bindLong(20, entity.cachedAt);
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause and no arguments, so it removes every row, and one shared instance
        // can serve every clearAll call.
        final String _query = "DELETE FROM novels";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so either every row is written or, if any insert
  // throws, none are. An empty list just commits an empty transaction.
  @Override
  public void insertAll(final List<NovelEntity> novels) {
    // Throws if the current thread is inside a suspending transaction, where this blocking call
    // must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNovelEntity.insert(novels);
      // Must stay as the last step in the try: if insert throws, this is skipped and
      // endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row form of insertAll, with the same transaction handling and the same
  // replace-on-conflict behaviour.
  @Override
  public void insert(final NovelEntity novel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNovelEntity.insert(novel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default replaceAll body inside one transaction. Statements it issues
  // through this DAO join that transaction and are committed only if the whole body returns
  // normally.
  @Override
  public void replaceAll(final List<NovelEntity> novels) {
    __db.beginTransaction();
    try {
      // Calls the interface's default method explicitly; the transaction wrapper around it is the
      // only thing this override adds.
      NovelDao.super.replaceAll(novels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction is opened. The outer finally releases it
    // even when the delete or the transaction throws, so the next clearAll can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of deleted rows, which is discarded here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // Returns every novel, sorted by JAMB year with the newest first and by title A to Z within a
  // year. An empty table gives an empty list, not null.
  @Override
  public List<NovelEntity> getAll() {
    final String _sql = "SELECT * FROM novels ORDER BY jambYear DESC, title ASC";
    // The query takes no bind arguments. The RoomSQLiteQuery comes from a shared pool and is
    // handed back by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter. A column missing from the result throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfPublicationYear = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationYear");
      final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfJambYear = CursorUtil.getColumnIndexOrThrow(_cursor, "jambYear");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
      final int _cursorIndexOfMajorTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "majorTheme");
      final int _cursorIndexOfMinorThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "minorThemes");
      final int _cursorIndexOfProtagonist = CursorUtil.getColumnIndexOrThrow(_cursor, "protagonist");
      final int _cursorIndexOfAntagonist = CursorUtil.getColumnIndexOrThrow(_cursor, "antagonist");
      final int _cursorIndexOfOtherCharacters = CursorUtil.getColumnIndexOrThrow(_cursor, "otherCharacters");
      final int _cursorIndexOfSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "setting");
      final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
      final int _cursorIndexOfLiteraryDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "literaryDevices");
      final int _cursorIndexOfCachedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedAt");
      // Sizes the list to the number of rows the cursor reports.
      final List<NovelEntity> _result = new ArrayList<NovelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NovelEntity _item;
        _item = new NovelEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Each text column is checked with isNull first, so a SQL NULL becomes a null field rather
        // than a string.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _item.publisher = null;
        } else {
          _item.publisher = _cursor.getString(_cursorIndexOfPublisher);
        }
        if (_cursor.isNull(_cursorIndexOfPublicationYear)) {
          _item.publicationYear = null;
        } else {
          _item.publicationYear = _cursor.getString(_cursorIndexOfPublicationYear);
        }
        if (_cursor.isNull(_cursorIndexOfIsbn)) {
          _item.isbn = null;
        } else {
          _item.isbn = _cursor.getString(_cursorIndexOfIsbn);
        }
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _item.language = null;
        } else {
          _item.language = _cursor.getString(_cursorIndexOfLanguage);
        }
        if (_cursor.isNull(_cursorIndexOfGenre)) {
          _item.genre = null;
        } else {
          _item.genre = _cursor.getString(_cursorIndexOfGenre);
        }
        // jambYear is read with no null check, in the same way as id and cachedAt.
        _item.jambYear = _cursor.getInt(_cursorIndexOfJambYear);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfShortDescription)) {
          _item.shortDescription = null;
        } else {
          _item.shortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        }
        if (_cursor.isNull(_cursorIndexOfMajorTheme)) {
          _item.majorTheme = null;
        } else {
          _item.majorTheme = _cursor.getString(_cursorIndexOfMajorTheme);
        }
        if (_cursor.isNull(_cursorIndexOfMinorThemes)) {
          _item.minorThemes = null;
        } else {
          _item.minorThemes = _cursor.getString(_cursorIndexOfMinorThemes);
        }
        if (_cursor.isNull(_cursorIndexOfProtagonist)) {
          _item.protagonist = null;
        } else {
          _item.protagonist = _cursor.getString(_cursorIndexOfProtagonist);
        }
        if (_cursor.isNull(_cursorIndexOfAntagonist)) {
          _item.antagonist = null;
        } else {
          _item.antagonist = _cursor.getString(_cursorIndexOfAntagonist);
        }
        if (_cursor.isNull(_cursorIndexOfOtherCharacters)) {
          _item.otherCharacters = null;
        } else {
          _item.otherCharacters = _cursor.getString(_cursorIndexOfOtherCharacters);
        }
        if (_cursor.isNull(_cursorIndexOfSetting)) {
          _item.setting = null;
        } else {
          _item.setting = _cursor.getString(_cursorIndexOfSetting);
        }
        if (_cursor.isNull(_cursorIndexOfPlot)) {
          _item.plot = null;
        } else {
          _item.plot = _cursor.getString(_cursorIndexOfPlot);
        }
        if (_cursor.isNull(_cursorIndexOfLiteraryDevices)) {
          _item.literaryDevices = null;
        } else {
          _item.literaryDevices = _cursor.getString(_cursorIndexOfLiteraryDevices);
        }
        _item.cachedAt = _cursor.getLong(_cursorIndexOfCachedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the novel with the given id, or null when no row matches; LIMIT 1 means at most one
  // row is read.
  @Override
  public NovelEntity getById(final int id) {
    final String _sql = "SELECT * FROM novels WHERE id = ? LIMIT 1";
    // One bind slot. Argument indices start at 1, so id fills the single placeholder in the WHERE
    // clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfPublicationYear = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationYear");
      final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfJambYear = CursorUtil.getColumnIndexOrThrow(_cursor, "jambYear");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
      final int _cursorIndexOfMajorTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "majorTheme");
      final int _cursorIndexOfMinorThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "minorThemes");
      final int _cursorIndexOfProtagonist = CursorUtil.getColumnIndexOrThrow(_cursor, "protagonist");
      final int _cursorIndexOfAntagonist = CursorUtil.getColumnIndexOrThrow(_cursor, "antagonist");
      final int _cursorIndexOfOtherCharacters = CursorUtil.getColumnIndexOrThrow(_cursor, "otherCharacters");
      final int _cursorIndexOfSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "setting");
      final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
      final int _cursorIndexOfLiteraryDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "literaryDevices");
      final int _cursorIndexOfCachedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cachedAt");
      final NovelEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null branch below.
      if (_cursor.moveToFirst()) {
        _result = new NovelEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _result.publisher = null;
        } else {
          _result.publisher = _cursor.getString(_cursorIndexOfPublisher);
        }
        if (_cursor.isNull(_cursorIndexOfPublicationYear)) {
          _result.publicationYear = null;
        } else {
          _result.publicationYear = _cursor.getString(_cursorIndexOfPublicationYear);
        }
        if (_cursor.isNull(_cursorIndexOfIsbn)) {
          _result.isbn = null;
        } else {
          _result.isbn = _cursor.getString(_cursorIndexOfIsbn);
        }
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _result.language = null;
        } else {
          _result.language = _cursor.getString(_cursorIndexOfLanguage);
        }
        if (_cursor.isNull(_cursorIndexOfGenre)) {
          _result.genre = null;
        } else {
          _result.genre = _cursor.getString(_cursorIndexOfGenre);
        }
        _result.jambYear = _cursor.getInt(_cursorIndexOfJambYear);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.imagePath = null;
        } else {
          _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfShortDescription)) {
          _result.shortDescription = null;
        } else {
          _result.shortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        }
        if (_cursor.isNull(_cursorIndexOfMajorTheme)) {
          _result.majorTheme = null;
        } else {
          _result.majorTheme = _cursor.getString(_cursorIndexOfMajorTheme);
        }
        if (_cursor.isNull(_cursorIndexOfMinorThemes)) {
          _result.minorThemes = null;
        } else {
          _result.minorThemes = _cursor.getString(_cursorIndexOfMinorThemes);
        }
        if (_cursor.isNull(_cursorIndexOfProtagonist)) {
          _result.protagonist = null;
        } else {
          _result.protagonist = _cursor.getString(_cursorIndexOfProtagonist);
        }
        if (_cursor.isNull(_cursorIndexOfAntagonist)) {
          _result.antagonist = null;
        } else {
          _result.antagonist = _cursor.getString(_cursorIndexOfAntagonist);
        }
        if (_cursor.isNull(_cursorIndexOfOtherCharacters)) {
          _result.otherCharacters = null;
        } else {
          _result.otherCharacters = _cursor.getString(_cursorIndexOfOtherCharacters);
        }
        if (_cursor.isNull(_cursorIndexOfSetting)) {
          _result.setting = null;
        } else {
          _result.setting = _cursor.getString(_cursorIndexOfSetting);
        }
        if (_cursor.isNull(_cursorIndexOfPlot)) {
          _result.plot = null;
        } else {
          _result.plot = _cursor.getString(_cursorIndexOfPlot);
        }
        if (_cursor.isNull(_cursorIndexOfLiteraryDevices)) {
          _result.literaryDevices = null;
        } else {
          _result.literaryDevices = _cursor.getString(_cursorIndexOfLiteraryDevices);
        }
        _result.cachedAt = _cursor.getLong(_cursorIndexOfCachedAt);
      } else {
        // Callers must handle null for an id that is not in the table.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of rows in novels, read from the first column of the single COUNT(*) row.
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM novels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Without GROUP BY, COUNT(*) yields one row even on an empty table (value 0), so the
      // fallback below is reached only if the cursor has no rows at all.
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

  // Lists the type converters this DAO needs. There are none, because every field is bound as a
  // plain String or integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
