/*
 * Opens only the front camera through CameraX and binds a live preview plus a frame-analysis
 * stream to a lifecycle owner, feeding frames to a FaceAnalyzer on its own background thread.
 * start() creates the executor and waits for the camera provider without blocking. Once the
 * provider is ready, it checks for a front camera, builds both use cases, unbinds anything bound
 * before and binds the new pair, then reports the outcome through OnReadyListener. The three
 * fields are set by start and cleared by stop, which unbinds, detaches the analyzer and shuts the
 * executor down in that order.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * FRONT CAMERA ONLY — face proctoring never touches the back camera.
 */
public class CameraController {

    private static final String TAG = "CameraController";

    private ProcessCameraProvider cameraProvider;
    private ImageAnalysis         imageAnalysis;
    private ExecutorService       analysisExecutor;

    public interface OnReadyListener {
        /** Called on main thread once the camera is running. */
        void onReady();
        /** Called on main thread if the camera could not be opened. */
        void onError(String reason);
    }

    /**
     * Start the front camera and BIND PREVIEW + IMAGE ANALYSIS.
     * Any previously bound use cases are unbound first.
     */
    public void start(
            Context ctx,
            LifecycleOwner lifecycleOwner,
            PreviewView previewView,
            FaceAnalyzer faceAnalyzer,
            OnReadyListener listener) {

        // Each call creates a fresh single-thread executor, so frames are analysed one at a time
        // and off the main thread.
        analysisExecutor = Executors.newSingleThreadExecutor();

        ListenableFuture<ProcessCameraProvider> future =
                ProcessCameraProvider.getInstance(ctx);

        // The listener is registered on the main executor, so binding and every OnReadyListener
        // callback run on the main thread, as the interface promises.
        future.addListener(() -> {
            try {
                // get() does not block here, because the listener only fires once the future has
                // completed; a failed future throws and lands in the generic catch below.
                cameraProvider = future.get();
                Log.d(TAG, "CameraProvider acquired");

                // When the device has no front camera, the method reports an error and returns
                // without binding anything; it never falls back to another lens.
                if (!cameraProvider.hasCamera(
                        CameraSelector.DEFAULT_FRONT_CAMERA)) {
                    String msg = "No front camera on this device — face proctoring unavailable.";
                    Log.e(TAG, msg);
                    if (listener != null) listener.onError(msg);
                    return;
                }

                CameraSelector selector = CameraSelector.DEFAULT_FRONT_CAMERA;
                Log.d(TAG, "Using FRONT camera");

                // ── Preview ──────────────────────────────────────────────
                Preview preview = new Preview.Builder().build();
                // Camera frames render into the supplied PreviewView through its surface provider.
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                Log.d(TAG, "Preview surface provider attached");

                // ── Image analysis (face detection) ──────────────────────
                imageAnalysis = new ImageAnalysis.Builder()
                        .setTargetResolution(new Size(640, 480))
                        .setBackpressureStrategy(
                                ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

                // The 640x480 target keeps analysis frames small. With KEEP_ONLY_LATEST, frames
                // that arrive while the analyzer is busy are dropped, so it always receives the
                // newest frame instead of a growing queue.
                imageAnalysis.setAnalyzer(
                        analysisExecutor, faceAnalyzer);

                // unbindAll clears use cases bound earlier, such as those from a previous start.
                // bindToLifecycle then lets CameraX open and close the camera as the owner starts
                // and stops.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(
                        lifecycleOwner, selector, preview, imageAnalysis);

                Log.d(TAG, "Front camera started successfully");
                if (listener != null) listener.onReady();

            } catch (SecurityException se) {
                // SecurityException is caught ahead of the general Exception so a missing
                // permission gets its own message.
                Log.e(TAG, "Camera permission denied", se);
                if (listener != null) listener.onError("Camera permission not granted.");
            } catch (Exception e) {
                Log.e(TAG, "Camera start failed: " + e.getMessage(), e);
                // A fixed text replaces a null exception message, so onError never receives null.
                if (listener != null) listener.onError(
                        e.getMessage() != null ? e.getMessage() : "Unknown camera error");
            }
        }, ContextCompat.getMainExecutor(ctx));
    }

    /** Stop the camera and release resources. */
    public void stop() {
        // Each field is null-checked, so stop can run before start has finished or more than once
        // without effect.
        try {
            if (cameraProvider != null) {
                // Unbinding first stops the camera delivering frames before the analyzer is
                // detached.
                cameraProvider.unbindAll();
                cameraProvider = null;
            }
            if (imageAnalysis != null) {
                imageAnalysis.clearAnalyzer();
                imageAnalysis = null;
            }
            if (analysisExecutor  != null) {
                // shutdown lets an already queued analysis task finish but accepts no new ones.
                analysisExecutor.shutdown();
                analysisExecutor = null;
            }
            Log.d(TAG, "Camera stopped");
        } catch (Exception e) {
            // Failures are logged and swallowed, so stop never throws to its caller.
            Log.e(TAG, "Camera stop error", e);
        }
    }
}
