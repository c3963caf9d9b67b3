package com.example.mycbt_exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads exam analysis / history.
 *
 * This repository merges BOTH sources:
 *   • server analysis  → attempts returned by analysis_by_email
 *   • local pending    → attempts stored on this device but not yet synced
 *
 * Without an email, or when the server is unreachable, only the locally
 * stored attempts are returned.
 */
public class AnalysisRepository {

    private static final String TAG = "AnalysisRepo";
    /**
     * Every result is posted through this handler, so onSuccess always runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface AnalysisCallback {
        void onSuccess(List<HistoryItem> items);
        void onError(String message);
    }

    /**
     * @param email the owner's email (may be blank)
     * @param applicationCode the account the analysis is shown for — local
     *        attempts are filtered to this code
     */
    public static void loadAnalysis(Context ctx, String email,
                                    String applicationCode, AnalysisCallback cb) {
        // Room access must stay off the main thread, so the whole load runs here, including
        // setting up the request.
        AppDatabase.runOnBg(() -> {
            // Local attempts for THIS code only
            List<LocalSubmissionEntity> local = new ArrayList<>();
            // A failed local read is logged and treated as having no local attempts.
            try {
                if (applicationCode != null && !applicationCode.trim().isEmpty())
                    local = AppDatabase.get(ctx).localSubmissionDao()
                            .getForCode(applicationCode);
            } catch (Exception e) { Log.e(TAG, "Local load failed", e); }
            final List<LocalSubmissionEntity> localFinal = local;

            // Without an email, every local row for the code is returned, synced or not.
            if (email == null || email.trim().isEmpty()) {
                List<HistoryItem> out = mapAllLocal(localFinal);
                MAIN.post(() -> cb.onSuccess(out));
                return;
            }

            ApiClient.getApi().analysisByEmail(email)
                    .enqueue(new Callback<AnalysisResponse>() {
                        @Override public void onResponse(Call<AnalysisResponse> call,
                                                         Response<AnalysisResponse> resp) {
                            // Server attempts come first, then local ones. A non-successful HTTP
                            // response also arrives here; in that case all local rows are listed,
                            // as in onFailure.
                            if (!resp.isSuccessful()) {
                                Log.w(TAG, "Server returned " + resp.code() + ", using local only");
                                List<HistoryItem> localOnly = mapAllLocal(localFinal);
                                MAIN.post(() -> cb.onSuccess(localOnly));
                                return;
                            }
                            List<HistoryItem> merged = new ArrayList<>();

                            // Server attempts first
                            if (resp.body() != null && resp.body().applications != null) {
                                for (ApplicationAnalysis app : resp.body().applications) {
                                    if (app != null && app.results != null)
                                        merged.addAll(app.results);
                                }
                            }

                            // Then local attempts that are not synced yet
                            for (LocalSubmissionEntity l : localFinal) {
                                // Synced rows are left out here. Only onFailure, a non-successful
                                // response and the no-email path show them.
                                if (!l.synced) merged.add(mapLocal(l));
                            }

                            MAIN.post(() -> cb.onSuccess(merged));
                        }

                        @Override public void onFailure(Call<AnalysisResponse> call,
                                                        Throwable t) {
                            // Server unreachable — still show locally recorded attempts
                            Log.w(TAG, "Server unreachable, using local only: " + t.getMessage());
                            // Unlike onResponse, this includes synced local rows too.
                            List<HistoryItem> out = mapAllLocal(localFinal);
                            MAIN.post(() -> cb.onSuccess(out));
                        }
                    });
        });
    }

    private static List<HistoryItem> mapAllLocal(List<LocalSubmissionEntity> local) {
        List<HistoryItem> out = new ArrayList<>();
        if (local != null) for (LocalSubmissionEntity l : local) out.add(mapLocal(l));
        return out;
    }

    /** Map a local Room row to a HistoryItem the UI already understands. */
    private static HistoryItem mapLocal(LocalSubmissionEntity l) {
        HistoryItem h = new HistoryItem();
        // The local Room row id stands in for the attempt id.
        h.id             = l._rowId;
        h.score          = l.score;
        h.correctAnswers = l.correctAnswers;
        h.wrongAnswers   = l.wrongAnswers;
        h.totalQuestions = l.totalQuestions;
        h.timeTaken      = l.timeTaken;
        h.createdAt      = formatDate(l.completedAt);
        return h;
    }

    private static String formatDate(long millis) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // output uses the device's default time zone, and Locale.US keeps the digits ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return sdf.format(new Date(millis));
    }
}
