package com.example.mycbt_exam;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Response;

/**
 * Utility for reading and syncing the FCM device registration token.
 */
public class FirebaseTokenManager {

    private static final String TAG = "FCMToken";

    /** Callback interface for retrieving the current FCM token. */
    public interface OnToken {
        /** Called with the token string. */
        void onToken(String token);
    }

    /**
     * Fetch the current FCM registration token and deliver it via callback.
     * Runs asynchronously. The callback is not invoked when the fetch fails.
     *
     * @param cb Callback that receives the token; may be null.
     */
    public static void getToken(OnToken cb) {
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM token failed", task.getException());
                    return;
                }
                String token = task.getResult();
                Log.d(TAG, "FCM token: " + token);
                if (cb != null) {
                    cb.onToken(token);
                }
            });
    }

    /**
     * Fetch the FCM token and send it to the server together with the stored
     * email and/or application code. Skipped when neither is stored.
     */
    public static void syncToServer(Context ctx) {
        SessionManager session = new SessionManager(ctx);
        String email = session.getEmail();
        String code  = session.getApplicationCode();

        // Skips the network call when there is nothing to link the token to. Values that are only
        // whitespace count as missing.
        if ((email == null || email.trim().isEmpty()) &&
            (code  == null || code.trim().isEmpty())) {
            Log.d(TAG, "No email/code \u2014 skipping token sync");
            return;
        }

        // Computed once so that blank values are sent as null rather than as whitespace.
        final boolean hasEmail = email != null && !email.trim().isEmpty();
        final boolean hasCode  = code  != null && !code.trim().isEmpty();

        getToken(token -> {
            // getToken calls back only on success, but the token can still be empty, so it is
            // checked here.
            if (token == null || token.isEmpty()) return;
            // The token callback runs on the main thread and execute() blocks, so the request is
            // moved to the background runner.
            AppDatabase.runOnBg(() -> {
                try {
                    DeviceTokenRequest req = new DeviceTokenRequest(
                            hasEmail ? email : null,
                            hasCode  ? code  : null,
                            token);
                    Response<SimpleResponse> resp =
                            ApiClient.getApi().registerDeviceToken(req).execute();
                    // Every HTTP status, including errors, is only logged and never retried.
                    Log.d(TAG, "Token sync HTTP " + resp.code());
                } catch (Exception e) {
                    // Failures stay inside the background task and never reach the caller.
                    Log.e(TAG, "Token sync failed", e);
                }
            });
        });
    }
}
