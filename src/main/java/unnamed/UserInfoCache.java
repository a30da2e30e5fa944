package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the profiles of other users seen while the app runs, by user id: each as its JSON and the
 * time (seconds) it was stored. Follows and blocks made meanwhile are written into the kept
 * profile so the screens show them without asking the server again.
 */
public class UserInfoCache {

    private static final Map<String, OtherUserModel> profiles = new HashMap<>();
    private static final Gson gson = new Gson();

    /** The kept entry of a user, or null. */
    public static synchronized OtherUserModel getModel(String userId) {
        return profiles.get(userId);
    }

    /** The kept profile of a user, or null. */
    public static synchronized OtherUserInfoReqParam get(String userId) {
        OtherUserModel model = profiles.get(userId);
        return model == null ? null : gson.fromJson(model.json, OtherUserInfoReqParam.class);
    }

    /** Keeps what is known of a user (a profile, or a trend of theirs) with its time in seconds. */
    public static synchronized void put(String userId, Object info, long timestamp) {
        OtherUserModel model = new OtherUserModel();
        model.json = gson.toJson(info);
        model.timestamp = timestamp;
        profiles.put(userId, model);
    }

    /** Notes a follow ("Y") or unfollow ("N") of the user in the kept profile. */
    public static void put(String userId, String followed) {
        setField(userId, "isfollow", followed);
    }

    public static void setFollowStatus(String userId, String followed) {
        setField(userId, "isfollow", followed);
    }

    public static void updateFollow(String userId, String followed) {
        setField(userId, "isfollow", followed);
    }

    /** Notes a block ("Y") or unblock ("N") of the user in the kept profile. */
    public static void updateBlack(String userId, String blocked) {
        setField(userId, "isblack", blocked);
    }

    public static void setRelation(String userId, String blocked) {
        setField(userId, "isblack", blocked);
    }

    private static synchronized void setField(String userId, String field, String value) {
        OtherUserModel model = profiles.get(userId);
        if (model == null) {
            return;
        }
        JsonObject json = JsonParser.parseString(model.json).getAsJsonObject();
        json.addProperty(field, value);
        model.json = json.toString();
    }
}
