/*
 * Every public method queues one DAO call on the shared background executor. Its result comes back
 * through a callback posted to the main looper, so callers may touch views inside the callback.
 * toggle reads and writes within one queued task, so its check and its change can't interleave
 * with other calls made through this class.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saved items in the local bookmarks table. Database work runs in order on one background thread,
 * so a star's lookup can't answer after a later toggle; every callback is posted to the main thread.
 */
public class BookmarkRepository {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BG = Executors.newSingleThreadExecutor();

    public interface BoolCb { void run(boolean value); }
    public interface ListCb { void run(List<BookmarkEntity> items); }

    public static void isBookmarked(Context ctx, String type, int id, BoolCb cb) {
        BG.execute(() -> {
            boolean b = AppDatabase.get(ctx).bookmarkDao().exists(type, id);
            MAIN.post(() -> cb.run(b));
        });
    }

    /** Removes the bookmark if it exists, else saves it; reports the new state. */
    public static void toggle(Context ctx, BookmarkEntity b, BoolCb cb) {
        BG.execute(() -> {
            BookmarkDao dao = AppDatabase.get(ctx).bookmarkDao();
            // The new state is the opposite of what is stored: absent means insert and report
            // true, present means delete and report false.
            boolean now = !dao.exists(b.entityType, b.entityId);
            if (now) {
                // The timestamp is written onto the caller's entity just before the insert,
                // overwriting any value set there.
                b.createdAt = System.currentTimeMillis();
                dao.insert(b);
            } else {
                dao.delete(b.entityType, b.entityId);
            }
            MAIN.post(() -> cb.run(now));
        });
    }

    public static void loadAll(Context ctx, ListCb cb) {
        BG.execute(() -> {
            List<BookmarkEntity> items = AppDatabase.get(ctx).bookmarkDao().getAll();
            MAIN.post(() -> cb.run(items));
        });
    }

    public static void remove(Context ctx, String type, int id, Runnable then) {
        BG.execute(() -> {
            AppDatabase.get(ctx).bookmarkDao().delete(type, id);
            MAIN.post(then);
        });
    }
}
