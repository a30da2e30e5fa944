package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Sends the recorded voice messages, one after another, as IM messages carrying the recording.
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

    /** Sends the recording to its target. */
    public synchronized void add(MessageVoiceBean voice) {
        JsonObject json = new Gson().toJsonTree(voice).getAsJsonObject();
        json.addProperty("type", MessageTypes.QUEUED_VOICE);
        String target = json.get("target_id").getAsString();
        QueuedSend.send(target, json.toString(), MessageTypes.QUEUED_VOICE, json.get("filePath").getAsString());
    }

    /** Sends a voice message that failed once more. */
    public void resend(BaseMessage message, Activity activity, MessageListAdapter<BaseMessage> adapter) {
        QueuedSend.send(message.userId, message.content, MessageTypes.QUEUED_VOICE, message.getFilePath());
    }

    /** Sends a custom IM message and keeps it in the chat's data with its local file. */
    static class QueuedSend {
        static void send(String target, String json, String type, String filePath) {
            CustomChatMessage message = new CustomChatMessage(json);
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

    /** An IM custom message carrying JSON. */
    static class CustomChatMessage extends com.mm.michat.chat.entity.ChatMessage {
        private final String json;

        CustomChatMessage(String json) {
            this.json = json;
            message = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String getText() {
            return json;
        }
    }
}
