package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see ApiServer): users' photo albums and uploads of
 * pictures and videos, stored as files the server serves back.
 */
class PhotoRoutes {

    static void register(Map<String, ApiServer.Route> routes, Store store) {
        routes.put("/photo/list", req -> {
            JsonObject me = req.me();
            String userid = req.get("userid").isEmpty() ? Json.str(me, "userid") : req.get("userid");
            return Json.ok(Json.array(photosOf(store, userid)));
        });
        routes.put("/photo/upload", req -> {
            JsonObject me = req.me();
            if (req.files.isEmpty()) {
                return Json.fail(1, "没有收到图片");
            }
            String url = store.saveFile(req, req.files.get(0));
            JsonObject photo = Json.obj("id", store.newId(), "userid", Json.str(me, "userid"), "url", url, "converurl", url,
                    "islocal", "N", "iscover", "N", "verify", "1", "reason", "", "pointfee", req.get("pointfee"));
            store.photos.add(photo);
            return Json.ok(photo);
        });
        routes.put("/photo/delete", req -> {
            String userid = Json.str(req.me(), "userid");
            List<String> ids = Arrays.asList(req.get("ids").split(","));
            store.photos.removeIf(photo -> Json.str(photo, "userid").equals(userid) && ids.contains(Json.str(photo, "id")));
            return Json.ok("删除成功");
        });
        routes.put("/photo/move", req -> {
            String userid = Json.str(req.me(), "userid");
            List<JsonObject> moved = new ArrayList<>();
            for (JsonElement id : Json.gson.fromJson(req.get("data"), JsonArray.class)) {
                for (JsonObject photo : store.photos) {
                    if (Json.str(photo, "userid").equals(userid) && Json.str(photo, "id").equals(id.getAsString())) {
                        moved.add(photo);
                    }
                }
            }
            store.photos.removeAll(moved);
            store.photos.addAll(0, moved);
            return Json.ok("移动成功");
        });
        routes.put("/upload/image", req -> {
            req.me();
            if (req.files.isEmpty()) {
                return Json.fail(1, "没有收到图片");
            }
            String url = store.saveFile(req, req.files.get(0));
            return Json.ok(Json.obj("url", url, "smallurl", url, "midleurl", url, "update_status", "1"));
        });
        routes.put("/upload/video", req -> {
            JsonObject me = req.me();
            String video = null;
            String cover = null;
            for (Req.Upload upload : req.files) {
                if ("video".equals(upload.field)) {
                    video = store.saveFile(req, upload);
                } else if ("cover".equals(upload.field)) {
                    cover = store.saveFile(req, upload);
                }
            }
            if (video == null) {
                return Json.fail(1, "没有收到视频");
            }
            JsonObject record = Json.obj("videoid", store.newId(), "userid", Json.str(me, "userid"), "videourl", video,
                    "videoimgurl", cover == null ? "" : cover, "praise", 0, "views", "0", "callcount", "0", "from", req.get("from"),
                    "time", Store.now());
            store.videos.add(record);
            return Json.ok(record);
        });
    }

    /** The user's photos in album order. */
    static List<JsonObject> photosOf(Store store, String userid) {
        List<JsonObject> photos = new ArrayList<>();
        for (JsonObject photo : store.photos) {
            if (Json.str(photo, "userid").equals(userid)) {
                photos.add(photo);
            }
        }
        return photos;
    }
}
