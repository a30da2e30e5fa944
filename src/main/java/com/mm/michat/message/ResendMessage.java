/*
 * Resends a failed chat message by building a new IM text message from the old message's content
 * and sending it through a ChatSession to the same user. Whether the send succeeds or fails, the
 * adapter redraws the old message's row. The old BaseMessage itself is not changed here.
 */
package com.mm.michat.message;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.imsdk.v2.V2TIMManager;

import unnamed.BaseMessage;
import unnamed.ChatSession;
import unnamed.HttpCallback;
import unnamed.MessageListAdapter;

/** Sends a chat message again after it failed, and refreshes its row. */
public class ResendMessage {
    /**
     * Created eagerly when the class loads; it holds no state.
     */
    private static final ResendMessage INSTANCE = new ResendMessage();

    public static ResendMessage getInstance() {
        return INSTANCE;
    }

    public void resend(final BaseMessage message, final MessageListAdapter<BaseMessage> adapter) {
        final String content = message.getContent();
        // The anonymous subclass's initializer sets the inherited message field. Only the content
        // string is carried over, so the resend is always a text message.
        ChatMessage chatMessage = new ChatMessage() {
            {
                this.message = V2TIMManager.getMessageManager().createTextMessage(content);
            }
        };
        // Uses the same session type, 1, as the revoke path, addressed to message.userId.
        new ChatSession(message.userId, 1).send(chatMessage, new HttpCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                adapter.refreshItem(message);
            }

            @Override
            public void onFail(int code, String msg) {
                // The failure path refreshes the row just as the success path does.
                adapter.refreshItem(message);
            }
        });
    }
}
