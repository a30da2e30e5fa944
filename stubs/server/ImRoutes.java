package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see ApiServer): the delivery of the IM's one-to-one
 * messages (the replacement of the IM SDK in stubs/com/tencent/imsdk/v2 sends and fetches them
 * here). A message is kept as it came, numbered by its place among the kept messages; a user
 * fetches the messages to them that came after the last number they have, and those the server
 * sent on their behalf (a gift sent in a chat), which their own chat shows too. The server also
 * sends custom messages of its own making in a user's name (push), as the IM's server-side API does.
 */
class ImRoutes {

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("/im/send", req -> {
            String me = Json.str(req.me(), "userid");
            String to = req.get("to");
            if (!store.users.containsKey(to)) {
                return Json.fail(1, "用户不存在");
            }
            JsonObject message = Json.obj("kind", "im", "msgid", store.newId(), "from", me, "to", to,
                    "type", req.getInt("type", 1), "text", req.get("text"), "data", req.get("data"), "desc", req.get("desc"),
                    "time", Store.now());
            store.messages.add(message);
            message.addProperty("seq", store.messages.size());
            return Json.ok(message);
        });
        routes.put("/im/poll", req -> {
            String me = Json.str(req.me(), "userid");
            JsonArray list = new JsonArray();
            for (int i = Math.max(req.getInt("after", 0), 0); i < store.messages.size(); i++) {
                JsonObject message = store.messages.get(i);
                if ("im".equals(Json.str(message, "kind")) && (me.equals(Json.str(message, "to"))
                        || message.has("sync") && me.equals(Json.str(message, "from")))) {
                    list.add(message);
                }
            }
            return Json.ok(Json.obj("messages", list, "last", store.messages.size()));
        });
    }

    /**
     * Sends a custom message from one user to another on the sender's behalf: the JSON the app's
     * custom messages carry ({"type", "ext", "code", "data"}) with its description.
     */
    static void deliver(Store store, String from, String to, String ext, String desc, JsonObject data) {
        JsonObject json = Json.obj("type", 0, "ext", ext, "code", 0, "data", data);
        JsonObject message = Json.obj("kind", "im", "msgid", store.newId(), "from", from, "to", to, "type", 2, "text", "",
                "data", Base64.getEncoder().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8)), "desc", desc,
                "time", Store.now(), "sync", true);
        store.messages.add(message);
        message.addProperty("seq", store.messages.size());
    }

    /** Sends the custom message (the JSON an app's CustomMessage carries) from one user to another. */
    static void push(Store store, String from, String to, JsonObject custom) {
        JsonObject message = Json.obj("kind", "im", "msgid", store.newId(), "from", from, "to", to, "type", 2, "text", "",
                "data", Base64.getEncoder().encodeToString(custom.toString().getBytes(StandardCharsets.UTF_8)), "time", Store.now());
        store.messages.add(message);
        message.addProperty("seq", store.messages.size());
    }
}
