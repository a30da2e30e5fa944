package unnamed;

/**
 * Told an upload's progress and its result.
 */
public interface UploadProgressCallback<T> {

    void onProgress(float speed, long size2k, long totalSize2k);

    void onSuccess(T data);

    void onFail(int errcode, String errmsg);
}
