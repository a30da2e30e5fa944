package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego SDK's a big-room message (no registry serves the SDK). */
public class ZegoBigRoomMessage {
}
