package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server: a small HTTP server on the loopback address that answers
 * the endpoints the app's API classes call, with the JSON envelope the app parses, built from the
 * data it keeps in memory (Store) and from what the app sends. Start it with start(port) or run
 * main with the port; the app finds it through the api.host system property.
 */
public class ApiServer {

    /** One endpoint: the answer to a request. */
    interface Route {
        JsonObject answer(Req req);
    }

    /** Thrown by a route to answer with errno and message instead. */
    static class Refusal extends RuntimeException {
        final int errno;

        Refusal(int errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    /** The server last started in this JVM, for tests that look at what it keeps. */
    private static ApiServer running;

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final ZegoRoutes zego;

    private ApiServer() {
        BlindRoutes.register(routes, store);
        UserRoutes.register(routes, store);
        FollowRoutes.register(routes, store);
        PhotoRoutes.register(routes, store);
        TrendRoutes.register(routes, store);
        GiftRoutes.register(routes, store);
        PayRoutes.register(routes, store);
        RankRoutes.register(routes, store);
        LiveRoutes.register(routes, store);
        ImRoutes.register(routes, store);
        zego = ZegoRoutes.register(routes, store);
    }

    public static HttpServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        running = api;
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", api::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        running = api;
        return http;
    }

    /** For tests: the running server's record of the user (what a test changes in it, the server keeps). */
    public static JsonObject user(String userid) {
        return running.store.users.get(userid);
    }

    /** For tests: the messages, notices and feedback the running server keeps, oldest first. */
    public static List<JsonObject> messages() {
        return running.store.messages;
    }

    /** For tests: the users logged in to a room of the live-room SDK's room server. */
    public static Set<String> zegoUsers(String roomId) {
        synchronized (running.store) {
            return running.zego.users(roomId);
        }
    }

    /**
     * For tests, where the app has no call for it: sets a field of a user's record on the server
     * that start() started last (what the user holds, say).
     */
    public static void setUserField(String userid, String key, String value) {
        synchronized (running.store) {
            running.store.users.get(userid).addProperty(key, value);
        }
    }

    /**
     * For tests, where the app has no call for it: the server sends the user a custom IM message
     * (the JSON an app's CustomMessage carries) from another user.
     */
    public static void pushIm(String from, String to, JsonObject custom) {
        synchronized (running.store) {
            ImRoutes.push(running.store, from, to, custom);
        }
    }

    /** For tests: the pay orders of a user on that server, each as "productid priceid money status". */
    public static java.util.List<String> ordersOf(String userid) {
        java.util.List<String> orders = new java.util.ArrayList<>();
        synchronized (running.store) {
            for (JsonObject order : running.store.orders) {
                if (Json.str(order, "userid").equals(userid)) {
                    orders.add(Json.str(order, "productid") + " " + Json.str(order, "priceid") + " " + Json.str(order, "money")
                            + " " + Json.str(order, "status"));
                }
            }
        }
        return orders;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    /** For tests: the last pay order made in the server started last, or null. */
    public static JsonObject lastOrder() {
        synchronized (running.store) {
            return running.store.orders.isEmpty() ? null : running.store.orders.get(running.store.orders.size() - 1).deepCopy();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] file = store.files.get(path.split("/")[2]);
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            return;
        }
        if (path.startsWith("/agreement/")) {
            String text = Catalog.AGREEMENTS.get(path.substring(11));
            send(exchange, text == null ? 404 : 200, text == null ? new byte[0]
                    : ("<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8),
                    "text/html; charset=utf-8");
            return;
        }
        if (path.startsWith("/clientpage/")) {
            String text;
            synchronized (store) {
                text = LiveRoutes.page(store, new Req(exchange, store));
            }
            send(exchange, text == null ? 404 : 200, text == null ? new byte[0]
                    : ("<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8),
                    "text/html; charset=utf-8");
            return;
        }
        if (path.equals("/pay/page")) {
            send(exchange, 200, payPage(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            return;
        }
        Route route = routes.get(path);
        if (route == null) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        JsonObject answer;
        try {
            Req req = new Req(exchange, store);
            synchronized (store) {
                answer = route.answer(req);
            }
        } catch (Refusal refusal) {
            answer = Json.fail(refusal.errno, refusal.getMessage());
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** The pay page an order's link leads to: it shows the order, which stays unpaid. */
    private String payPage(String query) {
        String orderid = query != null && query.startsWith("orderid=") ? query.substring(8) : "";
        JsonObject order;
        synchronized (store) {
            order = PayRoutes.order(store, orderid);
        }
        String text = order == null ? "请先选择要购买的商品" : "订单 " + orderid + "：" + Json.str(order, "money") + " 元，未支付";
        return "<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>";
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** For tests: the last red envelope sent in the server started last (its id, room, sender, total), or null. */
    public static JsonObject lastEnvelope() {
        synchronized (running.store) {
            return running.store.envelopes.isEmpty() ? null : running.store.envelopes.get(running.store.envelopes.size() - 1).deepCopy();
        }
    }
}
