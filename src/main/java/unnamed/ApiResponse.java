package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The envelope of every answer from the app's server:
 * {"errno": 0, "content": "message", "data": ..., "extra": {...}}. errno 0 is success.
 */
public class ApiResponse {

    private int errno;
    private String content;
    private JsonElement data;
    private JsonObject extra;

    public boolean isSuccess() {
        return errno == 0;
    }

    public int getErrno() {
        return errno;
    }

    /** The same errno, under the name some callers use. */
    public int getCode() {
        return errno;
    }

    public String getMessage() {
        return content;
    }

    public JsonElement getData() {
        return data;
    }

    public JsonObject getExtra() {
        return extra;
    }
}
