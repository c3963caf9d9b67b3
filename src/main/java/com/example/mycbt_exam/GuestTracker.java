/*
 * Counts questions viewed as a guest in a private preferences file against the FREE_LIMIT
 * allowance; going through the application context gives every instance the same store.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.content.SharedPreferences;

public class GuestTracker {

    public static final int FREE_LIMIT = 10;
    private static final String PREF = "mycbt_guest_tracker";
    private static final String K_COUNT = "questions_viewed";

    private final SharedPreferences prefs;

    public GuestTracker(Context ctx) {
        prefs = ctx.getApplicationContext()
                .getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public int getViewed() { return prefs.getInt(K_COUNT, 0); }

    /**
     * Clamped at zero, so a count of 12 gives 0, not -2.
     */
    public int getRemaining() { return Math.max(0, FREE_LIMIT - getViewed()); }

    public boolean isLimitReached() { return getViewed() >= FREE_LIMIT; }

    public void increment() {
        // apply writes to disk in the background, but the in-memory value updates at once, so a
        // following getViewed already sees the new count.
        prefs.edit().putInt(K_COUNT, getViewed() + 1).apply();
    }

    public void reset() { prefs.edit().remove(K_COUNT).apply(); }
}
