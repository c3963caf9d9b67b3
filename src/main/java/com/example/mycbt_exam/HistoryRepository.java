/*
 * Builds an exam history list for one application code by reading local submissions from the app
 * database on a background thread, then requesting the server's history through Retrofit and
 * merging the two. The merged list always reaches the caller's onSuccess on the main thread, and a
 * failed or unusable server reply falls back to local records instead of raising an error.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryRepository {
    private static final String TAG = "HistoryRepo";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface HistoryCallback {
        void onSuccess(List<HistoryItem> items);
        void onError(String message);
    }

    public static void loadHistory(Context ctx,
                                    String applicationCode,
                                    HistoryCallback cb) {
        // Local rows are read before the network call so they are already in hand inside both
        // callbacks, which capture localList.
        AppDatabase.runOnBg(() -> {
            // Step 1: local first
            List<LocalSubmissionEntity> localList = AppDatabase.get(ctx)
                .localSubmissionDao()
                .getForCode(applicationCode);

            // Step 2: cloud
            ApiClient.getApi()
                .history(applicationCode)
                .enqueue(new Callback<HistoryResponse>() {
                    @Override
                    public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> resp) {
                        List<HistoryItem> combined = new ArrayList<>();

                        // Add cloud results
                        if (resp.isSuccessful() && resp.body() != null && resp.body().results != null) {
                            combined.addAll(resp.body().results);

                            // Append local items that have not been synced yet
                            if (localList != null) {
                                for (LocalSubmissionEntity local : localList) {
                                    if (!local.synced) {
                                        combined.add(mapLocalToHistoryItem(local));
                                    }
                                }
                            }
                        } else {
                            // Cloud failed, use local only
                            if (localList != null) {
                                // A non-2xx reply or an empty body uses every local row, synced or
                                // not.
                                for (LocalSubmissionEntity local : localList) {
                                    combined.add(mapLocalToHistoryItem(local));
                                }
                            }
                        }

                        MAIN.post(() -> cb.onSuccess(combined));
                    }

                    @Override
                    public void onFailure(Call<HistoryResponse> call, Throwable t) {
                        // Return local items on network failure
                        List<HistoryItem> localItems = new ArrayList<>();
                        if (localList != null) {
                            for (LocalSubmissionEntity local : localList) {
                                localItems.add(mapLocalToHistoryItem(local));
                            }
                        }
                        // Network errors are still reported through onSuccess, so onError is not
                        // reached from here; an empty local list yields an empty result.
                        MAIN.post(() -> cb.onSuccess(localItems));
                    }
                });
        });
    }

    private static HistoryItem mapLocalToHistoryItem(LocalSubmissionEntity local) {
        HistoryItem item = new HistoryItem();
        item.score = local.score;
        item.totalQuestions = local.totalQuestions;
        item.correctAnswers = local.correctAnswers;
        item.wrongAnswers = local.wrongAnswers;
        item.timeTaken = local.timeTaken;
        item.createdAt = formatDate(local.completedAt);
        return item;
    }

    /**
     * Renders epoch milliseconds as minute-precision text in the device's default time zone;
     * Locale.US keeps digits and separators fixed whatever the user's language.
     */
    private static String formatDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return sdf.format(new Date(timestamp));
    }
}
