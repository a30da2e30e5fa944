package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see ApiServer): the system parameters the app lays
 * its tabs and filters out from, what the server sells (the VIP product and its prices, the coin
 * packs, the ways to pay) and its pay orders. Orders can be made; none is ever
 * paid, as no payment provider stands behind this server.
 */
class Catalog {

    static final String VIP_PRODUCT = "vip";
    static final String GOLD_PRODUCT = "gold";
    static final String COIN_PRODUCT = "coin";

    /** The agreements the app shows before a certification, by name, as served at /agreement/name. */
    static final Map<String, String> AGREEMENTS = Map.of(
            "anchor", "主播认证服务协议：认证主播须本人实名，遵守直播规范，不得发布违法违规内容。",
            "matchmaker", "月老/红娘认证服务协议：认证月老/红娘须本人实名，如实介绍嘉宾，不得收取嘉宾费用。");

    /** The amounts (coins) a red envelope in a live room can hold. */
    static final int[] ENVELOPE_PRICES = {100, 500, 1000, 5000};

    /** The rules shown beside the red envelopes. */
    static final JsonArray ENVELOPE_FAQS = array(
            Json.obj("question", "红包怎么抢？", "content", "红包发出后，房间里的用户都可以抢，每个红包分成10份。"),
            Json.obj("question", "红包没抢完怎么办？", "content", "没被抢的聊币退回发红包的人。"));

    /** How the star-light treasure chest of a live room works. */
    static final String[] TREASURE_MARKS = {"1.房间收到的礼物越多，宝箱等级越高", "2.宝箱开启时房间里的用户都能领取奖励"};

    /**
     * The system parameters: home, live, trends, friends and rank tabs, room menu, gift counts, search
     * filters and the certification agreements' addresses on this server (base).
     */
    static JsonObject sysParam(String base) {
        JsonObject config = Json.obj("age_min", 18, "age_max", 60, "trend_guide_day", 3, "have_blind_square", "1",
                "anchor_protocol", base + "/agreement/anchor", "matchmaker_protocol", base + "/agreement/matchmaker",
                "default_dating_select", 0, "search_age_name", "年龄", "search_area_name", "地区",
                "search_certificate_name", "认证", "search_vip_name", "会员", "search_label_name", "标签",
                "search_area", array(Json.obj("key", "area", "name", "同城", "value", "1")),
                "search_certificate", array(Json.obj("key", "auth", "name", "已实名", "value", "1")),
                "search_vip", array(Json.obj("key", "vip", "name", "VIP", "value", "1")));
        return Json.obj("config", config, "new_ad", 0,
                "nearlist", array(Json.obj("key", "blind", "name", "相亲", "type", "blind", "adheight", "0"),
                        Json.obj("key", "recommend", "name", "推荐", "type", "recommend", "adheight", "0")),
                "new_livemenu", array(Json.obj("key", "follow", "type", "line", "title", "关注"),
                        Json.obj("key", "blind_date", "type", "box", "title", "相亲"),
                        Json.obj("key", "hot", "type", "box", "title", "热门")),
                "hallmenu", array(Json.obj("type", "trends", "titlename", "动态", "adurl", "", "adheight", "0",
                        "summenu", array(Json.obj("type", "recomm", "name", "推荐", "titlename", "推荐"),
                                Json.obj("type", "new", "name", "最新", "titlename", "最新"),
                                Json.obj("type", "follow", "name", "关注", "titlename", "关注"),
                                Json.obj("type", "shortvideo", "name", "短视频", "titlename", "短视频")))),
                "messagemenu", array(Json.obj("type", "fried", "titlename", "好友",
                        "summenu", array(Json.obj("type", "all", "name", "好友", "titlename", "好友"),
                                Json.obj("type", "follow", "name", "关注", "titlename", "关注"),
                                Json.obj("type", "follower", "name", "粉丝", "titlename", "粉丝")))),
                "rankmenu", array(rankMenu("love", "真爱榜"), rankMenu("fuhao", "富豪榜"), rankMenu("nvshen", "女神榜")),
                "room_menu", array(Json.obj("key", "member_list", "name", "房间嘉宾"), Json.obj("key", "out_list", "name", "房外单身")),
                "seng_gift_num", array(Json.obj("gift_count", "1", "type", "1"), Json.obj("gift_count", "10", "type", "1"),
                        Json.obj("gift_count", "99", "type", "1")));
    }

