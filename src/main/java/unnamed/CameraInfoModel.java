package unnamed;

import android.util.Size;

/** The camera in use: its preview size and facing. */
public class CameraInfoModel {
    private Size previewSize;
    private int facing;

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getFacing() {
        return facing;
    }
}
