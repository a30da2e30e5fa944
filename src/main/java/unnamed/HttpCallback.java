package unnamed;

/**
 * Result of one call to the app's server: the parsed bean on success; on failure the server's
 * errno and message, or -1 and the exception text when the request itself failed.
 */
public interface HttpCallback<T> {

    void onSuccess(T data);

    void onFail(int error, String message);
}
