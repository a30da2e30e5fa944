/*
 * Each endpoint is a method of one BlindRoutes instance that register builds over the shared Store
 * and maps to its path, and ApiServer runs it while holding the store's lock, so the handlers read
 * and change store.marriages, store.rooms, store.messages, store.follows and store.giftsSent with
 * no locks of their own. Most handlers call req.me() first and find the room through room(req),
 * which throws ApiServer.Refusal with errno 1 when room_id names no room, so the app gets a
 * failure envelope instead of an exception. A room is a JsonObject whose members array holds user
 * ids and whose applies, invites and links arrays hold records keyed by userid; a taken seat is a
 * man or woman property that linkStart adds and linkOver or endLive removes. Times are seconds
 * from Store.now(), and a day is those seconds divided by 86400. Applications and invitations also
 * reach the other user at once through ImRoutes.push.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see ApiServer): the blind-date endpoints that
 * BlindDateHttpApi calls. The marriage square is built from the published profiles; a room has
 * its anchor, its members, the man's and the woman's mic seats, the applications and invitations
 * to go on mic, and the links made in it.
 */
class BlindRoutes {

    /** Seconds a mic link lasts before it must be renewed. */
    static final int LINK_TIME = 300;
    /** Seconds on mic before the mic red envelope can be received, and what it holds. */
    static final int REWARD_HOLD_TIME = 180;
    static final int REWARD_NUM = 10;
    /** Seconds the host has to answer a request to go on mic before it is agreed to by itself. */
    static final int KEEP_TIME = 15;
    /** Seconds an invitation to go on mic waits for its answer before it is turned down. */
    static final int INVITE_STAY_TIME = 15;
    /** Coins a minute for a video chat when the user has set no price. */
    static final String VIDEO_PRICE = "50";
    /** Private messages from the marriage square a user may send free a day. */
    static final int FREE_CHATS = 3;

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        BlindRoutes blind = new BlindRoutes(store);
        routes.put("/blind/user_list", blind::userList);
        routes.put("/blind/screen_condition", req -> Json.ok(Json.obj("age_min", -3, "age_max", 5,
                "arr", conditions(), "msg", new String[]{"为保障交友安全，请勿轻信对方的转账、投资等要求"})));
        routes.put("/blind/add_marriage", blind::addMarriage);
        routes.put("/blind/marriage_detail", blind::marriageDetail);
        routes.put("/blind/chat_check", blind::chatCheck);
        routes.put("/blind/remind_short_message", blind::remind);
        routes.put("/blind/call_check", blind::callCheck);
        routes.put("/blind/new_vip_list", req -> Json.with(Json.ok(Catalog.vipProducts(req.me())), "mode", Catalog.payModes()));
        routes.put("/blind/quick_pay", blind::quickPay);
        routes.put("/blind/start_live", blind::startLive);
        routes.put("/blind/join_live_room", blind::joinLiveRoom);
        routes.put("/blind/end_live", blind::endLive);
        routes.put("/blind/change_room", blind::changeRoom);
        routes.put("/blind/anchor_state", blind::anchorState);
        routes.put("/blind/send_room_user", blind::sendRoomUser);
        routes.put("/blind/update_dating_status", blind::updateDatingStatus);
        routes.put("/blind/link_apply", blind::linkApply);
        routes.put("/blind/request_mic_list", blind::requestMicList);
        routes.put("/blind/link_invite", blind::linkInvite);
        routes.put("/blind/link_invite_check", blind::linkInviteCheck);
        routes.put("/blind/user_invite", blind::userInvite);
        routes.put("/blind/link_start", blind::linkStart);
        routes.put("/blind/link_over", blind::linkOver);
        routes.put("/blind/link_renew", blind::linkRenew);
        routes.put("/blind/link_reward", blind::linkReward);
        routes.put("/blind/check_link_status", blind::checkLinkStatus);
        routes.put("/blind/link_state", blind::linkState);
        routes.put("/blind/member_list", blind::memberList);
        routes.put("/blind/wish_list", blind::wishList);
        routes.put("/blind/single_dog_list", blind::singleDogList);
        routes.put("/blind/blind_date_list", blind::blindDateList);
        routes.put("/blind/recommend_live", blind::recommendLive);
        routes.put("/blind/fate_rank", blind::fateRank);
        routes.put("/blind/love_rank_list", blind::loveRankList);
        routes.put("/blind/mine_room_data", blind::mineRoomData);
        routes.put("/blind/mine_group_data", blind::mineGroupData);
        routes.put("/blind/share_info", blind::shareInfo);
    }

    private final Store store;

    private BlindRoutes(Store store) {
        this.store = store;
    }

    // The marriage square

    /** The filter rows of the square's filter screen, in the order it shows them. */
    private static JsonArray conditions() {
        JsonArray rows = new JsonArray();
        String[][] all = {{"年龄", "search_age"}, {"身高", "search_height"}, {"所在地区", "search_area"},
                {"学历", "search_study"}, {"月收入", "search_income"}, {"购车情况", "search_car"}, {"购房情况", "search_room"}};
        for (String[] row : all) {
            rows.add(Json.obj("name", row[0], "param", row[1], "value", "不限"));
        }
        return rows;
    }

    /** The published profiles, newest first, each with its owner's card; type "1" applies the search_* filters. */
    private JsonObject userList(Req req) {
        JsonObject me = req.me();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject profile : store.marriages.values()) {
            if (!"1".equals(req.get("type")) || matches(profile, req)) {
                found.add(0, squareItem(profile));
            }
        }
        return Json.ok(Json.page(found, req.getInt("page", 0)), Json.obj("lasttime", Store.now(),
                "have_upload", store.marriageOf(Json.str(me, "userid")) == null ? 0 : 1,
                "authr_status", Json.str(me, "verify")));
    }

    private JsonObject squareItem(JsonObject profile) {
        JsonObject item = store.card(Json.str(profile, "userid"));
        for (String key : profile.keySet()) {
            item.add(key, profile.get(key));
        }
        JsonArray pictures = profile.getAsJsonArray("pictures");
        if (pictures.size() > 0) {
            item.add("cover_url", pictures.get(0));
        }
        item.addProperty("age", String.valueOf(age(Json.str(profile, "birthday"))));
        // The card shows these as they come, so they go out as the wizard's labels, not its codes.
        label(item, "marital_status", 1, "未婚", "离异", "离异带子女", "丧偶");
        label(item, "marry_time", 1, "可以闪婚", "一年内结婚", "二年内结婚", "时机成熟才结婚");
        label(item, "education", 1, "初中及以下", "高中及中专", "大专", "本科", "硕士及以上");
        label(item, "income", 1, INCOMES);
        label(item, "have_car", 1, "已购车", "未购车");
        label(item, "have_house", 1, "已购房", "与父母同住", "未购房");
        label(item, "reg_income", 1, INCOMES);
        label(item, "reg_car", 1, "", "都可以");
        label(item, "reg_house", 1, "必须买房", "都可以");
        item.addProperty("reg_age", range(Json.str(profile, "reg_age"), "周岁"));
        item.addProperty("reg_height", range(Json.str(profile, "reg_height"), "cm"));
        return item;
    }

    static final String[] INCOMES = {"4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};

    /** Replaces the code in item's key (first is the code of labels[0]) by its label; "-1" is "不限". */
    private static void label(JsonObject item, String key, int first, String... labels) {
        String code = Json.str(item, key);
        if ("-1".equals(code)) {
            item.addProperty(key, "不限");
            return;
        }
        try {
            int index = Integer.parseInt(code) - first;
            if (index >= 0 && index < labels.length) {
                item.addProperty(key, labels[index]);
            }
        } catch (NumberFormatException e) {
            // not a code: left as it is
        }
    }

    /** A "min,max" range (-1 for open) as text: "25 - 35周岁", "25周岁以上", "不限". */
    private static String range(String range, String unit) {
        String[] bounds = range.split(",");
        if (bounds.length != 2) {
            return range;
        }
        boolean noMin = "-1".equals(bounds[0]);
        boolean noMax = "-1".equals(bounds[1]);
        if (noMin && noMax) {
            return "不限";
        }
        if (noMin || noMax || bounds[0].equals(bounds[1])) {
            return (noMin ? bounds[1] : bounds[0]) + unit + "以上";
        }
        return bounds[0] + " - " + bounds[1] + unit;
    }

    /** Whether the profile meets the filters the app sent (ScreenMarriageActivity's encoding). */
    private static boolean matches(JsonObject profile, Req req) {
        return inRange(age(Json.str(profile, "birthday")), req.get("search_age"))
                && inRange(Json.num(profile, "height"), req.get("search_height"))
                && (unset(req.get("search_area")) || Json.str(profile, "area").startsWith(req.get("search_area").replace("不限", "").trim()))
                && (unset(req.get("search_study")) || Json.num(profile, "education") >= Integer.parseInt(req.get("search_study")))
                && (unset(req.get("search_income")) || Json.num(profile, "income") >= Integer.parseInt(req.get("search_income")))
                && (!"1".equals(req.get("search_car")) || "1".equals(Json.str(profile, "have_car")))
                && (!"1".equals(req.get("search_room")) || "1".equals(Json.str(profile, "have_house")));
    }

    private static boolean unset(String value) {
        return value.isEmpty() || "-1".equals(value) || "0".equals(value) || "不限".equals(value);
    }

    /** "min,max", either side -1 for open. */
    private static boolean inRange(int value, String range) {
        String[] bounds = range.split(",");
        if (bounds.length != 2) {
            return true;
        }
        int min = Integer.parseInt(bounds[0].trim());
        int max = Integer.parseInt(bounds[1].trim());
        return (min < 0 || value >= min) && (max < 0 || value <= max);
    }

    /** Whole years since a "yyyy-M-d" birthday, 0 when it is not set. */
    static int age(String birthday) {
        String[] parts = birthday.split("-");
        if (parts.length != 3) {
            return 0;
        }
        LocalDate born = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        return java.time.Period.between(born, LocalDate.now()).getYears();
    }

    /** Publishes (or replaces) the caller's marriage profile, with the uploaded pictures. */
    private JsonObject addMarriage(Req req) {
        JsonObject me = req.me();
        String userid = Json.str(me, "userid");
        JsonObject old = store.marriageOf(userid);
        String blindId = old == null ? store.newId() : Json.str(old, "blind_id");
        JsonObject profile = Json.obj("blind_id", blindId, "userid", userid, "user_num", Json.str(me, "usernum"),
                "status", "1", "dateline", Store.now());
        for (Map.Entry<String, String> param : req.params.entrySet()) {
            if (!"channel".equals(param.getKey())) {
                profile.addProperty(param.getKey(), param.getValue());
                me.addProperty(param.getKey(), param.getValue());
            }
        }
        JsonArray pictures = new JsonArray();
        for (Req.Upload upload : req.files) {
            pictures.add(store.saveFile(req, upload));
        }
        if (pictures.size() == 0 && old != null) {
            pictures = old.getAsJsonArray("pictures");
        }
        profile.add("pictures", pictures);
        store.marriages.remove(blindId);
        store.marriages.put(blindId, profile);
        TrendRoutes.fromMarriage(store, profile);
        return Json.ok(Json.obj("dateline", Store.now(), "statusstr", "发布成功", "trendid", Integer.parseInt(blindId)));
    }

    private JsonObject marriageDetail(Req req) {
        JsonObject me = req.me();
        // No blind_id: the caller's own profile (the app opens its owner's page so).
        JsonObject profile = req.get("blind_id").isEmpty() ? store.marriageOf(Json.str(me, "userid")) : store.marriages.get(req.get("blind_id"));
        if (profile == null) {
            return Json.fail(1, "该征婚信息不存在");
        }
        int left = freeChatsLeft(me);
        boolean sent = sentTo(Json.str(me, "userid"), Json.str(profile, "userid"));
        return Json.with(Json.ok(profile), "msg_num", left, "can_private", left > 0 || sent ? 1 : 0,
                "is_send", sent ? 1 : 0, "msg_desc", "今日还可免费私聊" + left + "人",
                "vip_info", Json.obj("img", Catalog.violetItems(), "prices", Catalog.vipPrices(), "mode", Catalog.payModes(),
                        "product_id", Catalog.VIP_PRODUCT));
    }

    private int freeChatsLeft(JsonObject me) {
        int used = 0;
        long today = LocalDate.now().toEpochDay();
        for (JsonObject message : store.messages) {
            if ("blind_chat".equals(Json.str(message, "kind")) && Json.str(message, "from").equals(Json.str(me, "userid"))
                    && Json.num(message, "time") / 86400 == today) {
                used++;
            }
        }
        return Math.max(FREE_CHATS - used, 0);
    }

    private boolean sentTo(String from, String to) {
        for (JsonObject message : store.messages) {
            if ("blind_chat".equals(Json.str(message, "kind")) && Json.str(message, "from").equals(from) && Json.str(message, "to").equals(to)) {
                return true;
            }
        }
        return false;
    }

    /** A private chat from the square: free while today's free chats last, or once already opened. */
    private JsonObject chatCheck(Req req) {
        JsonObject me = req.me();
        String to = req.get("to_user_id");
        boolean sent = sentTo(Json.str(me, "userid"), to);
        int left = freeChatsLeft(me);
        if (!sent && left == 0) {
            return Json.fail(103, "今日免费私聊次数已用完");
        }
        if (!sent) {
            store.messages.add(Json.obj("kind", "blind_chat", "from", Json.str(me, "userid"), "to", to, "time", Store.now()));
            left--;
        }
        return Json.with(Json.ok(JsonNull.INSTANCE), "msg_num", left, "notice_msg", "今日还可免费私聊" + left + "人",
                "chat_msg", "", "new_chat_msg", "");
    }

    private JsonObject remind(Req req) {
        JsonObject me = req.me();
        store.messages.add(Json.obj("kind", "remind", "from", Json.str(me, "userid"), "to", req.get("to_user_id"), "time", Store.now()));
        return Json.ok(JsonNull.INSTANCE);
    }

    private JsonObject callCheck(Req req) {
        req.me();
        JsonObject to = store.users.get(req.get("to_user_id"));
        if (to == null) {
            return Json.fail(1, "用户不存在");
        }
        String price = Json.str(to, "videoprice");
        return Json.ok(Json.obj("videoprice", price.isEmpty() ? VIDEO_PRICE : price));
    }

    /** Makes a quick-pay order and answers the address of its pay page (Base64); nothing is ever paid. */
    private JsonObject quickPay(Req req) {
        JsonObject order = Catalog.newOrder(store, req.me(), Catalog.VIP_PRODUCT, Catalog.vipPrices().get(0).getAsJsonObject());
        String page = req.base() + "/pay/page?orderid=" + Json.str(order, "orderid");
        return Json.ok(Json.obj("gotourl", Base64.getEncoder().encodeToString(page.getBytes(StandardCharsets.UTF_8))));
    }

    // Rooms

    private JsonObject room(Req req) {
        JsonObject room = store.rooms.get(req.get("room_id"));
        if (room == null) {
            throw new ApiServer.Refusal(1, "房间不存在");
        }
        return room;
    }

    private JsonObject startLive(Req req) {
        JsonObject me = req.me();
        String roomId = req.get("room_id");
        JsonObject room = store.rooms.get(roomId);
        if (room == null || !Json.str(room, "anchor").equals(Json.str(me, "userid"))) {
            // The host's app names its room (its live-room SDK room); a name taken by another host is not given.
            if (room != null || roomId.isEmpty()) {
                roomId = store.newId();
            }
            room = Json.obj("room_id", roomId, "anchor", Json.str(me, "userid"), "members", new JsonArray(),
                    "applies", new JsonArray(), "invites", new JsonArray(), "links", new JsonArray());
            store.rooms.put(roomId, room);
        }
        room.addProperty("stream_id", req.get("stream_id"));
        room.addProperty("type", req.get("type"));
        room.addProperty("status", 1);
        room.addProperty("start_time", Store.now());
        String pushUrl = req.base() + "/stream/" + req.get("stream_id");
        return Json.with(Json.ok(Json.obj("push_url", pushUrl, "group_id", roomId, "stream_level", 1,
                        "hold_mic_time", LINK_TIME, "reward_hold_time", REWARD_HOLD_TIME, "auto_time", LINK_TIME,
                        "change_room_desc", Json.obj("title", "转为专属房间", "content", "专属房间内只有你和嘉宾", "remark", "",
                                "button", "确定", "cancel_button", "取消", "open_title", "转为公开房间", "open_content", "所有人都可以围观",
                                "open_remark", "", "open_button", "确定", "open_cancel_button", "取消"))),
                "room_id", roomId, "group_id", roomId, "push_url", pushUrl, "start_time", Store.now(),
                "balance", Json.str(me, "balance"), "linkTime", LINK_TIME, "dating_menu", menu(true));
    }

    private JsonObject joinLiveRoom(Req req) {
        JsonObject me = req.me();
        String userid = Json.str(me, "userid");
        JsonObject room = room(req);
        if (Json.num(room, "status") != 1) {
            return Json.fail(1, "直播已结束");
        }
        for (JsonObject other : store.rooms.values()) {
            if (other != room && Json.num(other, "status") == 1 && onSeat(other, userid) != null) {
                return Json.obj("errno", -100, "content", "你正在其他房间连麦", "extra", Json.obj("room_id", Json.str(other, "room_id")));
            }
        }
        JsonArray members = room.getAsJsonArray("members");
        if (!contains(members, userid)) {
            members.add(userid);
        }
        JsonObject anchor = store.card(Json.str(room, "anchor"));
        return Json.with(Json.ok(Json.obj("anchor", Json.str(room, "anchor"), "room_id", Json.str(room, "room_id"),
                        "push_url", req.base() + "/stream/" + Json.str(room, "stream_id"), "price", Integer.parseInt(VIDEO_PRICE))),
                "room_id", Json.str(room, "room_id"),
                "group_id", Json.str(room, "room_id"), "anchor", Json.str(room, "anchor"),
                "anchor_area", Json.str(anchor, "area"), "sum_member", String.valueOf(members.size()),
                "start_time", Json.num(room, "start_time"), "status", Json.str(room, "status"), "dating_menu", menu(false),
                "is_follow", store.follows.contains(userid + ">" + Json.str(room, "anchor")) ? "1" : "0");
    }

    private JsonObject endLive(Req req) {
        JsonObject me = req.me();
        JsonObject room = room(req);
        if (!Json.str(room, "anchor").equals(Json.str(me, "userid"))) {
            return Json.fail(1, "只有主持人可以结束直播");
        }
        room.addProperty("status", 0);
        room.remove("man");
        room.remove("woman");
        JsonObject summary = Json.obj("live_time", Store.now() - Json.num(room, "start_time"),
                "member_num", room.getAsJsonArray("members").size(), "link_num", room.getAsJsonArray("links").size());
        room.add("members", new JsonArray());
        return Json.ok(summary);
    }

    private JsonObject changeRoom(Req req) {
        req.me();
        JsonObject room = room(req);
        room.addProperty("type", req.get("type"));
        return Json.ok(Json.obj("change_time", Store.now(), "link_time", LINK_TIME));
    }

    private JsonObject anchorState(Req req) {
        JsonObject me = req.me();
        me.addProperty("anchor_type", req.get("anchor"));
        me.addProperty("anchor_status", req.get("type"));
        return Json.ok(JsonNull.INSTANCE);
    }

    private JsonObject sendRoomUser(Req req) {
        req.me();
        room(req).addProperty("send_user", req.get("send_user"));
        return Json.ok(JsonNull.INSTANCE);
    }

    /** The host reports who is on the man's and the woman's seat, whether one is away, the mic's state. */
    private JsonObject updateDatingStatus(Req req) {
        req.me();
        JsonObject room = room(req);
        for (String key : new String[]{"man_user_id", "woman_user_id", "in_back", "mic_status"}) {
            if (req.params.containsKey(key)) {
                room.addProperty(key, req.get(key));
            }
        }
        return Json.ok(JsonNull.INSTANCE);
    }

    private JsonObject linkApply(Req req) {
        JsonObject me = req.me();
        JsonObject room = room(req);
        String userid = Json.str(me, "userid");
        JsonArray applies = room.getAsJsonArray("applies");
        if ("0".equals(req.get("type"))) {
            remove(applies, userid);
            return Json.ok(JsonNull.INSTANCE);
        }
        if (onSeat(room, userid) != null) {
            return Json.fail(1, "你已经在麦上");
        }
        if (find(applies, userid) == null) {
            applies.add(Json.obj("userid", userid, "sex", req.get("sex"), "type", req.get("type"), "apply_time", Store.now()));
            // The host hears of it at once: the applicant's card, to be agreed to within KEEP_TIME.
            JsonObject card = store.card(userid);
            ImRoutes.push(store, userid, Json.str(room, "anchor"), Json.obj("type", 8999, "ext", "dating_link_apply", "code", 0,
                    "data", Json.obj("id", userid, "userId", userid, "nickName", Json.str(card, "nickname"),
                            "headpho", Json.str(card, "headpho"), "sex", Json.str(card, "sex"),
                            "age", String.valueOf(age(Json.str(card, "birthday"))), "area", Json.str(card, "area"),
                            "home", Json.str(card, "hometown"), "usernum", Json.str(card, "usernum"),
                            "room_id", Json.str(room, "room_id"), "keep_time", KEEP_TIME, "Ext", "dating_link_apply")));
        }
        return Json.ok(JsonNull.INSTANCE);
    }

    private JsonObject requestMicList(Req req) {
        req.me();
        JsonArray list = new JsonArray();
        for (JsonElement apply : room(req).getAsJsonArray("applies")) {
            JsonObject application = apply.getAsJsonObject();
            if (req.get("sex").isEmpty() || req.get("sex").equals(Json.str(application, "sex"))) {
                JsonObject card = store.card(Json.str(application, "userid"));
                card.add("apply_time", application.get("apply_time"));
                card.addProperty("age", String.valueOf(age(Json.str(card, "birthday"))));
                list.add(card);
            }
        }
        return Json.ok(list);
    }

    private JsonObject linkInvite(Req req) {
        JsonObject me = req.me();
        JsonObject room = room(req);
        JsonArray invites = room.getAsJsonArray("invites");
        String to = req.get("to_userid");
        if (find(invites, to) == null) {
            invites.add(Json.obj("userid", to, "sex", req.get("sex"), "from", Json.str(me, "userid"), "time", Store.now()));
            // The invited user hears of it at once: the room as a list item, with the guest on a
            // seat when there is one, to be answered within INVITE_STAY_TIME.
            JsonObject item = roomItem(room);
            JsonObject guest = room.has("man") ? room.getAsJsonObject("man") : room.getAsJsonObject("woman");
            JsonObject invite = Json.obj("room_id", Json.str(room, "room_id"), "anchor", Json.str(room, "anchor"),
                    "nick_name", Json.str(item, "nickname"), "header", Json.str(item, "headpho"), "sex", Json.str(item, "sex"),
                    "usernum", Json.str(item, "usernum"), "type", Json.str(room, "type"), "have_guest", guest == null ? 0 : 1,
                    "is_on_mic", guest == null, "stay_time", INVITE_STAY_TIME, "is_sys", "0");
            if (guest != null) {
                JsonObject card = store.card(Json.str(guest, "userid"));
                invite.addProperty("blind_name", Json.str(card, "nickname"));
                invite.addProperty("blind_head", Json.str(card, "headpho"));
                invite.addProperty("blind_sex", Json.str(card, "sex"));
                invite.addProperty("blind_age", String.valueOf(age(Json.str(card, "birthday"))));
                invite.addProperty("blind_area", Json.str(card, "area"));
                invite.addProperty("blind_hometown", Json.str(card, "hometown"));
            }
            ImRoutes.push(store, Json.str(me, "userid"), to, Json.obj("type", 20004, "ext", "invite_blind_dialog", "code", 0, "data", invite));
        }
        return Json.ok(JsonNull.INSTANCE);
    }

    private JsonObject linkInviteCheck(Req req) {
        JsonObject me = req.me();
        JsonObject room = room(req);
        JsonObject invite = find(room.getAsJsonArray("invites"), Json.str(me, "userid"));
        return Json.ok(Json.obj("room_id", Json.str(room, "room_id"), "anchor", Json.str(room, "anchor"),
                "is_invite", invite == null ? 0 : 1, "sex", Json.str(invite, "sex")));
    }

    /** The first live room that has invited the caller on mic, with its host's card. */
    private JsonObject userInvite(Req req) {
        JsonObject me = req.me();
        for (JsonObject room : store.rooms.values()) {
            if (Json.num(room, "status") == 1 && find(room.getAsJsonArray("invites"), Json.str(me, "userid")) != null) {
                JsonObject anchor = store.card(Json.str(room, "anchor"));
                boolean guest = room.has("man") || room.has("woman");
                return Json.ok(Json.obj("room_id", Json.str(room, "room_id"), "anchor_id", Json.str(room, "anchor"),
                        "nickname", Json.str(anchor, "nickname"), "headpho", Json.str(anchor, "headpho"),
                        "anchor_usernum", Json.str(anchor, "usernum"), "sex", Json.str(anchor, "sex"),
                        "price", Json.str(anchor, "videoprice"), "have_guest", guest ? 1 : 0, "type", Json.str(room, "type")));
            }
        }
        return Json.ok(JsonNull.INSTANCE);
    }

    /** The caller goes on the seat of their sex ("1" the man's, "2" the woman's). */
    private JsonObject linkStart(Req req) {
        JsonObject me = req.me();
        String userid = Json.str(me, "userid");
        JsonObject room = room(req);
        String seat = "1".equals(req.get("sex")) ? "man" : "woman";
        JsonObject holder = room.getAsJsonObject(seat);
        if (holder != null && !Json.str(holder, "userid").equals(userid)) {
            return Json.fail(1, "麦位上已经有人了");
        }
        room.add(seat, Json.obj("userid", userid, "stream_id", req.get("stream_id"), "start", Store.now(), "rewarded", false));
        remove(room.getAsJsonArray("applies"), userid);
        remove(room.getAsJsonArray("invites"), userid);
        room.getAsJsonArray("links").add(Json.obj("userid", userid, "sex", req.get("sex"), "start", Store.now()));
        String anchor = Json.str(room, "anchor");
        String price = Json.str(me, "videoprice");
        return Json.with(Json.ok(Json.obj("link_time", LINK_TIME, "reward_hold_time", REWARD_HOLD_TIME,
                "balance", Json.str(me, "balance"), "anchor_friend", store.follows.contains(anchor + ">" + userid) ? 1 : 0,
                "guest_friend", store.follows.contains(userid + ">" + anchor) ? 1 : 0, "videoprice", price.isEmpty() ? VIDEO_PRICE : price,
                "apply_time", 0, "stream_level", 1, "is_old_logic", 0, "delay_time", 0)), "conteng", "上麦成功");
    }

    /** Leaves the mic (type 2: the host takes the holder of stream_id off; type 3: an invitation is turned down). */
    private JsonObject linkOver(Req req) {
        JsonObject me = req.me();
        String userid = Json.str(me, "userid");
        JsonObject room = room(req);
        if ("3".equals(req.get("type"))) {
            remove(room.getAsJsonArray("invites"), userid);
            return Json.ok(JsonNull.INSTANCE);
        }
        for (String seat : new String[]{"man", "woman"}) {
            JsonObject holder = room.getAsJsonObject(seat);
            if (holder != null && (Json.str(holder, "userid").equals(userid) || Json.str(holder, "stream_id").equals(req.get("stream_id")))) {
                room.remove(seat);
                return Json.ok(JsonNull.INSTANCE);
            }
        }
        return Json.fail(1, "不在麦上");
    }

    private JsonObject linkRenew(Req req) {
        JsonObject me = req.me();
        JsonObject seat = onSeat(room(req), req.get("userid").isEmpty() ? Json.str(me, "userid") : req.get("userid"));
        if (seat == null) {
            return Json.fail(1, "不在麦上");
        }
        seat.addProperty("renewed", Store.now());
        return Json.ok(Json.obj("link_time", LINK_TIME, "balance", Json.str(me, "balance")));
    }

    /** The mic red envelope: once per stay on mic, after REWARD_HOLD_TIME seconds on it. */
    private JsonObject linkReward(Req req) {
        JsonObject me = req.me();
        String userid = Json.str(me, "userid");
        for (JsonObject room : store.rooms.values()) {
            JsonObject seat = onSeat(room, userid);
            if (seat == null) {
                continue;
            }
            long held = Store.now() - Json.num(seat, "start");
            if (seat.get("rewarded").getAsBoolean() || held < REWARD_HOLD_TIME) {
                return Json.with(Json.fail(1, seat.get("rewarded").getAsBoolean() ? "红包已领取" : "上麦时间不足"),
                        "reward_hold_time", REWARD_HOLD_TIME - held);
            }
            seat.addProperty("rewarded", true);
            me.addProperty("balance", String.valueOf(Json.num(me, "balance") + REWARD_NUM));
            return Json.with(Json.ok(JsonNull.INSTANCE), "reward_num", REWARD_NUM, "reward_hold_time", REWARD_HOLD_TIME);
        }
        return Json.fail(1, "不在麦上");
    }

    private JsonObject checkLinkStatus(Req req) {
        JsonObject me = req.me();
        return onSeat(room(req), Json.str(me, "userid")) != null ? Json.ok(JsonNull.INSTANCE) : Json.fail(1, "未连麦");
    }

    private JsonObject linkState(Req req) {
        req.me();
        JsonObject room = room(req);
        return Json.ok(Json.obj("man", seatCard(room, "man"), "woman", seatCard(room, "woman"),
                "apply_num", room.getAsJsonArray("applies").size(), "invite_num", room.getAsJsonArray("invites").size()));
    }

    private JsonElement seatCard(JsonObject room, String seat) {
        JsonObject holder = room.getAsJsonObject(seat);
        if (holder == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject card = store.card(Json.str(holder, "userid"));
        card.add("streamid", holder.get("stream_id"));
        return card;
    }

    private JsonObject memberList(Req req) {
        JsonObject me = req.me();
        JsonObject room = room(req);
        JsonArray members = room.getAsJsonArray("members");
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement member : members) {
            cards.add(store.card(member.getAsString()));
        }
        String anchor = Json.str(room, "anchor");
        String userid = Json.str(me, "userid");
        JsonObject anchorCard = store.card(anchor);
        anchorCard.addProperty("streamid", Json.str(room, "stream_id"));
        return Json.with(Json.ok(Json.page(cards, req.getInt("pagenum", 0))), "anchor", anchorCard,
                "man", seatCard(room, "man"), "woman", seatCard(room, "woman"),
                "total_online_member", members.size(), "apply_num", room.getAsJsonArray("applies").size(),
                "bachelor_num", singles(room, "").size(), "anchor_friend", store.follows.contains(userid + ">" + anchor) ? 1 : 0,
                "wish_list", room.has("wish_list") ? room.get("wish_list") : new JsonArray());
    }

    /** The host keeps the room's wish list (the JSON array the app sends), which the member list gives. */
    private JsonObject wishList(Req req) {
        JsonObject me = req.me();
        JsonObject room = room(req);
        if (!Json.str(room, "anchor").equals(Json.str(me, "userid"))) {
            return Json.fail(1, "只有主持人可以设置心愿单");
        }
        room.add("wish_list", JsonParser.parseString(req.get("wish_list")).getAsJsonArray());
        return Json.ok(JsonNull.INSTANCE);
    }

    /** Members of the room (out_list=1: signed-up users outside it) of the given sex. */
    private JsonObject singleDogList(Req req) {
        JsonObject me = req.me();
        JsonObject room = room(req);
        List<JsonObject> list;
        if ("1".equals(req.get("out_list")) || "out_list".equals(req.get("type"))) {
            list = new ArrayList<>();
            for (String userid : store.users.keySet()) {
                if (!contains(room.getAsJsonArray("members"), userid) && (req.get("sex").isEmpty() || req.get("sex").equals(Json.str(store.users.get(userid), "sex")))) {
                    list.add(store.card(userid));
                }
            }
        } else {
            list = singles(room, req.get("sex"));
        }
        for (JsonObject card : list) {
            card.addProperty("username", Json.str(card, "usernum"));
            card.addProperty("status", onSeat(room, Json.str(card, "userid")) != null ? "1" : "0");
        }
        return Json.with(Json.ok(Json.page(list, req.getInt("pagenum", 0))), "num", String.valueOf(list.size()),
                "is_in", contains(room.getAsJsonArray("members"), Json.str(me, "userid")) ? "1" : "0");
    }

    private List<JsonObject> singles(JsonObject room, String sex) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement member : room.getAsJsonArray("members")) {
            JsonObject card = store.card(member.getAsString());
            if (sex.isEmpty() || sex.equals(Json.str(card, "sex"))) {
                list.add(card);
            }
        }
        return list;
    }

    /** The live rooms, newest first, as list items; key matches the host's nickname or number. */
    private JsonObject blindDateList(Req req) {
        req.me();
        String key = req.get("key");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : store.rooms.values()) {
            JsonObject item = roomItem(room);
            if (Json.num(room, "status") == 1 && (key.isEmpty() || Json.str(item, "nickname").contains(key) || Json.str(item, "usernum").equals(key))) {
                list.add(0, item);
            }
        }
        return Json.with(Json.ok(Json.page(list, req.getInt("pagenum", 0))), "price", VIDEO_PRICE,
                "alone_price", VIDEO_PRICE, "alone_time", String.valueOf(LINK_TIME));
    }

    private JsonObject roomItem(JsonObject room) {
        JsonObject item = store.card(Json.str(room, "anchor"));
        item.addProperty("room_id", Json.str(room, "room_id"));
        item.addProperty("status", Json.num(room, "status"));
        item.addProperty("type", Json.str(room, "type"));
        item.addProperty("cover", Json.str(item, "headpho"));
        item.addProperty("location", Json.str(item, "area"));
        return item;
    }

    private JsonObject recommendLive(Req req) {
        req.me();
        for (JsonObject room : store.rooms.values()) {
            if (Json.num(room, "status") == 1 && !room.has("man") && !room.has("woman")) {
                return Json.ok(roomItem(room));
            }
        }
        return Json.ok(JsonNull.INSTANCE);
    }

    /** Hosts ranked by the links made in their rooms; the caller's own place beside the list. */
    private JsonObject fateRank(Req req) {
        JsonObject me = req.me();
        Map<String, Integer> scores = new LinkedHashMap<>();
        Map<String, Boolean> living = new LinkedHashMap<>();
        for (JsonObject room : store.rooms.values()) {
            String anchor = Json.str(room, "anchor");
            scores.merge(anchor, room.getAsJsonArray("links").size(), Integer::sum);
            living.merge(anchor, Json.num(room, "status") == 1, Boolean::logicalOr);
        }
        List<String> ranked = new ArrayList<>(scores.keySet());
        ranked.sort(Comparator.comparing(scores::get).reversed());
        JsonArray data = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < ranked.size(); i++) {
            String anchor = ranked.get(i);
            JsonObject card = store.card(anchor);
            JsonObject row = Json.obj("anchor_userid", anchor, "anchor_nickname", Json.str(card, "nickname"),
                    "anchor_headpho", Json.str(card, "headpho"), "anchor_sex", Json.str(card, "sex"),
                    "is_living", living.get(anchor) ? 1 : 0, "ranking", String.valueOf(i + 1),
                    "score", String.valueOf(scores.get(anchor)), "reward", "");
            data.add(row);
            if (anchor.equals(Json.str(me, "userid"))) {
                mine = row;
            }
        }
        return Json.with(Json.ok(data), "my_ranking", mine == null ? JsonNull.INSTANCE : mine,
                "rule", "按相亲房间内成功上麦的次数排名", "last_data", new JsonArray());
    }

    /** Who has sent user_id the most gifts (in room_id when given). */
    private JsonObject loveRankList(Req req) {
        req.me();
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject gift : store.giftsSent) {
            if (Json.str(gift, "to").equals(req.get("user_id"))
                    && (req.get("room_id").isEmpty() || Json.str(gift, "room_id").equals(req.get("room_id")))) {
                totals.merge(Json.str(gift, "from"), Json.num(gift, "value"), Integer::sum);
            }
        }
        List<String> ranked = new ArrayList<>(totals.keySet());
        ranked.sort(Comparator.comparing(totals::get).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (String userid : ranked) {
            JsonObject card = store.card(userid);
            card.addProperty("score", String.valueOf(totals.get(userid)));
            card.addProperty("ranking", String.valueOf(rows.size() + 1));
            rows.add(card);
        }
        return Json.ok(Json.page(rows, req.getInt("page_num", 0)));
    }

    /**
     * The caller's rooms' sessions that began between start_date and end_date (yyyyMMdd): each
     * with its guests and the value of the gifts given in it (its points), and the totals.
     */
    private JsonObject mineRoomData(Req req) {
        JsonObject me = req.me();
        JsonArray list = new JsonArray();
        long from = day(req.get("start_date"), 0);
        long to = day(req.get("end_date"), Long.MAX_VALUE / 2) + 86400;
        int guests = 0;
        int points = 0;
        for (JsonObject room : store.rooms.values()) {
            if (!Json.str(room, "anchor").equals(Json.str(me, "userid")) || Json.num(room, "start_time") < from || Json.num(room, "start_time") >= to) {
                continue;
            }
            int men = 0, women = 0;
            for (JsonElement link : room.getAsJsonArray("links")) {
                if ("1".equals(Json.str(link.getAsJsonObject(), "sex"))) {
                    men++;
                } else {
                    women++;
                }
            }
            int jifen = 0;
            for (JsonObject gift : store.giftsSent) {
                if (Json.str(gift, "room_id").equals(Json.str(room, "room_id")) && gift.get("time").getAsLong() >= Json.num(room, "start_time")) {
                    jifen += Json.num(gift, "value");
                }
            }
            guests += men + women;
            points += jifen;
            long end = Json.num(room, "status") == 1 ? Store.now() : Json.num(room, "start_time");
            list.add(Json.obj("jifen", String.valueOf(jifen), "hold_time", String.valueOf(end - Json.num(room, "start_time")),
                    "time_desc", LocalDate.ofEpochDay(Json.num(room, "start_time") / 86400).toString(),
                    "man_link_num", men, "woman_link_num", women));
        }
        return Json.ok(Json.obj("value", points, "desc", "收到的礼物积分", "list", list,
                "arr", Json.array(List.of(Json.obj("value", String.valueOf(list.size()), "desc", "开播场次", "value_text", "场"),
                        Json.obj("value", String.valueOf(guests), "desc", "上麦人次", "value_text", "人次")))));
    }

    /** The start of a day the app sends as yyyyMMdd, in seconds; otherwise when there is none. */
    private static long day(String date, long otherwise) {
        try {
            return LocalDate.parse(date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE).toEpochDay() * 86400;
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /**
     * The users who went on the mic of the caller's rooms between start_date and end_date
     * (yyyyMMdd), each with the value of the gifts they were given in those rooms then as points.
     */
    private JsonObject mineGroupData(Req req) {
        JsonObject me = req.me();
        long from = day(req.get("start_date"), 0);
        long to = day(req.get("end_date"), Long.MAX_VALUE / 2) + 86400;
        Map<String, JsonObject> group = new LinkedHashMap<>();
        for (JsonObject room : store.rooms.values()) {
            if (Json.str(room, "anchor").equals(Json.str(me, "userid"))) {
                for (JsonElement link : room.getAsJsonArray("links")) {
                    String userid = Json.str(link.getAsJsonObject(), "userid");
                    long start = Json.num(link.getAsJsonObject(), "start");
                    if (start < from || start >= to || group.containsKey(userid)) {
                        continue;
                    }
                    JsonObject card = store.card(userid);
                    card.addProperty("user_id", userid);
                    card.addProperty("username", Json.str(card, "usernum"));
                    card.addProperty("add_time", String.valueOf(start));
                    card.addProperty("is_online", 1);
                    int points = 0;
                    for (JsonObject gift : store.giftsSent) {
                        long time = gift.get("time").getAsLong();
                        if (Json.str(gift, "to").equals(userid) && Json.str(gift, "room_id").equals(Json.str(room, "room_id"))
                                && time >= from && time < to) {
                            points += Json.num(gift, "value");
                        }
                    }
                    card.addProperty("total_jifen", String.valueOf(points));
                    group.put(userid, card);
                }
            }
        }
        return Json.ok(Json.obj("list", Json.array(group.values()),
                "msg", group.isEmpty() ? "这段时间还没有人上过你的麦" : "这段时间共有<font color=\"#FF5A8C\">" + group.size() + "</font>人上过你的麦"));
    }

    private JsonObject shareInfo(Req req) {
        req.me();
        JsonObject room = room(req);
        JsonObject anchor = store.card(Json.str(room, "anchor"));
        return Json.ok(Json.obj("title", Json.str(anchor, "nickname") + "的相亲房间", "body", "快来一起相亲吧",
                "imgurl", Json.str(anchor, "headpho"), "url", req.base() + "/share/room?room_id=" + Json.str(room, "room_id")));
    }

    // Helpers

    /** The room's bottom menu: the host's, or a viewer's; "menu" opens the items marked sub_menu. */
    private static JsonArray menu(boolean host) {
        String[][] items = host
                ? new String[][]{{"share", "分享", "0"}, {"beauty", "美颜", "0"}, {"camera", "翻转", "0"}, {"switch", "转房", "0"},
                {"menu", "更多", "0"}, {"letter", "私信", "1"}, {"wish_list", "心愿单", "1"}}
                : new String[][]{{"share", "分享", "0"}, {"gift", "礼物", "0"}, {"letter", "私信", "0"}, {"menu", "更多", "0"},
                {"wish_list", "心愿单", "1"}};
        JsonArray menu = new JsonArray();
        for (String[] item : items) {
            menu.add(Json.obj("menu_mark", item[0], "menu_name", item[1], "menu_img", "", "sub_menu", "1".equals(item[2])));
        }
        return menu;
    }

    private static JsonObject onSeat(JsonObject room, String userid) {
        for (String seat : new String[]{"man", "woman"}) {
            JsonObject holder = room.getAsJsonObject(seat);
            if (holder != null && Json.str(holder, "userid").equals(userid)) {
                return holder;
            }
        }
        return null;
    }

    private static boolean contains(JsonArray ids, String userid) {
        for (JsonElement id : ids) {
            if (id.getAsString().equals(userid)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject find(JsonArray records, String userid) {
        for (JsonElement record : records) {
            if (Json.str(record.getAsJsonObject(), "userid").equals(userid)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    private static void remove(JsonArray records, String userid) {
        JsonObject record = find(records, userid);
        if (record != null) {
            records.remove(record);
        }
    }
}
