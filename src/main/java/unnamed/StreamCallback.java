package unnamed;

/**
 * Told whether a live-room message was sent: with what was sent (the message text or the object
 * it was built from), or the room id, error code and the SDK's text on failure.
 */
public interface StreamCallback {

    void onSuccess(Object data);

    void onFail(String roomId, int code, String errMsg);
}
