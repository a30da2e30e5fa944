package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's server (see ApiServer): all of its data, kept in memory for
 * as long as it runs. Records are JSON objects whose keys are the names the app's beans read.
 */
class Store {

    /** Users by userid; each holds its profile fields and its password. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Third-party sign-in ("QQ:openid", "WX:openid") to userid. */
    final Map<String, String> logins = new HashMap<>();
    /** Published marriage profiles by blind_id, newest last. */
    final Map<String, JsonObject> marriages = new LinkedHashMap<>();
    /** Uploaded files by id, served at /files/id/name. */
    final Map<String, byte[]> files = new HashMap<>();
    /** "from>to" pairs: from follows to. */
    final Set<String> follows = new LinkedHashSet<>();
    /** "from>to" pairs: from has put to on the deny list. */
    final Set<String> blacks = new LinkedHashSet<>();
    /** "from>to" pairs: from has reported to. */
    final Set<String> reports = new LinkedHashSet<>();
    /** The name from shows to under, by "from>to" pair. */
    final Map<String, String> memoNames = new HashMap<>();
    /** "host>user" pairs: user is an admin of host's live room. */
    final Set<String> admins = new LinkedHashSet<>();
    /** Users muted in or removed from live rooms: room_id, userid, by, mutetime (seconds), reason, time. */
    final List<JsonObject> mutes = new ArrayList<>();
    /** Profile views: from, to, time; oldest first. */
    final List<JsonObject> visits = new ArrayList<>();
    /** Blind-date rooms by room_id. */
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    /** Messages and notices between users, oldest first. */
    final List<JsonObject> messages = new ArrayList<>();
    /** Gifts sent: from, to, room_id, gift id, count, value, time. */
    final List<JsonObject> giftsSent = new ArrayList<>();
    /** Album photos of all users, in album order. */
    final List<JsonObject> photos = new ArrayList<>();
    /** Short videos, oldest first. */
    final List<JsonObject> videos = new ArrayList<>();
    /** Trends by trendid. */
    final Map<String, JsonObject> trends = new LinkedHashMap<>();
    /** Notices of likes and comments to trends' authors, oldest first. */
    final List<JsonObject> notices = new ArrayList<>();
    /** Red envelopes sent into rooms. */
    final List<JsonObject> envelopes = new ArrayList<>();
    /** Pay orders; none is ever paid. */
    final List<JsonObject> orders = new ArrayList<>();

    /** Ids are never given twice in this process, even by a server started anew. */
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger(100000);

    String newId() {
        return String.valueOf(NEXT_ID.incrementAndGet());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The user's public fields: the record without its password and sign-in key. */
    JsonObject card(String userid) {
        JsonObject user = users.get(userid);
        if (user == null) {
            return Json.obj("userid", userid);
        }
        JsonObject card = user.deepCopy();
        card.remove("password");
        card.remove("login");
        card.remove("balance");
        card.remove("config");
        return card;
    }

    /** The user's published marriage profile, or null. */
    JsonObject marriageOf(String userid) {
        for (JsonObject profile : marriages.values()) {
            if (Json.str(profile, "userid").equals(userid)) {
                return profile;
            }
        }
        return null;
    }

    /** Stores an uploaded file; the answer is the URL it is served at. */
    String saveFile(Req req, Req.Upload upload) {
        String id = newId();
        files.put(id, upload.bytes);
        return req.base() + "/files/" + id + "/" + upload.name;
    }
}
