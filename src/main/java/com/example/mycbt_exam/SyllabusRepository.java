/*
 * Loads syllabus data through a string-keyed cache table plus blocking Retrofit calls, all handed
 * to AppDatabase.runOnBg. Cached paths read the stored JSON payload, post it if it parses, then
 * fetch from the server, overwrite the cache on success and post again. hadCache decides whether a
 * later failure reaches onError, so a caller sees either cached data or an error, never an error
 * after data. The Handler and Gson instances are shared by both loaders.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import retrofit2.Response;

/**
 * Cache-first loader for the Course Syllabus module.
 *
 * Two public calls:
 *  • loadSubjects(ctx, search, cb) — fetches the subjects list, optionally
 *    filtered by a search term. When search is non-blank we always go to
 *    the network (no caching of filtered results).
 *  • loadSubject(ctx, subjectId, cb) — fetches a single subject's full
 *    nested data, cached per subject id.
 *
 * All callbacks fire on the MAIN thread with the parsed response object
 * (or a friendly error string).
 */
public class SyllabusRepository {

    private static final String TAG = "SyllabusRepository";
    /**
     * Cache key for the unfiltered subjects list; filtered searches never read or write it.
     */
    private static final String K_LIST = "syllabus_subjects";
    /**
     * One cache entry per subject: id 42 maps to "syllabus_subject_42".
     */
    private static String keyForSubject(int id) { return "syllabus_subject_" + id; }

    /**
     * Bound to the main looper; every callback is posted through it because the work runs off the
     * UI thread.
     */
    private static final Handler MAIN =
            new Handler(Looper.getMainLooper());

    /**
     * On the cached paths onSuccess can fire twice per load (cache, then network), and onError
     * fires only if no cached data was delivered.
     */
    public interface Callback {
        void onError(String message);
        void onSuccess(SyllabusResponse data);
    }

    /**
     * Shared for writing responses to, and reading them back from, the cache payload strings.
     */
    private static final Gson GSON = new Gson();

    /** List of all subjects (optional search). */
    public static void loadSubjects(Context ctx, @Nullable String search, Callback cb) {
        // Search queries always hit the network.
        if (search != null && !search.trim().isEmpty()) {
            // The search branch skips the cache entirely and posts exactly one callback.
            AppDatabase.runOnBg(() -> {
                try {
                    Response<SyllabusResponse> resp = ApiClient.getApi()
                            .getSyllabusSubjects(search).execute();
                    SyllabusResponse body = resp.body();
                    if (resp.isSuccessful() && body != null
                            && "success".equalsIgnoreCase(body.status)) {
                        MAIN.post(() -> cb.onSuccess(body));
                    } else {
                        MAIN.post(() -> cb.onError("No subjects match."));
                    }
                } catch (Exception e) {
                    MAIN.post(() -> cb.onError("Network error: " + e.getMessage()));
                }
            });
            return;
        }

        // Plain list: serve the cache first, then refresh from the network.
        AppDatabase.runOnBg(() -> {
            CacheDao cache = AppDatabase.get(ctx).cacheDao();
            // A null payload means no entry has been stored under this key yet.
            String cachedJson = cache.getPayload(K_LIST);
            boolean hadCache = false;
            if (cachedJson != null) {
                try {
                    // Unparseable cached JSON is ignored, so the load behaves as if no cache
                    // existed.
                    SyllabusResponse cached = GSON.fromJson(cachedJson, SyllabusResponse.class);
                    if (cached != null) {
                        hadCache = true;
                        MAIN.post(() -> cb.onSuccess(cached));
                    }
                } catch (Exception ignore) {}
            }
            try {
                Response<SyllabusResponse> resp = ApiClient.getApi()
                        .getSyllabusSubjects(null).execute();
                SyllabusResponse body = resp.body();
                if (resp.isSuccessful() && body != null
                        && "success".equalsIgnoreCase(body.status)) {
                    // The cache is overwritten before posting, so the next load serves this fresh
                    // copy first.
                    cache.put(new CacheBlob(K_LIST, GSON.toJson(body)));
                    MAIN.post(() -> cb.onSuccess(body));
                } else if (!hadCache) {
                    MAIN.post(() -> cb.onError("Server returned no subjects."));
                }
            } catch (Exception e) {
                Log.e(TAG, "loadSubjects failed", e);
                if (!hadCache) {
                    MAIN.post(() -> cb.onError("No connection — try again."));
                }
            }
        });
    }

    /** One subject's full nested data. */
    public static void loadSubject(Context ctx, int subjectId, Callback cb) {
        String key = keyForSubject(subjectId);
        AppDatabase.runOnBg(() -> {
            CacheDao cache = AppDatabase.get(ctx).cacheDao();
            String cachedJson = cache.getPayload(key);
            boolean hadCache = false;
            if (cachedJson != null) {
                try {
                    SyllabusResponse cached = GSON.fromJson(cachedJson, SyllabusResponse.class);
                    // A cached subject counts only if it has at least one section; otherwise
                    // hadCache stays false and the network result or an error decides what the
                    // caller sees.
                    if (cached != null && cached.subject != null
                            && cached.subject.sections != null
                            && !cached.subject.sections.isEmpty()) {
                        hadCache = true;
                        MAIN.post(() -> cb.onSuccess(cached));
                    }
                } catch (Exception ignore) {}
            }
            try {
                Response<SyllabusResponse> resp = ApiClient.getApi()
                        .getSyllabusSubject(subjectId).execute();
                Log.d(TAG, "loadSubject id=" + subjectId + " HTTP=" + resp.code());
                SyllabusResponse body = resp.body();
                // The single-subject call also requires a non-null subject object before caching
                // or reporting success.
                if (resp.isSuccessful() && body != null
                        && "success".equalsIgnoreCase(body.status)
                        && body.subject != null) {
                    cache.put(new CacheBlob(key, GSON.toJson(body)));
                    MAIN.post(() -> cb.onSuccess(body));
                } else if (!hadCache) {
                    MAIN.post(() -> cb.onError("Could not load syllabus."));
                }
            } catch (Exception e) {
                Log.e(TAG, "loadSubject failed", e);
                if (!hadCache) {
                    MAIN.post(() -> cb.onError("No connection — try again."));
                }
            }
        });
    }
}
