/*
 * Uploads exam submissions that were stored locally but not yet accepted by the server. enqueue
 * schedules a one-time job under one unique name that requires a connected network, passing an
 * optional application code. doWork selects the unsynced rows for that code, or all unsynced rows
 * when no code is given, and pushes each through pushToServer. A row is marked synced only after
 * the server replies with status "success". The job asks WorkManager to retry while any unsynced
 * row remains.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Pushes every locally stored submission that hasn't been synced to the server
 * yet. Runs with a network constraint.
 */
public class SubmissionSyncWorker extends Worker {

    private static final String TAG = "SubmissionSync";
    /**
     * Input-data key. A null or empty value means every unsynced submission is sent.
     */
    public static final String KEY_CODE = "code";

    public SubmissionSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /** Enqueue a one-shot sync for a given code (or null → all codes). */
    public static void enqueue(Context ctx, String code) {
        try {
            Constraints c = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            Data data = new Data.Builder().putString(KEY_CODE, code).build();
            OneTimeWorkRequest req = new OneTimeWorkRequest.Builder(SubmissionSyncWorker.class)
                    .setInputData(data)
                    .setConstraints(c)
                    .build();
            // With a single unique name and APPEND_OR_REPLACE, a new request is chained after
            // pending sync work instead of running alongside it; if that earlier work has failed
            // or been cancelled, the chain is replaced.
            WorkManager.getInstance(ctx).enqueueUniqueWork("SubmissionSyncWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE, req);
        } catch (Exception e) {
            // Scheduling errors are logged and swallowed, so callers never see an exception.
            Log.e(TAG, "enqueue failed", e);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        Context ctx = getApplicationContext();
        String code = getInputData().getString(KEY_CODE);

        List<LocalSubmissionEntity> unsynced;
        // For a specific code, all of its rows are loaded and the synced ones are filtered out in
        // memory.
        if (code != null && !code.isEmpty()) {
            List<LocalSubmissionEntity> all =
                    AppDatabase.get(ctx).localSubmissionDao().getForCode(code);
            unsynced = new ArrayList<>();
            for (LocalSubmissionEntity s : all) {
                if (!s.synced) unsynced.add(s);
            }
        } else {
            unsynced = AppDatabase.get(ctx).localSubmissionDao().getUnsynced();
        }

        // Having nothing to send counts as success.
        if (unsynced.isEmpty()) return Result.success();

        Log.d(TAG, "Syncing " + unsynced.size() + " pending submissions");

        // Rows are pushed one at a time, and a failed row does not stop later ones.
        for (LocalSubmissionEntity s : unsynced) {
            boolean ok = pushToServer(ctx, s);
            if (ok) {
                AppDatabase.get(ctx).localSubmissionDao().markSynced(s._rowId);
                Log.d(TAG, "Synced submission #" + s._rowId);
            } else {
                Log.d(TAG, "Retry later for submission #" + s._rowId);
            }
        }

        // If anything still unsynced, retry
        List<LocalSubmissionEntity> stillPending =
                AppDatabase.get(ctx).localSubmissionDao().getUnsynced();
        // This check covers every unsynced row, not only this code's, so a code-specific run keeps
        // retrying while other codes still have pending rows.
        return stillPending.isEmpty() ? Result.success() : Result.retry();
    }

    /**
     * Returns true only for a successful HTTP response whose body status equals "success",
     * ignoring case. Any exception, including database errors, yields false, so the row is retried
     * later.
     */
    private boolean pushToServer(Context ctx, LocalSubmissionEntity s) {
        try {
            SubmitRequest req = new SubmitRequest();
            req.applicationCode = s.applicationCode;
            req.subjectId       = s.subjectId;
            req.totalQuestions  = s.totalQuestions;
            req.correctAnswers  = s.correctAnswers;
            req.wrongAnswers    = s.wrongAnswers;
            req.score           = s.score;
            req.timeTaken       = s.timeTaken;
            // The answers map is sent empty; per-question data travels in responses.
            req.answers         = new HashMap<>();

            // Re-attach candidate info
            CodeInfo ci = AppDatabase.get(ctx).codeInfoDao().get(s.applicationCode);
            if (ci != null) {
                req.fullName = ci.fullName;
                req.email    = ci.email;
                req.phone    = ci.phone;
            }
            try {
                Type t = new TypeToken<List<ResponseItem>>() {}.getType();
                // The stored JSON is read as a list of ResponseItem. Null or unparseable JSON
                // sends an empty list instead of failing the push.
                List<ResponseItem> items = new Gson().fromJson(s.responsesJson, t);
                req.responses = items != null ? items : new ArrayList<>();
            } catch (Exception e) {
                req.responses = new ArrayList<>();
            }

            // execute() blocks until the server answers, which is acceptable because Worker.doWork
            // runs on a background thread.
            Response<SubmitResponse> resp = ApiClient.getApi().submit(req).execute();
            if (resp.isSuccessful() && resp.body() != null
                    && "success".equalsIgnoreCase(resp.body().status)) {
                // Update local attempt count
                LocalCodeManager.markSynced(ctx, s.applicationCode,
                        resp.body().attemptsUsed);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "push failed", e);
        }
        return false;
    }
}
