/*
 * Debug helper that logs row counts of the offline Room tables under the CacheInspector tag. It
 * then logs one line per past subject with that subject's number of cached past questions. Any
 * exception is logged and swallowed, so a failed dump never reaches the caller.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.util.Log;

public class CacheInspector {
    private static final String TAG = "CacheInspector";

    public static void dump(Context ctx) {
        try {
            AppDatabase db = AppDatabase.get(ctx);
            Log.d(TAG, "====== CACHE DUMP ======");
            Log.d(TAG, "subjects:            " + db.subjectDao().count());
            Log.d(TAG, "questions:           " + db.questionDao().countAll());
            Log.d(TAG, "past_subjects:       " + db.pastSubjectDao().count());
            // This count is the size of the list that getCached returns, not the result of a count
            // query.
            Log.d(TAG, "past_questions:      " + db.pastQuestionDao().getCached("", "", 9999).size());
            Log.d(TAG, "history:             " + db.historyDao().count());
            Log.d(TAG, "attempt_details:     " + db.attemptDetailDao().countAll());
            // Runs one getCached query for each past subject, so the number of queries grows with
            // the number of subjects.
            for (PastSubjectEntity ps : db.pastSubjectDao().getAll()) {
                int n = db.pastQuestionDao().getCached(ps.subjectCode, "", 9999).size();
                Log.d(TAG, "  -> " + ps.subjectCode + " has " + n + " past questions");
            }
        } catch (Exception e) {
            Log.e(TAG, "dump failed", e);
        }
    }
}
