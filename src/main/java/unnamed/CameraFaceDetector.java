/*
 * Adapts the legacy android.hardware.Camera face detection API to the FaceDetector interface. The
 * constructor checks support once, from the camera's maximum detectable face count. start, stop
 * and listener installation act on the camera only when that count is above zero. Faces are
 * delivered only after setFaceDetectionCallback runs, because that method installs the camera
 * listener that turns each frame's faces into a FaceDetectionResult.
 */
package unnamed;

import android.hardware.Camera;

public class CameraFaceDetector implements FaceDetector {
    private static final String TAG = "V1FaceDetector";
    private ItemModel cameraConfig;
    private Camera camera;
    private FaceDetectionCallback callback;
    private CameraInfoModel cameraInfo;
    private boolean faceDetectionSupported = false;

    public CameraFaceDetector(ItemModel cameraConfig, Camera camera) {
        this.cameraConfig = cameraConfig;
        this.camera = camera;
        // Checked once here; the flag keeps this value even if the camera's parameters change
        // later.
        faceDetectionSupported = isFaceDetectionSupported();
        cameraInfo = this.cameraConfig.getCameraInfo();
    }

    @Override
    public FaceDetector setFaceDetectionCallback(FaceDetectionCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        this.callback = callback;
        if (faceDetectionSupported) {
            camera.setFaceDetectionListener(new Camera.FaceDetectionListener() {
                @Override
                public void onFaceDetection(Camera.Face[] faces, Camera camera) {
                    Logger.debug(TAG, "on face detection:" + "current thread:"+Thread.currentThread().getName());
                    FaceDetectionResult result = new FaceDetectionResult();
                    // A new result is built for every frame from the preview size, facing and
                    // maximum face count, so a frame with no faces still reaches the callback,
                    // just with no faces added.
                    result.setPreviewSize(cameraInfo.getPreviewSize())
                            .setFacing(cameraInfo.getFacing())
                            .setMaxFaceCount(CameraFaceDetector.this.camera.getParameters().getMaxNumDetectedFaces());
                    if (faces != null && faces.length > 0) {
                        for (int i = 0; i < faces.length; i++) {
                            Camera.Face fcFace = faces[i];
                            // Camera.Face scores range from 1 to 100; dividing by 100 maps them to
                            // 0.01 to 1.0, e.g. a score of 85 becomes 0.85.
                            result.addFace(fcFace.rect, ((float) fcFace.score) / 100);
                        }
                    }
                    CameraFaceDetector.this.callback.onFaceDetected(result);
                }
            });
        }
        return this;
    }

    @Override
    public FaceDetector stop() {
        Logger.info(TAG, "stop face detect.");
        if (faceDetectionSupported) {
            camera.setFaceDetectionListener(null);
            camera.stopFaceDetection();
            if (callback != null) {
                // The listener is detached and detection stopped before the shared EMPTY result is
                // sent, and it is sent only if a callback was ever set.
                callback.onFaceDetected(FaceDetectionResult.EMPTY);
            }
        }
        return this;
    }

    @Override
    public FaceDetector start() {
        Logger.info(TAG, "start face detect:" + "current thread:"+Thread.currentThread().getName());
        if (faceDetectionSupported) {
            camera.startFaceDetection();
        }
        return this;
    }

    @Override
    public boolean isFaceDetectionSupported() {
        // A maximum of zero means the hardware reports no face detection.
        return camera.getParameters().getMaxNumDetectedFaces() > 0;
    }
}
