package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * What goes with the chat's text messages: the mark some messages carry, and the analytics of
 * messages sent.
 */
public class ChatMessageSender {

    private static String mark = "";

    /** The mark put after a marked message. */
    public static String getMark() {
        return mark;
    }

    /** True when the message is to carry the mark: a mark is set and the text doesn't end in it. */
    public static boolean shouldMark(String text) {
        return !StringUtils.isEmpty(mark) && !text.endsWith(mark);
    }

    /** Reports a message sent to a user. */
    public static void track(ChatMessage message, String userId) {
        Map<String, String> event = new HashMap<>();
        event.put("touserid", userId);
        event.put("length", String.valueOf(message.getText().length()));
        MobclickAgent.onEvent(MiChatApplication.getInstance(), "send_message", event);
    }
}
