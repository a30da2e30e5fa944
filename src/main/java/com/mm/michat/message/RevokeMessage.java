/*
 * Takes back a message by sending the partner a CustomMessage whose text is "revoke:" followed by
 * the message id, through a ChatSession of type 1. Both callbacks are empty, so the result is
 * ignored and the local message is left as it is.
 */
package com.mm.michat.message;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;

import unnamed.BaseMessage;
import unnamed.ChatSession;
import unnamed.HttpCallback;

/** Takes back a sent chat message: tells the partner's app which message to remove. */
public class RevokeMessage {
    private static final RevokeMessage INSTANCE = new RevokeMessage();

    public static RevokeMessage getInstance() {
        return INSTANCE;
    }

    public void revoke(BaseMessage msg) {
        // For example, msgId "abc" is sent as "revoke:abc".
        new ChatSession(msg.userId, 1).send(new CustomMessage("revoke:" + msg.msgId), new HttpCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
            }

            @Override
            public void onFail(int code, String errMsg) {
            }
        });
    }
}
