package unnamed;

/**
 * Told how a share to WeChat or QQ ended: completed (with the platform's response), failed, or
 * cancelled by the user.
 */
public interface ShareListener {

    void onComplete(Object response);

    void onError(Exception e);

    void onCancel();
}
