package unnamed;

/** TODO */
public class FaceDetector {
}
