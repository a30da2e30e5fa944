/*
 * Registers the live-room routes on the shared Store, building every answer from its rooms, gifts
 * sent, envelopes, admins, mutes and messages. Only rooms with status 1 appear in the live lists,
 * and refresh_list keeps only the anchors that still have such a room. Gift values sent within a
 * room rank its top contributors and its online members. An envelope's total leaves the sender's
 * balance when it is sent. Each first opening of the envelope by a user then pays one share until
 * num shares are gone, and the last share takes the remainder, so a total of 10 in 3 shares pays
 * 3, 3 and 4. page() serves the sign-in and challenge web pages by request path and gives null for
 * any other path.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see ApiServer): the live lists built from the live
 * rooms, a user's card in a room, a room's top contributors, its red envelopes and messages, and
 * the room's admins and mutes.
 */
class LiveRoutes {

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("/live/list", req -> {
            String me = Json.str(req.me(), "userid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject room : store.rooms.values()) {
                if (Json.num(room, "status") == 1) {
                    rows.add(0, listItem(store, room, me));
                }
            }
            return Json.ok(Json.page(rows, req.getInt("pagenum", 0)));
        });
        routes.put("/live/refresh_list", req -> {
            req.me();
            JsonArray still = new JsonArray();
            for (JsonElement old : Json.gson.fromJson(req.get("list"), JsonArray.class)) {
                String anchor = Json.str(old.getAsJsonObject(), "anchor_id");
                for (JsonObject room : store.rooms.values()) {
                    if (Json.num(room, "status") == 1 && Json.str(room, "anchor").equals(anchor)) {
                        still.add(Json.obj("anchor_id", anchor, "room_id", Json.str(room, "room_id")));
                    }
                }
            }
            return Json.ok(still);
        });
        routes.put("/live/check_user_info", req -> {
            String me = Json.str(req.me(), "userid");
            JsonObject card = store.card(req.get("userid"));
            JsonObject room = store.rooms.get(req.get("room_id"));
            return Json.ok(Json.obj("nickname", Json.str(card, "nickname"), "headpho", Json.str(card, "headpho"),
                    "sex", Json.str(card, "sex"), "memotext", Json.str(card, "memotext"), "location_area", Json.str(card, "area"),
                    "is_follow", store.follows.contains(me + ">" + req.get("userid")) ? 1 : 0,
                    "is_housekeeper", room != null && Json.str(room, "anchor").equals(req.get("userid")) ? 1 : 0,
                    "vip_info", Json.obj("yellow", Json.str(card, "vip").isEmpty() ? "N" : "Y", "purple", "N")));
        });
        routes.put("/live/devote_top", req -> {
            req.me();
            Map<String, Integer> totals = new LinkedHashMap<>();
            int sum = 0;
            for (JsonObject gift : store.giftsSent) {
                if (Json.str(gift, "room_id").equals(req.get("room_id")) || Json.str(gift, "to").equals(req.get("anchor"))) {
                    totals.merge(Json.str(gift, "from"), Json.num(gift, "value"), Integer::sum);
                    sum += Json.num(gift, "value");
                }
            }
            List<String> ranked = new ArrayList<>(totals.keySet());
            ranked.sort(Comparator.comparing(totals::get).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (String userid : ranked) {
                JsonObject card = store.card(userid);
                rows.add(Json.obj("nickname", Json.str(card, "nickname"), "headpho", Json.str(card, "headpho"), "sex", Json.str(card, "sex"),
                        "age", String.valueOf(BlindRoutes.age(Json.str(card, "birthday"))), "jifen", String.valueOf(totals.get(userid)),
                        "num", String.valueOf(rows.size() + 1)));
            }
            return Json.ok(Json.page(rows, req.getInt("pagenum", 0)), Json.obj("sum_money", String.valueOf(sum)));
        });
        routes.put("/live/send_envelopes", req -> {
            JsonObject me = req.me();
            int total = req.getInt("total", 0);
            int num = req.getInt("num", 0);
            if (!store.rooms.containsKey(req.get("room_id")) || total <= 0 || num <= 0) {
                return Json.fail(1, "红包参数不正确");
            }
            if (Json.num(me, "balance") < total) {
                return Json.obj("errno", 502, "content", "余额不足，请先充值", "data", Json.obj("gotourl", req.base() + "/pay/page"));
            }
            me.addProperty("balance", String.valueOf(Json.num(me, "balance") - total));
            JsonObject envelope = Json.obj("envelopes_id", store.newId(), "room_id", req.get("room_id"), "userid", Json.str(me, "userid"),
                    "total", total, "num", num, "count_down", req.get("count_down"), "send_type", req.get("send_type"),
                    "received", new JsonArray(), "time", Store.now());
            store.envelopes.add(envelope);
            return Json.ok(Json.obj("envelopes_id", Json.str(envelope, "envelopes_id")));
        });
        routes.put("/live/envelopes_detail", req -> {
            JsonObject me = req.me();
            String userid = Json.str(me, "userid");
            for (JsonObject envelope : store.envelopes) {
                if (Json.str(envelope, "envelopes_id").equals(req.get("envelopes_id"))) {
                    // Opening it grabs one of its num shares while any are left (the last share
                    // takes the rest); the price answered is what the user got, "" if nothing.
                    JsonArray received = envelope.getAsJsonArray("received");
                    String got = "";
                    for (JsonObject row : Json.list(received)) {
                        got = userid.equals(Json.str(row, "userid")) ? Json.str(row, "money") : got;
                    }
                    int num = Json.num(envelope, "num");
                    if (got.isEmpty() && received.size() < num) {
                        int total = Json.num(envelope, "total");
                        int share = received.size() == num - 1 ? total - total / num * (num - 1) : total / num;
                        got = String.valueOf(share);
                        me.addProperty("balance", String.valueOf(Json.num(me, "balance") + share));
                        JsonObject card = store.card(userid);
                        received.add(Json.obj("userid", userid, "nickname", Json.str(card, "nickname"),
                                "headpho", Json.str(card, "headpho"), "money", got));
                    }
                    JsonObject sender = store.card(Json.str(envelope, "userid"));
                    sender.addProperty("midleheadpho", Json.str(sender, "headpho"));
                    sender.addProperty("gender", Json.str(sender, "sex"));
                    sender.addProperty("price", got);
                    return Json.ok(Json.obj("userinfo", sender, "hongbaolist", received));
                }
            }
            return Json.fail(1, "红包不存在");
        });
        routes.put("/live/operate_admin", req -> {
            String me = Json.str(req.me(), "userid");
            if (!store.users.containsKey(req.get("touserid"))) {
                return Json.fail(1, "用户不存在");
            }
            if ("1".equals(req.get("op"))) {
                store.admins.add(me + ">" + req.get("touserid"));
            } else {
                store.admins.remove(me + ">" + req.get("touserid"));
            }
            return Json.ok("1".equals(req.get("op")) ? "已设为管理员" : "已取消管理员");
        });
        routes.put("/live/operate_mute", req -> {
            String me = Json.str(req.me(), "userid");
            if (!store.users.containsKey(req.get("touserid"))) {
                return Json.fail(1, "用户不存在");
            }
            store.mutes.add(Json.obj("room_id", req.get("roomid"), "userid", req.get("touserid"), "by", me,
                    "mutetime", req.getInt("mutetime", 0), "reason", req.get("reason"), "time", Store.now()));
            return Json.ok("成功");
        });
        routes.put("/live/online_member", req -> {
            String me = Json.str(req.me(), "userid");
            JsonObject room = store.rooms.get(req.get("room_id"));
            if (room == null) {
                return Json.fail(1, "房间不存在");
            }
            // The room's members, the most given in gifts in the room first.
            Map<String, Integer> given = new LinkedHashMap<>();
            for (JsonElement member : room.getAsJsonArray("members")) {
                given.put(member.getAsString(), 0);
            }
            for (JsonObject gift : store.giftsSent) {
                if (given.containsKey(Json.str(gift, "from")) && Json.str(gift, "room_id").equals(req.get("room_id"))) {
                    given.merge(Json.str(gift, "from"), Json.num(gift, "value"), Integer::sum);
                }
            }
            List<String> ranked = new ArrayList<>(given.keySet());
            ranked.sort(Comparator.comparing(given::get).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (String userid : ranked) {
                JsonObject card = store.card(userid);
                rows.add(Json.obj("userId", userid, "nickName", Json.str(card, "nickname"), "headUrl", Json.str(card, "headpho"),
                        "usernum", Json.str(card, "usernum"), "sex", Json.str(card, "sex"), "signature", Json.str(card, "memotext"),
                        "age", String.valueOf(BlindRoutes.age(Json.str(card, "birthday"))),
                        "is_follow", store.follows.contains(me + ">" + userid) ? "1" : "0"));
            }
            return Json.ok(Json.page(rows, req.getInt("pagenum", 0)), Json.obj("total_online_member", String.valueOf(rows.size())));
        });
        routes.put("/live/activity", req -> {
            req.me();
            JsonObject room = store.rooms.get(req.get("room_id"));
            if (room == null) {
                return Json.fail(1, "房间不存在");
            }
            JsonArray windows = new JsonArray();
            windows.add(Json.obj("type", 1, "title", "签到", "url", "in://show_web_dialog?dialog_url=" + req.base() + "/clientpage/sign_in",
                    "anchor_show", "0"));
            windows.add(Json.obj("type", 2, "title", "主播挑战", "url", req.base() + "/clientpage/challenge?room_id=" + req.get("room_id"),
                    "anchor_show", "1"));
            JsonObject data = Json.obj("float_window", windows, "treasure_chest_mark", Catalog.TREASURE_MARKS, "treasure_chest_url", "");
            return Json.with(Json.ok(data), "hongbao_info", Json.obj("price_option", Catalog.ENVELOPE_PRICES,
                    "description_title", "红包说明", "description_faqs", Catalog.ENVELOPE_FAQS));
        });
        routes.put("/live/upload_room_msg", req -> {
            JsonObject me = req.me();
            store.messages.add(Json.obj("kind", "room", "from", Json.str(me, "userid"), "room_id", req.get("room_id"),
                    "msg_id", req.get("msg_id"), "content", req.get("content"), "time", Store.now()));
            return Json.ok(JsonNull.INSTANCE);
        });
    }

    /**
     * The text of a live room's web page (the app loads them with the user's headers): "sign_in"
     * signs the user in for today, "challenge" shows how far the room's anchor is with today's
     * challenge. Null for no such page.
     */
    static String page(Store store, Req req) {
        JsonObject me = req.user();
        if (me == null) {
            return "请先登录";
        }
        long today = Store.now() / 86400;
        if (req.path.equals("/clientpage/sign_in")) {
            if (!me.has("sign_in_days")) {
                me.add("sign_in_days", new JsonArray());
            }
            JsonArray days = me.getAsJsonArray("sign_in_days");
            boolean signed = days.size() > 0 && days.get(days.size() - 1).getAsLong() == today;
            if (!signed) {
                days.add(today);
            }
            return (signed ? "今天已经签到过了" : "签到成功") + "，累计签到 " + days.size() + " 天";
        }
        if (req.path.equals("/clientpage/challenge")) {
            JsonObject room = store.rooms.get(req.get("room_id"));
            if (room == null) {
                return "房间不存在";
            }
            int value = 0;
            for (JsonObject gift : store.giftsSent) {
                if (Json.str(gift, "to").equals(Json.str(room, "anchor")) && Json.num(gift, "time") / 86400 == today) {
                    value += Json.num(gift, "value");
                }
            }
            return "今日挑战：收到礼物 " + value + " / " + CHALLENGE + " 聊币" + (value >= CHALLENGE ? "，挑战成功" : "");
        }
        return null;
    }

    /** Coins of gifts an anchor is challenged to receive in a day. */
    static final int CHALLENGE = 1000;

    /** A live room as a row of the live lists. */
    static JsonObject listItem(Store store, JsonObject room, String viewer) {
        String anchor = Json.str(room, "anchor");
        JsonObject card = store.card(anchor);
        boolean guest = room.has("man") || room.has("woman");
        return Json.obj("is_live", true, "room_id", Json.str(room, "room_id"), "anchor", anchor, "usernum", Json.str(card, "usernum"),
                "header", Json.str(card, "headpho"), "nick_name", Json.str(card, "nickname"), "sex", Json.str(card, "sex"),
                "title", Json.str(card, "nickname") + "的相亲房间", "cover_img", Json.str(card, "headpho"),
                "location_area", Json.str(card, "area"), "area", Json.str(card, "area"),
                "age", String.valueOf(BlindRoutes.age(Json.str(card, "birthday"))),
                "look_num", String.valueOf(room.getAsJsonArray("members").size()),
                // The live lists mark a room that is live now "0" (a replay would be "1").
                "isfollow", store.follows.contains(viewer + ">" + anchor) ? "Y" : "N", "type", "0",
                "start_time", Json.num(room, "start_time"), "have_guest", guest ? 1 : 0, "is_on_mic", guest,
                "price", BlindRoutes.VIDEO_PRICE);
    }
}
