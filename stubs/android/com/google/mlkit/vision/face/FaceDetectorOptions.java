// Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit face detection can't be had): only what
// FaceAnalyzer calls.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_NONE = 1;

    private FaceDetectorOptions() {}

    public static class Builder {
        public Builder setPerformanceMode(int mode) { return this; }
        public Builder setLandmarkMode(int mode) { return this; }
        public Builder setClassificationMode(int mode) { return this; }
        public Builder enableTracking() { return this; }
        public FaceDetectorOptions build() { return new FaceDetectorOptions(); }
    }
}
