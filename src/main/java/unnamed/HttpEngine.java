/*
 * Sends form posts to the server over one shared OkHttp client and hands every outcome back on the
 * main thread. post() starts a builder that gathers the address, headers, parameters and files.
 * build() turns these into a form or multipart body wrapped in a RequestCall. execute() copies the
 * client with any timeouts that were set, wraps a multipart body so upload progress is reported,
 * and enqueues the call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The app's HTTP client over OkHttp 3. A request is built as a form post (HttpEngine.post()) with
 * parameters, files and headers, then run asynchronously; its answer reaches the JsonCallback on
 * the main thread.
 */
public class HttpEngine {

    /**
     * Shared by every request; execute() derives per-request copies with newBuilder(), which reuse
     * this client's connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Success, failure and progress callbacks all go through this handler, so a JsonCallback sees
     * them on the main thread in the order they were posted.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PostBuilder post() {
        return new PostBuilder();
    }

    /** A form post being built. A request with files goes as multipart/form-data. */
    public static class PostBuilder {
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();
        /**
         * Maps a part name to a map of file name to file; a second files() call with the same name
         * replaces the earlier map.
         */
        private final Map<String, Map<String, File>> files = new LinkedHashMap<>();

        public PostBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostBuilder addHeader(String name, String value) {
            headers.put(name, value == null ? "" : value);
            return this;
        }

        /** A null value goes out as an empty one. */
        public PostBuilder addParams(String key, String value) {
            params.put(key, value == null ? "" : value);
            return this;
        }

        /** Each file goes as a part named name, with its key in the map as the file name. */
        public PostBuilder files(String name, Map<String, File> files) {
            this.files.put(name, files);
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            // With no files the body is URL-encoded form data; any file switches the whole
            // request, parameters included, to multipart.
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> param : params.entrySet()) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
                for (Map.Entry<String, Map<String, File>> part : files.entrySet()) {
                    for (Map.Entry<String, File> file : part.getValue().entrySet()) {
                        // Every file is sent as octet-stream whatever its real type; for example,
                        // files("img", {"a.jpg": f}) adds one part named img with filename a.jpg.
                        multipart.addFormDataPart(part.getKey(), file.getKey(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
                    }
                }
                body = multipart.build();
            }
            Request.Builder request = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value for the same name, so each header name goes
                // out only once.
                request.header(header.getKey(), header.getValue());
            }
            return new RequestCall(request, body);
        }
    }

    /** A built request with its timeouts, ready to run. */
    public static class RequestCall {
        private final Request.Builder request;
        private final RequestBody body;
        private long connTimeOut;
        private long readTimeOut;

        RequestCall(Request.Builder request, RequestBody body) {
            this.request = request;
            this.body = body;
        }

        public RequestCall connTimeOut(long millis) {
            connTimeOut = millis;
            return this;
        }

        public RequestCall readTimeOut(long millis) {
            readTimeOut = millis;
            return this;
        }

        /**
         * Runs the request; the body of a 2xx answer goes to onResponse, anything else to onError.
         * While files go up, inProgress hears how much has been sent.
         */
        public void execute(final JsonCallback callback) {
            OkHttpClient.Builder timed = client.newBuilder();
            // A timeout of zero, or one never set, keeps the shared client's setting rather than
            // disabling the timeout.
            if (connTimeOut > 0) {
                timed.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                timed.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            // Only multipart bodies are wrapped, so a plain form post never calls inProgress.
            RequestBody sent = body instanceof MultipartBody ? new CountingBody(body, callback) : body;
            timed.build().newCall(request.post(sent).build()).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mainHandler.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // A non-2xx status becomes an IOException so it takes the same onError
                        // path as a network failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code: " + response.code());
                        }
                        // The body is read on OkHttp's thread before posting, because the response
                        // is closed in finally before the runnable runs.
                        final String text = response.body().string();
                        mainHandler.post(() -> callback.onResponse(text, 0));
                    } catch (final IOException e) {
                        mainHandler.post(() -> callback.onError(call, e, 0));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    /** A request body that tells the callback, on the main thread, how much of it has been written. */
    private static class CountingBody extends RequestBody {
        private final RequestBody body;
        private final JsonCallback callback;

        CountingBody(RequestBody body, JsonCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once before writing; an unknown length of -1 makes every reported fraction 0.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long count) throws IOException {
                    super.write(source, count);
                    // The count is cumulative: with a total of 1000 and writes of 400 then 600,
                    // the callback sees 0.4 and then 1.0. It is copied to current because written
                    // keeps changing before the posted runnable runs.
                    written += count;
                    final long current = written;
                    mainHandler.post(() -> callback.inProgress(total > 0 ? (float) current / total : 0, total, current));
                }
            });
            body.writeTo(counting);
            // The Okio buffer holds the last written bytes until it is flushed; without this, the
            // tail of the body would never reach sink.
            counting.flush();
        }
    }
}
