package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego SDK's a room's info (no registry serves the SDK). */
public class ZegoRoomInfo {
}