    /** The banners the server runs in the lists that take ads: each a picture and the link a tap opens. */
    static JsonArray banners() {
        return array(Json.obj("img", "", "shortlink", "in://ranking?datatype=love&timetype=day"));
    }

    /** What a certified anchor may do, as the anchor centre lists it. */
    static JsonArray anchorRights() {
        return array(right("开播相亲"), right("专属房间"), right("礼物收益"), right("首页推荐"));
    }

    /** What a certified matchmaker (月老/红娘) may do. */
    static JsonArray matchmakerRights() {
        return array(right("主持相亲"), right("牵线配对"), right("单身团"));
    }

    private static JsonObject right(String title) {
        return Json.obj("icon", "", "title", title);
    }

    /** The menu lines of the personal page ("me"), each a link to a screen of the app, by group. */
    static JsonObject personalMenus() {
        return Json.obj("linemenu", array(menuLine("vip", "会员中心", "in://buyvip"),
                        menuLine("tailor_gift", "礼物定制", "in://tailor_gift"), menuLine("myguard", "我的守护", "in://myguard"),
                        menuLine("ranking", "排行榜", "in://ranking?datatype=love&timetype=day")),
                "lineone", array(menuLine("blind_room", "我的相亲房间", "in://my_blind_room"),
                        menuLine("group_data", "工会数据统计", "in://group_statistics"),
                        menuLine("mytrends", "我的动态", "in://mytrends"), menuLine("myphotos", "我的相册", "in://myphotos")),
                "linetwo", array(menuLine("anchor", "主播中心", "in://anchorsetting")),
                "linethr", array(menuLine("visitor", "访客记录", "in://visitorrecord"),
                        menuLine("feedback", "意见反馈", "in://feedback")));
    }

    private static JsonObject menuLine(String id, String name, String url) {
        return Json.obj("id", id, "name", name, "url", url, "hint", "", "right_name", "", "right_url", "");
    }

    private static JsonObject rankMenu(String type, String title) {
        return Json.obj("type", type, "titlename", title, "adurl", "", "adheight", "0",
                "summenu", array(Json.obj("type", "day", "name", "日榜", "titlename", "日榜"),
                        Json.obj("type", "week", "name", "周榜", "titlename", "周榜")));
    }

    /** The ids the app is registered under at WeChat and QQ, which shares name. */
    static final String WX_APP_ID = "wxmichatapp";
    static final String QQ_APP_ID = "1100000000";

    /** The topics trends gather under, shown above the trends lists. */
    static JsonArray topics() {
        return array(Json.obj("theme_id", "1", "name", "#相亲交友", "describe", "晒出你的相亲故事", "image", ""),
                Json.obj("theme_id", "2", "name", "#我的日常", "describe", "分享生活点滴", "image", ""));
    }

