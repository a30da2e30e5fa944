package com.mm.michat.chat.entity;

import com.tencent.imsdk.v2.V2TIMMessage;

/** A message of the IM SDK as the chat sends it. */
public class ChatMessage {
    protected V2TIMMessage message;

    public V2TIMMessage getMessage() {
        return message;
    }

    public String getMsgId() {
        return message == null ? null : message.getMsgID();
    }

    /** The summary text of the message. */
    public String getText() {
        return "";
    }
}
