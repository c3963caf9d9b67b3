/*
 * Loads novels cache-first, then from the network. On a background task it reads the Room cache,
 * posts it if non-empty, then fetches the list from the API, stamps and stores it, and posts it as
 * fresh data. Every callback is posted to the main thread through one shared Handler, so callers
 * may touch views directly. An error is reported only when no cache was shown, so a caller that
 * received onCache gets no further call if the fetch fails.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import retrofit2.Response;

public class NovelRepository {

    private static final String TAG = "NovelRepository";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onCache(List<NovelEntity> cached);
        void onFresh(List<NovelEntity> fresh);
        void onError(String message);
    }

    public static void load(Context ctx, Callback cb) {
        Context app = ctx.getApplicationContext();
        AppDatabase.runOnBg(() -> {
            NovelDao dao = AppDatabase.get(app).novelDao();
            List<NovelEntity> cached = dao.getAll();
            boolean haveCache = cached != null && !cached.isEmpty();
            if (haveCache) {
                MAIN.post(() -> cb.onCache(cached));
            }

            try {
                Response<NovelsResponse> resp = ApiClient.getApi().getNovels().execute();
                NovelsResponse body = resp.body();
                // Data counts as fresh only when the HTTP call succeeded, the body parsed, status
                // equals "success" ignoring case and the novels list is present; an empty list
                // still passes and replaces the cache.
                if (resp.isSuccessful() && body != null
                        && "success".equalsIgnoreCase(body.status) && body.novels != null) {

                    List<NovelEntity> fresh = body.novels;
                    long now = System.currentTimeMillis();
                    // Every row in one fetch gets the same timestamp.
                    for (NovelEntity n : fresh) n.cachedAt = now;
                    dao.replaceAll(fresh);

                    Log.d(TAG, "Cached " + fresh.size() + " novels");
                    MAIN.post(() -> cb.onFresh(fresh));
                } else {
                    Log.w(TAG, "Server returned unexpected payload");
                    if (!haveCache) MAIN.post(() -> cb.onError("Server returned no novels."));
                }
            } catch (Exception e) {
                Log.e(TAG, "Network fetch failed", e);
                if (!haveCache) MAIN.post(() -> cb.onError("No connection — try again."));
            }
        });
    }
}
