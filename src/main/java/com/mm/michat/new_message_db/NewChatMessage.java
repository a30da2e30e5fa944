package com.mm.michat.new_message_db;

import unnamed.BaseMessage;
import unnamed.MessageTypes;

/**
 * Makes the local messages the chat adds itself: notices and tips, shown as system messages. A
 * notice's id is its tag ("0001"), so the chat finds it again.
 */
public class NewChatMessage {

    /** A notice (HTML text, may hold links) in the chat with a user; tag tells notices apart. */
    public static BaseMessage createNoticeMessage(String userId, String html, String tag) {
        BaseMessage message = create(userId, MessageTypes.NOTICE, html);
        message.msgId = tag;
        return message;
    }

    /** A tip line in the chat with a user. */
    public static BaseMessage createTipMessage(String userId, String text) {
        return create(userId, MessageTypes.TIP, text);
    }

    private static BaseMessage create(String userId, String type, String content) {
        BaseMessage message = new BaseMessage();
        message.userId = userId;
        message.msgType = type;
        message.content = content;
        message.desc = "[系统消息]";
        message.direction = 1;
        message.timestamp = System.currentTimeMillis() / 1000L;
        message.msgId = String.valueOf(System.currentTimeMillis());
        return message;
    }
}
