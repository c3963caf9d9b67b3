/*
 * Fetches each brochure section from the API on a background thread via AppDatabase.runOnBg and
 * hands the result to a Callback on the main thread. Unfiltered loads go through loadCached, which
 * first replays the stored JSON for that section's key, then requests fresh data and stores it
 * only when the response counts as successful. Filtered loads skip the cache, so a narrowed result
 * never overwrites the full list stored under the section's key. Every callback is posted through
 * MAIN.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import retrofit2.Response;

public class BrochureRepository {

    private static final String TAG           = "BrochureRepo";
    private static final String K_GENERAL     = "brochure_general";
    private static final String K_CUTOFFS     = "brochure_cutoffs";
    private static final String K_COURSES     = "brochure_courses";
    private static final String K_INSTITUTIONS= "brochure_institutions";
    private static final String K_POLICIES    = "brochure_policies";
    private static final String K_CATEGORIES  = "brochure_categories";

    /**
     * All callbacks go through this handler, so fragments can update their views directly inside
     * them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    /**
     * Wraps one blocking Retrofit execute call so loadCached can run any endpoint on its
     * background thread.
     */
    interface Fetcher { Response<BrochureResponse> fetch() throws Exception; }

    /**
     * Possible outcomes are: a cache hit then network success gives two onSuccess calls, cached
     * first; a cache hit then failure gives only the cached one; no cache gives exactly one call,
     * either onSuccess or onError. Callers have to tolerate the repeat.
     */
    private static void loadCached(Context ctx, String key, Fetcher fetcher, Callback cb) {
        AppDatabase.runOnBg(() -> {
            CacheDao cache = AppDatabase.get(ctx).cacheDao();
            boolean hadCache = false;
            String cachedJson = cache.getPayload(key);
            // A stored payload that Gson cannot parse, or that parses to null, counts as no cache,
            // so a later network failure still reports an error.
            if (cachedJson != null) {
                try {
                    BrochureResponse cached = GSON.fromJson(cachedJson, BrochureResponse.class);
                    if (cached != null) {
                        hadCache = true;
                        MAIN.post(() -> cb.onSuccess(cached));
                    }
                } catch (Exception ignored) { }
            }
            try {
                Response<BrochureResponse> resp = fetcher.fetch();
                BrochureResponse body = resp.body();
                // Success needs an HTTP 2xx status, a body, and status "success" in any letter
                // case. Only then is the body cached, replacing the previous payload for this key.
                if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                    cache.put(new CacheBlob(key, GSON.toJson(body)));
                    MAIN.post(() -> cb.onSuccess(body));
                } else if (!hadCache) {
                    MAIN.post(() -> cb.onError("Server returned no data."));
                }
            } catch (Exception e) {
                Log.e(TAG, "fetch failed: " + key, e);
                if (!hadCache) MAIN.post(() -> cb.onError("No connection — try again."));
            }
        });
    }

    // ── Public loaders ────────────────────────────────────────────────────────

    public static void loadCategories(Context ctx, Callback cb) {
        loadCached(ctx, K_CATEGORIES, () -> ApiClient.getApi().getBrochureCategories().execute(), cb);
    }

    public static void loadGeneral(Context ctx, String type, Callback cb) {
        // A blank or whitespace-only type counts as no filter; a non-blank one is passed on
        // untrimmed.
        String filter = (type != null && !type.trim().isEmpty()) ? type : null;
        String key = filter != null ? null : K_GENERAL;  // no cache for filtered calls
        if (key != null) {
            loadCached(ctx, key, () -> ApiClient.getApi().getBrochureGeneral(null).execute(), cb);
        } else {
            AppDatabase.runOnBg(() -> {
                try {
                    Response<BrochureResponse> resp = ApiClient.getApi().getBrochureGeneral(filter).execute();
                    BrochureResponse body = resp.body();
                    if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                        MAIN.post(() -> cb.onSuccess(body));
                    } else {
                        MAIN.post(() -> cb.onError("No data."));
                    }
                } catch (Exception e) {
                    // Errors on this uncached path carry the exception's own message rather than
                    // the fixed texts used by loadCached.
                    MAIN.post(() -> cb.onError(e.getMessage()));
                }
            });
        }
    }

    public static void loadCutoffs(Context ctx, Callback cb) {
        loadCached(ctx, K_CUTOFFS, () -> ApiClient.getApi().getBrochureCutoffs().execute(), cb);
    }

    public static void loadCourses(Context ctx, String faculty, String search, Callback cb) {
        // A non-blank faculty or search makes the request filtered and uncached. On the cached
        // path null is sent for both, whatever blank strings the caller gave.
        boolean hasFilter = (faculty != null && !faculty.trim().isEmpty())
                || (search != null && !search.trim().isEmpty());
        if (!hasFilter) {
            loadCached(ctx, K_COURSES, () -> ApiClient.getApi().getBrochureCourses(null, null).execute(), cb);
        } else {
            AppDatabase.runOnBg(() -> {
                try {
                    Response<BrochureResponse> resp = ApiClient.getApi().getBrochureCourses(faculty, search).execute();
                    BrochureResponse body = resp.body();
                    if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                        MAIN.post(() -> cb.onSuccess(body));
                    } else {
                        MAIN.post(() -> cb.onError("No results."));
                    }
                } catch (Exception e) {
                    MAIN.post(() -> cb.onError(e.getMessage()));
                }
            });
        }
    }

    public static void loadInstitutions(Context ctx, String institution, Callback cb) {
        // A null or blank institution takes the cached path with a null query; anything else is
        // fetched fresh and never stored.
        if (institution == null || institution.trim().isEmpty()) {
            loadCached(ctx, K_INSTITUTIONS, () -> ApiClient.getApi().getBrochureInstitutions(null).execute(), cb);
        } else {
            AppDatabase.runOnBg(() -> {
                try {
                    Response<BrochureResponse> resp = ApiClient.getApi().getBrochureInstitutions(institution).execute();
                    BrochureResponse body = resp.body();
                    if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                        MAIN.post(() -> cb.onSuccess(body));
                    } else {
                        MAIN.post(() -> cb.onError("No results."));
                    }
                } catch (Exception e) {
                    MAIN.post(() -> cb.onError(e.getMessage()));
                }
            });
        }
    }

    public static void loadPolicies(Context ctx, Callback cb) {
        loadCached(ctx, K_POLICIES, () -> ApiClient.getApi().getBrochurePolicies().execute(), cb);
    }

    // ── Callback interface ────────────────────────────────────────────────────

    public interface Callback {
        /**
         * Both methods run on the main thread. For cached loads onSuccess may come twice, while
         * onError comes at most once and never after a cached success.
         */
        void onSuccess(BrochureResponse data);
        void onError(String message);
    }
}
