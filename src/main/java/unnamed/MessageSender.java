package unnamed;

import com.google.gson.Gson;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.personal.entity.UpLoadBean;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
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
        send(custom(json, null), MessageTypes.CUSTOM);
    }

    /**
     * A picture from the device: uploaded to the server, then sent as an image message carrying
     * its URLs ({"ext": "image", "data": {"url", "smallurl"}}, "[照片]"), which the user's chat
     * shows with the picture on the device.
     */
    public void sendImage(final String path) {
        new VideoUploader().upload("chat", new File(path), "N", new HttpCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean uploaded) {
                String json = "{\"type\":0,\"ext\":\"image\",\"code\":0,\"data\":" + new Gson().toJson(uploaded) + "}";
                send(custom(json, "[照片]"), MessageTypes.IMAGE, path);
            }

            @Override
            public void onFail(int error, String text) {
                ToastUtil2.showMessage(text);
            }
        });
    }

    public void sendLocation(LocationInfoBean location) {
        send(custom(new Gson().toJson(location), "[位置信息]"), MessageTypes.CUSTOM);
    }

    /** A truth-game question, or the answer to one when reply. */
    public void sendTruthMessage(TruthMessageSendBean bean, Boolean reply) {
        send(new CustomMessage(bean, reply), reply ? MessageTypes.TRUTH_REPLY : MessageTypes.TRUTH_MESSAGE);
    }

    private void send(ChatMessage message, String type) {
        send(message, type, null);
    }

    /** Sends the message and keeps it, with the picture on the device (imagePath) for an image. */
    private void send(ChatMessage message, String type, String imagePath) {
        session.send(message, new HttpCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage sent) {
                keep(sent, 2, 0, "");
            }

            @Override
            public void onFail(int error, String text) {
                Logger.e("MessageSender", error, text);
                keep(message, 3, error, text);
            }

            private void keep(ChatMessage kept, int status, int error, String text) {
                BaseMessage base = ImManager.toBaseMessage(kept.getMessage(), userId, type, 1);
                base.setSendResult(status, error, text);
                base.setImagePath(imagePath);
                ChatDataManager.getInstance().add(base);
            }
        });
    }

    private static String typeOf(ChatMessage message) {
        return ImManager.typeOf(message.getMessage());
    }

    /** A custom message carrying the JSON, told by the description (or none). */
    private static ChatMessage custom(String json, String desc) {
        return new ChatMessage() {
            {
                message = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8), desc, null);
            }

            @Override
            public String getText() {
                return json;
            }
        };
    }
}
