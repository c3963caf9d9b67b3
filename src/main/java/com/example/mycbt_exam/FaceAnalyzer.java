package com.example.mycbt_exam;

import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

// <summary>
///     CameraX ImageAnalysis.Analyzer that runs ML Kit face detection on
///     each frame and notifies a listener of the result: head angles when a
///     face is found, or faceDetected=false when none is.
///
///     Each frame's ImageProxy is closed once detection completes. Never
///     throws out of analyze() — any detector error is reported as
///     "no face" and swallowed.
public class FaceAnalyzer implements ImageAnalysis.Analyzer {

    // <summary>Receives each frame's analysis result.</summary>
    public interface OnFaceSignalListener {
        void onFaceSignal(FaceSignal signal);
    }

    // <summary>
    ///     Lightweight per-frame result. faceDetected=false means ML Kit
    ///     found no face in this frame or detection failed.
    public static class FaceSignal {
        public boolean faceDetected;
        public float eulerY; // left/right head turn, degrees
        public float eulerZ; // head tilt, degrees
        public float eulerX; // up/down, degrees
        public long timestamp;

        public FaceSignal(boolean faceDetected, float eulerY, float eulerZ, float eulerX) {
            this.faceDetected = faceDetected;
            this.eulerY = eulerY;
            this.eulerZ = eulerZ;
            this.eulerX = eulerX;
            // Records when the signal was built, after detection finished, not when the frame was
            // captured.
            this.timestamp = System.currentTimeMillis();
        }
    }

    private final FaceDetector detector;
    private final OnFaceSignalListener listener;

    public FaceAnalyzer(OnFaceSignalListener listener) {
        this.listener = listener;
        // FAST mode without landmarks or classification is enough for head angles. Tracking keeps
        // face identity stable across frames.
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                .enableTracking()
                .build();
        this.detector = FaceDetection.getClient(options);
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        try {
            // getImage is an experimental CameraX API, hence the suppression.
            @SuppressWarnings("UnsafeOptInUsageError")
            Image mediaImage = imageProxy.getImage();
            // Even without an image the proxy must be closed. An unclosed proxy stops CameraX from
            // delivering further frames.
            if (mediaImage == null) {
                listener.onFaceSignal(new FaceSignal(false, 0f, 0f, 0f));
                imageProxy.close();
                return;
            }

            InputImage input = InputImage.fromMediaImage(mediaImage,
                    imageProxy.getImageInfo().getRotationDegrees());

            // Detection is asynchronous. The proxy has to stay open until it completes, so it is
            // closed in the complete listener, not at the end of analyze.
            detector.process(input)
                    .addOnSuccessListener(faces -> {
                        if (faces == null || faces.isEmpty()) {
                            listener.onFaceSignal(new FaceSignal(false, 0f, 0f, 0f));
                        } else {
                            // Only the first face is reported. Several faces in a frame look the
                            // same as one.
                            Face face = faces.get(0);
                            listener.onFaceSignal(new FaceSignal(
                                    true,
                                    face.getHeadEulerAngleY(),
                                    face.getHeadEulerAngleZ(),
                                    face.getHeadEulerAngleX()));
                        }
                    })
                    .addOnFailureListener(e -> listener.onFaceSignal(new FaceSignal(false, 0f, 0f, 0f)))
                    .addOnCompleteListener(task -> imageProxy.close());
        } catch (Exception e) {
            // The listener call is guarded so the proxy is still closed if the listener throws.
            try { listener.onFaceSignal(new FaceSignal(false, 0f, 0f, 0f)); } catch (Exception ignored) {}
            imageProxy.close();
        }
    }

    public void close() {
        // Releases the ML Kit detector and ignores any error.
        try { detector.close(); } catch (Exception ignored) {}
    }
}
