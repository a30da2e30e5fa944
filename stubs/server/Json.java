package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;

/**
 * Part of the stand-in for the app's server (see ApiServer): building the JSON it answers with.
 * Every answer is the app's envelope {"errno", "content", "data", ...}; errno 0 is success.
 */
class Json {

    static final Gson gson = new Gson();
    /** Rows on a page of any list. */
    static final int PAGE = 20;

    /** An object from key, value pairs; values become JSON as Gson writes them. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        }
        return object;
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    /** The objects of an array. */
    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> objects = new java.util.ArrayList<>();
        for (JsonElement item : array) {
            objects.add(item.getAsJsonObject());
        }
        return objects;
    }

    /** The string value under key, "" when it is absent or null. */
    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int num(JsonObject object, String key) {
        try {
            return (int) Double.parseDouble(str(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Rows on one page of a list; pages count from 0. */
    static JsonArray page(List<JsonObject> rows, int page) {
        int start = Math.max(page, 0) * PAGE;
        return array(rows.subList(Math.min(start, rows.size()), Math.min(start + PAGE, rows.size())));
    }

    /** Success with data. */
    static JsonObject ok(Object data) {
        return obj("errno", 0, "content", "", "data", data);
    }

    /** Success with data and the extra object beside it. */
    static JsonObject ok(Object data, JsonObject extra) {
        JsonObject answer = ok(data);
        answer.add("extra", extra);
        return answer;
    }

    static JsonObject fail(int errno, String content) {
        return obj("errno", errno, "content", content);
    }

    /** Adds the other fields of top beside errno/content/data, for beans parsed from the whole answer. */
    static JsonObject with(JsonObject answer, Object... top) {
        JsonObject fields = obj(top);
        for (String key : fields.keySet()) {
            answer.add(key, fields.get(key));
        }
        return answer;
    }
}
