package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see ApiServer): pay orders. Orders can be made,
 * queried and cancelled; no payment provider stands behind this server, so none is ever paid and
 * none can be confirmed.
 */
class PayRoutes {

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("/pay/create_order", req -> {
            JsonObject me = req.me();
            JsonArray prices = Catalog.prices(req.get("productid"));
            JsonObject price = prices.get(0).getAsJsonObject();
            for (JsonElement each : prices) {
                if (Json.str(each.getAsJsonObject(), "priceid").equals(req.get("priceid"))) {
                    price = each.getAsJsonObject();
                }
            }
            JsonObject order = Catalog.newOrder(store, me, req.get("productid"), price);
            return Json.ok(payInfo(order, req.get("paytype"), Catalog.COIN_PRODUCT.equals(req.get("productid")) ? "聊币" : "VIP会员"));
        });
        routes.put("/pay/create_pay_order", req -> {
            JsonObject order = Catalog.newOrder(store, req.me(), req.get("orderid"), Json.obj("priceid", "", "money", req.get("money")));
            return Json.ok(payInfo(order, req.get("paytype"), req.get("body")));
        });
        routes.put("/pay/query_order", req -> {
            req.me();
            String tradeNo = new String(Base64.getDecoder().decode(req.get("out_trade_no").trim()), StandardCharsets.UTF_8);
            JsonObject order = order(store, tradeNo);
            if (order == null) {
                return Json.fail(1, "订单不存在");
            }
            return Json.ok("cancelled".equals(Json.str(order, "status")) ? "订单已取消" : "订单未支付");
        });
        routes.put("/pay/confirm_order", req -> {
            req.me();
            return order(store, req.get("orderid")) == null ? Json.fail(1, "订单不存在") : Json.fail(1, "订单未支付");
        });
        routes.put("/pay/cancel_order", req -> {
            req.me();
            JsonObject order = order(store, req.get("orderid"));
            if (order == null) {
                return Json.fail(1, "订单不存在");
            }
            order.addProperty("status", "cancelled");
            return Json.ok("订单已取消");
        });
    }

    static JsonObject order(Store store, String orderid) {
        for (JsonObject order : store.orders) {
            if (Json.str(order, "orderid").equals(orderid)) {
                return order;
            }
        }
        return null;
    }

    /**
     * What the app hands the payment SDK for an order: for WeChat ("wx..." pay types) the pay
     * request's fields as JSON, with the order as its prepay id; else its number and amount,
     * Base64-encoded.
     */
    private static JsonObject payInfo(JsonObject order, String payType, String title) {
        String params = "out_trade_no=" + Json.str(order, "orderid") + "&total_amount=" + Json.str(order, "money") + "&subject=" + title;
        String data = payType.startsWith("wx") ? Json.obj("prepayid", Json.str(order, "orderid"), "package", "Sign=WXPay",
                "noncestr", Json.str(order, "orderid"), "timestamp", String.valueOf(Store.now())).toString()
                : Base64.getEncoder().encodeToString(params.getBytes(StandardCharsets.UTF_8));
        return Json.obj("paymode", payType, "out_trade_no", Json.str(order, "orderid"), "title", title, "body", title,
                "data", data, "appid", "", "mweb_url", "");
    }
}
