/*
 * Keeps the signed-in session in a private SharedPreferences file, one key per field. A sign-in
 * writes it in one batch, either from a server User and its token through saveSession or from a
 * local CodeInfo through saveFromLocalCode; the rest of the app reads single fields through the
 * getters and changes them with the setters. Every write uses apply, so it takes effect in memory
 * at once and reaches disk later. logout wipes the whole file.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in session, kept in its own preferences file. Offline credentials live in
 * LocalCredentialManager and survive logout.
 */
public class SessionManager {

    private static final String PREF        = "mycbt_session";
    private static final String K_LOGGED_IN = "logged_in";
    private static final String K_TOKEN     = "token";
    private static final String K_USER_ID   = "user_id";
    private static final String K_CODE      = "application_code";
    private static final String K_NAME      = "full_name";
    private static final String K_EMAIL     = "email";
    private static final String K_PHONE     = "phone";
    private static final String K_AVATAR    = "avatar_url";
    private static final String K_ATT_USE   = "attempts_used";
    private static final String K_ATT_MAX   = "attempts_allowed";
    private static final String K_EXPIRY    = "expiry_date";
    private static final String K_BIOMETRIC = "biometric_enabled";

    private final SharedPreferences prefs;

    public SessionManager(Context ctx) {
        // The application context means holding this object never keeps an activity alive; every
        // instance reads and writes the same file.
        prefs = ctx.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    // A null string removes its key, so getters fall back to "" and never return null.
    // Logged in rests on the flag, not the code: a registered account has no code yet.
    public boolean isLoggedIn() { return prefs.getBoolean(K_LOGGED_IN, false); }

    /**
     * user must not be null. A null token is stored as "", while the code, name and expiry are
     * written as given, so a null there removes its stored value.
     */
    public void saveSession(User user, String token) {
        SharedPreferences.Editor ed = prefs.edit()
                .putBoolean(K_LOGGED_IN, true)
                .putString(K_TOKEN, token != null ? token : "")
                .putInt(K_USER_ID, user.id)
                .putString(K_CODE, user.applicationCode)
                .putString(K_NAME, user.fullName)
                .putInt(K_ATT_USE, user.attemptsUsed)
                .putInt(K_ATT_MAX, user.attemptsAllowed)
                .putString(K_EXPIRY, user.expiryDate);
        // Null contact fields keep what is stored
        if (user.email     != null) ed.putString(K_EMAIL, user.email);
        if (user.phone     != null) ed.putString(K_PHONE, user.phone);
        if (user.avatarUrl != null) ed.putString(K_AVATAR, user.avatarUrl);
        // One apply after the optional puts, so the whole session lands as a single edit.
        ed.apply();
    }

    // CodeInfo carries no token, so the session gets the offline one
    public void saveFromLocalCode(CodeInfo info) {
        // A null code becomes "", giving a token of just "OFFLINE_" and a false hasActiveCode.
        // Unlike saveSession, the contact fields are written even when null, so a null email
        // clears the stored one; the user id and avatar are left untouched.
        String code = info.applicationCode != null ? info.applicationCode : "";
        prefs.edit()
                .putBoolean(K_LOGGED_IN, true)
                .putString(K_TOKEN, "OFFLINE_" + code)
                .putString(K_CODE, code)
                .putString(K_NAME, info.fullName)
                .putString(K_EMAIL, info.email)
                .putString(K_PHONE, info.phone)
                .putInt(K_ATT_USE, info.attemptsUsedLocal)
                .putInt(K_ATT_MAX, info.attemptsAllowed)
                .putString(K_EXPIRY, info.expiryDate)
                .apply();
    }

    public String getToken() { return prefs.getString(K_TOKEN, ""); }
    /**
     * The logged-in flag follows the token: null or "" marks the session logged out but keeps
     * every other field.
     */
    public void setToken(String token) {
        prefs.edit().putString(K_TOKEN, token)
                .putBoolean(K_LOGGED_IN, token != null && !token.isEmpty()).apply();
    }

    public String getApplicationCode() { return prefs.getString(K_CODE, ""); }
    public void setApplicationCode(String code) { prefs.edit().putString(K_CODE, code).apply(); }
    public boolean hasActiveCode() { return !getApplicationCode().isEmpty(); }

    public String getFullName()  { return prefs.getString(K_NAME, ""); }
    public String getEmail()     { return prefs.getString(K_EMAIL, ""); }
    public void setEmail(String email) { prefs.edit().putString(K_EMAIL, email).apply(); }
    public String getPhone()     { return prefs.getString(K_PHONE, ""); }
    public void setPhone(String phone) { prefs.edit().putString(K_PHONE, phone).apply(); }
    public String getAvatarUrl() { return prefs.getString(K_AVATAR, ""); }
    public void setAvatarUrl(String url) { prefs.edit().putString(K_AVATAR, url).apply(); }

    public int getUserId()          { return prefs.getInt(K_USER_ID, 0); }
    public int getAttemptsUsed()    { return prefs.getInt(K_ATT_USE, 0); }
    public void setAttemptsUsed(int n) { prefs.edit().putInt(K_ATT_USE, n).apply(); }
    public int getAttemptsAllowed() { return prefs.getInt(K_ATT_MAX, 0); }
    public String getExpiryDate()   { return prefs.getString(K_EXPIRY, ""); }

    /**
     * Like every key in this file, this flag is wiped by logout.
     */
    public void setBiometricEnabled(boolean on) { prefs.edit().putBoolean(K_BIOMETRIC, on).apply(); }

    /** Clears the session only; LocalCredentialManager is left for offline sign-in. */
    public void logout() { prefs.edit().clear().apply(); }
}
