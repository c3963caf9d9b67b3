package com.example.mycbt_exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Saved items in the local bookmarks table. Database work runs through AppDatabase.runOnBg and
 * every callback is posted to the main thread.
 */
public class BookmarkRepository {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface BoolCb { void run(boolean value); }
    public interface ListCb { void run(List<BookmarkEntity> items); }

    public static void isBookmarked(Context ctx, String type, int id, BoolCb cb) {
        AppDatabase.runOnBg(() -> {
            boolean b = AppDatabase.get(ctx).bookmarkDao().exists(type, id);
            MAIN.post(() -> cb.run(b));
        });
    }

    /** Removes the bookmark if it exists, else saves it; reports the new state. */
    public static void toggle(Context ctx, BookmarkEntity b, BoolCb cb) {
        AppDatabase.runOnBg(() -> {
            BookmarkDao dao = AppDatabase.get(ctx).bookmarkDao();
            boolean now = !dao.exists(b.entityType, b.entityId);
            if (now) {
                b.createdAt = System.currentTimeMillis();
                dao.insert(b);
            } else {
                dao.delete(b.entityType, b.entityId);
            }
            MAIN.post(() -> cb.run(now));
        });
    }

    public static void loadAll(Context ctx, ListCb cb) {
        AppDatabase.runOnBg(() -> {
            List<BookmarkEntity> items = AppDatabase.get(ctx).bookmarkDao().getAll();
            MAIN.post(() -> cb.run(items));
        });
    }

    public static void remove(Context ctx, String type, int id, Runnable then) {
        AppDatabase.runOnBg(() -> {
            AppDatabase.get(ctx).bookmarkDao().delete(type, id);
            MAIN.post(then);
        });
    }
}
