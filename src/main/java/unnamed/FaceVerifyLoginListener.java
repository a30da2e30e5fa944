package unnamed;

/**
 * Told whether signing in to the face verification service worked.
 */
public interface FaceVerifyLoginListener {

    void onLoginSuccess();

    void onLoginFailed(FaceVerifyError error);
}
