package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's servers (see ApiServer): the room server of the Zego
 * live-room SDK, which the SDK's stand-in (stubs/com/zego/zegoliveroom/ZegoLiveRoom) calls. A room
 * has the users logged in to it and the streams they publish; every change and every room message
 * is kept as an event, numbered by its place, and a user polls the events after the last number
 * they have. Users are named by the id the SDK was given (Zego checks its own tokens, not the
 * app's passwords).
 */
class ZegoRoutes {

    /** A Zego room: who is in it (id to role) and the streams (stream id to publishing user). */
    private static class Room {
        final Map<String, Integer> users = new LinkedHashMap<>();
        final Map<String, String> streams = new LinkedHashMap<>();
        final List<JsonObject> events = new ArrayList<>();
    }

    private final Map<String, Room> rooms = new LinkedHashMap<>();

    static ZegoRoutes register(Map<String, ApiServer.Route> routes, Store store) {
        ZegoRoutes zego = new ZegoRoutes();
        routes.put("/zego/login", zego::login);
        routes.put("/zego/logout", zego::logout);
        routes.put("/zego/publish", zego::publish);
        routes.put("/zego/unpublish", zego::unpublish);
        routes.put("/zego/message", zego::message);
        routes.put("/zego/poll", zego::poll);
        return zego;
    }

    /** The users logged in to the room. */
    Set<String> users(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? new LinkedHashSet<>() : new LinkedHashSet<>(room.users.keySet());
    }

    private Room room(Req req) {
        return rooms.computeIfAbsent(req.get("room_id"), id -> new Room());
    }

    /** Joins the room; the answer holds the streams in it and the event number to poll after. */
    private JsonObject login(Req req) {
        Room room = room(req);
        String user = req.get("user_id");
        if (user.isEmpty()) {
            return Json.fail(1, "no user");
        }
        room.users.put(user, req.getInt("role", 2));
        JsonArray streams = new JsonArray();
        for (Map.Entry<String, String> stream : room.streams.entrySet()) {
            streams.add(Json.obj("stream_id", stream.getKey(), "user_id", stream.getValue()));
        }
        event(room, Json.obj("kind", "user", "flag", 1, "user_id", user, "user_name", req.get("user_name"),
                "role", req.getInt("role", 2), "count", room.users.size()));
        return Json.ok(Json.obj("streams", streams, "last", room.events.size()));
    }

    /** Leaves the room; the user's streams end with them. */
    private JsonObject logout(Req req) {
        Room room = room(req);
        String user = req.get("user_id");
        if (room.users.remove(user) == null) {
            return Json.ok(null);
        }
        for (String stream : new ArrayList<>(room.streams.keySet())) {
            if (room.streams.get(stream).equals(user)) {
                room.streams.remove(stream);
                event(room, Json.obj("kind", "stream_del", "stream_id", stream, "user_id", user));
            }
        }
        event(room, Json.obj("kind", "user", "flag", 2, "user_id", user, "count", room.users.size()));
        return Json.ok(null);
    }

    private JsonObject publish(Req req) {
        Room room = room(req);
        String user = req.get("user_id");
        if (!room.users.containsKey(user)) {
            return Json.fail(1, "not in the room");
        }
        String stream = req.get("stream_id");
        if (!user.equals(room.streams.get(stream))) {
            room.streams.put(stream, user);
            event(room, Json.obj("kind", "stream_add", "stream_id", stream, "user_id", user));
        }
        return Json.ok(null);
    }

    private JsonObject unpublish(Req req) {
        Room room = room(req);
        String stream = req.get("stream_id");
        String user = room.streams.remove(stream);
        if (user != null) {
            event(room, Json.obj("kind", "stream_del", "stream_id", stream, "user_id", user));
        }
        return Json.ok(null);
    }

    private JsonObject message(Req req) {
        Room room = room(req);
        String user = req.get("user_id");
        if (!room.users.containsKey(user)) {
            return Json.fail(1, "not in the room");
        }
        JsonObject event = event(room, Json.obj("kind", "message", "big", req.getInt("big", 0), "user_id", user,
                "user_name", req.get("user_name"), "type", req.getInt("type", 0), "category", req.getInt("category", 0),
                "content", req.get("content")));
        return Json.ok(Json.obj("msg_id", Json.num(event, "seq")));
    }

    /** The events after the number given that other users caused. */
    private JsonObject poll(Req req) {
        Room room = room(req);
        String user = req.get("user_id");
        JsonArray events = new JsonArray();
        for (int i = Math.max(req.getInt("after", 0), 0); i < room.events.size(); i++) {
            JsonObject event = room.events.get(i);
            if (!user.equals(Json.str(event, "user_id"))) {
                events.add(event);
            }
        }
        return Json.ok(Json.obj("events", events, "last", room.events.size()));
    }

    private static JsonObject event(Room room, JsonObject event) {
        room.events.add(event);
        event.addProperty("seq", room.events.size());
        return event;
    }
}
