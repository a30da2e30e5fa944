/*
 * Unlike Zego, whose room servers push events over a live connection, each successful login here
 * starts its own thread that asks the server for new events every 300 ms, so other users' streams,
 * messages and joins reach the callbacks only at the next poll; logins, publishes and sent
 * messages instead share one background thread and so reach the server one at a time, in call
 * order.
 */
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Zego live-room SDK, a native streaming engine (camera, encoder, player and
 * Zego's room servers) that no registry serves. No media is captured, sent or drawn. The room part
 * is kept on the stand-in server (its /zego routes, at the address in the api.host system
 * property): logging in to a room as the user set with setUser, the streams published in it, and
 * its room messages. While logged in it asks the server for what other users did in the room and
 * calls the callbacks on the main thread as Zego does: streams added (2001) and deleted (2002),
 * room and big-room messages, users coming and going and the online count. A publish or play
 * reports state 0 (a publish once the server has the stream); a login or a sent message reports
 * 0, or the error code of a failed call to the server (1 refused, 2 no answer).
 */
public class ZegoLiveRoom {

    private static final long POLL_MILLIS = 300;
    private static final ExecutorService calls = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "zego-room");
        thread.setDaemon(true);
        return thread;
    });

    private static String userID = "";
    private static String userName = "";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IZegoLivePlayerCallback playerCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private String roomId;
    private String user;
    private String publishing;
    /** Counts the logins, so that a poll of a room left before is dropped. */
    private int session;

    /** The user this device logs in to rooms as. */
    public static boolean setUser(String id, String name) {
        userID = id == null ? "" : id;
        userName = name == null ? "" : name;
        return true;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    /**
     * The callback is dropped, so onDeviceError is never called, where Zego reports camera and
     * microphone failures through it.
     */
    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
    }

    /**
     * Both flags are ignored: user joins and leaves reach onUserUpdate whatever userStateUpdate
     * is, while Zego sends them only when it is true.
     */
    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
    }

    public boolean loginRoom(final String roomID, final int role, final IZegoLoginCompletionCallback callback) {
        final String room = roomID;
        final String me = userID;
        final int login;
        synchronized (this) {
            roomId = room;
            user = me;
            login = ++session;
        }
        calls.execute(() -> {
            int code = 0;
            ZegoStreamInfo[] streams = new ZegoStreamInfo[0];
            int last = 0;
            try {
                JsonObject data = call("/zego/login", "room_id", room, "user_id", me, "user_name", userName, "role", String.valueOf(role));
                JsonArray list = data.getAsJsonArray("streams");
                streams = new ZegoStreamInfo[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    streams[i] = stream(list.get(i).getAsJsonObject());
                }
                last = data.get("last").getAsInt();
            } catch (ZegoError e) {
                code = e.code;
            }
            final int result = code;
            final ZegoStreamInfo[] inRoom = streams;
            mainHandler.post(() -> callback.onLoginCompletion(result, inRoom));
            if (result == 0) {
                startPolling(login, room, me, last);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        final String room;
        final String me;
        synchronized (this) {
            room = roomId;
            me = user;
            roomId = null;
            publishing = null;
            session++;
        }
        if (room != null) {
            calls.execute(() -> {
                try {
                    call("/zego/logout", "room_id", room, "user_id", me);
                } catch (ZegoError e) {
                    // Left all the same: the server forgets the user when it next can.
                }
            });
        }
        return true;
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        final String room;
        final String me;
        synchronized (this) {
            room = roomId;
            me = user;
            publishing = streamID;
        }
        calls.execute(() -> {
            int code = 0;
            try {
                call("/zego/publish", "room_id", room, "user_id", me, "stream_id", streamID);
            } catch (ZegoError e) {
                code = e.code;
            }
            final int state = code;
            mainHandler.post(() -> {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(state, streamID, new HashMap<String, Object>());
                }
            });
        });
        return true;
    }

    public boolean stopPublishing() {
        final String room;
        final String stream;
        synchronized (this) {
            room = roomId;
            stream = publishing;
            publishing = null;
        }
        if (room != null && stream != null) {
            calls.execute(() -> {
                try {
                    call("/zego/unpublish", "room_id", room, "stream_id", stream);
                } catch (ZegoError e) {
                    // The stream ends with the user's logout then.
                }
            });
        }
        return true;
    }

    public boolean startPlayingStream(String streamID, Object view) {
        return startPlayingStream(streamID, view, null);
    }

    /**
     * Nothing is fetched or drawn, and state 0 is posted at once whether or not the stream exists,
     * where Zego reports 0 only once the stream plays and an error code when it cannot.
     */
    public boolean startPlayingStream(final String streamID, Object view, ZegoStreamExtraPlayInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null) {
                    playerCallback.onPlayStateUpdate(0, streamID);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    public boolean updatePlayView(String streamID, Object view) {
        return true;
    }

    public boolean setPreviewView(Object view) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean setViewRotation(int rotation, String streamID) {
        return true;
    }

    public int setAppOrientation(int rotation) {
        return 0;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return true;
    }

    public boolean setFrontCam(boolean front) {
        return true;
    }

    public boolean setVideoMirrorMode(int mode, int channelIndex) {
        return true;
    }

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public int muteAudioPublish(boolean mute) {
        return 0;
    }

    public int muteVideoPublish(boolean mute) {
        return 0;
    }

    public void setCaptureVolume(int volume) {
    }

    public void setAudioChannelCount(int count) {
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public void pauseModule(int moduleType) {
    }

    public void resumeModule(int moduleType) {
    }

    public boolean sendRoomMessage(int type, int category, String content, final IZegoRoomMessageCallback callback) {
        send(type, category, content, false, (code, room, id) -> callback.onSendRoomMessage(code, room, Long.parseLong(id)));
        return true;
    }

    public boolean sendBigRoomMessage(int type, int category, String content, final IZegoBigRoomMessageCallback callback) {
        send(type, category, content, true, callback::onSendBigRoomMessage);
        return true;
    }

    private interface Sent {
        void sent(int code, String roomId, String messageId);
    }

    private void send(int type, int category, String content, boolean big, Sent sent) {
        final String room;
        final String me;
        synchronized (this) {
            room = roomId;
            me = user;
        }
        calls.execute(() -> {
            int code = 0;
            String id = "0";
            try {
                id = call("/zego/message", "room_id", room, "user_id", me, "user_name", userName, "type", String.valueOf(type),
                        "category", String.valueOf(category), "content", content, "big", big ? "1" : "0").get("msg_id").getAsString();
            } catch (ZegoError e) {
                code = e.code;
            }
            final int result = code;
            final String messageId = id;
            mainHandler.post(() -> sent.sent(result, room, messageId));
        });
    }

    /** Asks the server for the room's events while this login lasts. */
    private void startPolling(final int login, final String room, final String me, final int from) {
        Thread poller = new Thread(() -> {
            int last = from;
            while (isCurrent(login)) {
                try {
                    JsonObject data = call("/zego/poll", "room_id", room, "user_id", me, "after", String.valueOf(last));
                    last = data.get("last").getAsInt();
                    for (JsonElement event : data.getAsJsonArray("events")) {
                        deliver(login, room, event.getAsJsonObject());
                    }
                } catch (ZegoError e) {
                    // Asked again next round.
                }
                try {
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "zego-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private synchronized boolean isCurrent(int login) {
        return session == login;
    }

    private void deliver(final int login, final String room, final JsonObject event) {
        mainHandler.post(() -> {
            if (!isCurrent(login)) {
                return;
            }
            String kind = event.get("kind").getAsString();
            if (kind.startsWith("stream_")) {
                if (roomCallback != null) {
                    roomCallback.onStreamUpdated("stream_add".equals(kind) ? 2001 : 2002, new ZegoStreamInfo[]{stream(event)}, room);
                }
            } else if ("user".equals(kind)) {
                if (imCallback != null) {
                    ZegoUserState state = new ZegoUserState();
                    state.userID = event.get("user_id").getAsString();
                    state.userName = text(event, "user_name");
                    state.updateFlag = event.get("flag").getAsInt();
                    state.roomRole = event.has("role") ? event.get("role").getAsInt() : 2;
                    imCallback.onUserUpdate(new ZegoUserState[]{state}, 2, room);
                    imCallback.onUpdateOnlineCount(room, event.get("count").getAsInt());
                }
            } else if (imCallback != null) {
                if (event.get("big").getAsInt() == 1) {
                    ZegoBigRoomMessage message = new ZegoBigRoomMessage();
                    message.fromUserID = event.get("user_id").getAsString();
                    message.fromUserName = text(event, "user_name");
                    message.messageID = event.get("seq").getAsString();
                    message.content = text(event, "content");
                    message.messageType = event.get("type").getAsInt();
                    message.messageCategory = event.get("category").getAsInt();
                    imCallback.onRecvBigRoomMessage(room, new ZegoBigRoomMessage[]{message});
                } else {
                    ZegoRoomMessage message = new ZegoRoomMessage();
                    message.fromUserID = event.get("user_id").getAsString();
                    message.fromUserName = text(event, "user_name");
                    message.messageID = event.get("seq").getAsLong();
                    message.content = text(event, "content");
                    message.messageType = event.get("type").getAsInt();
                    message.messageCategory = event.get("category").getAsInt();
                    imCallback.onRecvRoomMessage(room, new ZegoRoomMessage[]{message});
                }
            }
        });
    }

    private static ZegoStreamInfo stream(JsonObject item) {
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = item.get("stream_id").getAsString();
        info.userID = item.get("user_id").getAsString();
        return info;
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }

    /** Posts the form to the server's Zego room; the answer's data, or ZegoError. */
    private static JsonObject call(String path, String... pairs) throws ZegoError {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], StandardCharsets.UTF_8));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    System.getProperty("api.host", "http://127.0.0.1:18080") + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer;
            try (InputStream in = connection.getInputStream()) {
                answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            if (answer.get("errno").getAsInt() != 0) {
                throw new ZegoError(1);
            }
            JsonElement data = answer.get("data");
            return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        } catch (IOException | RuntimeException e) {
            throw new ZegoError(2);
        }
    }

    /** A call to the server that failed: 1 refused, 2 no answer. */
    private static class ZegoError extends Exception {
        final int code;

        ZegoError(int code) {
            this.code = code;
        }
    }
}
