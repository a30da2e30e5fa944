package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/** The faces found in one camera frame, with their scores (0 to 1), and the camera's preview size and facing. */
public class FaceDetectionResult {
    /** A result with no faces. */
    public static final FaceDetectionResult EMPTY = new FaceDetectionResult();

    private final List<Rect> faces = new ArrayList<>();
    private final List<Float> scores = new ArrayList<>();
    private Size previewSize;
    private int facing;
    private int maxFaceCount;

    public FaceDetectionResult setPreviewSize(Size previewSize) {
        this.previewSize = previewSize;
        return this;
    }

    public FaceDetectionResult setFacing(int facing) {
        this.facing = facing;
        return this;
    }

    public FaceDetectionResult setMaxFaceCount(int maxFaceCount) {
        this.maxFaceCount = maxFaceCount;
        return this;
    }

    public void addFace(Rect rect, float score) {
        faces.add(rect);
        scores.add(score);
    }
}
