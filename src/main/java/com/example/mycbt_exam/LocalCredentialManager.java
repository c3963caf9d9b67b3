/*
 * Keeps one user's sign-in details in a private SharedPreferences file so the app can sign in
 * without a network. saveCredentials stores profile fields plus a SHA-256 hash of the password
 * salted with the application code. verifyEmailPassword rebuilds that hash from the stored salt
 * and returns the code on a match. saveCodeOnly and the setters update parts of the same file, and
 * clear wipes it. Writes use apply, so they finish asynchronously but are seen by later reads
 * through these preferences.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;

public class LocalCredentialManager {

    private static final String PREF           = "mycbt_local_credentials";
    private static final String K_EMAIL        = "email";
    private static final String K_PHONE        = "phone";
    private static final String K_PASS_HASH    = "password_hash";
    private static final String K_PASS_SALT    = "password_salt";
    private static final String K_CODE         = "application_code";
    private static final String K_NAME         = "full_name";
    private static final String K_EXPIRY       = "expiry_date";
    private static final String K_ATT_USE      = "attempts_used";
    private static final String K_ATT_MAX      = "attempts_allowed";
    private static final String K_AVATAR       = "avatar_url";
    private static final String K_FP_ENROLLED  = "fingerprint_enrolled";

    private final SharedPreferences prefs;

    public LocalCredentialManager(Context ctx) {
        // Using the application context avoids holding an Activity; every instance reads and
        // writes the same file.
        prefs = ctx.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    // ── Save full credentials ─────────────────────────────────────
    public void saveCredentials(User user, String plainPassword) {
        // Salt with applicationCode, then fallback
        String salt = user.applicationCode != null ? user.applicationCode : "mycbt";
        // A null or empty password leaves any earlier hash and salt in place, so saving a profile
        // without a password keeps the old email login working.
        String hash = "";
        if (plainPassword != null && !plainPassword.isEmpty()) {
            hash = sha256(plainPassword + "|" + salt);
        }

        SharedPreferences.Editor ed = prefs.edit();
        // Null fields are skipped and keep their earlier values, but both attempt counts are
        // always overwritten.
        if (user.email            != null) ed.putString(K_EMAIL,   user.email.toLowerCase());
        if (user.phone            != null) ed.putString(K_PHONE,   user.phone);
        if (user.applicationCode  != null) ed.putString(K_CODE,    user.applicationCode);
        if (user.fullName         != null) ed.putString(K_NAME,    user.fullName);
        if (user.expiryDate       != null) ed.putString(K_EXPIRY,  user.expiryDate);
        if (user.avatarUrl        != null) ed.putString(K_AVATAR,  user.avatarUrl);
        ed.putInt(K_ATT_USE, user.attemptsUsed);
        ed.putInt(K_ATT_MAX, user.attemptsAllowed);
        // Hash and salt are written together so verifyEmailPassword always rebuilds the hash with
        // the salt it was made with.
        if (!hash.isEmpty()) ed.putString(K_PASS_HASH, hash).putString(K_PASS_SALT, salt);
        ed.apply();
    }

    // ── Save code only (no email, phone or password) ──────────────
    public void saveCodeOnly(User user) {
        SharedPreferences.Editor ed = prefs.edit();
        if (user.applicationCode != null) ed.putString(K_CODE,   user.applicationCode);
        if (user.fullName        != null) ed.putString(K_NAME,   user.fullName);
        if (user.expiryDate      != null) ed.putString(K_EXPIRY, user.expiryDate);
        if (user.avatarUrl       != null) ed.putString(K_AVATAR, user.avatarUrl);
        ed.putInt(K_ATT_USE, user.attemptsUsed);
        ed.putInt(K_ATT_MAX, user.attemptsAllowed);
        ed.apply();
    }

    public void updateAvatar(String avatarUrl) {
        prefs.edit().putString(K_AVATAR, avatarUrl).apply();
    }

    public void setFingerprintEnrolled(boolean enrolled) {
        prefs.edit().putBoolean(K_FP_ENROLLED, enrolled).apply();
    }

    public boolean isFingerprintEnrolled() {
        return prefs.getBoolean(K_FP_ENROLLED, false);
    }

    // ── Getters ───────────────────────────────────────────────────
    public String getEmail()     { return prefs.getString(K_EMAIL,   ""); }
    public String getPhone()     { return prefs.getString(K_PHONE,   ""); }
    public String getCode()      { return prefs.getString(K_CODE,    ""); }
    public String getName()      { return prefs.getString(K_NAME,    ""); }
    public String getExpiry()    { return prefs.getString(K_EXPIRY,  ""); }
    public String getAvatarUrl() { return prefs.getString(K_AVATAR,  ""); }
    public int    getAttemptsUsed()  { return prefs.getInt(K_ATT_USE, 0); }
    /**
     * Reads 10 when no count has been saved yet.
     */
    public int    getAttemptsMax()   { return prefs.getInt(K_ATT_MAX, 10); }

    /**
     * Only the stored code decides whether any credential exists; email login also needs a stored
     * email and a non-empty hash.
     */
    public boolean hasAnyCredential() { return !getCode().isEmpty(); }
    public boolean hasEmailPassword() {
        return !getEmail().isEmpty() &&
                prefs.getString(K_PASS_HASH, "").length() > 0;
    }

    // ── Verify email + password locally ──────────────────────────
    // The same salt the stored hash was made with
    public String verifyEmailPassword(String enteredEmail, String enteredPassword) {
        if (!hasEmailPassword()) return null;
        String storedEmail = getEmail();
        String storedHash  = prefs.getString(K_PASS_HASH, "");
        String salt        = prefs.getString(K_PASS_SALT, "");
        // A hashing failure gives an empty string, which never equals the non-empty stored hash
        // that hasEmailPassword required, so it cannot match. A null enteredEmail throws at the
        // comparison.
        String enteredHash = sha256(enteredPassword + "|" + salt);
        if (enteredEmail.equalsIgnoreCase(storedEmail) && enteredHash.equals(storedHash)) {
            return getCode();
        }
        return null;
    }

    // ── Verify code alone ────────────────────────────────────────
    public boolean verifyCode(String enteredCode) {
        String stored = getCode();
        // Case-insensitive, and an empty stored code never matches.
        return !stored.isEmpty() && stored.equalsIgnoreCase(enteredCode);
    }

    public void clear() { prefs.edit().clear().apply(); }

    // ── SHA-256 as lowercase hex ─────────────────────────────────
    private static String sha256(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] bytes = md.digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { return ""; }
    }
}
