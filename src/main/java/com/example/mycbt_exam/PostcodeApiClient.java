/*
 * Caches one Retrofit instance for the postcode lookup service and rebuilds it only when the base
 * URL changes. The base URL comes from the mycbt.postcode.base system property, with the built-in
 * default otherwise. Each getApi call returns a new service proxy made from the cached instance.
 */
package com.example.mycbt_exam;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PostcodeApiClient {
    private static final String BASE_URL = "https://api.postcode.gov.ng/";
    private static Retrofit retrofit = null;
    /**
     * builtFor records the base URL the cached instance was built with, so a changed property
     * forces a rebuild on the next call.
     */
    private static String builtFor = null;

    public static PostcodeApiService getApi() {
        String base = System.getProperty("mycbt.postcode.base", BASE_URL);
        if (retrofit == null || !base.equals(builtFor)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // enqueue() callbacks on the main thread, as Retrofit gives them on a device (not on a plain JVM)
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
            builtFor = base;
        }
        return retrofit.create(PostcodeApiService.class);
    }
}
