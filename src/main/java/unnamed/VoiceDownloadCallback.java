package unnamed;

/**
 * Told when a voice message's file is downloaded (with its path) or fails.
 */
public interface VoiceDownloadCallback {

    void onSuccess(BaseMessage downloaded, String path);

    void onFail(int code, BaseMessage failed);
}
