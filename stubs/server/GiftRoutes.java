package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see ApiServer): the gift catalogue, users' knapsacks
 * and tailor-made gifts, and sending gifts, paid from the sender's coin balance. A gift sent in a
 * chat reaches both chats as a gift message; too little balance answers with the quick-pay link
 * (502 and the in://fastpay route with the coin products).
 */
class GiftRoutes {

    /** The catalogue: id, name, price in coins. */
    static final String[][] CATALOGUE = {{"1", "玫瑰", "0"}, {"2", "棒棒糖", "10"}, {"3", "爱心", "52"}, {"4", "钻戒", "520"}};

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("/gift/list", req -> {
            JsonObject me = req.me();
            JsonObject all = new JsonObject();
            if ("custom".equals(req.get("type")) || "custom".equals(req.get("mode"))) {
                all.add("定制", tailorGifts(me));
            } else {
                all.add("礼物", catalogue());
                JsonObject to = store.users.get(req.get("userid"));
                if (to != null && tailorGifts(to).size() > 0) {
                    all.add("定制", tailorGifts(to));
                }
            }
            return Json.ok(Json.obj("money", balance(me), "allgifts", all));
        });
        routes.put("/gift/knapsack", req -> Json.ok(array(req.me(), "knapsack")));
        routes.put("/gift/send", req -> send(store, req));
        routes.put("/gift/delete_tailor", req -> {
            JsonArray gifts = tailorGifts(req.me());
            List<String> ids = Arrays.asList(req.get("ids").split(","));
            for (int i = gifts.size() - 1; i >= 0; i--) {
                if (ids.contains(Json.str(gifts.get(i).getAsJsonObject(), "id"))) {
                    gifts.remove(i);
                }
            }
            return Json.ok("删除成功");
        });
        routes.put("/gift/save_tailor", req -> {
            JsonObject me = req.me();
            JsonArray gifts = tailorGifts(me);
            JsonObject gift = find(gifts, req.get("giftid"));
            if (gift == null) {
                // A new one (ids are numbers, as the app reads them); mode "system" takes the
                // picture of the catalogue gift giftid.
                gift = Json.obj("id", store.newId(), "type", "custom");
                JsonObject picture = find(catalogue(), req.get("giftid"));
                if ("system".equals(req.get("mode")) && picture != null) {
                    gift.addProperty("url", Json.str(picture, "url"));
                }
                gifts.add(gift);
            }
            gift.addProperty("name", req.get("name"));
            gift.addProperty("price", req.get("price"));
            gift.addProperty("mode", req.get("mode"));
            if (!req.files.isEmpty()) {
                gift.addProperty("url", store.saveFile(req, req.files.get(0)));
            }
            return Json.ok("保存成功");
        });
    }

    static JsonArray catalogue() {
        JsonArray gifts = new JsonArray();
        for (String[] gift : CATALOGUE) {
            gifts.add(Json.obj("id", gift[0], "name", gift[1], "price", gift[2], "url", "", "type", "normal", "multClick", 1));
        }
        return gifts;
    }

    private static JsonArray array(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    private static JsonArray tailorGifts(JsonObject user) {
        return array(user, "tailor_gifts");
    }

    private static String balance(JsonObject user) {
        return String.valueOf(Json.num(user, "balance"));
    }

    private static JsonObject find(JsonArray gifts, String id) {
        for (JsonElement gift : gifts) {
            if (Json.str(gift.getAsJsonObject(), "id").equals(id)) {
                return gift.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sends count of a gift; from the knapsack for a knapsack source, else paid from the balance. */
    private static JsonObject send(Store store, Req req) {
        JsonObject me = req.me();
        JsonObject to = store.users.get(req.get("userid"));
        int count = Math.max(req.getInt("count", 1), 1);
        if (to == null) {
            return Json.fail(1, "用户不存在");
        }
        JsonObject gift = find(catalogue(), req.get("giftid"));
        if (gift == null) {
            gift = find(tailorGifts(to), req.get("giftid"));
        }
        if (gift == null) {
            return Json.fail(1, "礼物不存在");
        }
        int value = Json.num(gift, "price") * count;
        if (req.get("source").contains("knapsack")) {
            JsonObject held = find(array(me, "knapsack"), req.get("giftid"));
            if (held == null || Json.num(held, "num") < count) {
                return Json.fail(2, "背包礼物不足");
            }
            held.addProperty("num", String.valueOf(Json.num(held, "num") - count));
        } else if (Json.num(me, "balance") < value) {
            return Json.fail(502, Catalog.fastPayRoute());
        } else {
            me.addProperty("balance", String.valueOf(Json.num(me, "balance") - value));
        }
        store.giftsSent.add(Json.obj("from", Json.str(me, "userid"), "to", req.get("userid"), "giftid", Json.str(gift, "id"),
                "name", Json.str(gift, "name"), "url", Json.str(gift, "url"), "count", count, "value", value,
                "room_id", req.get("extra"), "time", Store.now()));
        if (req.get("source").startsWith("message")) {
            ImRoutes.deliver(store, Json.str(me, "userid"), req.get("userid"), "gift", "[礼物消息]", Json.obj("name", Json.str(gift, "name"),
                    "count", String.valueOf(count), "gifturl", Json.str(gift, "url"), "userid", Json.str(me, "userid")));
        }
        return Json.ok(Json.obj("money", balance(me)));
    }

    /**
     * The user's honours: one per gift of the catalogue, lit ("is_own" "1") once the user has
     * received that gift. The owner may hide a lit honour ("ishide" "1"); others then see it unlit.
     */
    static JsonArray honours(Store store, JsonObject user, boolean owner) {
        String userid = Json.str(user, "userid");
        JsonObject hidden = user.has("hidden_honors") ? user.getAsJsonObject("hidden_honors") : new JsonObject();
        JsonArray honours = new JsonArray();
        for (JsonObject gift : Json.list(catalogue())) {
            String id = Json.str(gift, "id");
            boolean lit = false;
            for (JsonObject sent : store.giftsSent) {
                lit |= Json.str(sent, "to").equals(userid) && Json.str(sent, "giftid").equals(id);
            }
            boolean hide = "1".equals(Json.str(hidden, id));
            honours.add(Json.obj("id", id, "name", Json.str(gift, "name"), "image", Json.str(gift, "url"),
                    "image_owner", Json.str(gift, "url"), "is_own", lit && (owner || !hide) ? "1" : "0",
                    "ishide", owner && hide ? "1" : "2"));
        }
        return honours;
    }

    /** The gifts the user has received, one row per gift with how many. */
    static JsonArray receivedSummary(Store store, String userid) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject sent : store.giftsSent) {
            if (Json.str(sent, "to").equals(userid)) {
                JsonObject row = rows.computeIfAbsent(Json.str(sent, "giftid"), id -> Json.obj("name", Json.str(sent, "name"),
                        "url", Json.str(sent, "url"), "mark", "", "num", "0"));
                row.addProperty("num", String.valueOf(Json.num(row, "num") + Json.num(sent, "count")));
            }
        }
        return Json.array(rows.values());
    }
}
