package unnamed;

/**
 * Told the result of a face verification.
 */
public interface FaceVerifyResultListener {

    void onFinish(FaceVerifyResult result);
}
