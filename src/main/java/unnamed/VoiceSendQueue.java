package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.personal.entity.UpLoadBean;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Sends the recorded voice messages: each recording is uploaded to the server, then sent as an IM
 * message carrying its length and URL ({"ext": "voice", "data": {..., "url"}}, "[语音]"); the
 * user's chat keeps it with the recording on the device.
 */
public class VoiceSendQueue {

    /** The error code of a voice message the queue can send again. */
    public static final int resendCode = -1;

    private static final List<String> FORMATS = Arrays.asList("amr", "aac", "m4a", "mp3", "wav");
    private static final VoiceSendQueue instance = new VoiceSendQueue();

    public static VoiceSendQueue getInstance() {
        return instance;
    }

    public static boolean isSupportedFormat(String extension) {
        return FORMATS.contains(extension);
    }

    /** Uploads the recording and sends it to its target. */
    public synchronized void add(MessageVoiceBean voice) {
        final JsonObject data = new Gson().toJsonTree(voice).getAsJsonObject();
        final String target = data.get("target_id").getAsString();
        final String filePath = data.get("filePath").getAsString();
        new VideoUploader().upload("voice", new File(filePath), "N", new HttpCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean uploaded) {
                data.addProperty("url", uploaded.url);
                JsonObject json = new JsonObject();
                json.addProperty("type", 0);
                json.addProperty("ext", MessageTypes.VOICE);
                json.addProperty("code", 0);
                json.add("data", data);
                QueuedSend.send(target, new CustomChatMessage(json.toString()), MessageTypes.QUEUED_VOICE, filePath);
            }

            @Override
            public void onFail(int error, String text) {
                ToastUtil2.showMessage(text);
            }
        });
    }

    /** Sends a voice message that failed once more. */
    public void resend(BaseMessage message, Activity activity, MessageListAdapter<BaseMessage> adapter) {
        String json = "{\"type\":0,\"ext\":\"" + MessageTypes.VOICE + "\",\"code\":0,\"data\":" + message.content + "}";
        QueuedSend.send(message.userId, new CustomChatMessage(json), MessageTypes.QUEUED_VOICE, message.getFilePath());
    }

    /** Sends a custom IM message and keeps it in the chat's data with its local file. */
    static class QueuedSend {
        static void send(String target, com.mm.michat.chat.entity.ChatMessage message, String type, String filePath) {
            new ChatSession(target, 1).send(message, new HttpCallback<com.mm.michat.chat.entity.ChatMessage>() {
                @Override
                public void onSuccess(com.mm.michat.chat.entity.ChatMessage sent) {
                    keep();
                }

                @Override
                public void onFail(int error, String text) {
                    Logger.e("VoiceSendQueue", error, text);
                    keep();
                }

                private void keep() {
                    BaseMessage base = ImManager.toBaseMessage(message.getMessage(), target, type, 1);
                    base.setFilePath(filePath);
                    ChatDataManager.getInstance().add(base);
                }
            });
        }
    }

    /** An IM custom message carrying the voice message's JSON. */
    static class CustomChatMessage extends com.mm.michat.chat.entity.ChatMessage {
        private final String json;

        CustomChatMessage(String json) {
            this.json = json;
            message = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8), "[语音]", null);
        }

        @Override
        public String getText() {
            return json;
        }
    }
}
