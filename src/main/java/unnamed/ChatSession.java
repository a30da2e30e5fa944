package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

/**
 * A one-to-one IM conversation with a user, through which messages are sent. The callback hears,
 * on the IM's thread, the message sent or the IM's error code and text.
 */
public class ChatSession {

    private final String peer;

    /** type 1 is a one-to-one conversation. */
    public ChatSession(String peer, int type) {
        this.peer = peer;
    }

    public void send(ChatMessage message, HttpCallback<ChatMessage> callback) {
        V2TIMManager.getMessageManager().sendMessage(message.getMessage(), peer, null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onFail(code, desc);
                    }
                });
    }
}
