/*
 * Hands out ApiService proxies backed by one cached Retrofit client. getApi reads the base URL
 * property on every call and rebuilds only when it differs from builtFor. Because the method is
 * synchronized, retrofit and builtFor always change as a pair.
 */
package com.example.mycbt_exam;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's one Retrofit client for its own server. */
public class ApiClient {
    // Base URL comes from the system property "mycbt.api.base"; it must end with "/".
    private static final String DEFAULT_BASE = "http://127.0.0.1:8080/";
    private static Retrofit retrofit = null;
    private static String builtFor = null;

    /** Retrofit is built once per base URL and reused; connect and read time out after 30 s. */
    public static synchronized ApiService getApi() {
        String base = System.getProperty("mycbt.api.base", DEFAULT_BASE);
        if (retrofit == null || !base.equals(builtFor)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // Both fields are assigned only after build() returns. If baseUrl rejects the value
            // (Retrofit throws for a URL without a trailing "/"), the previous client and builtFor
            // stay in place.
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // enqueue() callbacks on the main thread, as Retrofit gives them on a device (not on a plain JVM)
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
            builtFor = base;
        }
        // create makes a new proxy on each call, and all of them share the cached client's
        // timeouts, converter and main-thread callback executor.
        return retrofit.create(ApiService.class);
    }
}
