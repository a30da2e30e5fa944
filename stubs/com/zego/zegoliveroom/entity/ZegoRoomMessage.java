package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego SDK's a room message (no registry serves the SDK): who sent it and what. */
public class ZegoRoomMessage {

    public String fromUserID;
    public String fromUserName;
    public long messageID;
    public String content;
    public int messageType;
    public int messageCategory;
}
