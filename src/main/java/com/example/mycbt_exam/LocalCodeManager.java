/*
 * Keeps the per-device record of an application code in the local Room table and decides, without
 * the network, whether that code may start an exam. saveFromServer creates or merges the record
 * after an online check. validateOffline then reads it and runs its checks in a fixed order:
 * missing, unverified, device binding, stored status, expiry date and attempt count.
 * consumeAttempt and incrementAttemptLocal raise the local attempt count, and markSynced folds the
 * server's count back in. Every writer keeps attemptsUsedLocal at the larger of the local and
 * server counts and recomputes status from count and date. Lifetime codes skip the count and
 * expiry rules.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocalCodeManager {

    private static final String TAG = "LocalCodeManager";

    /**
     * Values stored in CodeInfo.status; validateOffline turns expired and used into refusals for
     * non-lifetime codes, while active is written only by saveFromServer and markSynced.
     */
    public static final String STATUS_ACTIVE  = "active";
    public static final String STATUS_EXPIRED = "expired";
    public static final String STATUS_USED    = "used";

    /**
     * Outcome of an offline check. The attempt fields are filled only on the status, expiry, count
     * and success paths. A missing, unverified or wrong-device result leaves them at 0, so read
     * them together with valid and the flags.
     */
    public static class ValidationResult {
        public boolean valid;
        public String message;
        public CodeInfo info;
        public boolean deviceMismatch;
        public boolean attemptsExhausted;
        public boolean expired;
        public int attemptsUsed;
        public int attemptsAllowed;
        public int attemptsRemaining;

        public ValidationResult(boolean valid, String message, CodeInfo info) {
            this.valid = valid; this.message = message; this.info = info;
            this.deviceMismatch = false;
        }
        /**
         * Only the wrong-device refusal uses this form, to set deviceMismatch.
         */
        public ValidationResult(boolean valid, String message, CodeInfo info, boolean mismatch) {
            this.valid = valid; this.message = message; this.info = info;
            this.deviceMismatch = mismatch;
        }
    }

    // ══════════════════════════════════════════════════════════════
    // validateOffline — checks local Room DB only
    // Returns a specific message for each failure reason
    // ══════════════════════════════════════════════════════════════
    public static ValidationResult validateOffline(Context ctx, String code) {
        CodeInfo info;
        try {
            // Any exception from the read becomes a generic refusal with null info, so
            // consumeAttempt returns it without touching the count.
            info = AppDatabase.get(ctx).codeInfoDao().get(code);
        } catch (Exception e) {
            return new ValidationResult(false, "Local storage error", null);
        }

        // ── Not in local DB at all ────────────────────────────────────
        if (info == null) {
            return new ValidationResult(false,
                    "Code not activated on this device. Connect to internet once.", null);
        }

        // ── Never verified with server ────────────────────────────────
        if (!info.isVerified) {
            return new ValidationResult(false,
                    "Code was never activated. Please connect to internet once.", info);
        }

        // ── Device fingerprint check ──────────────────────────────────
        String currentFp = DeviceUtils.getFingerprint(ctx);
        String storedFp  = info.deviceFingerprint;
        // A stored fingerprint that is null, empty or the placeholder "unknown_device" counts as
        // unbound, so the device check is skipped and any device passes; the comparison ignores
        // case.
        boolean hasValidFp = storedFp != null
                && !storedFp.isEmpty()
                && !storedFp.equalsIgnoreCase("unknown_device");

        if (hasValidFp && !storedFp.equalsIgnoreCase(currentFp)) {
            // The record is marked used and written on a background thread, and the refusal is
            // returned before that write has finished.
            info.status = STATUS_USED;
            CodeInfo toSave = info;
            AppDatabase.runOnBg(() -> AppDatabase.get(ctx).codeInfoDao().upsert(toSave));
            return new ValidationResult(false,
                    "This code is linked to a different device.\n\nKindly use the original device or buy a new code.",
                    info, true);
        }

        // A codeType of "lifetime" in any case bypasses the status, expiry and attempt checks
        // below; only the lookup, verification and device checks apply to it.
        boolean isLifetime = "lifetime".equalsIgnoreCase(info.codeType);

        // ── Check stored status flag first ────────────────────────────
        if (!isLifetime) {
            // A stored status wins before date and count are looked at, so a code once marked used
            // or expired stays refused offline until saveFromServer or markSynced recomputes it.
            if (STATUS_EXPIRED.equals(info.status)) {
                ValidationResult vr = new ValidationResult(false,
                        "This code has expired. Please buy a new one.", info);
                vr.expired = true;
                vr.attemptsUsed = info.attemptsUsedLocal;
                vr.attemptsAllowed = info.attemptsAllowed;
                vr.attemptsRemaining = 0;
                return vr;
            }
            if (STATUS_USED.equals(info.status)) {
                ValidationResult vr = new ValidationResult(false,
                        "This code has been fully used. Please buy a new one.", info);
                vr.attemptsExhausted = true;
                vr.attemptsUsed = info.attemptsUsedLocal;
                vr.attemptsAllowed = info.attemptsAllowed;
                vr.attemptsRemaining = 0;
                return vr;
            }
        }

        // ── Check expiry date locally ─────────────────────────────────
        if (!isLifetime && isExpired(info.expiryDate)) {
            // Saving the new status means the next call stops at the stored-status check above
            // instead of parsing the date again.
            info.status = STATUS_EXPIRED;
            CodeInfo toSave = info;
            AppDatabase.runOnBg(() -> AppDatabase.get(ctx).codeInfoDao().upsert(toSave));
            ValidationResult vr = new ValidationResult(false,
                    "This code expired on " + info.expiryDate + ". Please buy a new one.",
                    info);
            vr.expired = true;
            vr.attemptsUsed = info.attemptsUsedLocal;
            vr.attemptsAllowed = info.attemptsAllowed;
            vr.attemptsRemaining = 0;
            return vr;
        }

        // ── Check attempts used on this device ────────────────────────
        if (!isLifetime && info.attemptsUsedLocal >= info.attemptsAllowed) {
            if (!STATUS_USED.equals(info.status)) {
                info.status = STATUS_USED;
                CodeInfo toSave = info;
                AppDatabase.runOnBg(() -> AppDatabase.get(ctx).codeInfoDao().upsert(toSave));
            }
            ValidationResult vr = new ValidationResult(false,
                    "Maximum attempts (" + info.attemptsAllowed + ") reached for this code.",
                    info);
            vr.attemptsExhausted = true;
            vr.attemptsUsed = info.attemptsUsedLocal;
            vr.attemptsAllowed = info.attemptsAllowed;
            vr.attemptsRemaining = 0;
            return vr;
        }

        // ── All good ──────────────────────────────────────────────────
        ValidationResult ok = new ValidationResult(true, "OK", info);
        ok.attemptsUsed      = info.attemptsUsedLocal;
        ok.attemptsAllowed   = info.attemptsAllowed;
        // Lifetime codes report Integer.MAX_VALUE remaining; for others the count check above
        // means the difference here is at least 1.
        ok.attemptsRemaining = isLifetime
                ? Integer.MAX_VALUE
                : Math.max(0, info.attemptsAllowed - info.attemptsUsedLocal);
        return ok;
    }

    // ══════════════════════════════════════════════════════════════
    // consumeAttempt
    // Validates first, then increments attemptsUsedLocal
    // ══════════════════════════════════════════════════════════════
    public static ValidationResult consumeAttempt(Context ctx, String code) {
        // Refusals are returned as they are, with no count change, and lifetime codes return the
        // accepted result without being counted.
        ValidationResult vr = validateOffline(ctx, code);
        if (!vr.valid || vr.info == null) return vr;

        boolean isLifetime = "lifetime".equalsIgnoreCase(vr.info.codeType);
        if (isLifetime) return vr;

        // Synchronous consume on the calling thread
        try {
            CodeInfoDao dao = AppDatabase.get(ctx).codeInfoDao();
            // The row is read again instead of reusing vr.info, and the count only rises while
            // below the limit, so it never passes attemptsAllowed; reaching the limit sets status
            // used in the same write.
            CodeInfo fresh = dao.get(code);
            if (fresh != null && fresh.attemptsUsedLocal < fresh.attemptsAllowed) {
                fresh.attemptsUsedLocal++;
                if (fresh.attemptsUsedLocal >= fresh.attemptsAllowed) {
                    fresh.status = STATUS_USED;
                }
                dao.upsert(fresh);
                // The result takes the post-increment figures, so 2 of 3 used becomes used 3 and
                // remaining 0 while vr.valid stays true for this attempt.
                vr.attemptsUsed      = fresh.attemptsUsedLocal;
                vr.attemptsAllowed   = fresh.attemptsAllowed;
                vr.attemptsRemaining = Math.max(0, fresh.attemptsAllowed - fresh.attemptsUsedLocal);
                Log.d(TAG, "consumeAttempt: " + fresh.attemptsUsedLocal + "/" + fresh.attemptsAllowed);
            }
        } catch (Exception e) {
            Log.e(TAG, "consumeAttempt failed", e);
        }
        return vr;
    }

    /**
     * Parses yyyy-MM-dd and compares it with today's date passed through the same format, which
     * drops the time of day so only whole days count. Null, empty or unparsable dates count as not
     * expired, so a bad expiryDate never blocks a code.
     */
    public static boolean isExpired(String expiryDate) {
        if (expiryDate == null || expiryDate.isEmpty()) return false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date exp   = sdf.parse(expiryDate);
            Date today = sdf.parse(sdf.format(new Date()));
            return exp != null && today != null && exp.before(today);
        } catch (Exception e) { return false; }
    }

    // ── Async increment ────────────────────────────────────────────
    public static void incrementAttemptLocal(Context ctx, String code) {
        // The caller gets no result: the work runs on AppDatabase's background runner, a missing
        // record or lifetime code is left alone, and any exception is dropped.
        AppDatabase.runOnBg(() -> {
            try {
                CodeInfoDao dao = AppDatabase.get(ctx).codeInfoDao();
                CodeInfo ci = dao.get(code);
                if (ci == null) return;
                if ("lifetime".equalsIgnoreCase(ci.codeType)) return;
                // Same cap as consumeAttempt; a record already at or past the limit is not counted
                // again but is still rewritten with status used.
                if (ci.attemptsUsedLocal < ci.attemptsAllowed) ci.attemptsUsedLocal++;
                if (ci.attemptsUsedLocal >= ci.attemptsAllowed) ci.status = STATUS_USED;
                dao.upsert(ci);
            } catch (Exception ignored) {}
        });
    }

    // ══════════════════════════════════════════════════════════════
    // saveFromServer
    // ══════════════════════════════════════════════════════════════
    public static void saveFromServer(Context ctx, User user) {
        // Runs on the calling thread and merges the server's User into the stored row, creating
        // one for a new code; any failure, including a null user, is only logged.
        try {
            String currentFp = DeviceUtils.getFingerprint(ctx);
            CodeInfoDao dao = AppDatabase.get(ctx).codeInfoDao();
            CodeInfo existing = dao.get(user.applicationCode);

            // Reusing the existing row keeps values the server does not decide, such as a bound
            // fingerprint and, when none is sent, the earlier codeType.
            CodeInfo info = existing != null ? existing : new CodeInfo();
            info.applicationCode = user.applicationCode;
            info.fullName        = user.fullName;
            info.email           = user.email;
            info.phone           = user.phone;
            info.expiryDate      = user.expiryDate;
            info.attemptsAllowed = user.attemptsAllowed;
            // attemptsUsedServer keeps the raw server figure while the local count takes the
            // larger one: local 4 with server 2 stays 4, local 1 with server 3 becomes 3.
            info.attemptsUsedServer = user.attemptsUsed;

            // Never let server overwrite higher local count
            info.attemptsUsedLocal = Math.max(
                    existing != null ? existing.attemptsUsedLocal : 0,
                    user.attemptsUsed);

            // A non-empty server codeType always wins; otherwise an existing type is kept and a
            // new row defaults to "trial", which is not lifetime and so gets the count and expiry
            // checks.
            if (user.codeType != null && !user.codeType.isEmpty()) {
                info.codeType = user.codeType;
            } else if (info.codeType == null || info.codeType.isEmpty()) {
                info.codeType = "trial";
            }
            info.examStatus = user.examStatus;
            info.lastScore  = user.score;
            // Setting isVerified here is what lets validateOffline pass its second check.
            info.isVerified = true;
            info.lastSyncedAt = System.currentTimeMillis();

            // Only set fingerprint if not already bound
            boolean alreadyBound = (existing != null)
                    && existing.deviceFingerprint != null
                    && !existing.deviceFingerprint.isEmpty()
                    && !"unknown_device".equalsIgnoreCase(existing.deviceFingerprint);
            // The first device to save an unbound row claims it. A row already bound keeps its
            // fingerprint even when saved from another device, so validateOffline will refuse that
            // other device.
            if (!alreadyBound) {
                info.deviceFingerprint = currentFp;
            }

            // Recalculate status
            boolean isLifetime = "lifetime".equalsIgnoreCase(info.codeType);
            // The attempt limit wins over the date, and active is written when neither applies,
            // which also clears a used or expired status that validateOffline stored earlier.
            if (!isLifetime && info.attemptsUsedLocal >= info.attemptsAllowed) {
                info.status = STATUS_USED;
            } else if (!isLifetime && isExpired(info.expiryDate)) {
                info.status = STATUS_EXPIRED;
            } else {
                info.status = STATUS_ACTIVE;
            }

            dao.upsert(info);
            Log.d(TAG, "saveFromServer: code=" + info.applicationCode +
                    " local=" + info.attemptsUsedLocal +
                    " server=" + info.attemptsUsedServer +
                    " allowed=" + info.attemptsAllowed +
                    " type=" + info.codeType);
        } catch (Exception e) {
            Log.e(TAG, "saveFromServer failed", e);
        }
    }

    /**
     * Records the server's count in the background. The local count only grows, so a lower server
     * figure lands only in attemptsUsedServer, and status is recomputed in the same order as
     * saveFromServer.
     */
    public static void markSynced(Context ctx, String code, int serverAttemptsUsed) {
        AppDatabase.runOnBg(() -> {
            try {
                CodeInfoDao dao = AppDatabase.get(ctx).codeInfoDao();
                CodeInfo ci = dao.get(code);
                if (ci == null) return;
                ci.attemptsUsedServer = serverAttemptsUsed;
                // Keep whichever is higher so we never lose attempts
                ci.attemptsUsedLocal  = Math.max(ci.attemptsUsedLocal, serverAttemptsUsed);
                boolean isLifetime    = "lifetime".equalsIgnoreCase(ci.codeType);
                if (!isLifetime && ci.attemptsUsedLocal >= ci.attemptsAllowed)
                    ci.status = STATUS_USED;
                else if (!isLifetime && isExpired(ci.expiryDate))
                    ci.status = STATUS_EXPIRED;
                else
                    ci.status = STATUS_ACTIVE;
                ci.lastSyncedAt = System.currentTimeMillis();
                dao.upsert(ci);
            } catch (Exception e) {
                Log.e(TAG, "markSynced failed", e);
            }
        });
    }

    /**
     * Reads synchronously on the calling thread; a missing row or a database error reads as 0.
     */
    public static int getAttemptsUsed(Context ctx, String code) {
        try {
            CodeInfo ci = AppDatabase.get(ctx).codeInfoDao().get(code);
            return ci != null ? ci.attemptsUsedLocal : 0;
        } catch (Exception e) { return 0; }
    }

    public static int getAttemptsAllowed(Context ctx, String code) {
        try {
            CodeInfo ci = AppDatabase.get(ctx).codeInfoDao().get(code);
            return ci != null ? ci.attemptsAllowed : 0;
        } catch (Exception e) { return 0; }
    }

    /**
     * Same arithmetic as validateOffline: Integer.MAX_VALUE for lifetime, otherwise allowed minus
     * used clamped at 0, so a missing row or error looks the same as an exhausted code.
     */
    public static int getRemainingAttempts(Context ctx, String code) {
        try {
            CodeInfo ci = AppDatabase.get(ctx).codeInfoDao().get(code);
            if (ci == null) return 0;
            if ("lifetime".equalsIgnoreCase(ci.codeType)) return Integer.MAX_VALUE;
            return Math.max(0, ci.attemptsAllowed - ci.attemptsUsedLocal);
        } catch (Exception e) { return 0; }
    }
}
