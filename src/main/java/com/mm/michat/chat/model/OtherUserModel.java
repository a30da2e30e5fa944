package com.mm.michat.chat.model;

/** A cached profile of the chat partner: its JSON and when it was stored (seconds). */
public class OtherUserModel {
    public String json;
    public long timestamp;
}
