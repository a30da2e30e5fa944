package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's server (see ApiServer): what the server sells (the VIP
 * product and its prices, the ways to pay) and its pay orders. Orders can be made; none is ever
 * paid, as no payment provider stands behind this server.
 */
class Catalog {

    static final String VIP_PRODUCT = "vip";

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

    static JsonArray vipProducts(JsonObject me) {
        JsonArray items = new JsonArray();
        items.add(Json.obj("item_name", "无限私聊", "detail", "相亲广场私聊不限次数"));
        items.add(Json.obj("item_name", "尊贵标识", "detail", "专属VIP标识"));
        JsonArray products = new JsonArray();
        products.add(Json.obj("productid", VIP_PRODUCT, "key", VIP_PRODUCT, "name", "VIP会员", "items", items,
                "prices", vipPrices(), "have_vip", Json.str(me, "vip").isEmpty() ? "0" : Json.str(me, "vip")));
        return products;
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
