package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.personal.entity.UpLoadBean;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Sends the recorded or picked videos as IM video messages (VideoChatMessage): each video is
 * uploaded to the server, then sent carrying its details and URL.
 */
public class VideoMessageSender {

    /** The error code of a video message that can be sent again. */
    public static final int resendCode = -1;

    private static final List<String> FORMATS = Arrays.asList("mp4", "3gp", "mov");
    private static final VideoMessageSender instance = new VideoMessageSender();

    public static VideoMessageSender getInstance() {
        return instance;
    }

    public static boolean isSupportedFormat(String extension) {
        return FORMATS.contains(extension);
    }

    /** Uploads the video to the server and sends it, with its URL, to its target. */
    public synchronized void add(MessageVideoBean video) {
        final JsonObject json = new Gson().toJsonTree(video).getAsJsonObject();
        json.addProperty("type", MessageTypes.QUEUED_VIDEO);
        final String filePath = json.get("videofilePath").getAsString();
        new VideoUploader().upload("video", new File(filePath), "N", new HttpCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean uploaded) {
                json.addProperty("url", uploaded.url);
                VoiceSendQueue.QueuedSend.send(json.get("target_id").getAsString(), message(json.toString()),
                        MessageTypes.QUEUED_VIDEO, filePath);
            }

            @Override
            public void onFail(int error, String text) {
                ToastUtil2.showMessage(text);
            }
        });
    }

    public void resend(BaseMessage message, Activity activity, MessageListAdapter<BaseMessage> adapter) {
        VoiceSendQueue.QueuedSend.send(message.userId, message(message.content), MessageTypes.QUEUED_VIDEO, message.getFilePath());
    }

    /** A video message carrying the JSON, told by the video summary ("[视频]"). */
    private static VideoChatMessage message(String json) {
        String summary = MiChatApplication.getInstance().getString(R.string.summary_video);
        return new VideoChatMessage(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8), summary, null));
    }
}
