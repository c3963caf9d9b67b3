/*
 * Runs in the background through WorkManager and uploads one exam result. Scores come from the
 * input data, per-question responses from ResultStore's last result, and contact fields from the
 * cached CodeInfo row. A missing code, an expired code or a server message about expiry or maximum
 * attempts ends the work for good. A confirmed success updates local attempt counts, and any other
 * outcome asks WorkManager to retry later.
 */
package com.example.mycbt_exam;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class SyncWorker extends Worker {
    /**
     * Input-data keys the enqueuing code must use; only KEY_CODE is required, and the numeric
     * values default to 0 when absent.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_SUBJECT_ID = "subject_id";
    public static final String KEY_TOTAL = "total";
    public static final String KEY_CORRECT = "correct";
    public static final String KEY_WRONG = "wrong";
    public static final String KEY_SCORE = "score";
    public static final String KEY_TIME = "time";

    public SyncWorker(@NonNull Context context, @NonNull WorkerParameters params) { super(context, params); }

    @NonNull
    @Override
    public Result doWork() {
        String code = getInputData().getString(KEY_CODE);
        // Without an application code nothing can be submitted, so the work fails instead of
        // retrying.
        if (code == null) return Result.failure();

        SessionManager sm = new SessionManager(getApplicationContext());
        // An expired code is never sent, and failure stops further retries.
        if (LocalCodeManager.isExpired(sm.getExpiryDate())) return Result.failure();

        SubmitRequest req = new SubmitRequest();
        req.applicationCode = code;
        req.subjectId = getInputData().getInt(KEY_SUBJECT_ID, 0);
        req.totalQuestions = getInputData().getInt(KEY_TOTAL, 0);
        req.correctAnswers = getInputData().getInt(KEY_CORRECT, 0);
        req.wrongAnswers = getInputData().getInt(KEY_WRONG, 0);
        req.score = getInputData().getDouble(KEY_SCORE, 0);
        req.timeTaken = getInputData().getInt(KEY_TIME, 0);
        // answers is always sent as an empty map; the per-question data goes in responses.
        req.answers = new HashMap<>();
        // Per-question responses from the last stored result.
        try {
            ResultStore.Result last = ResultStore.getLast(getApplicationContext());
            if (last != null && last.responses != null) req.responses = last.responses;
            else req.responses = new ArrayList<>();
        } catch (Exception ignored) {
            req.responses = new ArrayList<>();
        }
        // Fill user profile fields from cached CodeInfo, if present.
        try {
            // If no CodeInfo row exists or the lookup throws, the name, email and phone fields are
            // left unset.
            CodeInfo ci = AppDatabase.get(getApplicationContext()).codeInfoDao().get(code);
            if (ci != null) {
                req.fullName = ci.fullName;
                req.email = ci.email;
                req.phone = ci.phone;
            }
        } catch (Exception ignored) {}

        try {
            Response<SubmitResponse> r = ApiClient.getApi().submit(req).execute();
            // On success the server's attemptsUsed is written to both LocalCodeManager and the
            // session, then DataLoader is reset.
            if (r.isSuccessful() && r.body() != null && "success".equalsIgnoreCase(r.body().status)) {
                LocalCodeManager.markSynced(getApplicationContext(), code, r.body().attemptsUsed);
                new SessionManager(getApplicationContext()).setAttemptsUsed(r.body().attemptsUsed);
                DataLoader.reset();
                return Result.success();
            }
            if (r.body() != null && r.body().message != null) {
                String m = r.body().message.toLowerCase();
                // Lowercasing makes these checks case-insensitive: "Maximum attempts reached"
                // contains "maximum" and ends the work, since a retry would get the same answer.
                if (m.contains("expired") || m.contains("maximum")) return Result.failure();
            }
        } catch (Exception ignored) {}
        // HTTP errors (null body), other messages and thrown exceptions all return retry, so
        // WorkManager reschedules the upload.
        return Result.retry();
    }
}
