package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Replacement for the Tencent IM SDK's message manager (no registry serves the version the app
 * uses): it makes text and custom messages, and sends a message from the logged-in user to a user
 * ID by handing it to the listeners that user added, all in this process.
 */
public class V2TIMMessageManager {

    private final List<Registration> listeners = new ArrayList<>();

    private static class Registration {
        final String userID;
        final V2TIMAdvancedMsgListener listener;

        Registration(String userID, V2TIMAdvancedMsgListener listener) {
            this.userID = userID;
            this.listener = listener;
        }
    }

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, new V2TIMCustomElem(data));
    }

    /** Listens for messages sent to the user logged in now. */
    public synchronized void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(new Registration(V2TIMManager.getInstance().getLoginUser(), listener));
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
     * are taken as given; there are no groups or pushes here). Returns the message ID, or null
     * when no one is logged in.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String sender = V2TIMManager.getInstance().getLoginUser();
        if (sender == null) {
            if (callback != null) {
                callback.onError(6014, "not logged in");
            }
            return null;
        }
        message.sent(UUID.randomUUID().toString(), sender, receiver, System.currentTimeMillis() / 1000);
        List<V2TIMAdvancedMsgListener> receivers = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : listeners) {
                if (receiver.equals(registration.userID)) {
                    receivers.add(registration.listener);
                }
            }
        }
        for (V2TIMAdvancedMsgListener listener : receivers) {
            listener.onRecvNewMessage(message);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        return message.getMsgID();
    }
}
