/*
 * Registers the follow, deny-list, report, memo-name, hello-candidate and truth-game routes on the
 * shared Store. Relations are kept as "caller>target" strings, so each is one-way. The six add and
 * remove routes all go through pair(), which turns away unknown users and the caller themself.
 * rand_send_user returns up to num users of the other sex whom the caller neither follows nor has
 * denied. truth_messages lists the questions from index truth_id onward.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see ApiServer): following, the deny list, reports,
 * memo names, the users offered to say hello to and the truth-game questions.
 */
class FollowRoutes {

    /** The truth game's questions, in the order they are asked, each with the answers offered. */
    static final String[][] TRUTHS = {
            {"你理想中的另一半是什么样的？", "温柔体贴", "成熟稳重", "幽默风趣"},
            {"你最近一次心动是什么时候？", "就在最近", "很久以前", "还没有过"},
            {"你能接受异地恋吗？", "能", "不能", "看情况"},
            {"周末你最喜欢怎么过？", "宅在家", "出去玩", "和朋友聚会"},
            {"你觉得婚姻里最重要的是什么？", "信任", "沟通", "责任"}};

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("/follow/follow", req -> pair(store, req, store.follows, true, "关注成功"));
        routes.put("/follow/unfollow", req -> pair(store, req, store.follows, false, "取消关注成功"));
        routes.put("/follow/add_black", req -> pair(store, req, store.blacks, true, "拉黑成功"));
        routes.put("/follow/remove_black", req -> pair(store, req, store.blacks, false, "已取消"));
        routes.put("/follow/cancel_report", req -> pair(store, req, store.reports, false, "已撤销"));
        routes.put("/follow/report", req -> pair(store, req, store.reports, true, "举报成功"));
        routes.put("/follow/set_memo_name", req -> {
            String me = Json.str(req.me(), "userid");
            if (!store.users.containsKey(req.get("userid"))) {
                return Json.fail(1, "用户不存在");
            }
            store.memoNames.put(me + ">" + req.get("userid"), req.get("memoname"));
            return Json.ok("备注已修改");
        });
        routes.put("/follow/denial_list", req -> {
            String me = Json.str(req.me(), "userid");
            List<JsonObject> rows = new ArrayList<>();
            for (String pair : store.blacks) {
                String[] ids = pair.split(">");
                if (ids[0].equals(me)) {
                    rows.add(0, store.card(ids[1]));
                }
            }
            return Json.ok(Json.page(rows, req.getInt("pagenum", 0)), Json.obj("lasttime", Store.now()));
        });
        routes.put("/follow/rand_send_user", req -> {
            JsonObject me = req.me();
            String userid = Json.str(me, "userid");
            JsonArray users = new JsonArray();
            for (JsonObject user : store.users.values()) {
                String other = Json.str(user, "userid");
                if (!other.equals(userid) && !Json.str(user, "sex").equals(Json.str(me, "sex"))
                        && !store.follows.contains(userid + ">" + other) && !store.blacks.contains(userid + ">" + other)
                        && users.size() < Math.max(req.getInt("num", 1), 1)) {
                    users.add(store.card(other));
                }
            }
            return users.size() == 0 ? Json.fail(1, "暂时没有可以打招呼的人") : Json.ok(Json.obj("userlist", users));
        });
        routes.put("/follow/truth_messages", req -> {
            req.me();
            JsonArray list = new JsonArray();
            for (int i = Math.max(req.getInt("truth_id", 0), 0); i < TRUTHS.length; i++) {
                list.add(Json.obj("truthId", String.valueOf(i + 1), "title", TRUTHS[i][0],
                        "content", java.util.Arrays.asList(TRUTHS[i]).subList(1, TRUTHS[i].length)));
            }
            return Json.ok(Json.obj("messageList", list));
        });
    }

    /** Adds or removes the pair caller>userid; the answer is the text to show. */
    private static JsonObject pair(Store store, Req req, java.util.Set<String> pairs, boolean add, String text) {
        String me = Json.str(req.me(), "userid");
        String userid = req.get("userid");
        if (!store.users.containsKey(userid) || me.equals(userid)) {
            return Json.fail(1, "用户不存在");
        }
        if (add) {
            pairs.add(me + ">" + userid);
        } else {
            pairs.remove(me + ">" + userid);
        }
        return Json.ok(text);
    }
}