    private static JsonArray array(JsonObject... items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    static JsonArray vipPrices() {
        JsonArray prices = new JsonArray();
        prices.add(Json.obj("priceid", "vip_1", "orgin_money", "68", "money", "48", "validity", "30", "name", "1个月",
                "mark", "", "new_name", "1个月", "daily_price", "1.6"));
        prices.add(Json.obj("priceid", "vip_3", "orgin_money", "198", "money", "128", "validity", "90", "name", "3个月",
                "mark", "推荐", "new_name", "3个月", "daily_price", "1.4"));
        prices.add(Json.obj("priceid", "vip_12", "orgin_money", "588", "money", "398", "validity", "365", "name", "12个月",
                "mark", "", "new_name", "12个月", "daily_price", "1.1"));
        return prices;
    }

    static JsonArray goldPrices() {
        JsonArray prices = new JsonArray();
        prices.add(Json.obj("priceid", "gold_1", "orgin_money", "128", "money", "98", "validity", "30", "name", "1个月",
                "mark", "", "new_name", "1个月", "daily_price", "3.3"));
        prices.add(Json.obj("priceid", "gold_3", "orgin_money", "368", "money", "268", "validity", "90", "name", "3个月",
                "mark", "推荐", "new_name", "3个月", "daily_price", "3.0"));
        prices.add(Json.obj("priceid", "gold_12", "orgin_money", "1188", "money", "798", "validity", "365", "name", "12个月",
                "mark", "", "new_name", "12个月", "daily_price", "2.2"));
        return prices;
    }

    /** The prices of a product: the gold VIP's, else the (violet) VIP's. */
    static JsonArray prices(String product) {
        return GOLD_PRODUCT.equals(product) ? goldPrices() : COIN_PRODUCT.equals(product) ? coinPrices() : vipPrices();
    }

    /** What the violet (VIP) level gives: each privilege's name, what it is, and its picture. */
    static JsonArray violetItems() {
        return array(Json.obj("item_name", "无限私聊", "detail", "相亲广场私聊不限次数", "img", ""),
                Json.obj("item_name", "尊贵标识", "detail", "专属VIP标识", "img", ""));
    }

    /**
     * The two VIP levels of the VIP page, violet (the VIP product) and gold, as the user holds them
     * (have_vip: until when, from the user's record).
     */
    static JsonArray vipProducts(JsonObject me) {
        JsonArray items = violetItems();
        JsonArray goldItems = items.deepCopy();
        goldItems.add(Json.obj("item_name", "优先推荐", "detail", "相亲广场优先展示"));
        JsonObject violet = Json.obj("productid", VIP_PRODUCT, "key", "violet", "name", "紫钻会员", "items", items,
                "prices", vipPrices(), "have_vip", Json.str(me, "vip").isEmpty() ? "未开通" : Json.str(me, "vip"));
        JsonObject gold = Json.obj("productid", GOLD_PRODUCT, "key", "gold", "name", "金钻会员", "items", goldItems,
                "prices", goldPrices(), "have_vip", Json.str(me, "gold_vip").isEmpty() ? "未开通" : Json.str(me, "gold_vip"));
        // A user who holds the gold level only sees it first.
        return Json.str(me, "vip").isEmpty() && !Json.str(me, "gold_vip").isEmpty() ? array(gold, violet) : array(violet, gold);
    }

    /** The coin packs of the quick-pay dialog, ordered by product and price id. */
    static JsonArray coinPrices() {
        JsonArray prices = new JsonArray();
        prices.add(Json.obj("priceid", "coin_60", "money", "6", "coins", "60"));
        prices.add(Json.obj("priceid", "coin_300", "money", "30", "coins", "300"));
        prices.add(Json.obj("priceid", "coin_980", "money", "98", "coins", "980"));
        return prices;
    }

    /** The quick-pay link offered when the balance is too low: the coin packs as FastModel JSON. */
    static String fastPayRoute() {
        JsonArray products = new JsonArray();
        for (com.google.gson.JsonElement price : coinPrices()) {
            products.add(Json.obj("productid", COIN_PRODUCT, "pricesid", Json.str(price.getAsJsonObject(), "priceid"),
                    "pro_modes", "2", "productType", "coin", "title", Json.str(price.getAsJsonObject(), "coins") + "聊币 ¥"
                            + Json.str(price.getAsJsonObject(), "money")));
        }
        return "in://fastpay?title=" + URLEncoder.encode("聊币不足", StandardCharsets.UTF_8)
                + "&data=" + URLEncoder.encode(products.toString(), StandardCharsets.UTF_8);
    }

    static JsonArray payModes() {
        JsonArray modes = new JsonArray();
        modes.add(Json.obj("mode_name", "微信支付", "type", "wxpay"));
        modes.add(Json.obj("mode_name", "支付宝", "type", "alipay"));
        return modes;
    }

    /** A new unpaid order of the user for one price of a product. */
    static JsonObject newOrder(Store store, JsonObject user, String product, JsonObject price) {
        JsonObject order = Json.obj("orderid", "M" + store.newId(), "userid", Json.str(user, "userid"),
                "productid", product, "priceid", Json.str(price, "priceid"), "money", Json.str(price, "money"),
                "status", "unpaid", "time", Store.now());
        store.orders.add(order);
        return order;
    }
}
