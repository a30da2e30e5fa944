package unnamed;

/** The camera settings a face detector works with. */
public class ItemModel {
    private CameraInfoModel cameraInfo;

    public CameraInfoModel getCameraInfo() {
        return cameraInfo;
    }
}
