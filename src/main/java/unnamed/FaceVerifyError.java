package unnamed;

/** TODO */
public class FaceVerifyError {
}
