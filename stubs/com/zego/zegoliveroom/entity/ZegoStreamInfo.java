package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego SDK's stream description (no registry serves the SDK). */
public class ZegoStreamInfo {

    public String streamID;
    public String userID;
}
