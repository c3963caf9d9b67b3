/*
 * Loads career content from the API and hands every result to callbacks on the main thread.
 * Unfiltered requests go through loadCached. It first delivers any JSON copy stored in the local
 * cache table, then fetches fresh data, rewrites the cache and delivers again, so onSuccess can
 * run twice for one call. Filtered requests skip the cache and report a single success or error. A
 * response counts as good only when the HTTP call succeeded, a body is present and its status
 * equals "success" ignoring case.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import retrofit2.Response;

public class CareerRepository {

    private static final String TAG = "CareerRepository";

    public interface Callback {
        void onSuccess(CareerResponse r);
        void onError(String message);
    }

    /**
     * Each key names one cache row, so every dataset needs its own key or two loaders would
     * overwrite each other's payload.
     */
    private static final String K_PATHS     = "career_paths";
    private static final String K_ALTS      = "career_alternatives";
    private static final String K_FAQS      = "career_faqs";
    private static final String K_MENTORS   = "career_educationists";
    private static final String K_RESOURCES = "career_study_resources";
    private static final String K_INSTITUTIONS = "career_institutions";
    private static final String K_CBT_OPERATORS = "career_cbt_operators";

    /**
     * Every callback is posted through this main-looper handler, so callers can update views
     * directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One shared Gson instance both parses cached payloads and serialises fresh ones.
     */
    private static final Gson GSON = new Gson();

    /** Internal: deliver cache first, then fetch fresh data, update cache and deliver again. */
    interface Fetcher { Response<CareerResponse> fetch() throws Exception; }

    /**
     * Takes the cache key and a Fetcher that performs the blocking Retrofit call. Errors are
     * reported only when nothing came from the cache. Example: cache present and network down
     * gives one onSuccess with cached data and no error. Empty cache plus a body with status
     * "error" gives one onError("Server returned no data.").
     */
    private static void loadCached(Context ctx, String key, Fetcher fetcher,
                                   final Callback cb) {
        AppDatabase.runOnBg(() -> {
            CacheDao cache = AppDatabase.get(ctx).cacheDao();

            // 1) cached
            String cachedJson = cache.getPayload(key);
            boolean hadCache = false;
            if (cachedJson != null) {
                try {
                    // A payload that fails to parse is ignored, leaving the network result to
                    // decide what the caller sees.
                    CareerResponse cached = GSON.fromJson(cachedJson, CareerResponse.class);
                    if (cached != null) {
                        hadCache = true;
                        MAIN.post(() -> cb.onSuccess(cached));
                    }
                } catch (Exception ignored) { /* try network */ }
            }

            // 2) fresh — update cache and deliver; report errors only if no cache was shown
            try {
                Response<CareerResponse> resp = fetcher.fetch();
                CareerResponse body = resp.body();
                if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                    // Only a valid body overwrites the cache, so a failed fetch leaves the last
                    // good copy in place.
                    cache.put(new CacheBlob(key, GSON.toJson(body)));
                    MAIN.post(() -> cb.onSuccess(body));
                } else if (!hadCache) {
                    MAIN.post(() -> cb.onError("Server returned no data."));
                }
            } catch (Exception e) {
                Log.e(TAG, "fetch failed for " + key, e);
                // The exception is always logged, but the caller hears of it only when no cached
                // data was shown.
                if (!hadCache) {
                    MAIN.post(() -> cb.onError("No connection — try again."));
                }
            }
        });
    }

    // ── Public loaders ────────────────────────────────────────────────

    public static void loadCareerPaths(Context ctx, Callback cb) {
        // Course list is unfiltered, so it always uses the cache-then-network path.
        loadCached(ctx, K_PATHS,
                () -> ApiClient.getApi().getCareerPaths().execute(),
                cb);
    }

    public static void loadAlternatives(Context ctx, Callback cb) {
        // Delegates with a null course, which takes the cached branch.
        loadAlternatives(ctx, null, cb);
    }

    public static void loadAlternatives(Context ctx, String course, Callback cb) {
        // A null, empty or whitespace-only course counts as unfiltered and shares the K_ALTS
        // cache. Any other value goes straight to the network, so a filtered lookup without
        // connection reports "Network error".
        if (course == null || course.trim().isEmpty()) {
            loadCached(ctx, K_ALTS,
                    () -> ApiClient.getApi().getAlternatives(null).execute(),
                    cb);
            return;
        }
        AppDatabase.runOnBg(() -> {
            try {
                Response<CareerResponse> resp = ApiClient.getApi().getAlternatives(course).execute();
                CareerResponse body = resp.body();
                if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                    MAIN.post(() -> cb.onSuccess(body));
                } else {
                    // A non-success reply or a missing body gives "No results." with nothing
                    // cached to fall back on.
                    MAIN.post(() -> cb.onError("No results."));
                }
            } catch (Exception e) {
                MAIN.post(() -> cb.onError("Network error: " + e.getMessage()));
            }
        });
    }

    public static void loadFaqs(Context ctx, Callback cb) {
        loadFaqs(ctx, null, cb);
    }

    public static void loadFaqs(Context ctx, String category, Callback cb) {
        // Same rule as alternatives: a blank category uses the shared FAQ cache, while a named
        // category is fetched live and never cached.
        if (category == null || category.trim().isEmpty()) {
            loadCached(ctx, K_FAQS,
                    () -> ApiClient.getApi().getFaqs(null).execute(),
                    cb);
            return;
        }
        AppDatabase.runOnBg(() -> {
            try {
                Response<CareerResponse> resp = ApiClient.getApi().getFaqs(category).execute();
                CareerResponse body = resp.body();
                if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                    MAIN.post(() -> cb.onSuccess(body));
                } else {
                    MAIN.post(() -> cb.onError("No FAQs."));
                }
            } catch (Exception e) {
                MAIN.post(() -> cb.onError("Network error: " + e.getMessage()));
            }
        });
    }

    public static void loadEducationists(Context ctx, Callback cb) {
        // Educationists have no filter, so they always use the cached path under K_MENTORS.
        loadCached(ctx, K_MENTORS,
                () -> ApiClient.getApi().getEducationists().execute(),
                cb);
    }

    public static void loadStudyResources(Context ctx, Callback cb) {
        loadStudyResources(ctx, null, cb);
    }

    public static void loadStudyResources(Context ctx, String category, Callback cb) {
        // A blank category uses the cached list; a named category is fetched live only.
        if (category == null || category.trim().isEmpty()) {
            loadCached(ctx, K_RESOURCES,
                    () -> ApiClient.getApi().getStudyResources(null).execute(),
                    cb);
            return;
        }
        AppDatabase.runOnBg(() -> {
            try {
                Response<CareerResponse> resp = ApiClient.getApi().getStudyResources(category).execute();
                CareerResponse body = resp.body();
                if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                    MAIN.post(() -> cb.onSuccess(body));
                } else {
                    MAIN.post(() -> cb.onError("No resources."));
                }
            } catch (Exception e) {
                MAIN.post(() -> cb.onError("Network error: " + e.getMessage()));
            }
        });
    }

    /**
     * Never reads the cache. It writes the cache only when both filters are null, so an
     * empty-string filter counts as filtered here, unlike the blank checks in the other loaders.
     */
    public static void loadInstitutions(Context ctx, String type, String ownership, Callback cb) {
        // No cache for filtered queries; cache only the unfiltered set.
        AppDatabase.runOnBg(() -> {
            try {
                Response<CareerResponse> resp = ApiClient.getApi().getInstitutions(type, ownership).execute();
                CareerResponse body = resp.body();
                if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                    // Only the unfiltered set is stored, so filtered results never overwrite it.
                    if (type == null && ownership == null) {
                        AppDatabase.get(ctx).cacheDao()
                                .put(new CacheBlob(K_INSTITUTIONS, GSON.toJson(body)));
                    }
                    MAIN.post(() -> cb.onSuccess(body));
                } else {
                    MAIN.post(() -> cb.onError("Could not load institutions."));
                }
            } catch (Exception e) {
                MAIN.post(() -> cb.onError("Network error: " + e.getMessage()));
            }
        });
    }

    public static void loadCbtOperators(Context ctx, Callback cb) {
        // Always asks the API with both arguments set to 0 and caches the result under one key.
        loadCached(ctx, K_CBT_OPERATORS,
                () -> ApiClient.getApi().getCbtOperators(0, 0).execute(),
                cb);
    }
}
