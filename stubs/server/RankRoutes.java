package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see ApiServer): the rank lists, worked out from the
 * gifts sent. datatype "fuhao" (or "rich...") ranks senders, "love..."/"guard..." sender and receiver pairs,
 * anything else receivers; timetype "day", "week" or "month" limits the period. With each page goes
 * the caller's place (no payment is ever confirmed, so never paid) and the buttons of the hint that
 * a user below the level to open a ranked profile sees.
 */
class RankRoutes {

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("/rank/list", req -> {
            String me = Json.str(req.me(), "userid");
            String type = req.get("datatype");
            long since = Store.now() - ("day".equals(req.get("timetype")) ? 86400L : "week".equals(req.get("timetype")) ? 7 * 86400L
                    : "month".equals(req.get("timetype")) ? 30 * 86400L : Store.now());
            Map<String, Integer> totals = new LinkedHashMap<>();
            for (JsonObject gift : store.giftsSent) {
                if (Json.num(gift, "time") < since) {
                    continue;
                }
                String key = type.startsWith("rich") || type.equals("fuhao") ? Json.str(gift, "from")
                        : type.startsWith("love") || type.startsWith("guard") ? Json.str(gift, "from") + ">" + Json.str(gift, "to")
                        : Json.str(gift, "to");
                totals.merge(key, Json.num(gift, "value"), Integer::sum);
            }
            List<String> ranked = new ArrayList<>(totals.keySet());
            ranked.sort(Comparator.comparing(totals::get).reversed());
            List<JsonObject> rows = new ArrayList<>();
            int mine = 0;
            for (String key : ranked) {
                String[] ids = key.split(">");
                String userid = ids[ids.length - 1];
                JsonObject card = store.card(userid);
                JsonObject row = Json.obj("userid", userid, "nickname", Json.str(card, "nickname"), "headpho", Json.str(card, "headpho"),
                        "age", String.valueOf(BlindRoutes.age(Json.str(card, "birthday"))), "num_str", String.valueOf(totals.get(key)), "hide", 0);
                if (ids.length == 2) {
                    JsonObject from = store.card(ids[0]);
                    row.addProperty("from_userid", ids[0]);
                    row.addProperty("from_nickname", Json.str(from, "nickname"));
                    row.addProperty("from_headpho", Json.str(from, "headpho"));
                }
                rows.add(row);
                if (key.contains(me) && mine == 0) {
                    mine = rows.size();
                }
            }
            return Json.ok(Json.page(rows, req.getInt("pagenum", 0)),
                    Json.obj("self_data", Json.obj("sort", mine == 0 ? "未上榜" : String.valueOf(mine), "is_paid", 0,
                            "negative", Json.obj("name", "等级说明", "url", "in://grade_explain"),
                            "positive", Json.obj("name", "去充值", "url", "in://payment", "title", "充值",
                                    "right_name", "等级说明", "right_url", "in://grade_explain"))));
        });
    }
}
