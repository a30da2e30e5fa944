package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see ApiServer): trends (a published marriage profile
 * is one), their likes and comments, the notices they give their authors, short videos, and
 * reports of shares.
 */
class TrendRoutes {

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("/trend/personal_list", req -> {
            String viewer = Json.str(req.me(), "userid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject trend : trendsOf(store, req.get("userid"))) {
                rows.add(0, view(store, trend, viewer));
            }
            return Json.ok(Json.page(rows, req.getInt("pagenum", 0)));
        });
        // A trends tab, newest first: "follow" holds the trends of the users the viewer follows,
        // "nearlist" those of users in the viewer's area, any other type all; authors the viewer
        // has denied are left out.
        routes.put("/trend/list", req -> {
            JsonObject me = req.me();
            String viewer = Json.str(me, "userid");
            boolean follow = "follow".equals(req.get("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject trend : store.trends.values()) {
                String author = Json.str(trend, "userid");
                if ((!follow || store.follows.contains(viewer + ">" + author)) && !store.blacks.contains(viewer + ">" + author)
                        && (!"nearlist".equals(req.get("type")) || Json.str(store.card(author), "area").equals(Json.str(me, "area")))) {
                    JsonObject row = view(store, trend, viewer);
                    row.addProperty("itemtype", "0");
                    rows.add(0, row);
                }
            }
            return Json.ok(Json.obj("dataList", Json.page(rows, req.getInt("pagenum", 0)), "is_rec", 0));
        });
        routes.put("/trend/detail", req -> {
            JsonObject trend = store.trends.get(req.get("trendid"));
            return trend == null ? Json.fail(1, "动态已删除") : Json.ok(view(store, trend, Json.str(req.me(), "userid")));
        });
        routes.put("/trend/like", req -> {
            JsonObject me = req.me();
            JsonObject trend = store.trends.get(req.get("trendid"));
            if (trend == null) {
                return Json.fail(1, "动态已删除");
            }
            JsonArray likes = trend.getAsJsonArray("likes");
            String userid = Json.str(me, "userid");
            likes.remove(new com.google.gson.JsonPrimitive(userid));
            if ("Y".equals(req.get("action"))) {
                likes.add(userid);
                notice(store, trend, me, "1", "赞了你的动态");
            }
            return Json.ok("Y".equals(req.get("action")) ? "点赞成功" : "已取消");
        });
        routes.put("/trend/delete", req -> {
            JsonObject trend = store.trends.get(req.get("trendid"));
            if (trend == null || !Json.str(trend, "userid").equals(Json.str(req.me(), "userid"))) {
                return Json.fail(1, "只能删除自己的动态");
            }
            store.trends.remove(req.get("trendid"));
            return Json.ok("删除成功");
        });
        routes.put("/trend/discuss_list", req -> {
            req.me();
            JsonObject trend = store.trends.get(req.get("trendid"));
            if (trend == null) {
                return Json.fail(1, "动态已删除");
            }
            JsonArray after = new JsonArray();
            boolean started = req.get("id").isEmpty();
            for (JsonElement comment : trend.getAsJsonArray("comments")) {
                if (started) {
                    after.add(comment);
                }
                started |= Json.str(comment.getAsJsonObject(), "id").equals(req.get("id"));
            }
            return Json.ok(after);
        });
        routes.put("/trend/post_comment", req -> {
            JsonObject me = req.me();
            JsonObject trend = store.trends.get(req.get("trendid"));
            if (trend == null) {
                return Json.fail(1, "动态已删除");
            }
            if (req.get("content").trim().isEmpty()) {
                return Json.fail(1, "评论不能为空");
            }
            JsonObject comment = store.card(Json.str(me, "userid"));
            comment.addProperty("id", store.newId());
            comment.addProperty("content", req.get("content"));
            comment.addProperty("replyto_userid", Json.str(trend, "userid"));
            comment.addProperty("dateline", String.valueOf(Store.now()));
            trend.getAsJsonArray("comments").add(comment);
            notice(store, trend, me, "2", req.get("content"));
            return Json.ok(comment);
        });
        routes.put("/trend/notice_list", req -> {
            String userid = Json.str(req.me(), "userid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject notice : store.notices) {
                if (Json.str(notice, "to").equals(userid)) {
                    rows.add(0, notice);
                }
            }
            return Json.ok(Json.page(rows, req.getInt("pagenum", 0)));
        });
        routes.put("/share/report", req -> {
            store.messages.add(Json.obj("kind", "share", "from", Json.str(req.me(), "userid"), "source", req.get("source"),
                    "channel", req.get("channel"), "time", Store.now()));
            return Json.ok(JsonNull.INSTANCE);
        });
        routes.put("/video/short_list", req -> {
            req.me();
            List<JsonObject> rows = new ArrayList<>(store.videos);
            java.util.Collections.reverse(rows);
            return Json.ok(Json.page(rows, req.getInt("pagenum", 0)));
        });
        routes.put("/video/user_list", req -> {
            req.me();
            List<JsonObject> rows = videosOf(store, req.get("userid"));
            java.util.Collections.reverse(rows);
            return Json.ok(Json.page(rows, req.getInt("pagenum", 0)));
        });
    }

