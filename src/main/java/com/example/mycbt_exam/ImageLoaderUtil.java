/*
 * Loads remote images into ImageViews: a URL is first looked up in an in-memory LRU cache, and on
 * a miss a three-thread pool downloads and decodes it, caches the bitmap and posts it back to the
 * view's thread. Each view's tag holds the URL it currently wants, so a result for a URL the view
 * has since moved away from is dropped. Optional callbacks report the loaded bitmap or a failure
 * reason.
 */
package com.example.mycbt_exam;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoaderUtil {
    private static final String TAG = "ImageLoader";
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Capacity is counted in bitmap bytes, not entries: 8 MiB holds two 1000×1000 ARGB_8888
     * bitmaps at 4,000,000 bytes each, and adding a third evicts the least recently used.
     */
    private static final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>(8 * 1024 * 1024) {
                @Override protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public interface OnLoaded { void onLoaded(Bitmap bmp); }
    public interface OnError  { void onError(String reason); }

    public static void loadInto(ImageView iv, String url) {
        loadInto(iv, url, null, null);
    }
    public static void loadInto(ImageView iv, String url, OnLoaded cb) {
        loadInto(iv, url, cb, null);
    }

    public static void loadInto(ImageView iv, String url, OnLoaded cb, OnError errCb) {
        // A null view returns without calling errCb, while an empty URL does report through errCb.
        if (iv == null) { Log.w(TAG, "loadInto: ImageView is null"); return; }
        if (url == null || url.isEmpty()) {
            Log.w(TAG, "loadInto: URL is empty");
            if (errCb != null) errCb.onError("URL is empty");
            return;
        }
        Log.d(TAG, "loadInto: " + url);

        Bitmap cached = cache.get(url);
        if (cached != null) {
            Log.d(TAG, "Cache hit: " + url);
            // Mark the view so a pending load for an older URL does not overwrite this image
            iv.setTag(url);
            iv.setImageBitmap(cached);
            if (cb != null) cb.onLoaded(cached);
            return;
        }

        // Setting the tag before queuing the download gives the completion check the URL to
        // compare against later.
        iv.setTag(url);

        executor.execute(() -> {
            Bitmap bmp = null;
            String errorReason = null;
            try {
                URL u = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setDoInput(true);
                conn.setInstanceFollowRedirects(true);
                conn.setRequestProperty("User-Agent", "MyCBTExam/1.0");
                conn.connect();

                int code = conn.getResponseCode();
                Log.d(TAG, "HTTP " + code + " for " + url);

                // Any status other than 200 is treated as a failure, with a reason such as "HTTP
                // 404".
                if (code != HttpURLConnection.HTTP_OK) {
                    errorReason = "HTTP " + code;
                } else {
                    String contentType = conn.getContentType();
                    int contentLength = conn.getContentLength();
                    Log.d(TAG, "Content-Type: " + contentType);
                    Log.d(TAG, "Content-Length: " + contentLength + " bytes");

                    InputStream in = conn.getInputStream();
                    bmp = BitmapFactory.decodeStream(in);
                    in.close();

                    // decodeStream returns null when the bytes are not a decodable image, e.g. an
                    // HTML error page served with status 200.
                    if (bmp == null) {
                        errorReason = "BitmapFactory returned null";
                    } else {
                        Log.d(TAG, "Decoded bitmap " + bmp.getWidth() + "\u00d7" + bmp.getHeight()
                                + " (" + bmp.getByteCount() + " bytes)");
                        cache.put(url, bmp);
                    }
                }
                conn.disconnect();
            } catch (Exception e) {
                errorReason = e.getClass().getSimpleName() + ": " + e.getMessage();
                Log.e(TAG, "Load failed for " + url, e);
            }

            final Bitmap result = bmp;
            final String reason = errorReason;
            if (result != null) {
                // Only apply if the view still wants this URL
                iv.post(() -> {
                    // The tag check runs on the view's thread, so it sees the URL from the latest
                    // loadInto call for this view.
                    if (url.equals(iv.getTag())) {
                        iv.setImageBitmap(result);
                        if (cb != null) cb.onLoaded(result);
                    }
                });
            } else {
                Log.e(TAG, "Giving up on " + url + " \u2014 reason: " + reason);
                // Failures are posted to errCb without the tag check, so a stale load can still
                // report its error.
                if (errCb != null) iv.post(() -> errCb.onError(reason != null ? reason : "unknown"));
            }
        });
    }
}
