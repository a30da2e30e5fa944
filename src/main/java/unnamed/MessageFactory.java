package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * Makes the text messages the chat sends.
 */
public class MessageFactory {

    /**
     * A text message. speedDating tells that it is the chat's first message from a speed-dating
     * offer; the message itself carries no mark of it.
     */
    public static ChatMessage createText(String text, boolean speedDating) {
        return new TextMessage(text);
    }

    /** A text message with a mark after it. */
    public static ChatMessage createMarkedText(String text, String mark, boolean speedDating) {
        return new TextMessage(text + mark);
    }

    /** A chat text as an IM text message. */
    static class TextMessage extends ChatMessage {

        private final String text;

        TextMessage(String text) {
            this.text = text;
            message = V2TIMManager.getMessageManager().createTextMessage(text);
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
