package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;

/**
 * Base of the app's API classes: points a request at its endpoint signed with the session's user
 * (the X-API-USERID and X-API-PASSWORD headers the app's pages carry too), and parses the
 * server's envelope. Transport failures reach onFail as -1 with the exception text, server errors
 * as the envelope's errno and message.
 */
public class BaseApi {

    public static final Gson gson = new Gson();

    public static HttpEngine.PostBuilder okHttp(HttpEngine.PostBuilder builder, String url) {
        // The same store and keys UserSession keeps the signed-in user under.
        SettingsStore session = new SettingsStore(SettingsStore.USER_SESSION);
        return builder.url(url)
                .addHeader("X-API-USERID", session.getString("userid", ""))
                .addHeader("X-API-PASSWORD", session.getString("password", ""));
    }

    public static ApiResponse parseResponse(String response) {
        return gson.fromJson(response, ApiResponse.class);
    }

    /** The user agent the app's web pages are loaded with. */
    public static String getUserAgent() {
        return System.getProperty("http.agent") + " MiChat";
    }

    public static void log(String text) {
        Logger.debug("BaseApi", text);
    }

    /** Makes the caller's result from a success answer: its envelope and its whole text. */
    interface Result<T> {
        T make(ApiResponse apiResponse, String response);
    }

    /**
     * Sends the request; on success the answer, made into the caller's result by result, goes to
     * onSuccess (a result that can't be made gives -1 and the exception text).
     */
    static <T> void post(HttpEngine.PostBuilder request, final HttpCallback<T> callback, final Result<T> result) {
        post(request, callback, result, null);
    }

    /** Hears how much of an upload has been sent: the share, the total bytes and the bytes sent. */
    interface Progress {
        void sent(float progress, long total, long current);
    }

    /** The same, telling progress how the upload goes. */
    static <T> void post(HttpEngine.PostBuilder request, final HttpCallback<T> callback, final Result<T> result,
                         final Progress progress) {
        request.build().execute(new JsonCallback() {
            @Override
            public void inProgress(float share, long total, long current) {
                if (progress != null) {
                    progress.sent(share, total, current);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                T value;
                ApiResponse apiResponse;
                try {
                    apiResponse = parseResponse(response);
                    value = apiResponse.isSuccess() ? result.make(apiResponse, response) : null;
                } catch (RuntimeException e) {
                    callback.onFail(-1, e.toString());
                    return;
                }
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(value);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                }
            }
        });
    }

    /** The same, with the envelope's data parsed as type; a String result is data's text, or the message when there is no data. */
    @SuppressWarnings("unchecked")
    static <T> void post(HttpEngine.PostBuilder request, final Type type, HttpCallback<T> callback) {
        post(request, callback, (apiResponse, response) -> {
            JsonElement data = apiResponse.getData();
            if (type != String.class) {
                return gson.fromJson(data, type);
            }
            if (data == null || data.isJsonNull()) {
                return (T) apiResponse.getMessage();
            }
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        });
    }

    /** The same, with the whole answer parsed as type, for beans that carry the envelope's fields. */
    static <T> void postWhole(HttpEngine.PostBuilder request, final Class<T> type, HttpCallback<T> callback) {
        post(request, callback, (apiResponse, response) -> gson.fromJson(response, type));
    }

    /**
     * Sends the request and hands every answer, refusals included, to onSuccess: the whole text for
     * String, else parsed as type. Only a failed request goes to onFail.
     */
    @SuppressWarnings("unchecked")
    static <T> void postAnswer(HttpEngine.PostBuilder request, final Class<T> type, final HttpCallback<T> callback) {
        request.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                T value;
                try {
                    value = type == String.class ? (T) response : gson.fromJson(response, type);
                } catch (RuntimeException e) {
                    callback.onFail(-1, e.toString());
                    return;
                }
                callback.onSuccess(value);
            }
        });
    }

    /** Adds each plain field the bean has set (as Gson writes it) as a form parameter. */
    static HttpEngine.PostBuilder addFields(HttpEngine.PostBuilder request, Object bean) {
        JsonObject fields = gson.toJsonTree(bean).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                request.addParams(field.getKey(), field.getValue().getAsString());
            }
        }
        return request;
    }
}
