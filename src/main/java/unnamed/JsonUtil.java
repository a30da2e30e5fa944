package unnamed;

import com.google.gson.Gson;

/**
 * Reads JSON text into the app's beans.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /** The bean the JSON describes; null for null or empty text. */
    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
