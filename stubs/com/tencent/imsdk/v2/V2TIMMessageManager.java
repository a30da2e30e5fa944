package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the Tencent IM SDK's message manager (no registry serves the version the app
 * uses): it makes text and custom messages, sends a message from the logged-in user to a user ID
 * through the app's server (/im/send), and while listeners are added it asks the server each
 * second for the messages sent to the user who was logged in when they were added, and for those
 * the server sent on that user's behalf (/im/poll), handing each new one to them. Callbacks come
 * on the manager's own threads.
 */
public class V2TIMMessageManager {

    private static final long POLL_MILLIS = 1000;

    private final List<Registration> listeners = new ArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(daemon("im-send"));
    private Thread poller;

    private static class Registration {
        final String userID;
        final String userSig;
        final V2TIMAdvancedMsgListener listener;
        /** The place in the server's messages up to which this listener has heard. */
        int last = -1;
        /** When it was added, in seconds: the first fetch hands on the messages from then on. */
        final long since = System.currentTimeMillis() / 1000;

        Registration(String userID, String userSig, V2TIMAdvancedMsgListener listener) {
            this.userID = userID;
            this.userSig = userSig;
            this.listener = listener;
        }
    }

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    /** A custom message with the description that stands for it in lists (the extension is not kept). */
    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, new V2TIMCustomElem(data, description));
    }

    /** Listens for messages sent to the user logged in now, from the time it is added. */
    public synchronized void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager manager = V2TIMManager.getInstance();
        listeners.add(new Registration(manager.getLoginUser(), manager.getUserSig(), listener));
        if (poller == null) {
            poller = daemon("im-poll").newThread(this::poll);
            poller.start();
        }
    }

    public synchronized void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).listener == listener) {
                listeners.remove(i);
            }
        }
    }

    /**
     * Sends a message to the user receiver (groupID, priority, onlineUserOnly and offlinePushInfo
     * are taken as given; there are no groups or pushes here). Returns null: the ID is set on the
     * message when the server has taken it, before onSuccess.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String user = manager.getLoginUser();
        String sig = manager.getUserSig();
        if (user == null) {
            if (callback != null) {
                callback.onError(6014, "not logged in");
            }
            return null;
        }
        sender.execute(() -> {
            try {
                String form = "to=" + encode(receiver) + "&type=" + message.getElemType();
                if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    form += "&text=" + encode(message.getTextElem().getText());
                } else {
                    form += "&data=" + encode(Base64.getEncoder().encodeToString(message.getCustomElem().getData()));
                    if (message.getCustomElem().getDescription() != null) {
                        form += "&desc=" + encode(message.getCustomElem().getDescription());
                    }
                }
                JsonObject sent = call("/im/send", user, sig, form).getAsJsonObject();
                message.sent(sent.get("msgid").getAsString(), user, receiver, sent.get("time").getAsLong());
                if (callback != null) {
                    callback.onSuccess(message);
                }
            } catch (ImError e) {
                if (callback != null) {
                    callback.onError(e.code, e.getMessage());
                }
            }
        });
        return null;
    }

    private void poll() {
        while (true) {
            List<Registration> current;
            synchronized (this) {
                current = new ArrayList<>(listeners);
            }
            for (Registration registration : current) {
                if (registration.userID == null) {
                    continue;
                }
                try {
                    String form = registration.last < 0 ? "" : "after=" + registration.last;
                    JsonObject answer = call("/im/poll", registration.userID, registration.userSig, form).getAsJsonObject();
                    for (JsonElement item : answer.getAsJsonArray("messages")) {
                        if (registration.last >= 0 || item.getAsJsonObject().get("time").getAsLong() >= registration.since) {
                            registration.listener.onRecvNewMessage(received(item.getAsJsonObject()));
                        }
                    }
                    registration.last = answer.get("last").getAsInt();
                } catch (ImError e) {
                    // The server is away or refused: asked again next round.
                }
            }
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static V2TIMMessage received(JsonObject item) {
        V2TIMMessage message = item.get("type").getAsInt() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                ? new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(item.get("text").getAsString()), null)
                : new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null,
                new V2TIMCustomElem(Base64.getDecoder().decode(item.get("data").getAsString()),
                        item.has("desc") && !item.get("desc").getAsString().isEmpty() ? item.get("desc").getAsString() : null));
        message.sent(item.get("msgid").getAsString(), item.get("from").getAsString(), item.get("to").getAsString(),
                item.get("time").getAsLong());
        return message;
    }

    /** Posts the form to the server as the user; the answer's data, or ImError with its errno. */
    private static JsonElement call(String path, String user, String sig, String form) throws ImError {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    System.getProperty("api.host", "http://127.0.0.1:18080") + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("X-API-USERID", user);
            connection.setRequestProperty("X-API-PASSWORD", sig == null ? "" : sig);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                answer = JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            }
            int errno = answer.get("errno").getAsInt();
            if (errno != 0) {
                throw new ImError(errno, answer.get("content").getAsString());
            }
            return answer.get("data");
        } catch (IOException | RuntimeException e) {
            throw new ImError(6002, e.toString());
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    /** A failure the server answered (its errno) or of the connection (6002). */
    private static class ImError extends Exception {
        final int code;

        ImError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
