/*
 * Records which topics of a subject are marked studied, through TopicProgressDao. Each method
 * hands its database work to AppDatabase.runOnBg and then posts the result through one shared
 * main-looper Handler, so callbacks run on the main thread and can update views. A topic marked
 * not studied is stored as a missing row, because toggling off deletes the row instead of saving
 * false. totalForSubject is never read from the database and reaches the callback unchanged.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgressRepository {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnProgress { void run(int studied, int total); }
    public interface OnMap { void run(Map<Integer, Boolean> studiedMap); }

    public static void toggleTopic(Context ctx, int topicId, int subjectId, boolean studied,
                                   OnProgress callback, int totalForSubject) {
        AppDatabase.runOnBg(() -> {
            TopicProgressDao dao = AppDatabase.get(ctx).topicProgressDao();
            if (studied) {
                dao.upsert(new TopicProgressEntity(topicId, subjectId, true));
            } else {
                dao.delete(topicId);
            }
            // The count is taken after the write in the same task, so it already reflects this
            // toggle. With two other topics stored, marking a third yields 3.
            int count = dao.countStudied(subjectId);
            MAIN.post(() -> callback.run(count, totalForSubject));
        });
    }

    public static void loadForSubject(Context ctx, int subjectId, OnMap callback) {
        AppDatabase.runOnBg(() -> {
            List<TopicProgressEntity> rows =
                    AppDatabase.get(ctx).topicProgressDao().getForSubject(subjectId);
            Map<Integer, Boolean> map = new HashMap<>();
            // Topics with no stored row are absent from the map rather than mapped to false.
            for (TopicProgressEntity p : rows) map.put(p.topicId, p.studied);
            MAIN.post(() -> callback.run(map));
        });
    }

    public static void countStudied(Context ctx, int subjectId, OnProgress callback, int totalForSubject) {
        AppDatabase.runOnBg(() -> {
            int count = AppDatabase.get(ctx).topicProgressDao().countStudied(subjectId);
            MAIN.post(() -> callback.run(count, totalForSubject));
        });
    }
}
