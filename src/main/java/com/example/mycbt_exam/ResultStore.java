/*
 * Keeps a single exam result as Gson JSON under one key in the app's private SharedPreferences, so
 * each save replaces the previous one. Result holds totals, a per-subject breakdown and
 * per-question responses. save serialises it, getLast and load read it back, and clear removes it.
 * Every method works through the application context. A null context or result, or JSON that will
 * not parse, leads to a logged or quiet no-op or a null return rather than an exception.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ResultStore {
    private static final String TAG = "ResultStore";
    private static final String PREF = "mycbt_result";
    private static final String KEY  = "last_result";

    /**
     * One Gson instance is shared by all the static methods; Gson instances can be used from
     * several threads.
     */
    private static final Gson gson = new Gson();

    /* ============================================================
       MODELS
       ============================================================ */
    public static class Result {
        public int correct;
        public int wrong;
        public int total;
        public int rawScore;
        public int maxScore;
        public double percent;
        public int timeTakenSec;
        /**
         * Result has a no-argument constructor, which Gson calls when parsing. JSON that lacks
         * these fields therefore keeps false and empty lists here instead of nulls.
         */
        public boolean previewMode = false;
        public List<SubjectBreakdown> breakdown = new ArrayList<>();
        public List<ResponseItem> responses = new ArrayList<>();
    }

    public static class SubjectBreakdown {
        public int subjectId;
        public String name;
        public int correct;
        public int wrong;
        public int totalQuestions;
        public int rawScore;
        public int maxScore;

        /**
         * The no-argument constructor lets Gson build instances when parsing. The other
         * constructor fills all seven fields in argument order.
         */
        public SubjectBreakdown() {}

        public SubjectBreakdown(int sid, String sname, int c, int w, int t, int raw, int max) {
            this.subjectId = sid;
            this.name = sname;
            this.correct = c;
            this.wrong = w;
            this.totalQuestions = t;
            this.rawScore = raw;
            this.maxScore = max;
        }
    }

    /* ============================================================
       SAVE / LOAD IMPLEMENTATION
       ============================================================ */
    public static void save(Context ctx, Result r) {
        if (ctx == null || r == null) {
            Log.e(TAG, "save() called with null ctx or null result");
            return;
        }
        SharedPreferences sp = ctx.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String json = gson.toJson(r);
        Log.d(TAG, "Saving result: " + json);
        // apply() returns at once and writes to disk later. The in-memory preferences change
        // immediately, so a following getLast sees the new value.
        sp.edit().putString(KEY, json).apply();
    }

    /** Returns null if not present */
    public static Result getLast(Context ctx) {
        if (ctx == null) return null;
        SharedPreferences sp = ctx.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String json = sp.getString(KEY, null);
        if (json == null) return null;
        try {
            // Malformed or incompatible JSON is logged and reported as null, the same as when no
            // result has been saved.
            return gson.fromJson(json, Result.class);
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse result", e);
            return null;
        }
    }

    /** Same as getLast(ctx) */
    public static Result load(Context ctx) {
        return getLast(ctx);
    }

    /** Clears the last saved result */
    public static void clear(Context ctx) {
        if (ctx == null) return;
        SharedPreferences sp = ctx.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // After the key is removed, getLast returns null until the next save.
        sp.edit().remove(KEY).apply();
    }
}
