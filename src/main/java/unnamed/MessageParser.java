package unnamed;

import com.google.gson.Gson;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.chat.model.SmallGameMessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON the chat's custom messages carry: their code, their text, and the gift, game
 * and location they describe.
 */
public class MessageParser {

    private static final Gson gson = new Gson();

    /** The message's "code", or -1 when it has none. */
    public static int getCode(String json) {
        JSONObject object = object(json);
        return object != null ? object.optInt("code", -1) : -1;
    }

    /** The message's "content" text, or "" when it has none. */
    public static String getContent(String json) {
        return getJsonValue(json, "content");
    }

    /** A text field of the message's JSON, or "". */
    public static String getJsonValue(String json, String key) {
        JSONObject object = object(json);
        return object != null ? object.optString(key, "") : "";
    }

    /** The text a system notice shows: its "content", or the notice itself when it isn't JSON. */
    public static String parseSystemMessage(String content) {
        JSONObject object = object(content);
        return object != null && object.has("content") ? object.optString("content") : content;
    }

    public static GiftMessageInfo parseGiftMessage(String json) {
        return gson.fromJson(json, GiftMessageInfo.class);
    }

    public static SmallGameMessageInfo parseSmallGame(String json) {
        return gson.fromJson(json, SmallGameMessageInfo.class);
    }

    public static LocationInfoBean parseLocation(String json) {
        return gson.fromJson(json, LocationInfoBean.class);
    }

    private static JSONObject object(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
