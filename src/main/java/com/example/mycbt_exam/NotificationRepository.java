/*
 * Fetches Home's banner messages and the unread notification count through ApiClient, each as a
 * blocking Retrofit call run inside AppDatabase.runOnBg. Results reach the caller only through
 * MAIN, so callbacks may touch views directly.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Response;

/**
 * Loaders for Home's banner texts and unread badge. Network work runs on a background thread,
 * and every callback is posted to the main thread.
 */
public class NotificationRepository {

    private static final String TAG = "NotificationRepo";
    /**
     * Bound to the main looper once, when the class loads; posts through it run in the order they
     * were made.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Each loadNotify call ends in exactly one of these two methods, called once.
     */
    public interface NotifyCallback {
        void onSuccess(NotifyResponse data);
        void onError(String message);
    }

    /** Receives the unread count; called only when the server answered. */
    public interface UnreadCountCallback { void onCount(int count); }

    /**
     * Success needs an HTTP 2xx, a parsed body and a status equal to "success" in any case. Any
     * other reply gives the no-data message, and a thrown I/O or parse error gives the connection
     * message.
     */
    public static void loadNotify(Context ctx, NotifyCallback cb) {
        AppDatabase.runOnBg(() -> {
            try {
                Response<NotifyResponse> resp = ApiClient.getApi().getNotifyMessages().execute();
                NotifyResponse body = resp.body();
                if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                    MAIN.post(() -> cb.onSuccess(body));
                } else {
                    MAIN.post(() -> cb.onError("Server returned no data."));
                }
            } catch (Exception e) {
                Log.e(TAG, "notify messages failed", e);
                MAIN.post(() -> cb.onError("No connection — try again."));
            }
        });
    }

    /**
     * Uses the same three-part success test as loadNotify. A failed reply posts nothing, and an
     * exception is only logged.
     */
    public static void loadUnreadCount(Context ctx, String email, String code, UnreadCountCallback cb) {
        AppDatabase.runOnBg(() -> {
            try {
                Response<NotificationsResponse> resp = ApiClient.getApi().getUnreadCount(email, code).execute();
                NotificationsResponse body = resp.body();
                if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                    MAIN.post(() -> cb.onCount(body.unreadCount));
                }
            } catch (Exception e) {
                Log.e(TAG, "unread count failed", e);
            }
        });
    }
}