    /** Makes (or replaces) the trend of a published marriage profile: its introduction and pictures. */
    static void fromMarriage(Store store, JsonObject profile) {
        JsonArray pictures = new JsonArray();
        for (JsonElement url : profile.getAsJsonArray("pictures")) {
            pictures.add(Json.obj("url", url, "converurl", url, "isvideo", "0"));
        }
        String trendid = Json.str(profile, "blind_id");
        JsonObject old = store.trends.get(trendid);
        store.trends.put(trendid, Json.obj("trendid", trendid, "userid", Json.str(profile, "userid"),
                "title", Json.str(profile, "introduce"), "isvideo", "0", "pictures", pictures, "status", "1",
                "dateline", String.valueOf(Store.now()), "likes", old == null ? new JsonArray() : old.get("likes"),
                "comments", old == null ? new JsonArray() : old.get("comments")));
    }

    /** A trend as the viewer sees it, with its author's card. */
    private static JsonObject view(Store store, JsonObject trend, String viewer) {
        JsonObject author = store.card(Json.str(trend, "userid"));
        JsonObject view = trend.deepCopy();
        view.remove("likes");
        view.remove("comments");
        view.addProperty("nickname", Json.str(author, "nickname"));
        view.addProperty("usernum", Json.str(author, "usernum"));
        view.addProperty("smallheadpho", Json.str(author, "headpho"));
        view.addProperty("gender", Json.str(author, "sex"));
        view.addProperty("age", String.valueOf(BlindRoutes.age(Json.str(author, "birthday"))));
        view.addProperty("area", Json.str(author, "area"));
        view.addProperty("evaluationok", String.valueOf(trend.getAsJsonArray("likes").size()));
        view.addProperty("is_up", trend.getAsJsonArray("likes").contains(new com.google.gson.JsonPrimitive(viewer)) ? "1" : "0");
        view.addProperty("comments", String.valueOf(trend.getAsJsonArray("comments").size()));
        view.addProperty("isfollow", store.follows.contains(viewer + ">" + Json.str(trend, "userid")) ? "Y" : "N");
        return view;
    }

    private static void notice(Store store, JsonObject trend, JsonObject from, String type, String content) {
        if (Json.str(from, "userid").equals(Json.str(trend, "userid"))) {
            return;
        }
        JsonArray pictures = trend.getAsJsonArray("pictures");
        store.notices.add(Json.obj("to", Json.str(trend, "userid"), "blog_id", Json.str(trend, "trendid"), "type", type,
                "user_id", Json.str(from, "userid"), "nickname", Json.str(from, "nickname"), "headpho", Json.str(from, "headpho"),
                "content", content, "desc", Json.str(trend, "title"), "is_read", "0", "lastmodify", String.valueOf(Store.now()),
                "trend_img", pictures.size() > 0 ? Json.str(pictures.get(0).getAsJsonObject(), "url") : ""));
    }

    static List<JsonObject> trendsOf(Store store, String userid) {
        List<JsonObject> trends = new ArrayList<>();
        for (JsonObject trend : store.trends.values()) {
            if (Json.str(trend, "userid").equals(userid)) {
                trends.add(trend);
            }
        }
        return trends;
    }

    static List<JsonObject> videosOf(Store store, String userid) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : store.videos) {
            if (Json.str(video, "userid").equals(userid)) {
                videos.add(video);
            }
        }
        return videos;
    }
}
