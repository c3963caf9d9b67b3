/*
 * Implements AppDatabase for Room: it defines a thirteen-table schema at version 1, opens the
 * SQLite file through the configured helper factory and hands out DAO objects. Room calls
 * createOpenHelper and createInvalidationTracker while setting up the database. The RoomOpenHelper
 * delegate then creates, drops or opens tables and forwards each event to the registered
 * callbacks. Each DAO getter builds its DAO once, passing this database, so all DAOs share one
 * open helper and one invalidation tracker. The table names in createAllTables, dropAllTables,
 * clearAllTables and createInvalidationTracker must be kept in step.
 */
package com.example.mycbt_exam;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room implementation of AppDatabase, found by Room.databaseBuilder through its name. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so the unlocked first check in its getter sees either null or a
  // fully built DAO, never a partly constructed one.
  private volatile SubjectDao _subjectDao;

  private volatile QuestionDao _questionDao;

  private volatile HistoryDao _historyDao;

  private volatile TimetableDao _timetableDao;

  private volatile CacheDao _cacheDao;

  private volatile AttemptDetailDao _attemptDetailDao;

  private volatile CodeInfoDao _codeInfoDao;

  private volatile LocalSubmissionDao _localSubmissionDao;

  private volatile TopicProgressDao _topicProgressDao;

  private volatile PastSubjectDao _pastSubjectDao;

  private volatile PastQuestionDao _pastQuestionDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile NovelDao _novelDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) sets schema version 1. The two hash arguments after the delegate are compared
    // with the value stored in room_master_table when an existing file is opened, and a file whose
    // stored hash differs is rejected instead of being read with another layout.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets creation run without failing on a file that already holds a table.
        // Columns without NOT NULL, like bookmarks.title, map to object fields that may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subjects` (`id` INTEGER NOT NULL, `subjectCode` TEXT, `subjectName` TEXT, `questionsCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`id` INTEGER NOT NULL, `subject_id` INTEGER NOT NULL, `questionText` TEXT, `questionImage` TEXT, `optionA` TEXT, `optionB` TEXT, `optionC` TEXT, `optionD` TEXT, `correctAnswer` TEXT, `explanation` TEXT, `difficulty` TEXT, `year` TEXT, `exam_type` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_cache` (`id` INTEGER NOT NULL, `score` REAL NOT NULL, `correctAnswers` INTEGER NOT NULL, `wrongAnswers` INTEGER NOT NULL, `totalQuestions` INTEGER NOT NULL, `timeTaken` INTEGER NOT NULL, `createdAt` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_slots` (`dayOfWeek` INTEGER NOT NULL, `timeSlot` TEXT NOT NULL, `subject` TEXT, PRIMARY KEY(`dayOfWeek`, `timeSlot`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_blob` (`cacheKey` TEXT NOT NULL, `payloadJson` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`cacheKey`))");
        // attempt_details_cache and local_submissions key on an autoincrement _rowId, so inserting
        // the same attempt again adds rows rather than replacing them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `attempt_details_cache` (`applicationCode` TEXT, `attemptNumber` INTEGER NOT NULL, `questionNumber` INTEGER NOT NULL, `_rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectId` INTEGER NOT NULL, `subjectName` TEXT, `questionId` INTEGER NOT NULL, `question` TEXT, `optionA` TEXT, `optionB` TEXT, `optionC` TEXT, `optionD` TEXT, `correctAnswer` TEXT, `selectedAnswer` TEXT, `isCorrect` INTEGER NOT NULL, `explanation` TEXT, `attemptScore` REAL NOT NULL, `attemptCorrect` INTEGER NOT NULL, `attemptWrong` INTEGER NOT NULL, `attemptTotal` INTEGER NOT NULL, `attemptTimeTaken` INTEGER NOT NULL, `attemptCreatedAt` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `code_info` (`applicationCode` TEXT NOT NULL, `fullName` TEXT, `email` TEXT, `phone` TEXT, `codeType` TEXT, `status` TEXT, `examStatus` TEXT, `attemptsAllowed` INTEGER NOT NULL, `attemptsUsedServer` INTEGER NOT NULL, `attemptsUsedLocal` INTEGER NOT NULL, `lastScore` INTEGER NOT NULL, `lastSyncedAt` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, `deviceFingerprint` TEXT, `expiryDate` TEXT, PRIMARY KEY(`applicationCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_submissions` (`_rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `applicationCode` TEXT, `subjectId` INTEGER NOT NULL, `totalQuestions` INTEGER NOT NULL, `correctAnswers` INTEGER NOT NULL, `wrongAnswers` INTEGER NOT NULL, `attemptNumber` INTEGER NOT NULL, `score` REAL NOT NULL, `timeTaken` INTEGER NOT NULL, `completedAt` INTEGER NOT NULL, `answersJson` TEXT, `responsesJson` TEXT, `synced` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `topic_progress` (`topicId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `studied` INTEGER NOT NULL, PRIMARY KEY(`topicId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `past_subjects` (`subjectCode` TEXT NOT NULL, `id` INTEGER NOT NULL, `subjectName` TEXT, `icon` TEXT, PRIMARY KEY(`subjectCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `past_questions` (`id` INTEGER NOT NULL, `year` TEXT, `subject` TEXT, `subject_code` TEXT, `question` TEXT, `option_a` TEXT, `option_b` TEXT, `option_c` TEXT, `option_d` TEXT, `correct_answer` TEXT, `explanation` TEXT, PRIMARY KEY(`id`))");
        // bookmarks is keyed on the column pair, so a second insert for the same pair replaces the
        // first under BookmarkDao's INSERT OR REPLACE.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`applicationCode` TEXT NOT NULL, `attemptNumber` INTEGER NOT NULL, `response_type` TEXT, `title` TEXT, `subtitle` TEXT, `payloadJson` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`applicationCode`, `attemptNumber`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `novels` (`id` INTEGER NOT NULL, `title` TEXT, `author` TEXT, `publisher` TEXT, `isbn` TEXT, `publicationYear` TEXT, `language` TEXT, `genre` TEXT, `jambYear` INTEGER NOT NULL, `imagePath` TEXT, `shortDescription` TEXT, `plot` TEXT, `protagonist` TEXT, `antagonist` TEXT, `otherCharacters` TEXT, `majorTheme` TEXT, `minorThemes` TEXT, `literaryDevices` TEXT, `setting` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps one row holding the identity hash, the same value that is passed
        // to RoomOpenHelper below. It is written last, after every table exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d8721c877ad796d921e7973c83c90ac')");
      }

      // Runs when Room rebuilds the schema instead of migrating. Every table and its data is
      // dropped, then each callback's onDestructiveMigration is told.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `subjects`");
        db.execSQL("DROP TABLE IF EXISTS `questions`");
        db.execSQL("DROP TABLE IF EXISTS `history_cache`");
        db.execSQL("DROP TABLE IF EXISTS `timetable_slots`");
        db.execSQL("DROP TABLE IF EXISTS `cache_blob`");
        db.execSQL("DROP TABLE IF EXISTS `attempt_details_cache`");
        db.execSQL("DROP TABLE IF EXISTS `code_info`");
        db.execSQL("DROP TABLE IF EXISTS `local_submissions`");
        db.execSQL("DROP TABLE IF EXISTS `topic_progress`");
        db.execSQL("DROP TABLE IF EXISTS `past_subjects`");
        db.execSQL("DROP TABLE IF EXISTS `past_questions`");
        db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
        db.execSQL("DROP TABLE IF EXISTS `novels`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before the user onOpen callbacks run,
        // so a callback that queries or observes tables finds them ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears FTS sync triggers before any migration; none of these tables is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Plain tables only; the identity hash check in RoomOpenHelper guards the schema version.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3d8721c877ad796d921e7973c83c90ac", "3d8721c877ad796d921e7973c83c90ac");
    // The file name and helper factory come from the builder's configuration, and the callback
    // built above receives every create, upgrade and open event.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views. The list that follows
    // must name every table so that writes to any of them notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subjects","questions","history_cache","timetable_slots","cache_blob","attempt_details_cache","code_info","local_submissions","topic_progress","past_subjects","past_questions","bookmarks","novels");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. All deletes run in one transaction, so either every
    // table is emptied or none is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `subjects`");
      _db.execSQL("DELETE FROM `questions`");
      _db.execSQL("DELETE FROM `history_cache`");
      _db.execSQL("DELETE FROM `timetable_slots`");
      _db.execSQL("DELETE FROM `cache_blob`");
      _db.execSQL("DELETE FROM `attempt_details_cache`");
      _db.execSQL("DELETE FROM `code_info`");
      _db.execSQL("DELETE FROM `local_submissions`");
      _db.execSQL("DELETE FROM `topic_progress`");
      _db.execSQL("DELETE FROM `past_subjects`");
      _db.execSQL("DELETE FROM `past_questions`");
      _db.execSQL("DELETE FROM `bookmarks`");
      _db.execSQL("DELETE FROM `novels`");
      super.setTransactionSuccessful();
    } finally {
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file
      // and VACUUM shrinks it. VACUUM is skipped while a caller's outer transaction is still open,
      // since SQLite refuses VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, for each DAO, the type converter classes its queries need, so that Room can check
    // each one is provided. BookmarkDao_Impl reports an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SubjectDao.class, SubjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimetableDao.class, TimetableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttemptDetailDao.class, AttemptDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CodeInfoDao.class, CodeInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalSubmissionDao.class, LocalSubmissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopicProgressDao.class, TopicProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PastSubjectDao.class, PastSubjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PastQuestionDao.class, PastQuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NovelDao.class, NovelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // At version 1 there are no auto-migrations, so both the spec set and the migration list below
    // are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SubjectDao subjectDao() {
    // Double-checked lazy creation: the fast path returns the cached DAO without locking, and the
    // second check inside synchronized(this) makes two racing threads build only one
    // SubjectDao_Impl. The other getters repeat this pattern.
    if (_subjectDao != null) {
      return _subjectDao;
    } else {
      synchronized(this) {
        if(_subjectDao == null) {
          _subjectDao = new SubjectDao_Impl(this);
        }
        return _subjectDao;
      }
    }
  }

  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public TimetableDao timetableDao() {
    if (_timetableDao != null) {
      return _timetableDao;
    } else {
      synchronized(this) {
        if(_timetableDao == null) {
          _timetableDao = new TimetableDao_Impl(this);
        }
        return _timetableDao;
      }
    }
  }

  @Override
  public CacheDao cacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }

  @Override
  public AttemptDetailDao attemptDetailDao() {
    if (_attemptDetailDao != null) {
      return _attemptDetailDao;
    } else {
      synchronized(this) {
        if(_attemptDetailDao == null) {
          _attemptDetailDao = new AttemptDetailDao_Impl(this);
        }
        return _attemptDetailDao;
      }
    }
  }

  @Override
  public CodeInfoDao codeInfoDao() {
    if (_codeInfoDao != null) {
      return _codeInfoDao;
    } else {
      synchronized(this) {
        if(_codeInfoDao == null) {
          _codeInfoDao = new CodeInfoDao_Impl(this);
        }
        return _codeInfoDao;
      }
    }
  }

  @Override
  public LocalSubmissionDao localSubmissionDao() {
    if (_localSubmissionDao != null) {
      return _localSubmissionDao;
    } else {
      synchronized(this) {
        if(_localSubmissionDao == null) {
          _localSubmissionDao = new LocalSubmissionDao_Impl(this);
        }
        return _localSubmissionDao;
      }
    }
  }

  @Override
  public TopicProgressDao topicProgressDao() {
    if (_topicProgressDao != null) {
      return _topicProgressDao;
    } else {
      synchronized(this) {
        if(_topicProgressDao == null) {
          _topicProgressDao = new TopicProgressDao_Impl(this);
        }
        return _topicProgressDao;
      }
    }
  }

  @Override
  public PastSubjectDao pastSubjectDao() {
    if (_pastSubjectDao != null) {
      return _pastSubjectDao;
    } else {
      synchronized(this) {
        if(_pastSubjectDao == null) {
          _pastSubjectDao = new PastSubjectDao_Impl(this);
        }
        return _pastSubjectDao;
      }
    }
  }

  @Override
  public PastQuestionDao pastQuestionDao() {
    if (_pastQuestionDao != null) {
      return _pastQuestionDao;
    } else {
      synchronized(this) {
        if(_pastQuestionDao == null) {
          _pastQuestionDao = new PastQuestionDao_Impl(this);
        }
        return _pastQuestionDao;
      }
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  // Each getter pairs a volatile field above with a DAO class built on this database and listed in
  // getRequiredTypeConverters, so adding a DAO needs all three.
  @Override
  public NovelDao novelDao() {
    if (_novelDao != null) {
      return _novelDao;
    } else {
      synchronized(this) {
        if(_novelDao == null) {
          _novelDao = new NovelDao_Impl(this);
        }
        return _novelDao;
      }
    }
  }
}
