/*
 * Classifies a request failure by searching its lowercased message for connection phrases and
 * shows a long toast that matches.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.widget.Toast;

/** Shared handling of failed network requests. */
public class NetworkUtils {

    /** Shows a toast for a failed request: an offline hint, or the error's message. */
    public static void handleError(Context ctx, Throwable t) {
        // A null throwable or a null message becomes an empty string, which matches no phrase and
        // yields "Network error: " with nothing after it.
        String msg = t != null && t.getMessage() != null ? t.getMessage() : "";
        String lower = msg.toLowerCase();
        if (lower.contains("unable to resolve host") || lower.contains("failed to connect")
                || lower.contains("timeout")) {
            Toast.makeText(ctx, "You're offline. Please check your internet and try again.",
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ctx, "Network error: " + msg, Toast.LENGTH_LONG).show();
        }
    }
}
