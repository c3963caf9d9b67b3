/*
 * Reads and writes the exam and app preferences in one private SharedPreferences file. Each getter
 * returns a fixed default when the key is unset. Each setter writes asynchronously with apply(),
 * so a read right after a write in the same process sees the new value.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.content.SharedPreferences;

/** Central wrapper around SharedPreferences for all user-tunable app settings. */
public class AppSettings {

    private static final String PREF = "mycbt_settings";

    // Theme values
    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;
    public static final int THEME_SYSTEM = 2;

    private final SharedPreferences prefs;

    public AppSettings(Context ctx) {
        // The application context keeps the wrapper from holding on to the Activity that created
        // it.
        prefs = ctx.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    // ── Theme ──
    public int getTheme() { return prefs.getInt("theme", THEME_SYSTEM); }
    /**
     * The value is stored as given. Only THEME_LIGHT, THEME_DARK and THEME_SYSTEM are defined, and
     * nothing here rejects other numbers.
     */
    public void setTheme(int t) { prefs.edit().putInt("theme", t).apply(); }

    // ── Face detection ──
    public boolean isFaceDetectionEnabled() { return prefs.getBoolean("face_detection_enabled", false); }
    public void setFaceDetectionEnabled(boolean e) { prefs.edit().putBoolean("face_detection_enabled", e).apply(); }

    // ── Noise detection ──
    public boolean isNoiseDetectionEnabled() { return prefs.getBoolean("noise_detection_enabled", false); }
    public void setNoiseDetectionEnabled(boolean e) { prefs.edit().putBoolean("noise_detection_enabled", e).apply(); }

    // ── Voice commands ──
    public boolean isVoiceCommandsEnabled() { return prefs.getBoolean("voice_commands_enabled", false); }
    public void setVoiceCommandsEnabled(boolean e) { prefs.edit().putBoolean("voice_commands_enabled", e).apply(); }

    // ── TTS read-aloud ──
    public boolean isTtsEnabled() { return prefs.getBoolean("tts_enabled", true); }
    public void setTtsEnabled(boolean e) { prefs.edit().putBoolean("tts_enabled", e).apply(); }

    // ── Noise sensitivity (clamped to 10..100) ──
    public int getNoiseSensitivity() { return prefs.getInt("noise_sensitivity", DEFAULT_NOISE_SENSITIVITY); }
    /**
     * Out-of-range input is clamped rather than rejected: 5 is stored as 10, and 150 is stored as
     * 100.
     */
    public void setNoiseSensitivity(int v) { if (v < 10) v = 10; if (v > 100) v = 100; prefs.edit().putInt("noise_sensitivity", v).apply(); }

    /**
     * Used by the getter when nothing is stored yet. As a compile-time constant, it can be
     * declared after the method that reads it.
     */
    public static final int DEFAULT_NOISE_SENSITIVITY = 60;

    // ── Warnings allowed (clamped to 1..10) ──
    public int getWarningsAllowed() { return prefs.getInt("warnings_allowed", DEFAULT_WARNINGS); }
    /**
     * Clamped the same way: 0 is stored as 1, and 25 is stored as 10. The default of 3 applies
     * until the first write.
     */
    public void setWarningsAllowed(int v) { if (v < 1) v = 1; if (v > 10) v = 10; prefs.edit().putInt("warnings_allowed", v).apply(); }

    public static final int DEFAULT_WARNINGS = 3;

    // ── Full-screen lockdown ──
    public boolean isFullScreenLockdownEnabled() { return prefs.getBoolean("fullscreen_lockdown", false); }
    public void setFullScreenLockdownEnabled(boolean e) { prefs.edit().putBoolean("fullscreen_lockdown", e).apply(); }

    // ── Do Not Disturb during exam ──
    public boolean isDndEnabled() { return prefs.getBoolean("dnd_enabled", false); }
    public void setDndEnabled(boolean e) { prefs.edit().putBoolean("dnd_enabled", e).apply(); }
}
