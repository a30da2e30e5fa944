package unnamed;

/**
 * Told an upload's progress and its result.
 */
public interface ProgressCallback<T> {

    void onProgress(float process, long total, long current);

    void onSuccess(T data);

    void onFail(int code, String error);
}
