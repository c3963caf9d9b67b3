// Stand-in for ML Kit's FaceDetector (com.google.mlkit face detection can't be had): only what FaceAnalyzer
// calls. There is no detection model here, so every frame fails, which FaceAnalyzer reports as "no face".
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public class FaceDetector {
    public Task<List<Face>> process(InputImage image) {
        return Tasks.forException(new UnsupportedOperationException("ML Kit face detection is not available"));
    }

    public void close() {}
}
