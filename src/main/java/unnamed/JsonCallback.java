package unnamed;

import okhttp3.Call;

/**
 * Answer of one HttpEngine request, delivered on the main thread: the response body as text, or
 * the exception that stopped the request (no connection, timeout, an HTTP error status). While
 * files go up, inProgress hears the share sent so far.
 */
public abstract class JsonCallback {

    public abstract void onError(Call call, Exception e, long id);

    public abstract void onResponse(String response, long id);

    public void inProgress(float progress, long total, long current) {
    }
}
