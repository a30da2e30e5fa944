/*
 * Answers the app's user requests by reading and changing the in-memory records in Store, and its
 * two /sns routes imitate WeChat's OAuth endpoints but do far less than WeChat does.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in for the app's server (see ApiServer): signing in, the users' own profiles
 * and settings, what others see of them, their visitors, and the user lists.
 */
class UserRoutes {

    /** Profile fields a user may set; the rest (userid, usernum, password, ...) the server keeps. */
    static final String[] PROFILE = {"nickname", "sex", "birthday", "area", "hometown", "height", "income", "education", "work",
            "have_car", "have_house", "marital_status", "marry_time", "label", "likelabel", "interest", "introduce", "requirement",
            "reg_age", "reg_height", "reg_area", "reg_education", "reg_income", "reg_car", "reg_house", "memoText", "memotext",
            "memoSound", "memomemotime", "soundprice", "videoprice", "headpho", "smallheadpho", "midleheadpho"};
    /** Gift value two users must have given each other before the chat suggests following. */
    static final int FRIENDLY_NEED = 100;
    /** Seconds since a user's last request within which they count as online. */
    static final int ONLINE = 300;
    /** The vector the app decrypts orders with (its ChannelConfig.decryptIv). */
    static final String ORDER_VECTOR = "0392039203920300";

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        UserRoutes users = new UserRoutes(store);
        routes.put("/user/verify_third_login", users::verifyThirdLogin);
        routes.put("/user/sys_param", req -> Json.ok(Catalog.sysParam(req.base())));
        routes.put("/user/personal_info", req -> Json.ok(users.personalInfo(req.me())));
        routes.put("/user/save_personal_info", users::savePersonalInfo);
        routes.put("/user/other_user_info", users::otherUserInfo);
        routes.put("/user/online_time", req -> {
            req.me();
            JsonObject user = store.users.get(req.get("userid"));
            return Json.ok(Json.obj("is_online", user != null && Store.now() - Json.num(user, "active") < ONLINE ? 1 : 0));
        });
        routes.put("/user/call_time", req -> Json.ok(String.valueOf(Json.num(req.me(), "call_time"))));
        // Opens a face verification order; the check itself is the outside provider's (its stand-in refuses).
        routes.put("/user/face_auth_info", users::faceAuthInfo);
        routes.put("/user/auth_info", req -> {
            JsonObject me = req.me();
            return Json.ok(Json.obj("is_certified", Json.str(me, "is_certified"), "headpho", Json.str(me, "headpho"),
                    "smallheadpho", Json.str(me, "smallheadpho"), "midleheadpho", Json.str(me, "midleheadpho")));
        });
        routes.put("/user/anchor_setting", users::anchorSetting);
        routes.put("/user/update_headpho", req -> users.set(req, "头像已更新", "headpho", "smallheadpho", "midleheadpho"));
        routes.put("/user/update_label", req -> users.set(req, "保存成功", "label"));
        routes.put("/user/update_like_label", req -> users.set(req, "保存成功", "likelabel"));
        routes.put("/user/save_home_filter", req -> users.set(req, "保存成功", "home_area", "home_age"));
        routes.put("/user/save_setting", req -> {
            config(req.me()).addProperty(req.get("key"), req.get("value"));
            return Json.ok("成功");
        });
        routes.put("/user/config", req -> {
            JsonObject config = config(req.me());
            JsonObject answer = Json.obj("follow_disturb", "0", "not_disturb_enable", "0", "not_disturb_starttime", "23:00",
                    "not_disturb_endtime", "08:00", "popup_notice", "1", "newlistparam", SettingTree.of(config));
            for (String key : config.keySet()) {
                answer.add(key, config.get(key));
            }
            return Json.ok(answer);
        });
        routes.put("/user/call_switch", req -> {
            req.me().addProperty("can" + req.get("type"), req.get("status"));
            return Json.ok("设置成功");
        });
        routes.put("/user/feedback", req -> {
            store.messages.add(Json.obj("kind", "feedback", "from", Json.str(req.me(), "userid"), "contact", req.get("contact"),
                    "content", req.get("content"), "time", Store.now()));
            return Json.ok("感谢您的反馈");
        });
        routes.put("/user/access_list", users::accessList);
        routes.put("/user/upload_id_card", req -> {
            JsonObject me = req.me();
            JsonArray pictures = new JsonArray();
            for (Req.Upload upload : req.files) {
                pictures.add(store.saveFile(req, upload));
            }
            me.add("idcard", pictures);
            me.addProperty("idcard_status", "1");
            return Json.ok(Json.obj("code", 1, "reason", "审核中", "jump_url", ""));
        });
        // The server keeps no page redirects, so every page stays where it is.
        routes.put("/user/interface_visit", req -> Json.ok(Json.obj("url", "", "tips", "", "toast", "")));
        routes.put("/user/guard_info", users::guardInfo);
        routes.put("/user/guard_list", users::guardList);
        routes.put("/user/honor_visibility", req -> {
            JsonObject hidden = object(req.me(), "hidden_honors");
            hidden.addProperty(req.get("honor_id"), req.get("hide"));
            return Json.ok("成功");
        });
        routes.put("/user/personal_data", users::personalData);
        routes.put("/user/user_list", users::userList);
        routes.put("/user/all_list", users::allList);
        routes.put("/user/service_agreement", req -> users.set(req, "成功", "status"));
        routes.put("/user/check_certification", req -> "1".equals(Json.str(req.me(), "is_certified")) ? Json.ok("已认证")
                : Json.with(Json.fail(-3, "请先完成实名认证"), "certified_tips", Json.obj("content", "开播前需要先完成实名认证",
                "button_submit_text", "去认证", "button_cancel_text", "取消", "button_submit_url", "in://real_name_auth")));
        routes.put("/user/check_verify_status", req -> {
            req.me().addProperty("1".equals(req.get("type")) ? "anchor_status" : "matchmaker_status", "1");
            return Json.ok("提交成功");
        });
        routes.put("/sns/oauth2/access_token", users::wxAccessToken);
        routes.put("/sns/userinfo", users::wxUserInfo);
    }

    private final Store store;

    private UserRoutes(Store store) {
        this.store = store;
    }

    private static JsonObject object(JsonObject owner, String key) {
        if (!owner.has(key)) {
            owner.add(key, new JsonObject());
        }
        return owner.getAsJsonObject(key);
    }

    private static JsonObject config(JsonObject user) {
        return object(user, "config");
    }

    /**
     * A face verification order for the caller, kept on its record with the name and identity it
     * is for. It goes out encrypted, as TencentFaceAuthHelper reads it (AES/CBC/PKCS5, Base64), with
     * the caller's token as key and the app's vector; the key's and vector's bytes are cut or
     * zero-padded to 16.
     */
    private JsonObject faceAuthInfo(Req req) {
        JsonObject me = req.me();
        String orderNo = "face" + store.newId();
        me.add("face_order", Json.obj("orderNo", orderNo, "name", req.get("name"), "identity", req.get("identity"), "from", req.get("from")));
        JsonObject order = Json.obj("ignore_face", 0, "orderNo", orderNo, "faceId", "", "appId", "", "nonce",
                UUID.randomUUID().toString().replace("-", ""), "sign", "", "keyLicence", "");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes16(Json.str(me, "token")), "AES"), new IvParameterSpec(bytes16(ORDER_VECTOR)));
            return Json.ok(Base64.getEncoder().encodeToString(cipher.doFinal(order.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes16(String text) {
        byte[] out = new byte[16];
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(in, 0, out, 0, Math.min(in.length, 16));
        return out;
    }

    /** Sets the named fields of the caller from the request; the answer is text. */
    private JsonObject set(Req req, String text, String... keys) {
        JsonObject me = req.me();
        for (String key : keys) {
            me.addProperty(key, req.get(key));
        }
        return Json.ok(text);
    }

    /**
     * Signs in with a QQ or WeChat account: the first sign-in with an openid makes a new user. The
     * answer carries the userid and the password the app signs its requests with.
     */
    private JsonObject verifyThirdLogin(Req req) {
        if (req.get("openid").isEmpty()) {
            return Json.fail(1, "登录失败");
        }
        String key = req.get("type") + ":" + req.get("openid");
        String userid = store.logins.get(key);
        if (userid == null) {
            userid = store.newId();
            store.logins.put(key, userid);
            store.users.put(userid, Json.obj("userid", userid, "usernum", userid, "password", UUID.randomUUID().toString(),
                    "login", key, "nickname", "", "sex", "", "headpho", "", "anchor_type", "0", "balance", "0", "active", Store.now()));
        }
        JsonObject user = store.users.get(userid);
        return Json.ok(Json.obj("userid", userid, "password", Json.str(user, "password"), "usernum", Json.str(user, "usernum"),
                "sex", Json.str(user, "sex"), "loginmode", req.get("type"), "is_setinfo", Json.str(user, "sex").isEmpty() ? "1" : "0"));
    }

    /** The caller's own profile, with what the server works out from it. */
    private JsonObject personalInfo(JsonObject me) {
        JsonObject info = store.card(Json.str(me, "userid"));
        int age = BlindRoutes.age(Json.str(me, "birthday"));
        info.addProperty("age", age == 0 ? "" : String.valueOf(age));
        int filled = 0;
        for (String key : PROFILE) {
            filled += Json.str(me, key).isEmpty() ? 0 : 1;
        }
        info.addProperty("data_percent", (float) filled / PROFILE.length);
        info.add("level_info", Json.obj("level", "0", "exp", "0", "exp_per", "0"));
        return info;
    }

    private JsonObject savePersonalInfo(Req req) {
        JsonObject me = req.me();
        for (String key : PROFILE) {
            if (req.params.containsKey(key)) {
                me.addProperty(key, req.get(key));
            }
        }
        return Json.ok("保存成功");
    }

    /** Another user's profile (by userid, else by usernum) as the viewer sees it; the view is kept as a visit. */
    private JsonObject otherUserInfo(Req req) {
        JsonObject me = req.me();
        String viewer = Json.str(me, "userid");
        String userid = req.get("userid").isEmpty() ? byNumber(req.get("usernum")) : req.get("userid");
        if (!store.users.containsKey(userid)) {
            return Json.fail(1, "用户不存在");
        }
        JsonObject info = personalInfo(store.users.get(userid));
        boolean follows = store.follows.contains(viewer + ">" + userid);
        boolean followed = store.follows.contains(userid + ">" + viewer);
        info.addProperty("isfollow", follows ? "Y" : "N");
        info.addProperty("isblack", store.blacks.contains(viewer + ">" + userid) ? "Y" : "N");
        info.addProperty("is_friend", follows && followed ? "1" : "0");
        info.addProperty("cancel_report", store.reports.contains(viewer + ">" + userid) ? "1" : "0");
        info.addProperty("is_greet", greeted(viewer, userid) ? "1" : "0");
        info.addProperty("is_locks", "1");
        // The verification state; a user who never asked for one is "0" (not verified).
        info.addProperty("verify", Json.str(info, "verify").isEmpty() ? "0" : Json.str(info, "verify"));
        info.addProperty("live_status", liveStatus(userid));
        int friendly = giftValue(viewer, userid) + giftValue(userid, viewer);
        info.addProperty("friendly", String.valueOf(friendly));
        info.add("friendInfo", Json.obj("friendly", String.valueOf(friendly), "friendlyneed", FRIENDLY_NEED));
        info.add("vipInfo", vipInfo(store.users.get(userid)));
        JsonArray labels = new JsonArray();
        for (String label : Json.str(info, "label").split("[|,]")) {
            if (!label.trim().isEmpty()) {
                labels.add(label.trim());
            }
        }
        info.add("qrm_content", labels);
        info.addProperty("qrm_img", Json.str(info, "headpho"));
        info.addProperty("qrm_top", Json.str(info, "introduce"));
        info.add("warning_notice_new", new JsonArray());
        info.add("share", Json.obj("title", Json.str(info, "nickname") + "的主页", "body", Json.str(info, "introduce"),
                "imgurl", Json.str(info, "headpho"), "url", req.base() + "/share/user?userid=" + userid));
        List<JsonObject> photos = PhotoRoutes.photosOf(store, userid);
        info.addProperty("photoscount", String.valueOf(photos.size()));
        JsonArray covers = new JsonArray();
        for (JsonObject photo : photos) {
            covers.add(Json.obj("coverpho", Json.str(photo, "url")));
        }
        info.add("coverList", covers);
        info.addProperty("trendscount", String.valueOf(TrendRoutes.trendsOf(store, userid).size()));
        info.addProperty("shortvideocount", String.valueOf(TrendRoutes.videosOf(store, userid).size()));
        JsonArray gifts = GiftRoutes.receivedSummary(store, userid);
        info.add("giftsList", gifts);
        info.addProperty("giftscount", String.valueOf(gifts.size()));
        JsonArray honours = GiftRoutes.honours(store, store.users.get(userid), viewer.equals(userid));
        int lit = 0;
        for (JsonObject honour : Json.list(honours)) {
            lit += "1".equals(Json.str(honour, "is_own")) ? 1 : 0;
        }
        info.add("medalsList", honours);
        info.addProperty("medalscount", String.valueOf(honours.size()));
        info.addProperty("medalsusercount", String.valueOf(lit));
        if (!viewer.equals(userid)) {
            store.visits.add(Json.obj("from", viewer, "to", userid, "time", Store.now()));
        }
        return Json.ok(info);
    }

    /** The userid of the user with this number (the search looks users up by it), or "". */
    private String byNumber(String usernum) {
        for (JsonObject user : store.users.values()) {
            if (!usernum.isEmpty() && Json.str(user, "usernum").equals(usernum)) {
                return Json.str(user, "userid");
            }
        }
        return "";
    }

    private boolean greeted(String from, String to) {
        for (JsonObject message : store.messages) {
            if (Json.str(message, "from").equals(from) && Json.str(message, "to").equals(to)) {
                return true;
            }
        }
        return false;
    }

    /** "2" while the user hosts a live room, "3" while on a mic in one, else "0". */
    private String liveStatus(String userid) {
        for (JsonObject room : store.rooms.values()) {
            if (Json.num(room, "status") == 1) {
                if (Json.str(room, "anchor").equals(userid)) {
                    return "2";
                }
                for (String seat : new String[]{"man", "woman"}) {
                    if (room.has(seat) && Json.str(room.getAsJsonObject(seat), "userid").equals(userid)) {
                        return "3";
                    }
                }
            }
        }
        return "0";
    }

    int giftValue(String from, String to) {
        int total = 0;
        for (JsonObject gift : store.giftsSent) {
            if (Json.str(gift, "from").equals(from) && Json.str(gift, "to").equals(to)) {
                total += Json.num(gift, "value");
            }
        }
        return total;
    }

    private JsonObject anchorSetting(Req req) {
        JsonObject me = req.me();
        return Json.ok(Json.obj("anchor_status", statusOf(me, "anchor_status"), "matchmaker_status", statusOf(me, "matchmaker_status"),
                "nickname", Json.str(me, "nickname"), "usernum", Json.str(me, "usernum"), "headpho", Json.str(me, "headpho"),
                "anchor_title", "主播认证", "matchmaker_title", "2".equals(Json.str(me, "sex")) ? "红娘认证" : "月老认证",
                "anchor_type", Json.str(me, "anchor_type"), "is_certified", Json.str(me, "is_certified"),
                "anchor_tips", "认证主播须完成实名认证", "matchmaker_tips", "认证月老/红娘须完成实名认证", "anchor_rights", Catalog.anchorRights(), "matchmaker_rights", Catalog.matchmakerRights()));
    }

    private static String statusOf(JsonObject user, String key) {
        return Json.str(user, key).isEmpty() ? "0" : Json.str(user, key);
    }

    /** Who has viewed the caller's profile, newest first, one row per visitor. */
    private JsonObject accessList(Req req) {
        JsonObject me = req.me();
        String userid = Json.str(me, "userid");
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (int i = store.visits.size() - 1; i >= 0; i--) {
            JsonObject visit = store.visits.get(i);
            if (Json.str(visit, "to").equals(userid) && !seen.contains(Json.str(visit, "from"))) {
                seen.add(Json.str(visit, "from"));
                JsonObject row = store.card(Json.str(visit, "from"));
                row.addProperty("dateline", String.valueOf(Json.num(visit, "time")));
                rows.add(row);
            }
        }
        return Json.ok(Json.page(rows, req.getInt("pagenum", 0)), Json.obj("total", rows.size(),
                "isvip", Json.str(me, "vip").isEmpty() ? "N" : "Y", "latesttime", Store.now()));
    }

    /** How from_userid stands with userid: the gifts one has given the other. */
    private JsonObject guardInfo(Req req) {
        req.me();
        String from = req.get("from_userid");
        String to = req.get("userid");
        JsonObject giver = store.card(from);
        JsonObject receiver = store.card(to);
        int value = giftValue(from, to);
        return Json.ok(Json.obj("img", Json.str(giver, "headpho"), "friendly_img", Json.str(receiver, "headpho"),
                "names", Json.str(giver, "nickname") + "&" + Json.str(receiver, "nickname"), "friendly", String.valueOf(value),
                "relation", value > 0 ? "守护" : "", "userid", to));
    }

    /**
     * Who guards userid (type "guard_me": those who have given them gifts) or whom userid guards
     * ("my_guard"), by gift value; is_have: whether the caller guards userid.
     */
    private JsonObject guardList(Req req) {
        String me = Json.str(req.me(), "userid");
        String userid = req.get("userid");
        boolean guardMe = "guard_me".equals(req.get("type"));
        Map<String, Integer> values = new java.util.LinkedHashMap<>();
        Map<String, Long> times = new java.util.HashMap<>();
        for (JsonObject gift : store.giftsSent) {
            String other = Json.str(gift, guardMe ? "from" : "to");
            if (Json.str(gift, guardMe ? "to" : "from").equals(userid)) {
                values.merge(other, Json.num(gift, "value"), Integer::sum);
                times.putIfAbsent(other, gift.get("time").getAsLong());
            }
        }
        List<String> ranked = new ArrayList<>(values.keySet());
        ranked.sort(java.util.Comparator.comparing(values::get).reversed());
        JsonArray rows = new JsonArray();
        for (String other : ranked) {
            JsonObject card = store.card(other);
            rows.add(Json.obj("userid", other, "nickname", Json.str(card, "nickname"), "headpho", Json.str(card, "headpho"),
                    "guard_type", "1", "ctime", String.valueOf(times.get(other)), "validity_desc", "守护值 " + values.get(other)));
        }
        return Json.ok(Json.obj("arr", rows, "is_have", giftValue(me, userid) > 0 ? 1 : 0,
                "desc", (guardMe ? "守护TA的人：" : "TA守护的人：") + rows.size()));
    }

    /** The caller's own page: counts, balance, badges and its menu lines. */
    private JsonObject personalData(Req req) {
        JsonObject me = req.me();
        String userid = Json.str(me, "userid");
        int following = 0, fans = 0, friends = 0;
        for (String pair : store.follows) {
            String[] ids = pair.split(">");
            if (ids[0].equals(userid)) {
                following++;
                friends += store.follows.contains(ids[1] + ">" + userid) ? 1 : 0;
            }
            if (ids[1].equals(userid)) {
                fans++;
            }
        }
        int visits = 0;
        for (JsonObject visit : store.visits) {
            visits += Json.str(visit, "to").equals(userid) ? 1 : 0;
        }
        JsonObject page = Catalog.personalMenus();
        return Json.ok(Json.with(page, "headpho", Json.str(me, "headpho"), "nickname", Json.str(me, "nickname"), "usernum", Json.str(me, "usernum"),
                "friendNum", String.valueOf(friends), "concernNum", String.valueOf(following), "fansNum", String.valueOf(fans),
                "access", String.valueOf(visits), "rechargemoney", Json.str(me, "balance"), "level", "0", "exp", "0", "exp_per", "0",
                "vipInfo", vipInfo(me)));
    }

    /** The badges of a user: yellow from their vip, red and purple are never given. */
    private static JsonObject vipInfo(JsonObject user) {
        return Json.obj("yellow", Json.str(user, "vip").isEmpty() ? "N" : "Y", "red", "N", "purple", "N");
    }

    /**
     * The other users, newest first, each with their marriage profile when they have one; marks
     * (labels), age ("min|max"), area, auth and vip narrow it, key searches nickname or number.
     */
    private JsonObject userList(Req req) {
        JsonObject me = req.me();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : store.users.values()) {
            String userid = Json.str(user, "userid");
            if (userid.equals(Json.str(me, "userid")) || store.blacks.contains(Json.str(me, "userid") + ">" + userid)) {
                continue;
            }
            // The "follow" tab: the users I follow, each with their room while it is live.
            if ("follow".equals(req.get("tab"))) {
                if (store.follows.contains(Json.str(me, "userid") + ">" + userid)) {
                    JsonObject row = personalInfo(user);
                    for (JsonObject room : store.rooms.values()) {
                        if (Json.num(room, "status") == 1 && Json.str(room, "anchor").equals(userid)) {
                            row.add("living_info", LiveRoutes.listItem(store, room, Json.str(me, "userid")));
                        }
                    }
                    rows.add(0, row);
                }
                continue;
            }
            JsonObject row = personalInfo(user);
            JsonObject profile = store.marriageOf(userid);
            if (profile != null) {
                for (String key : profile.keySet()) {
                    row.add(key, profile.get(key));
                }
            }
            if (matches(row, req)) {
                rows.add(0, row);
            }
        }
        JsonArray page = Json.page(rows, req.getInt("pagenum", 0));
        // A list that takes ads ("adFlexible" "1") has the server's banners as an ad row on top of its first page.
        if ("1".equals(req.get("adFlexible")) && req.getInt("pagenum", 0) == 0) {
            JsonArray withAd = new JsonArray();
            withAd.add(Json.obj("itemtype", "1", "content", Catalog.banners()));
            withAd.addAll(page);
            page = withAd;
        }
        return Json.ok(page, Json.obj("lasttime", Store.now()));
    }

    private static boolean matches(JsonObject row, Req req) {
        String[] age = req.get("age").split("\\|");
        int years = Json.num(row, "age");
        if (age.length == 2 && (years < Integer.parseInt(age[0].trim()) || years > Integer.parseInt(age[1].trim()))) {
            return false;
        }
        if (!req.get("area").isEmpty() && !Json.str(row, "area").contains(req.get("area"))) {
            return false;
        }
        if (!req.get("auth").isEmpty() && !req.get("auth").equals(Json.str(row, "verify"))) {
            return false;
        }
        if (!req.get("vip").isEmpty() && Json.str(row, "vip").isEmpty()) {
            return false;
        }
        // The search screen sends its labels as "value|name" joined by ":"; the user's labels are names.
        for (String mark : req.get("marks").split(":")) {
            if (!mark.isEmpty() && !Json.str(row, "label").contains(mark.substring(mark.indexOf('|') + 1))) {
                return false;
            }
        }
        String key = req.get("key");
        return key.isEmpty() || Json.str(row, "nickname").contains(key) || Json.str(row, "usernum").equals(key);
    }

    /** The caller's follows ("follow"), followers ("follower") or friends, who follow each other ("all"). */
    private JsonObject allList(Req req) {
        String userid = Json.str(req.me(), "userid");
        String type = req.get("type");
        List<JsonObject> rows = new ArrayList<>();
        for (String pair : store.follows) {
            String[] ids = pair.split(">");
            String other = null;
            if ("follow".equals(type) && ids[0].equals(userid)) {
                other = ids[1];
            } else if ("follower".equals(type) && ids[1].equals(userid)) {
                other = ids[0];
            } else if ("all".equals(type) && ids[0].equals(userid) && store.follows.contains(ids[1] + ">" + userid)) {
                other = ids[1];
            }
            if (other != null) {
                JsonObject row = store.card(other);
                row.addProperty("friendly", String.valueOf(giftValue(userid, other) + giftValue(other, userid)));
                // "1" marks a mutual follow, which the lists show as such.
                row.addProperty("status", store.follows.contains(userid + ">" + other)
                        && store.follows.contains(other + ">" + userid) ? "1" : "0");
                rows.add(0, row);
            }
        }
        return Json.ok(Json.page(rows, req.getInt("pagenum", 0)));
    }

    /** Stands in for WeChat's code-for-token step: the code the WeChat stand-in gave names the account. */
    private JsonObject wxAccessToken(Req req) {
        // Only an empty code is refused here. WeChat's access_token endpoint also requires appid,
        // secret and grant_type=authorization_code, and it refuses a code that is used, expired or
        // not its own. This stub ignores those parameters and accepts any non-empty code.
        if (req.get("code").isEmpty()) {
            return Json.fail(40029, "invalid code");
        }
        // WeChat issues an openid that does not depend on the code, and it answers with
        // expires_in, refresh_token and scope as well. Here the openid is simply "wx_" plus the
        // code, so the same code always signs in as the same account. The access_token is a random
        // UUID that the userinfo route below never checks.
        return Json.ok(Json.obj("openid", "wx_" + req.get("code"), "access_token", UUID.randomUUID().toString()));
    }

    /** Stands in for WeChat's profile step: what the app's user signed in with that openid has set. */
    private JsonObject wxUserInfo(Req req) {
        // WeChat's userinfo endpoint requires a valid access_token for the openid and refuses the
        // call otherwise. This stub ignores the token entirely and looks the profile up by the
        // "WX:" login key alone.
        String userid = store.logins.get("WX:" + req.get("openid"));
        // An openid that no user has signed in with gets a profile built from an empty record, not
        // the error WeChat returns.
        JsonObject user = userid == null ? new JsonObject() : store.users.get(userid);
        // Of WeChat's userinfo fields, only sex, nickname, headimgurl and city are sent here.
        // WeChat also returns openid, province, country, privilege and unionid, which this stub
        // leaves out.
        return Json.ok(Json.obj("sex", Json.num(user, "sex"), "nickname", Json.str(user, "nickname"),
                "headimgurl", Json.str(user, "headpho"), "city", Json.str(user, "area")));
    }
}
