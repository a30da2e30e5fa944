package unnamed;

import com.google.gson.Gson;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * Sends the chat's messages to one user through the IM and keeps each one sent in the chat's
 * data, so the open chat shows it. A message that could not be sent is kept with its error code.
 */
public class MessageSender {

    private final String userId;
    private final ChatSession session;

    public MessageSender(String userId) {
        this.userId = userId;
        this.session = new ChatSession(userId, 1);
    }

    /** Starts receiving the user's messages. */
    public void init() {
        ImManager.getInstance().startReceiving();
    }

    public void sendMessage(ChatMessage message) {
        send(message, typeOf(message));
    }

    /** A command ("askPhotoPay"...) the other side's app acts on. */
    public void sendCommand(String command) {
        send(new CustomMessage(command), MessageTypes.CUSTOM);
    }

    /** A custom message carrying the JSON as its content. */
    public void sendCustomMessage(String json) {
        send(custom(json), MessageTypes.CUSTOM);
    }

    /** A picture from the device. */
    public void sendImage(String path) {
        send(custom("{\"type\":\"image\",\"path\":" + new Gson().toJson(path) + "}"), MessageTypes.IMAGE);
    }

    public void sendLocation(LocationInfoBean location) {
        send(custom(new Gson().toJson(location)), MessageTypes.CUSTOM);
    }

    /** A truth-game question, or the answer to one when reply. */
    public void sendTruthMessage(TruthMessageSendBean bean, Boolean reply) {
        send(new CustomMessage(bean, reply), reply ? MessageTypes.TRUTH_REPLY : MessageTypes.TRUTH_MESSAGE);
    }

    private void send(ChatMessage message, String type) {
        session.send(message, new HttpCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage sent) {
                BaseMessage base = ImManager.toBaseMessage(sent.getMessage(), userId, type, 1);
                base.setSendResult(2, 0, "");
                ChatDataManager.getInstance().add(base);
            }

            @Override
            public void onFail(int error, String text) {
                Logger.e("MessageSender", error, text);
                BaseMessage base = ImManager.toBaseMessage(message.getMessage(), userId, type, 1);
                base.setSendResult(3, error, text);
                ChatDataManager.getInstance().add(base);
            }
        });
    }

    private static String typeOf(ChatMessage message) {
        return ImManager.typeOf(message.getMessage());
    }

    private static ChatMessage custom(String json) {
        return new ChatMessage() {
            {
                message = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public String getText() {
                return json;
            }
        };
    }
}
