package unnamed;

/**
 * Told that the face check passed: the kind of check (2 real person, 1 real name) and the
 * server's order numbers for it.
 */
public interface FaceVerifyListener {

    void onVerifySuccess(int type, String orderNo, String faceOrderNo);
}
