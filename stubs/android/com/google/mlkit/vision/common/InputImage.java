// Stand-in for ML Kit's InputImage (com.google.mlkit face detection can't be had): only what FaceAnalyzer calls.
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {
    private InputImage() {}

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage();
    }
}
