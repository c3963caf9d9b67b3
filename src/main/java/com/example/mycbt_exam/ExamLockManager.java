package com.example.mycbt_exam;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

// <summary>
///     Manages all exam-time device lockdown features.
///
///     Three layers, each independent and non-fatal if unavailable:
///     1. startLockTask  — screen pinning
///     2. DND            — blocks notifications; requires NotificationPolicyAccess
///     3. Immersive mode — hides status bar and navigation bar via system UI visibility flags
public class ExamLockManager {

    private static final String TAG = "ExamLockManager";

    // ── Full-screen immersive lockdown ──────────────────────────────────────
    //
    // Hides the status bar AND the navigation bar.
    //
    // SYSTEM_UI_FLAG_IMMERSIVE_STICKY means the bars reappear briefly when
    // the user swipes from the edge, then hide again automatically.
    //
    // FLAG_KEEP_SCREEN_ON prevents the screen from locking mid-exam.

    public static void enableFullScreenLockdown(Activity activity) {
        // Every failure is logged and swallowed. Lockdown is best-effort and never stops the exam
        // screen from running.
        try {
            View decorView = activity.getWindow().getDecorView();
            // The LAYOUT_* flags lay the content out as if the bars were hidden. This stops the
            // layout from jumping when a swipe briefly reveals them.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Prevent screenshots and the recent apps thumbnail
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            Log.e(TAG, "enableFullScreenLockdown failed", e);
        }
    }

    public static void disableFullScreenLockdown(Activity activity) {
        try {
            View decorView = activity.getWindow().getDecorView();
            // SYSTEM_UI_FLAG_VISIBLE clears every visibility flag set above, stickiness included.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // Both window flags are undone, so later screens can sleep and be captured again.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception ignored) {}
    }

    // ── Re-enforce lockdown ──────────────────────────────────────────────────
    // Re-applies the immersive flags, e.g. after the window regains focus.

    public static void reapplyIfNeeded(Activity activity) {
        // Only the visibility flags are re-sent. The window flags stay set until
        // disableFullScreenLockdown clears them.
        try {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        } catch (Exception ignored) {}
    }

    // ── Activity Pinning (Lock Task Mode) ───────────────────────────────────

    public static void enterLockTask(AppCompatActivity activity) {
        try {
            // Without lock-task allowlisting the system may ask the user to confirm pinning. A
            // failure is only logged and the exam continues.
            activity.startLockTask();
            Log.d(TAG, "Lock task started");
        } catch (Exception e) {
            Log.e(TAG, "startLockTask failed", e);
        }
    }

    public static void exitLockTask(AppCompatActivity activity) {
        try {
            // Errors are ignored, including a call when no lock task is active.
            activity.stopLockTask();
            Log.d(TAG, "Lock task stopped");
        } catch (Exception ignored) {}
    }

    // ── Do Not Disturb ───────────────────────────────────────────────────────

    // Check if DND access has been granted — required to toggle DND programmatically.
    public static boolean isDndAccessGranted(Context ctx) {
        try {
            NotificationManager nm = (NotificationManager)
                    ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing NotificationManager is reported as "not granted".
            return nm != null && nm.isNotificationPolicyAccessGranted();
        } catch (Exception e) {
            return false;
        }
    }

    // Open the system settings page where the user grants DND access.
    public static void requestDndAccess(Context ctx) {
        try {
            Intent i = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            // NEW_TASK is required because ctx may not be an Activity, and starting an activity
            // from a non-Activity context needs it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(i);
        } catch (Exception e) {
            Log.e(TAG, "requestDndAccess failed", e);
        }
    }

    // Enable DND — silences all notifications system-wide.
    // Returns false if permission is not granted (caller should prompt user).
    public static boolean enableDnd(Context ctx) {
        try {
            NotificationManager nm = (NotificationManager)
                    ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) return false;
            // Checked first because setInterruptionFilter throws SecurityException without
            // notification policy access.
            if (!nm.isNotificationPolicyAccessGranted()) return false;
            // INTERRUPTION_FILTER_NONE = total silence, no exceptions
            nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "enableDnd failed", e);
            return false;
        }
    }

    /**
     * Always sets INTERRUPTION_FILTER_ALL, whatever filter was active before enableDnd.
     */
    public static void disableDnd(Context ctx) {
        try {
            NotificationManager nm = (NotificationManager)
                    ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) return;
            // Without access the call would throw, so nothing is done.
            if (!nm.isNotificationPolicyAccessGranted()) return;
            nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        } catch (Exception ignored) {}
    }
}
