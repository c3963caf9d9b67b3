/*
 * Returns a stable per-device string. It uses the system's ANDROID_ID when that is non-empty;
 * otherwise it uses a random UUID stored in private prefs on first use and read back on later
 * calls.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/** The device fingerprint that binds a code to this device. */
public class DeviceUtils {

    private static final String PREF = "mycbt_device";
    private static final String K_ID = "device_id";

    /**
     * ANDROID_ID when the device has one; otherwise a random id made once and kept in prefs.
     * Never "unknown_device", which LocalCodeManager reads as "not bound".
     */
    public static String getFingerprint(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) return id;
        SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
        id = prefs.getString(K_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply saves in the background; the id is returned at once, and later calls read the
            // same value back from this prefs file.
            prefs.edit().putString(K_ID, id).apply();
        }
        return id;
    }
}
