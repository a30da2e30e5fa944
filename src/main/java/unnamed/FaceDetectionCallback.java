package unnamed;

/**
 * Told the faces the camera found in its preview (FaceDetectionResult.EMPTY when detection stops).
 */
public interface FaceDetectionCallback {

    void onFaceDetected(FaceDetectionResult result);
}
