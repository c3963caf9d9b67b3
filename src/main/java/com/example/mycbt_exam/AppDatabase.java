/*
 * Gives the app one Room database named "mycbt_db", exposing a DAO for each stored table, plus a
 * helper that runs work on a new background thread.
 */
package com.example.mycbt_exam;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract SubjectDao subjectDao();
    public abstract QuestionDao questionDao();
    public abstract HistoryDao historyDao();
    public abstract TimetableDao timetableDao();
    public abstract CacheDao cacheDao();
    public abstract AttemptDetailDao attemptDetailDao();
    public abstract CodeInfoDao codeInfoDao();
    public abstract LocalSubmissionDao localSubmissionDao();
    public abstract TopicProgressDao topicProgressDao();
    public abstract PastSubjectDao pastSubjectDao();
    public abstract PastQuestionDao pastQuestionDao();
    public abstract BookmarkDao bookmarkDao();
    public abstract NovelDao novelDao();

    /**
     * volatile lets the unlocked null check in get see a fully built instance published by another
     * thread.
     */
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase get(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Double-checked locking builds the database once. The application context
                    // keeps an Activity from being held for the app's lifetime. Main-thread
                    // queries are allowed, and a schema version change with no migration drops and
                    // recreates the tables, losing stored data.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, "mycbt_db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /** Run a block off the UI thread. */
    public static void runOnBg(Runnable r) {
        // Each call starts a new thread with no pool or queue, so order between calls is not
        // guaranteed.
        new Thread(r).start();
    }
}
