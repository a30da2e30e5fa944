package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego SDK's a big-room message (no registry serves the SDK): who sent it and what. */
public class ZegoBigRoomMessage {

    public String fromUserID;
    public String fromUserName;
    public String messageID;
    public String content;
    public int messageType;
    public int messageCategory;
}
