package unnamed;

/**
 * Told the parsed result of a request, or its error code and message.
 */
public interface ReqCallback<T> {

    void onSuccess(T data);

    void onFail(int code, String msg);
}
