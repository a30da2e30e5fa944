package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.model.ChatEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat: the messages shown in the room (chat, gifts, tips, notices) and the
 * room's moderation (admins, mutes) on the server. The open room listens for what is added.
 */
public class ChatManager extends BaseApi {

    /** Told of the room chat's messages. */
    public interface Listener {
        void onMessageAdded(ChatEntity message);

        void onMessageUpdated(ChatEntity message);

        void onCleared();
    }

    private static final ChatManager instance = new ChatManager();

    private final List<ChatEntity> messages = new ArrayList<>();
    private Listener listener;

    public static ChatManager getInstance() {
        return instance;
    }

    /** The open room's listener, or null when the room closes. */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The room's messages so far. */
    public List<ChatEntity> getMessages() {
        return messages;
    }

    public void addMessage(ChatEntity message) {
        messages.add(message);
        if (listener != null) {
            listener.onMessageAdded(message);
        }
    }

    /** The message changed (its id and text after the server took it). */
    public void updateMessage(ChatEntity message) {
        if (listener != null) {
            listener.onMessageUpdated(message);
        }
    }

    /** A grey tip line for the user only. */
    public void addLocalTip(String text) {
        addMessage(line(LiveChatAdapter.TYPE_TIP, text));
    }

    public void sendTip(String text) {
        addLocalTip(text);
    }

    /** A notice from the system, as the server sent it. */
    public void sendSystemMessage(String text) {
        addMessage(line(LiveChatAdapter.TYPE_NOTICE, text));
    }

    /** A notice with a button that opens the link (an in:// route). */
    public void showNotice(String text, String button, String link) {
        ChatEntity notice = line(LiveChatAdapter.TYPE_NOTICE, text);
        notice.setMsg_btn(button);
        notice.setMsg_btn_in(link);
        addMessage(notice);
    }

    /** Empties the chat for a new room. */
    public void reset() {
        messages.clear();
        if (listener != null) {
            listener.onCleared();
        }
    }

    /** Gets the IM ready before a one-to-one chat with the user opens. */
    public void prepareChat(String userId, String from) {
        ImManager.getInstance().startReceiving();
    }

    public void prepareSession(String userId, String from) {
        prepareChat(userId, from);
    }

    /** Makes (op "1") or unmakes a user an admin of my room. */
    public void operateAdmin(String myUserId, String userId, String op, HttpCallback<ApiResponse> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getOperateAdminUrl(MiChatApplication.deviceChannel))
                .addParams("userid", myUserId).addParams("touserid", userId).addParams("op", op),
                callback, (apiResponse, response) -> apiResponse);
    }

    /** Mutes a user in a room for a time (seconds), or removes them, with a reason. */
    public void operateMute(String myUserId, String roomId, String seconds, String userId, String reason,
                            HttpCallback<ApiResponse> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getOperateMuteUrl(MiChatApplication.deviceChannel))
                .addParams("userid", myUserId).addParams("roomid", roomId).addParams("mutetime", seconds)
                .addParams("touserid", userId).addParams("reason", reason),
                callback, (apiResponse, response) -> apiResponse);
    }

    private static ChatEntity line(int type, String text) {
        ChatEntity entity = new ChatEntity();
        entity.setType(type);
        entity.setMsgContent(text);
        return entity;
    }
}
