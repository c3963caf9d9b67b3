// Stand-in for ML Kit's Face (com.google.mlkit face detection can't be had): only what FaceAnalyzer calls.
// The stand-in detector never finds a face, so no instance is ever made.
package com.google.mlkit.vision.face;

public class Face {
    private Face() {}

    public float getHeadEulerAngleX() { return 0f; }
    public float getHeadEulerAngleY() { return 0f; }
    public float getHeadEulerAngleZ() { return 0f; }
}
