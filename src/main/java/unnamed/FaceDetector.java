package unnamed;

/**
 * Finds faces in a camera's preview and tells the callback; start() and stop() turn it on and off.
 */
public interface FaceDetector {

    FaceDetector setFaceDetectionCallback(FaceDetectionCallback callback);

    FaceDetector start();

    FaceDetector stop();

    boolean isFaceDetectionSupported();
}
